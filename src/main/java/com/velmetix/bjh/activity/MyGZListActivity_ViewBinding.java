/*
 * Butter Knife view binding for MyGZListActivity: it finds the four views by id and assigns them
 * to the activity's fields, and findRequiredViewAsType throws if a view is absent or of the wrong
 * type. unbind clears those fields again.
 */
package com.velmetix.bjh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class MyGZListActivity_ViewBinding implements Unbinder {
  private MyGZListActivity target;

  @UiThread
  public MyGZListActivity_ViewBinding(MyGZListActivity target) {
    // Searches the activity's window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGZListActivity_ViewBinding(MyGZListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGZListActivity target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
    target.vp = null;
  }
}
