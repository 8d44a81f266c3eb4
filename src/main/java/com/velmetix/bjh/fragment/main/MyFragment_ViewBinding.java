/*
 * Connects MyFragment's view fields to the views of an inflated layout, sends clicks on many of
 * those views to the fragment's single onViewClicked handler, and later undoes both. The
 * constructor takes the fragment and the layout root. For each id it looks the view up under that
 * root, checks its type and stores it in a fragment field. For clickable ids it also attaches a
 * debouncing listener and keeps the view in a private ref field. unbind() reverses this: it nulls
 * the fragment's fields, detaches every listener through the refs and drops its hold on the
 * fragment, so it works only after the constructor has run and only once.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.NoDataView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.LiveLevelView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). It also marks whether the binding is live,
   * because a null value here is what makes a second unbind() throw.
   */
  private MyFragment target;

  /**
   * These references exist only so unbind() can detach the click listeners. For rl_all_order,
   * view_velnetro_coin_bac and view_member_bac there is no target field, so these refs are the only
   * handle to those views.
   */
  private View ivSetViewRef;
  private View rivHeaderViewRef;
  private View ivMsgViewRef;
  private View tvNameViewRef;
  private View rlDfkViewRef;
  private View rlDfhViewRef;
  private View rlDshViewRef;
  private View rlDpjViewRef;
  private View rlWqViewRef;
  private View tvHotPhoneViewRef;
  private View tvSignInViewRef;
  private View tvUpdataViewRef;
  private View ivSleepViewRef;
  private View ivSportViewRef;
  private View level1ViewRef;
  private View level2ViewRef;
  private View ivDayLotteryViewRef;
  private View rlAllOrderView;
  private View viewVelnetroCoinBacView;
  private View viewMemberBacView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Assigned first so that unbind() can reach the fragment. The listeners below capture the
    // final parameter target directly, not this field, so clearing this field alone would not
    // release them.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and the
    // description string is used only in that message. If iv_set were absent, the error would name
    // field 'ivSet' and method 'onViewClicked'. castView then throws if the view found is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetViewRef = view;
    // Each clickable view gets its own listener instance, but every one calls the same
    // target.onViewClicked(v) with the clicked view, so the fragment can only tell the views apart
    // through v. The debouncing base class ignores a click that comes too soon after another.
    // Because the anonymous class holds the fragment, unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same three steps as iv_set: find and cast into the field, keep the view in its ref for
    // unbind(), then attach the listener. Without the ref assignment, unbind() would throw
    // NullPointerException on rivHeaderViewRef.
    view = Utils.findRequiredView(source, R.id.riv_header, "field 'rivHeader' and method 'onViewClicked'");
    target.rivHeader = Utils.castView(view, R.id.riv_header, "field 'rivHeader'", RoundImageView.class);
    rivHeaderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from cn.tallatra.bjhpm.R, not from the R imported above. It must still name a
    // view in the same inflated layout, or the lookup throws.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five rl_* rows that follow use the same pattern. Each has a ref field that unbind()
    // dereferences without a null check.
    view = Utils.findRequiredView(source, R.id.rl_dfk, "field 'rlDFK' and method 'onViewClicked'");
    target.rlDFK = Utils.castView(view, R.id.rl_dfk, "field 'rlDFK'", RelativeLayout.class);
    rlDfkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dfh, "field 'rlDFH' and method 'onViewClicked'");
    target.rlDFH = Utils.castView(view, R.id.rl_dfh, "field 'rlDFH'", RelativeLayout.class);
    rlDfhViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dsh, "field 'rlDSH' and method 'onViewClicked'");
    target.rlDSH = Utils.castView(view, R.id.rl_dsh, "field 'rlDSH'", RelativeLayout.class);
    rlDshViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dpj, "field 'rlDPJ' and method 'onViewClicked'");
    target.rlDPJ = Utils.castView(view, R.id.rl_dpj, "field 'rlDPJ'", RelativeLayout.class);
    rlDpjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wq, "field 'rlWQ' and method 'onViewClicked'");
    target.rlWQ = Utils.castView(view, R.id.rl_wq, "field 'rlWQ'", RelativeLayout.class);
    rlWqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no ref field, since
    // unbind() needs refs only for listeners it has to remove.
    target.rvDK = Utils.findRequiredViewAsType(source, R.id.rv_dk, "field 'rvDK'", RecyclerView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevelName'", TextView.class);
    target.tvBBNum = Utils.findRequiredViewAsType(source, R.id.tv_bb_num, "field 'tvBBNum'", TextView.class);
    target.rlIP = Utils.findRequiredViewAsType(source, R.id.rl_ip, "field 'rlIP'", RelativeLayout.class);
    // Taken from cn.tallatra.bjhpm.R, like tv_name; the same layout rule applies.
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    // tv_status_bar is also resolved through cn.tallatra.bjhpm.R rather than the imported R.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_phone, "field 'tvHotPhone' and method 'onViewClicked'");
    target.tvHotPhone = Utils.castView(view, R.id.tv_hot_phone, "field 'tvHotPhone'", TextView.class);
    tvHotPhoneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_signin, "field 'tvSignIn'", TextView.class);
    tvSignInViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tvUpdata' and method 'onViewClicked'");
    target.tvUpdata = Utils.castView(view, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    tvUpdataViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.rlAdv = Utils.findRequiredViewAsType(source, R.id.rl_adv, "field 'rlAdv'", RelativeLayout.class);
    target.ivMyHeadBac = Utils.findRequiredViewAsType(source, R.id.iv_my_head_bac, "field 'ivMyHeadBac'", ImageView.class);
    target.rvBBGN = Utils.findRequiredViewAsType(source, R.id.rv_bbgn, "field 'rvBBGN'", RecyclerView.class);
    target.rvContactUs = Utils.findRequiredViewAsType(source, R.id.rv_contact_us, "field 'rvContactUs'", RecyclerView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    // No class is passed here, so viewWhiteBac, like line1 and line2 further down, is stored as a
    // plain View and no type check is made.
    target.viewWhiteBac = Utils.findRequiredView(source, R.id.view_white_bac, "field 'viewWhiteBac'");
    target.gpMember = Utils.findRequiredViewAsType(source, R.id.gp_member, "field 'gpMember'", Group.class);
    target.llGame = Utils.findRequiredViewAsType(source, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sleep, "field 'ivSleep' and method 'onViewClicked'");
    target.ivSleep = Utils.castView(view, R.id.iv_sleep, "field 'ivSleep'", ImageView.class);
    ivSleepViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport, "field 'ivSport' and method 'onViewClicked'");
    target.ivSport = Utils.castView(view, R.id.iv_sport, "field 'ivSport'", ImageView.class);
    ivSportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // level1 and level2 bind the same LiveLevelView type to two fields. Both use the shared click
    // handler, so they are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.level1, "field 'levelView1' and method 'onViewClicked'");
    target.levelView1 = Utils.castView(view, R.id.level1, "field 'levelView1'", LiveLevelView.class);
    level1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level2, "field 'levelView2' and method 'onViewClicked'");
    target.levelView2 = Utils.castView(view, R.id.level2, "field 'levelView2'", LiveLevelView.class);
    level2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // The field name ivDayLottey is spelled differently from the id iv_day_lottery. Renaming the
    // field means changing this line, the castView description and the null-out in unbind().
    view = Utils.findRequiredView(source, R.id.iv_day_lottery, "field 'ivDayLottey' and method 'onViewClicked'");
    target.ivDayLottey = Utils.castView(view, R.id.iv_day_lottery, "field 'ivDayLottey'", ImageView.class);
    ivDayLotteryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another id read from cn.tallatra.bjhpm.R. It has no click handler, so it gets no ref field.
    target.noDataView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.no_data_view, "field 'noDataView'", NoDataView.class);
    // From here on the views are click targets only. The description names just the method, so a
    // missing id reports only "method 'onViewClicked'". No cast is done and no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rl_all_order, "method 'onViewClicked'");
    rlAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_velnetro_coin_bac, "method 'onViewClicked'");
    viewVelnetroCoinBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_member_bac, "method 'onViewClicked'");
    viewMemberBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The first call nulls this.target, so a second call throws IllegalStateException here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old views. Every field
    // assigned in the constructor is cleared here, so a field added there must also be added here.
    target.ivSet = null;
    target.rivHeader = null;
    target.ivMsg = null;
    target.tvName = null;
    target.rlDFK = null;
    target.rlDFH = null;
    target.rlDSH = null;
    target.rlDPJ = null;
    target.rlWQ = null;
    target.rvDK = null;
    target.tvLevelName = null;
    target.tvBBNum = null;
    target.rlIP = null;
    target.titleView = null;
    target.sv = null;
    target.tvStatusBar = null;
    target.tvBindPhone = null;
    target.tvHotPhone = null;
    target.tvSignIn = null;
    target.ivLevelIcon = null;
    target.tvUpdata = null;
    target.llAdv = null;
    target.rlAdv = null;
    target.ivMyHeadBac = null;
    target.rvBBGN = null;
    target.rvContactUs = null;
    target.rlOrder = null;
    target.viewWhiteBac = null;
    target.gpMember = null;
    target.llGame = null;
    target.ivSleep = null;
    target.ivSport = null;
    target.levelView1 = null;
    target.levelView2 = null;
    target.rvMember = null;
    target.line1 = null;
    target.line2 = null;
    target.ivDayLottey = null;
    target.noDataView = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the views
    // no longer point back to it. Each ref is used without a null check, which relies on the
    // constructor having completed.
    ivSetViewRef.setOnClickListener(null);
    ivSetViewRef = null;
    rivHeaderViewRef.setOnClickListener(null);
    rivHeaderViewRef = null;
    ivMsgViewRef.setOnClickListener(null);
    ivMsgViewRef = null;
    tvNameViewRef.setOnClickListener(null);
    tvNameViewRef = null;
    rlDfkViewRef.setOnClickListener(null);
    rlDfkViewRef = null;
    rlDfhViewRef.setOnClickListener(null);
    rlDfhViewRef = null;
    rlDshViewRef.setOnClickListener(null);
    rlDshViewRef = null;
    rlDpjViewRef.setOnClickListener(null);
    rlDpjViewRef = null;
    rlWqViewRef.setOnClickListener(null);
    rlWqViewRef = null;
    tvHotPhoneViewRef.setOnClickListener(null);
    tvHotPhoneViewRef = null;
    tvSignInViewRef.setOnClickListener(null);
    tvSignInViewRef = null;
    tvUpdataViewRef.setOnClickListener(null);
    tvUpdataViewRef = null;
    ivSleepViewRef.setOnClickListener(null);
    ivSleepViewRef = null;
    ivSportViewRef.setOnClickListener(null);
    ivSportViewRef = null;
    level1ViewRef.setOnClickListener(null);
    level1ViewRef = null;
    level2ViewRef.setOnClickListener(null);
    level2ViewRef = null;
    ivDayLotteryViewRef.setOnClickListener(null);
    ivDayLotteryViewRef = null;
    // The three method-only views are cleared the same way as the ones above.
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    viewVelnetroCoinBacView.setOnClickListener(null);
    viewVelnetroCoinBacView = null;
    viewMemberBacView.setOnClickListener(null);
    viewMemberBacView = null;
  }
}
