/*
 * Binds the login screen's views from a root view into fields of LoginActivity. It also routes
 * clicks on seven views to the activity's getViewClicked method, each through ButterKnife's
 * debouncing listener. All lookups happen at construction, so an id missing from the layout, or
 * bound to a view of the wrong type, throws there with a message naming the field. Views that get
 * a listener are also kept in this object's own fields so unbind can detach the listeners later.
 * unbind nulls the activity's fields and the listeners, and a second call throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and nulled by unbind, which treats
     * that null as its already-unbound marker.
     */
    private LoginActivity target;
    /**
     * Kept only so unbind can remove the click listener. Each listener's anonymous class captures
     * the activity, so a listener left attached keeps the activity reachable from the view.
     */
    private View tvXY2View;
    private View tvOtherLoginView;
    private View rlLoginView;
    private View ivGoView;
    private View tvBuildView;
    /**
     * tv_xy and tv_phone_login have no matching activity field, so these two references are the
     * only handle this class has on them.
     */
    private View tvXyView;
    private View tvPhoneLoginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found. The content must already be set, or every required lookup fails.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.cb = Utils.findRequiredViewAsType(view, R.id.cb, "field 'cb'", CheckBox.class);
        // The description string appears only in the exception message when the id is missing.
        // Using findRequiredView and then castView lets one view instance serve as both the field
        // and the click target.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_xy2, "field 'tvXY2' and method 'getViewClicked'");
        loginActivity.tvXY2 = Utils.castView(findRequiredView, R.id.tv_xy2, "field 'tvXY2'", TextView.class);
        this.tvXY2View = findRequiredView;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches getViewClicked once. All seven targets share that
        // one handler, which must tell them apart by the view passed in.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        // tv_name and iv_bac resolve through the cn.tallatra.bjhpm R class, unlike the other ids. The
        // id must match the view in the inflated layout or this throws.
        loginActivity.tvName = Utils.findRequiredViewAsType(view, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName'", TextView.class);
        loginActivity.ivhead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivhead'", ImageView.class);
        loginActivity.ivBac = Utils.findRequiredViewAsType(view, cn.tallatra.bjhpm.R.id.iv_bac, "field 'ivBac'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_other_login, "field 'tvOtherLogin' and method 'getViewClicked'");
        loginActivity.tvOtherLogin = Utils.castView(findRequiredView2, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
        this.tvOtherLoginView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_login, "field 'rlLogin' and method 'getViewClicked'");
        loginActivity.rlLogin = Utils.castView(findRequiredView3, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        this.rlLoginView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        loginActivity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_go, "field 'ivGo' and method 'getViewClicked'");
        loginActivity.ivGo = Utils.castView(findRequiredView4, R.id.iv_go, "field 'ivGo'", ImageView.class);
        this.ivGoView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        loginActivity.rlPhone = Utils.findRequiredViewAsType(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_build, "field 'tvBuild' and method 'getViewClicked'");
        loginActivity.tvBuild = Utils.castView(findRequiredView5, R.id.tv_build, "field 'tvBuild'", TextView.class);
        this.tvBuildView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        // Click-only binding: the view is found but neither cast nor stored on the activity.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_xy, "method 'getViewClicked'");
        this.tvXyView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.tv_phone_login, "method 'getViewClicked'");
        this.tvPhoneLoginView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.getViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // A null target means unbind already ran, and throwing makes a double unbind fail loudly
        // instead of calling methods on cleared view fields.
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loginActivity.cb = null;
        loginActivity.tvXY2 = null;
        loginActivity.tvName = null;
        loginActivity.ivhead = null;
        loginActivity.ivBac = null;
        loginActivity.tvOtherLogin = null;
        loginActivity.rlLogin = null;
        loginActivity.etPhone = null;
        loginActivity.ivGo = null;
        loginActivity.rlPhone = null;
        loginActivity.tvBuild = null;
        // Detaching each listener drops the view's reference to the captured activity. The stored
        // view reference is then cleared as well.
        this.tvXY2View.setOnClickListener(null);
        this.tvXY2View = null;
        this.tvOtherLoginView.setOnClickListener(null);
        this.tvOtherLoginView = null;
        this.rlLoginView.setOnClickListener(null);
        this.rlLoginView = null;
        this.ivGoView.setOnClickListener(null);
        this.ivGoView = null;
        this.tvBuildView.setOnClickListener(null);
        this.tvBuildView = null;
        this.tvXyView.setOnClickListener(null);
        this.tvXyView = null;
        this.tvPhoneLoginView.setOnClickListener(null);
        this.tvPhoneLoginView = null;
    }
}
