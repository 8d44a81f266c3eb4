/*
 * Binds IpHomeActivity's annotated fields to the views found under a root view. tv_gz also gets a
 * click listener that forwards to onViewClicked, and unbind clears every field and that listener.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class IpHomeActivity_ViewBinding implements Unbinder {
    private IpHomeActivity target;

    private View gzView;

    @UiThread
    public IpHomeActivity_ViewBinding(IpHomeActivity target) {
        // The one-argument form searches the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpHomeActivity_ViewBinding(final IpHomeActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
        target.siv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.siv, "field 'siv'", ScrollIndicatorView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLiving = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_living, "field 'llLiving'", LinearLayout.class);
        target.ivLiving = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_living, "field 'ivLiving'", ImageView.class);
        View view;
        // tv_gz is looked up once, cast to a TextView for the field, and kept in gzView so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ' and method 'onViewClicked'");
        target.tvGZ = Utils.castView(view, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ'", TextView.class);
        gzView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so one tap sends one follow
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvFansNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvSigntrue = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_signture, "field 'tvSigntrue'", TextView.class);
        target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IpHomeActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.vp = null;
        target.siv = null;
        target.tvName = null;
        target.llLiving = null;
        target.ivLiving = null;
        target.tvGZ = null;
        target.tvFansNum = null;
        target.tvTag = null;
        target.tvSigntrue = null;
        target.ivBac = null;
        target.nullView = null;

        // Detaching the listener stops later clicks from reaching an activity whose fields are now
        // null.
        gzView.setOnClickListener(null);
        gzView = null;
    }
}
