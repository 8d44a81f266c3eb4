/*
 * Binds AttentionFragment's many views and six click sources with ButterKnife. Plain views are
 * found, cast and stored in one step. Clickable views are found untyped, optionally stored as
 * typed fields, given a debounced listener that calls onViewClicked, and remembered here. unbind
 * reverses both steps: it nulls every fragment field, then detaches each remembered listener. A
 * missing or mistyped id anywhere makes the constructor throw.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.view.LikeView;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * These six references exist so unbind can remove listeners. For tv_add_gz, rl_gz_manager,
   * rl_share and rl_zan they are the only stored reference, since the fragment gets no field for
   * those views.
   */
  private View viewLlOne;
  private View viewTvAddGz;
  private View viewTvOnekeyGz;
  private View viewRlGzManager;
  private View viewRlShare;
  private View viewRlZan;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup; its value is copied into the matching
    // view* field before being overwritten.
    View view;
    // Lookups run in source order; if one throws, fields assigned earlier stay set on the
    // fragment.
    target.llGZ = Utils.findRequiredViewAsType(source, R.id.ll_gz, "field 'llGZ'", LinearLayout.class);
    target.llDoGZ = Utils.findRequiredViewAsType(source, R.id.ll_do_gz, "field 'llDoGZ'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvLessionNum = Utils.findRequiredViewAsType(source, R.id.tv_lession_num, "field 'tvLessionNum'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvBSTJ = Utils.findRequiredViewAsType(source, R.id.rv_bstj, "field 'rvBSTJ'", RecyclerView.class);
    target.rvSSTJ = Utils.findRequiredViewAsType(source, R.id.rv_sstj, "field 'rvSSTJ'", RecyclerView.class);
    target.llGYTJContent = Utils.findRequiredViewAsType(source, R.id.ll_gytj_content, "field 'llGYTJContent'", LinearLayout.class);
    target.llBSTJContent = Utils.findRequiredViewAsType(source, R.id.ll_bstj_content, "field 'llBSTJContent'", LinearLayout.class);
    target.llSSTJContent = Utils.findRequiredViewAsType(source, R.id.ll_sstj_content, "field 'llSSTJContent'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_onekey_gz, "field 'tvOnekeyGZ' and method 'onViewClicked'");
    target.tvOnekeyGZ = Utils.castView(view, R.id.tv_onekey_gz, "field 'tvOnekeyGZ'", TextView.class);
    viewTvOnekeyGz = view;
    // All six listeners call the same onViewClicked with the tapped view, so that argument is the
    // only thing telling the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field is called mViewPager but is found under R.id.vp; renaming either side
    // breaks the lookup.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.llAdv1 = Utils.findRequiredViewAsType(source, R.id.ll_adv1, "field 'llAdv1'", LinearLayout.class);
    target.llAdv2 = Utils.findRequiredViewAsType(source, R.id.ll_adv2, "field 'llAdv2'", LinearLayout.class);
    target.llAdv3 = Utils.findRequiredViewAsType(source, R.id.ll_adv3, "field 'llAdv3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName'", TextView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.tvUpdataTS = Utils.findRequiredViewAsType(source, R.id.tv_updata_ts, "field 'tvUpdataTS'", TextView.class);
    target.tvUpdataClick = Utils.findRequiredViewAsType(source, R.id.tv_updata_ts_click, "field 'tvUpdataClick'", TextView.class);
    // Typed as plain View, so any widget under these ids is accepted.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.rvRes = Utils.findRequiredViewAsType(source, R.id.rv_res, "field 'rvRes'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Only a listener is bound here, with no fragment field, so the fragment cannot reach this
    // view through the binding.
    view = Utils.findRequiredView(source, R.id.tv_add_gz, "method 'onViewClicked'");
    viewTvAddGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gz_manager, "method 'onViewClicked'");
    viewRlGzManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    viewRlZan = view;
    // The shared debounce means that when taps on rl_share and rl_zan land in the same pass, only
    // the first reaches onViewClicked.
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
    AttentionFragment target = this.target;
    // Clearing target first makes any second unbind throw before touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling order does not matter; none of these fields is read again by the binding.
    target.llGZ = null;
    target.llDoGZ = null;
    target.tvDesc = null;
    target.ivVideoPic = null;
    target.likeView = null;
    target.tvShareNum = null;
    target.tvLessionNum = null;
    target.rvVideo = null;
    target.rvBSTJ = null;
    target.rvSSTJ = null;
    target.llGYTJContent = null;
    target.llBSTJContent = null;
    target.llSSTJContent = null;
    target.tvOnekeyGZ = null;
    target.mViewPager = null;
    target.llAdv1 = null;
    target.llAdv2 = null;
    target.llAdv3 = null;
    target.llOne = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvName = null;
    target.rivHead = null;
    target.tvUpdataTS = null;
    target.tvUpdataClick = null;
    target.view1 = null;
    target.view2 = null;
    target.rvRes = null;
    target.nsv = null;

    // Each listener captures target, so it is removed here to break the view-to-fragment chain.
    // The remembered views are used because the fragment fields were nulled just above.
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewTvAddGz.setOnClickListener(null);
    viewTvAddGz = null;
    viewTvOnekeyGz.setOnClickListener(null);
    viewTvOnekeyGz = null;
    viewRlGzManager.setOnClickListener(null);
    viewRlGzManager = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlZan.setOnClickListener(null);
    viewRlZan = null;
  }
}
