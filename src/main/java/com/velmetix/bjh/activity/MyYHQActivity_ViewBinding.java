package com.velmetix.bjh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import com.velmetix.bjh.common.view.TitleView;

public class MyYHQActivity_ViewBinding implements Unbinder {
  private MyYHQActivity target;

  @UiThread
  public MyYHQActivity_ViewBinding(MyYHQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYHQActivity_ViewBinding(MyYHQActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYHQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewPager = null;
  }
}
