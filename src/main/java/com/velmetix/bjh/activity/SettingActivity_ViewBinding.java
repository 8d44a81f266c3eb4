/*
 * Binds the settings screen's views into fields of a SettingActivity and sends clicks from
 * fourteen of them to its single onViewclicked method, then undoes both on unbind. The constructor
 * looks up every id under the given root view, casts it where the activity has a field for it, and
 * wraps each clickable view in a DebouncingOnClickListener. Clickable views are also kept in
 * private fields here, because unbind needs them to detach the listeners. unbind clears the target
 * first, so a second call throws IllegalStateException instead of touching views that are already
 * released.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * Each ...ClickView field holds a view only so unbind can remove its listener. Several of them,
   * from aboutUs1ClickView onward, have no matching field on the activity.
   */
  private View addressClickView;

  private View aboutUsClickView;

  private View clearClickView;

  private View versionClickView;

  private View accountSafeClickView;

  private View aboutUs1ClickView;

  private View loginoutClickView;

  private View takeLiveClickView;

  private View userXyClickView;

  private View xyClickView;

  private View payTypeClickView;

  private View updataClickView;

  private View takeSleepClickView;

  private View personMsgClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already
    // contain every id below when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // title_view resolves through the imported cn.tallatra.bjhpm.R, while the other ids are qualified
    // with com.velmetix.bjh.R. Moving an id to the other resource package means changing the
    // qualifier here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // One lookup serves both the field and the listener; castView reuses the found view rather
    // than searching again. The description string only appears in the error ButterKnife raises
    // when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_address, "field 'tvAddress' and method 'onViewclicked'");
    target.tvAddress = Utils.castView(view, com.velmetix.bjh.R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressClickView = view;
    // Every listener forwards the clicked view to the same onViewclicked, so that method has to
    // tell the views apart by the view it receives. The debouncing base class drops a click that
    // arrives while an earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewclicked'");
    target.tvAboutUs = Utils.castView(view, com.velmetix.bjh.R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_clear, "field 'rlClear' and method 'onViewclicked'");
    target.rlClear = Utils.castView(view, com.velmetix.bjh.R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    // Display-only views such as tv_cache get a field but no click handling.
    target.tvCache = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_version, "field 'tvVersion' and method 'onViewclicked'");
    target.tvVersion = Utils.castView(view, com.velmetix.bjh.R.id.tv_version, "field 'tvVersion'", TextView.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvUpDataRemind = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_updata_remind, "field 'tvUpDataRemind'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_account_safe, "field 'tvAccountSafe' and method 'onViewclicked'");
    target.tvAccountSafe = Utils.castView(view, com.velmetix.bjh.R.id.tv_account_safe, "field 'tvAccountSafe'", TextView.class);
    accountSafeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    target.tvTakeStatus = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_take_status, "field 'tvTakeStatus'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvSleepStatus = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_sleep_status, "field 'tvSleepStatus'", TextView.class);
    // From here on, views are only wired for clicks and the activity keeps no reference to them,
    // so the description names just the method.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_about_us1, "method 'onViewclicked'");
    aboutUs1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_loginout, "method 'onViewclicked'");
    loginoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_take_live, "method 'onViewclicked'");
    takeLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_user_xy, "method 'onViewclicked'");
    userXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_xy, "method 'onViewclicked'");
    xyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_pay_type, "method 'onViewclicked'");
    payTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_updata, "method 'onViewclicked'");
    updataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_take_sleep, "method 'onViewclicked'");
    takeSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_person_msg, "method 'onViewclicked'");
    personMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewclicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise run setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are nulled; the activity's other state is left
    // alone.
    target.titleView = null;
    target.tvAddress = null;
    target.tvAboutUs = null;
    target.rlClear = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.tvVersionName = null;
    target.tvUpDataRemind = null;
    target.tvAccountSafe = null;
    target.tvTakeStatus = null;
    target.llRoot = null;
    target.tvSleepStatus = null;

    // Removing each listener before dropping the reference stops the views from keeping the
    // anonymous listeners, and through them the activity, reachable after unbind.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    accountSafeClickView.setOnClickListener(null);
    accountSafeClickView = null;
    aboutUs1ClickView.setOnClickListener(null);
    aboutUs1ClickView = null;
    loginoutClickView.setOnClickListener(null);
    loginoutClickView = null;
    takeLiveClickView.setOnClickListener(null);
    takeLiveClickView = null;
    userXyClickView.setOnClickListener(null);
    userXyClickView = null;
    xyClickView.setOnClickListener(null);
    xyClickView = null;
    payTypeClickView.setOnClickListener(null);
    payTypeClickView = null;
    updataClickView.setOnClickListener(null);
    updataClickView = null;
    takeSleepClickView.setOnClickListener(null);
    takeSleepClickView = null;
    personMsgClickView.setOnClickListener(null);
    personMsgClickView = null;
  }
}
