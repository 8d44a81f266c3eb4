/*
 * Connects a LiveDetailActivity to the views of its layout. The constructor finds each id under a
 * root view, casts it to the declared widget type and stores it in a field of the activity. Six of
 * those views also get a click listener that forwards to the activity's onViewClicked. These six
 * are kept in this object's own fields because unbind needs them to detach the listeners after it
 * has nulled the activity's fields. The binding must be built after the layout exists, and unbind
 * works once per instance; a second call throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.MyJzvdStd;
import com.velnetro.common_base.utils.CustomCallbackScrollView;
import com.google.android.material.tabs.TabLayout;

public class LiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private LiveDetailActivity target;

    /**
     * The six views with a listener, held only so unbind can detach them. The same views also sit
     * in the activity's fields, but unbind nulls those first, so after that these references are
     * the only way left to reach the listeners.
     */
    private View tvYyClickTarget;
    private View jzVideoClickTarget;
    private View ivPosterClickTarget;
    private View ivShareClickTarget;
    private View rlChatClickTarget;
    private View tvCgClickTarget;

    /**
     * Searches from the window's decor view, so ids are looked up across the whole window. The
     * content view must already be set, or the first required lookup throws.
     */
    @UiThread
    public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        // Ids come from both cn.tallatra.bjhpm.R and com.velmetix.bjh.R. Each id used must exist in the
        // inflated layout, whichever R class supplies it.
        target.rvChat = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CountdownView.class);
        // view is reused for each clickable widget. It is found untyped, then cast, so a single
        // lookup serves both the typed field and the listener.
        View view;
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_yy, "field 'tvYY' and method 'onViewClicked'");
        target.tvYY = Utils.castView(view, com.velmetix.bjh.R.id.tv_yy, "field 'tvYY'", TextView.class);
        tvYyClickTarget = view;
        // The listener captures the final target. DebouncingOnClickListener ignores a click that
        // arrives before the main thread runs its posted re-enable, so a fast double tap reaches
        // onViewClicked only once. All six listeners call the same method and pass the clicked
        // view, so the activity has to tell them apart by view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvYYNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_yy_num, "field 'tvYYNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // jz_video resolves through cn.tallatra.bjhpm.R. castView throws if that view is not a
        // MyJzvdStd.
        view = Utils.findRequiredView(source, R.id.jz_video, "field 'myJzvdStd' and method 'onViewClicked'");
        target.myJzvdStd = Utils.castView(view, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
        jzVideoClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_poster, "field 'ivPoster' and method 'onViewClicked'");
        target.ivPoster = Utils.castView(view, com.velmetix.bjh.R.id.iv_poster, "field 'ivPoster'", ImageView.class);
        ivPosterClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llLiving = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_living, "field 'llLiving'", LinearLayout.class);
        target.ivLiving = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_living, "field 'ivLiving'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.container, "field 'container'", LinearLayout.class);
        target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
        target.tvWant = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_want, "field 'tvWant'", TextView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, com.velmetix.bjh.R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_chat, "field 'rlChat' and method 'onViewClicked'");
        target.rlChat = Utils.castView(view, com.velmetix.bjh.R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
        rlChatClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cast is to TextView, so the layout's iv_chat must be a TextView or a subclass of it
        // for the binding to succeed.
        target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", TextView.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        // holder and real are two separate TabLayout instances found under different ids. Both
        // must be present.
        target.holderTabLayout = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tablayout_holder, "field 'holderTabLayout'", TabLayout.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.realTabLayout = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tablayout_real, "field 'realTabLayout'", TabLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.csv, "field 'scrollView'", CustomCallbackScrollView.class);
        target.rlHostInfo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_host_info, "field 'rlHostInfo'", RelativeLayout.class);
        target.rlGoods = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
        target.llChats = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_chats, "field 'llChats'", LinearLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.lllNoGoods = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_no_goods, "field 'lllNoGoods'", LinearLayout.class);
        target.ivPreGoods = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_pre_goods, "field 'ivPreGoods'", ImageView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_cg, "field 'tvCG' and method 'onViewClicked'");
        target.tvCG = Utils.castView(view, com.velmetix.bjh.R.id.tv_cg, "field 'tvCG'", TextView.class);
        tvCgClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlLiveWelfare = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_live_welfare, "field 'rlLiveWelfare'", RelativeLayout.class);
        target.ivLiveWelfare = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_live_welfare, "field 'ivLiveWelfare'", ImageView.class);
    }

    /**
     * unbind copies the activity reference to a local and nulls the field before clearing anything
     * else. A second call therefore hits the null check and throws, instead of touching views that
     * are already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        LiveDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is reset, including those of clickable views. After this, the click
        // views are reachable only through this binding's own fields.
        target.titleView = null;
        target.rvChat = null;
        target.cv = null;
        target.tvYY = null;
        target.tvYYNum = null;
        target.tvName = null;
        target.rivHead = null;
        target.tvDetail = null;
        target.myJzvdStd = null;
        target.ivPoster = null;
        target.llLiving = null;
        target.ivLiving = null;
        target.container = null;
        target.ivBac = null;
        target.tvWant = null;
        target.ivShare = null;
        target.rlChat = null;
        target.ivChat = null;
        target.tvMyName = null;
        target.holderTabLayout = null;
        target.tvLiveTime = null;
        target.realTabLayout = null;
        target.scrollView = null;
        target.rlHostInfo = null;
        target.rlGoods = null;
        target.llChats = null;
        target.rvGoods = null;
        target.lllNoGoods = null;
        target.ivPreGoods = null;
        target.tvCG = null;
        target.rlLiveWelfare = null;
        target.ivLiveWelfare = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // holds the activity. Nulling the field afterwards means this binding no longer holds the
        // view either. If unbind is left out, a view that outlives the activity keeps the activity
        // alive.
        tvYyClickTarget.setOnClickListener(null);
        tvYyClickTarget = null;
        jzVideoClickTarget.setOnClickListener(null);
        jzVideoClickTarget = null;
        ivPosterClickTarget.setOnClickListener(null);
        ivPosterClickTarget = null;
        ivShareClickTarget.setOnClickListener(null);
        ivShareClickTarget = null;
        rlChatClickTarget.setOnClickListener(null);
        rlChatClickTarget = null;
        tvCgClickTarget.setOnClickListener(null);
        tvCgClickTarget = null;
    }
}
