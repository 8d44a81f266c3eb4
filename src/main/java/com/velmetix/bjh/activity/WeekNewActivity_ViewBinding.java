/*
 * Connects WeekNewActivity's annotated view fields to the views in its layout and later releases
 * them. The one-argument constructor uses the activity window's decor view as the lookup root; the
 * two-argument one looks up each of the fifteen ids in the given source and assigns the typed view
 * to the matching field. unbind clears those same fields and the target reference, and may succeed
 * only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.MarqueeView;

public class WeekNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WeekNewActivity target;

  @UiThread
  public WeekNewActivity_ViewBinding(WeekNewActivity target) {
    // The lookup root is the whole window, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekNewActivity_ViewBinding(WeekNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view is not of the given class;
    // the quoted field text goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.titleView1 = Utils.findRequiredViewAsType(source, R.id.title_view1, "field 'titleView1'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.rlAdv = Utils.findRequiredViewAsType(source, R.id.rl_adv, "field 'rlAdv'", RelativeLayout.class);
    target.marqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqussView1, "field 'marqueeView1'", MarqueeView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvEnTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_entitle1, "field 'tvEnTitle1'", TextView.class);
    target.marqueeView2 = Utils.findRequiredViewAsType(source, R.id.marqussView2, "field 'marqueeView2'", MarqueeView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvEnTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_entitle2, "field 'tvEnTitle2'", TextView.class);
    target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekNewActivity target = this.target;
    // A second unbind fails with IllegalStateException rather than clearing an already cleared
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that touches these fields after unbind will find them null.
    target.titleView = null;
    target.titleView1 = null;
    target.rv = null;
    target.nsv = null;
    target.llAdv = null;
    target.rlAdv = null;
    target.marqueeView1 = null;
    target.rl1 = null;
    target.tvTitle1 = null;
    target.tvEnTitle1 = null;
    target.marqueeView2 = null;
    target.rl2 = null;
    target.tvTitle2 = null;
    target.tvEnTitle2 = null;
    target.ivBac = null;
  }
}
