/*
 * Binds the title bar and the switch of LongTimeTakeLiveActivity from a root view, throwing if
 * either id is missing or has the wrong type. unbind nulls both activity fields.
 */
package com.velmetix.bjh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.suke.widget.SwitchButton;

public class LongTimeTakeLiveActivity_ViewBinding implements Unbinder {
  private LongTimeTakeLiveActivity target;

  @UiThread
  public LongTimeTakeLiveActivity_ViewBinding(LongTimeTakeLiveActivity target) {
    // The decor view spans the whole window, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongTimeTakeLiveActivity_ViewBinding(LongTimeTakeLiveActivity target, View source) {
    this.target = target;

    // title_view resolves through cn.tallatra.bjhpm.R and sb through com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.sb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sb, "field 'sb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongTimeTakeLiveActivity target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.sb = null;
  }
}
