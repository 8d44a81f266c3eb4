/*
 * Binds the views of a LiveListFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each view by resource id in the given root and assigns it to the target. It
 * fails on the first view that is absent or of the wrong class. unbind then nulls the same fields,
 * so the two lists must be kept in step whenever a view is added or removed.
 */
package com.velmetix.bjh.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class LiveListFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterward marks the bindings as cleared.
     */
    private LiveListFragment target;

    @UiThread
    public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view cannot be cast to the
        // requested class, and the message names the field.
        target.rvYY = Utils.findRequiredViewAsType(source, R.id.rv_yy, "field 'rvYY'", RecyclerView.class);
        target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.ivInformGif = Utils.findRequiredViewAsType(source, R.id.iv_inform_gif, "field 'ivInformGif'", ImageView.class);
        target.rvLiving = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
        target.llYY = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'llYY'", LinearLayout.class);
        target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
        target.rlNoction = Utils.findRequiredViewAsType(source, R.id.rl_noction, "field 'rlNoction'", RelativeLayout.class);
        target.tvNoction = Utils.findRequiredViewAsType(source, R.id.tv_noction, "field 'tvNoction'", TextView.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        // Fetched as a plain View, so no class check is made for this field.
        target.viewBac = Utils.findRequiredView(source, R.id.view_bac, "field 'viewBac'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListFragment target = this.target;
        // A second unbind call throws rather than passing silently, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree so that tree can be
        // collected once nothing else holds it.
        target.rvYY = null;
        target.rvReview = null;
        target.titleView = null;
        target.ivInformGif = null;
        target.rvLiving = null;
        target.llYY = null;
        target.ivBac = null;
        target.rlNoction = null;
        target.tvNoction = null;
        target.llReview = null;
        target.viewBac = null;
    }
}
