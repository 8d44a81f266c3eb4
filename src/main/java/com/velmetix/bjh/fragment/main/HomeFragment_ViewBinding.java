/*
 * Looks up views in a HomeFragment's inflated layout by id, casts them and stores them in the
 * fragment's fields, and routes taps on four views to the fragment's onViewClicked. The
 * constructor does every lookup and listener setup in one pass; unbind reverses it by nulling the
 * fragment's fields and detaching the listeners. The four clickable views are also kept in this
 * class's own fields, because two of them (iv_share, tv_login) have no fragment field and unbind
 * must still reach them.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Kept separately because unbind nulls target.ivBZJ before it removes this view's listener.
   */
  private View ivBZJClickView;

  private View ivLBClickView;

  private View ivShareClickView;

  private View tvLoginClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.rvYZ = Utils.findRequiredViewAsType(source, R.id.rv_yz, "field 'rvYZ'", RecyclerView.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast; the description string names both uses in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_bzj, "field 'ivBZJ' and method 'onViewClicked'");
    target.ivBZJ = Utils.castView(view, R.id.iv_bzj, "field 'ivBZJ'", ImageView.class);
    ivBZJClickView = view;
    // Butter Knife's debouncing listener drops further clicks until its posted reset runs, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lb, "field 'ivLB' and method 'onViewClicked'");
    target.ivLB = Utils.castView(view, R.id.iv_lb, "field 'ivLB'", ImageView.class);
    ivLBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYZ = Utils.findRequiredViewAsType(source, R.id.ll_yz, "field 'llYZ'", LinearLayout.class);
    target.vpYY = Utils.findRequiredViewAsType(source, R.id.vp_yy, "field 'vpYY'", ViewPager.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'mGroup'", ViewGroup.class);
    target.rlYY = Utils.findRequiredViewAsType(source, R.id.rl_yy, "field 'rlYY'", RelativeLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // No fragment field for this view, so ivShareClickView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind sees the null set on the following line and throws instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdv = null;
    target.rvYZ = null;
    target.rvArticle = null;
    target.ivBZJ = null;
    target.ivLB = null;
    target.llYZ = null;
    target.vpYY = null;
    target.mGroup = null;
    target.rlYY = null;
    target.rlLogin = null;

    // Detaching removes each view's hold on a listener that captures the fragment.
    ivBZJClickView.setOnClickListener(null);
    ivBZJClickView = null;
    ivLBClickView.setOnClickListener(null);
    ivLBClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
  }
}
