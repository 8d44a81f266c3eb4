/*
 * Connects the views of an inflated shop layout to fields of a ShopFragment and sends clicks on
 * four of those views to the fragment's single onViewClicked method. The constructor looks up each
 * view by id, casts it to the field's type where needed, and stores it on the fragment. For each
 * clickable view it also keeps a reference in a private field and attaches a listener. unbind is
 * meant to be called once after binding, to null out the fragment's fields and detach those
 * listeners; a second call throws.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.common.view.NullView;

/**
 * Implements Unbinder so the fragment can hold this object and release every binding with one call
 * when its view goes away.
 */
public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ShopFragment target;
    /**
     * Each clickable view is kept here as well as on the fragment because tv_search_new has no
     * fragment field, and unbind still needs a reference to it to remove its listener.
     */
    private View view7f080401;
    private View view7f08044c;
    private View view7f080453;
    private View view7f080796;

    /**
     * Must run on the UI thread; source is the root view that every id is searched under.
     */
    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;
        // Ids come from both cn.tallatra.bjhpm.R and com.velmetix.bjh.R. Every id looked up here must
        // exist in the inflated layout, or the required lookup throws.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rvClass = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_class, "field 'rvClass'", RecyclerView.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
        target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.viewLine = Utils.findRequiredView(source, com.velmetix.bjh.R.id.view_line, "field 'viewLine'");
        target.rvMs = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_ms, "field 'rvMs'", RecyclerView.class);
        target.rvNine = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_nine, "field 'rvNine'", RecyclerView.class);
        target.tvMSTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_ms_time, "field 'tvMSTime'", TextView.class);
        target.tvStatusName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.cvMs = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cv_ms, "field 'cvMs'", CountdownView.class);
        target.tvTimeDJS = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_time_djs, "field 'tvTimeDJS'", TextView.class);
        // The view is looked up once as a plain View and then cast, so the same instance backs
        // both the field and the listener. The description string names both uses so a missing id
        // reports each of them.
        View view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_bk_more, "field 'rlBKMore' and method 'onViewClicked'");
        target.rlBKMore = Utils.castView(view, com.velmetix.bjh.R.id.rl_bk_more, "field 'rlBKMore'", RelativeLayout.class);
        this.view7f080401 = view;
        // The debouncing wrapper suppresses rapid repeated clicks and passes the clicked view
        // through, so onViewClicked can tell which of the four views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_ms, "field 'rlMS' and method 'onViewClicked'");
        target.rlMS = Utils.castView(view2, com.velmetix.bjh.R.id.rl_ms, "field 'rlMS'", RelativeLayout.class);
        this.view7f08044c = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_nine, "field 'rlNine' and method 'onViewClicked'");
        target.rlNine = Utils.castView(view3, com.velmetix.bjh.R.id.rl_nine, "field 'rlNine'", RelativeLayout.class);
        this.view7f080453 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.tvDDDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dd_desc, "field 'tvDDDesc'", TextView.class);
        target.tvBoomDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_boom_desc, "field 'tvBoomDesc'", TextView.class);
        target.viewNine = Utils.findRequiredView(source, com.velmetix.bjh.R.id.view_nine, "field 'viewNine'");
        // Only a listener is bound for this id; no fragment field receives the view, so
        // view7f080796 is its only stored reference.
        View view4 = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_search_new, "method 'onViewClicked'");
        this.view7f080796 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        // Fails fast on a second call instead of hitting null view references further down.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that the guard above trips on any later call, even if a
        // later step in this method throws.
        this.target = null;
        target.rv = null;
        target.rvClass = null;
        target.nullView = null;
        target.llAdv = null;
        target.etSearch = null;
        target.viewLine = null;
        target.rvMs = null;
        target.rvNine = null;
        target.tvMSTime = null;
        target.tvStatusName = null;
        target.cvMs = null;
        target.tvTimeDJS = null;
        target.rlBKMore = null;
        target.rlMS = null;
        target.rlNine = null;
        target.nsv = null;
        target.tvDDDesc = null;
        target.tvBoomDesc = null;
        target.viewNine = null;
        // Listeners are removed because each anonymous listener captures the fragment, and a view
        // that outlives the fragment would otherwise keep it reachable.
        this.view7f080401.setOnClickListener(null);
        this.view7f080401 = null;
        this.view7f08044c.setOnClickListener(null);
        this.view7f08044c = null;
        this.view7f080453.setOnClickListener(null);
        this.view7f080453 = null;
        this.view7f080796.setOnClickListener(null);
        this.view7f080796 = null;
    }
}
