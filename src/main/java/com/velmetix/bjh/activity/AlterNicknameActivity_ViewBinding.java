/*
 * Looks up the title bar and name field of an AlterNicknameActivity layout and assigns them to the
 * activity's fields. unbind clears them again. The lookups throw if either view is absent or has
 * the wrong type.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class AlterNicknameActivity_ViewBinding implements Unbinder {
  private AlterNicknameActivity target;

  @UiThread
  public AlterNicknameActivity_ViewBinding(AlterNicknameActivity target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterNicknameActivity_ViewBinding(AlterNicknameActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterNicknameActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etName = null;
  }
}
