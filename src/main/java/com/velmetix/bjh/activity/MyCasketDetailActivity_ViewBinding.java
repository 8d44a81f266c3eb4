/*
 * Attaches MyCasketDetailActivity's view fields and sends clicks from six views to its
 * onViewClicked, in the Unbinder form ButterKnife uses. The constructor finds each view by id
 * under the given root and fails if one is missing or has the wrong type. Views that only carry a
 * click handler are kept in private fields so that unbind can detach their listeners. unbind then
 * clears the activity's fields and all listeners.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class MyCasketDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private MyCasketDetailActivity target;

    /**
     * Kept only so unbind can remove listeners; the edit, click, home and add views have no
     * matching field in the activity.
     */
    private View viewPopupMove;
    private View viewPopupDelete;
    private View viewAdd;
    private View viewClick;
    private View viewPopupHome;
    private View viewEdit;

    @UiThread
    public MyCasketDetailActivity_ViewBinding(MyCasketDetailActivity target) {
        // Uses the window's decor view as root so any view in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCasketDetailActivity_ViewBinding(final MyCasketDetailActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEdit = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        View view;
        // Move and delete are both fields and click targets, so they are found once and then
        // type-checked with castView.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_popup_move, "field 'tvPopupMove' and method 'onViewClicked'");
        target.tvPopupMove = Utils.castView(view, com.velmetix.bjh.R.id.tv_popup_move, "field 'tvPopupMove'", TextView.class);
        viewPopupMove = view;
        // Each of the six click views calls the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_popup_delete, "field 'tvPopupDelete' and method 'onViewClicked'");
        target.tvPopupDelete = Utils.castView(view, com.velmetix.bjh.R.id.tv_popup_delete, "field 'tvPopupDelete'", TextView.class);
        viewPopupDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_desc, "field 'tvContent'", TextView.class);
        // These four views are looked up only to attach click handlers.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_edit, "method 'onViewClicked'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_click, "method 'onViewClicked'");
        viewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_popup_home, "method 'onViewClicked'");
        viewPopupHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_add, "method 'onViewClicked'");
        viewAdd = view;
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
        MyCasketDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbind.
        target.titleView = null;
        target.rv = null;
        target.llEdit = null;
        target.tvPopupMove = null;
        target.tvPopupDelete = null;
        target.nullView = null;
        target.ivPic = null;
        target.tvTitle = null;
        target.tvContent = null;

        // Listeners are removed before the references are dropped so detached views cannot call
        // back into the activity.
        viewPopupMove.setOnClickListener(null);
        viewPopupMove = null;
        viewPopupDelete.setOnClickListener(null);
        viewPopupDelete = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewClick.setOnClickListener(null);
        viewClick = null;
        viewPopupHome.setOnClickListener(null);
        viewPopupHome = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
