/*
 * Binds RecLiveFragment's fields to views under a layout root and wires one view, tv_take, to the
 * fragment's onViewClicked. The constructor looks up and type-checks each id and throws if one is
 * absent. It also keeps tv_take in tvTakeViewRef. unbind() nulls the fragment's fields, removes
 * that listener and releases the fragment, and it throws if called a second time.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.SquareViewPager;

public class RecLiveFragment_ViewBinding implements Unbinder {
  private RecLiveFragment target;

  /**
   * Kept only so unbind() can detach the tv_take listener. unbind() uses it without a null check.
   */
  private View tvTakeViewRef;

  @UiThread
  public RecLiveFragment_ViewBinding(final RecLiveFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class; for example, rv_gov_rec must be a RecyclerView.
    target.rvGovRec = Utils.findRequiredViewAsType(source, R.id.rv_gov_rec, "field 'rvGovRec'", RecyclerView.class);
    target.rvLiveNotice = Utils.findRequiredViewAsType(source, R.id.rv_live_notice, "field 'rvLiveNotice'", RecyclerView.class);
    target.rvLiveReview = Utils.findRequiredViewAsType(source, R.id.rv_live_review, "field 'rvLiveReview'", RecyclerView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.llYY = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'llYY'", LinearLayout.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.rlGovRec = Utils.findRequiredViewAsType(source, R.id.rl_gov_rec, "field 'rlGovRec'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // This id comes from cn.tallatra.bjhpm.R, not from the imported R. It must still name a view in
    // this layout.
    target.nsv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SquareViewPager.class);
    target.tvNoction = Utils.findRequiredViewAsType(source, R.id.tv_noction, "field 'tvNoction'", TextView.class);
    // tv_take is the only view here with a click handler, so it is both stored in the fragment and
    // kept in tvTakeViewRef. The listener captures target, which is why unbind() removes it.
    view = Utils.findRequiredView(source, R.id.tv_take, "field 'tvTake' and method 'onViewClicked'");
    target.tvTake = Utils.castView(view, R.id.tv_take, "field 'tvTake'", TextView.class);
    tvTakeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain ViewGroup, so any ViewGroup subclass under the viewGroup id passes the type
    // check.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'mGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecLiveFragment target = this.target;
    // this.target is nulled before any field is touched, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGovRec = null;
    target.rvLiveNotice = null;
    target.rvLiveReview = null;
    target.llAdv = null;
    target.llYY = null;
    target.llReplay = null;
    target.tvLiveTitle = null;
    target.rlGovRec = null;
    target.tvStatus = null;
    target.nsv = null;
    target.vp = null;
    target.tvNoction = null;
    target.tvTake = null;
    target.mGroup = null;

    tvTakeViewRef.setOnClickListener(null);
    tvTakeViewRef = null;
  }
}
