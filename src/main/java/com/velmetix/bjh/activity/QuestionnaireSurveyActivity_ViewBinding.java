/*
 * Connects QuestionnaireSurveyActivity's views and clicks to the activity. The constructor finds
 * tvPrevious, tvNext, vp and ivBac under the root view. Debounced clicks on the previous, next and
 * skip views are sent to onViewClicked, which tells them apart by view id. Each clickable view is
 * also kept here so unbind() can remove its listener; the skip view has no activity field at all.
 * unbind() nulls the four fields and clears the three listeners, and it throws
 * IllegalStateException if called twice.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class QuestionnaireSurveyActivity_ViewBinding implements Unbinder {
  private QuestionnaireSurveyActivity target;

  private View view7f090578;

  private View view7f090631;

  private View view7f090537;

  @UiThread
  public QuestionnaireSurveyActivity_ViewBinding(QuestionnaireSurveyActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireSurveyActivity_ViewBinding(final QuestionnaireSurveyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent. The quoted description names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // ivBac's id comes from the cn.tallatra.bjhpm R class, unlike the other ids here, which use
    // com.velmetix.bjh.R.
    target.ivBac = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_bac, "field 'ivBac'", ImageView.class);
    // Only the click is bound for tv_jump_out; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_jump_out, "method 'onViewClicked'");
    view7f090537 = view;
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
    QuestionnaireSurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() fails at the null check above.
    this.target = null;

    target.tvPrevious = null;
    target.tvNext = null;
    target.vp = null;
    target.ivBac = null;

    // Removing the listeners stops later clicks from calling onViewClicked on the unbound
    // activity.
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
  }
}
