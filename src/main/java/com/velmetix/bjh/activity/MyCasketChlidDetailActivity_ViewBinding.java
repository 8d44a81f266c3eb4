/*
 * Binds the detail activity's views with ButterKnife: each field is looked up by id in the given
 * root view, and each click is sent to onViewClicked. The delete and edit buttons get listeners
 * but no fields, so their views are kept here only to detach the listeners later. unbind reverses
 * the binding by clearing every field and listener.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

/**
 * Wires the activity's annotated fields and click handler. Ids come from both cn.tallatra.bjhpm.R and
 * com.velmetix.bjh.R and must match the ids named in the activity's annotations.
 */
public class MyCasketChlidDetailActivity_ViewBinding implements Unbinder {
  private MyCasketChlidDetailActivity target;

  private View tvShareView;
  private View tvDeleteView;
  private View tvEditView;

  @UiThread
  public MyCasketChlidDetailActivity_ViewBinding(MyCasketChlidDetailActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCasketChlidDetailActivity_ViewBinding(final MyCasketChlidDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llDiary = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_diary, "field 'llDiary'", LinearLayout.class);
    View view;
    // The share view serves both as a field and as a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which comes on top of the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDiary = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    // Only the listener is bound here, because the activity declares no field for the delete or
    // edit buttons.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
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
    MyCasketChlidDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rivHead = null;
    target.tvName = null;
    target.llAdv = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvStyle = null;
    target.llDiary = null;
    target.tvShare = null;
    target.rvDiary = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
