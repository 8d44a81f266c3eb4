/*
 * Finds the title bar, password layout and prompt text in the password activity's view tree and
 * stores them in its fields. unbind() clears them again and throws if it is called twice.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.PassWordLayout;

public class SetPWDActivity_ViewBinding implements Unbinder {
  private SetPWDActivity target;

  @UiThread
  public SetPWDActivity_ViewBinding(SetPWDActivity target) {
    // Binds against the window's decor view, so all three ids must be in the activity's own
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPWDActivity_ViewBinding(SetPWDActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.passWordLayout = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.passLayout, "field 'passWordLayout'", PassWordLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_title_pwd, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a second unbind fails at the check above.
    this.target = null;

    target.titleView = null;
    target.passWordLayout = null;
    target.tvTitle = null;
  }
}
