/*
 * Fills HomeMainFragment's view fields by looking up each id in the inflated layout and casting it
 * to the field's type, and routes taps on rl_task and rl_calendar to the fragment's onViewClicked.
 * The constructor must run before the fragment uses any of those fields, since initView reads them
 * directly. unbind clears every field it set, detaches both listeners, and throws if called a
 * second time.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.RoundImageView;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeat call fail.
   */
  private HomeMainFragment target;

  /**
   * The two clickable layouts have no fragment field, so these references are the only way unbind
   * can detach their listeners.
   */
  private View rlTaskClickView;

  private View rlCalendarClickView;

  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.riv1 = Utils.findRequiredViewAsType(source, R.id.riv1, "field 'riv1'", RoundImageView.class);
    target.riv2 = Utils.findRequiredViewAsType(source, R.id.riv2, "field 'riv2'", RoundImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvResNum = Utils.findRequiredViewAsType(source, R.id.tv_res_num, "field 'tvResNum'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", LottieAnimationView.class);
    target.ivCalendarBac = Utils.findRequiredViewAsType(source, R.id.iv_calendar_bac, "field 'ivCalendarBac'", LottieAnimationView.class);
    // The description string names this binding in the error raised when rl_task is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rl_task, "method 'onViewClicked'");
    rlTaskClickView = view;
    // Both listeners call the same fragment method, which tells the two views apart by id;
    // debouncing collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar, "method 'onViewClicked'");
    rlCalendarClickView = view;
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
    HomeMainFragment target = this.target;
    // The field is read into a local and then nulled, so a second call sees null and throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.rg = null;
    target.rb0 = null;
    target.rb1 = null;
    target.riv1 = null;
    target.riv2 = null;
    target.tvStatus = null;
    target.tvResNum = null;
    target.ivIcon = null;
    target.tvTask = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.ivNew = null;
    target.ivCalendarBac = null;

    // Detaching the listeners drops the views' references to listeners that capture the fragment.
    rlTaskClickView.setOnClickListener(null);
    rlTaskClickView = null;
    rlCalendarClickView.setOnClickListener(null);
    rlCalendarClickView = null;
  }
}
