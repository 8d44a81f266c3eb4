/*
 * Binds SignInActivity's views from a root view into the activity's fields and routes taps on nine
 * views to the activity's single onViewClicked(View), which receives the tapped view and must tell
 * them apart itself. The constructor looks up every view at once, so the activity's layout must
 * already be set. unbind() later clears the same fields and detaches the click listeners, and may
 * run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, which also marks this binding as spent.
   */
  private SignInActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener; three of them
   * (tv_mx, tv_signin_remind, ll_retroactive) have no matching field on the activity.
   */
  private View viewTvSignin;
  private View viewIvSleep;
  private View viewTvMx;
  private View viewTvYz;
  private View viewRivHead;
  private View viewIvSport;
  private View viewTvName;
  private View viewTvSigninRemind;
  private View viewLlRetroactive;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, when
   * every id below can be found.
   */
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while its field is cast and stored
    // and its listener is attached.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is absent or the view has another type, so a layout change that drops any of these ids
    // fails here at bind time rather than later with a null.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.ivHeadBac = Utils.findRequiredViewAsType(source, R.id.iv_head_bac, "field 'ivHeadBac'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.titleView1 = Utils.findRequiredViewAsType(source, R.id.title_view1, "field 'titleView1'", TitleView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    target.viewAdv = Utils.findRequiredViewAsType(source, R.id.view_adv, "field 'viewAdv'", View.class);
    // Clickable fields take two steps: findRequiredView fails if the id is missing, then castView
    // checks the type; the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onViewClicked'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    viewRivHead = view;
    // Every listener forwards to the same onViewClicked, and the debouncing listener drops a quick
    // repeated tap so one double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yz, "field 'tvYZ' and method 'onViewClicked'");
    target.tvYZ = Utils.castView(view, R.id.tv_yz, "field 'tvYZ'", TextView.class);
    viewTvYz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = Utils.castView(view, R.id.tv_signin, "field 'tvSignIn'", TextView.class);
    viewTvSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_signin_day, "field 'tvSignInDay'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport, "field 'ivSport' and method 'onViewClicked'");
    target.ivSport = Utils.castView(view, R.id.iv_sport, "field 'ivSport'", ImageView.class);
    viewIvSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.llGame = Utils.findRequiredViewAsType(source, R.id.ll_game, "field 'llGame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sleep, "field 'ivSleep' and method 'onViewClicked'");
    target.ivSleep = Utils.castView(view, R.id.iv_sleep, "field 'ivSleep'", ImageView.class);
    viewIvSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_mx, tv_signin_remind and ll_retroactive are looked up only for their clicks and the
    // activity gets no field for them, but they are still required, so each id must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_mx, "method 'onViewClicked'");
    viewTvMx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signin_remind, "method 'onViewClicked'");
    viewTvSigninRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retroactive, "method 'onViewClicked'");
    viewLlRetroactive = view;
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
    // Reading and nulling target first makes a second call fail with IllegalStateException instead
    // of clearing everything twice.
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the views after unbinding; code
    // that touches them afterwards gets null.
    target.sv = null;
    target.ivHeadBac = null;
    target.titleView = null;
    target.titleView1 = null;
    target.cardView = null;
    target.cardView1 = null;
    target.viewAdv = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvYZ = null;
    target.tvSignIn = null;
    target.tvSignInDay = null;
    target.tvNum = null;
    target.rv = null;
    target.ivSport = null;
    target.rvTask = null;
    target.llAdv = null;
    target.llGame = null;
    target.ivSleep = null;

    // Listeners are removed from the stored views rather than from the activity's fields, because
    // those fields are already null and three of the views never had one.
    viewTvSignin.setOnClickListener(null);
    viewTvSignin = null;
    viewIvSleep.setOnClickListener(null);
    viewIvSleep = null;
    viewTvMx.setOnClickListener(null);
    viewTvMx = null;
    viewTvYz.setOnClickListener(null);
    viewTvYz = null;
    viewRivHead.setOnClickListener(null);
    viewRivHead = null;
    viewIvSport.setOnClickListener(null);
    viewIvSport = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvSigninRemind.setOnClickListener(null);
    viewTvSigninRemind = null;
    viewLlRetroactive.setOnClickListener(null);
    viewLlRetroactive = null;
  }
}
