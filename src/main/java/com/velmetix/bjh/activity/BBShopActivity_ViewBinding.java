/*
 * Finds BBShopActivity's views inside a source view, stores them in the activity's fields, and
 * sends clicks on tv_num, tv_rule, rl_marquee and tv_mx to the activity's onViewClicked. Each
 * clickable view is also kept in a field of this binder, so that unbind can remove its listener
 * later. unbind clears both the activity's fields and these references, and it can run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.MyMarqueeView;

public class BBShopActivity_ViewBinding implements Unbinder {
  private BBShopActivity target;

  /**
   * These views are kept only so unbind can detach their listeners, because each listener captures
   * target.
   */
  private View tvNumClickView;

  private View tvRuleClickView;

  private View rlMarqueeClickView;

  private View tvMxClickView;

  @UiThread
  public BBShopActivity_ViewBinding(BBShopActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBShopActivity_ViewBinding(final BBShopActivity target, View source) {
    this.target = target;

    View view;
    // title_view, rv, riv_head, tv_rule and null_view come from cn.tallatra.bjhpm.R, while tv_num,
    // marqussView1, rl_marquee and tv_mx come from com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    // A view that is both a field and a click target is fetched once, cast to its field type and
    // then given a debouncing listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, com.velmetix.bjh.R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.myMarqueeView1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.marqussView1, "field 'myMarqueeView1'", MyMarqueeView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_marquee, "field 'rlMarquee' and method 'onViewClicked'");
    target.rlMarquee = Utils.castView(view, com.velmetix.bjh.R.id.rl_marquee, "field 'rlMarquee'", RelativeLayout.class);
    rlMarqueeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_mx has no field in the activity and is bound only for its click; all four listeners call
    // one handler and pass the clicked view through.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_mx, "method 'onViewClicked'");
    tvMxClickView = view;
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
    BBShopActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.rivHead = null;
    target.tvNum = null;
    target.tvRule = null;
    target.nullView = null;
    target.myMarqueeView1 = null;
    target.rlMarquee = null;

    // Listeners are removed before the references are dropped, since each listener still holds the
    // activity.
    tvNumClickView.setOnClickListener(null);
    tvNumClickView = null;
    tvRuleClickView.setOnClickListener(null);
    tvRuleClickView = null;
    rlMarqueeClickView.setOnClickListener(null);
    rlMarqueeClickView = null;
    tvMxClickView.setOnClickListener(null);
    tvMxClickView = null;
  }
}
