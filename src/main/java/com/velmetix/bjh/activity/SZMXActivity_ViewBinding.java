package com.velmetix.bjh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import com.velmetix.bjh.common.view.TitleView;

public class SZMXActivity_ViewBinding implements Unbinder {
  private SZMXActivity target;

  @UiThread
  public SZMXActivity_ViewBinding(SZMXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SZMXActivity_ViewBinding(SZMXActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZMXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewPager = null;
  }
}
