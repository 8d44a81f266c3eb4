package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class AddCasketDetailActivity_ViewBinding implements Unbinder {
  private AddCasketDetailActivity target;

  private View viewIvLeft;
  private View viewTvRight;
  private View viewRlSs;
  private View viewRlZs;
  private View viewRlBrand;
  private View viewRlTime;

  @UiThread
  public AddCasketDetailActivity_ViewBinding(AddCasketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCasketDetailActivity_ViewBinding(final AddCasketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.iv_left, "field 'tvLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rlTS = Utils.findRequiredViewAsType(source, R.id.rl_ts, "field 'rlTS'", RelativeLayout.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvSS = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tvSS'", TextView.class);
    target.tvZS = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZS'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.nsv, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_ss, "method 'onViewClicked'");
    viewRlSs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zs, "method 'onViewClicked'");
    viewRlZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brand, "method 'onViewClicked'");
    viewRlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    viewRlTime = view;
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
    AddCasketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.rvPhoto = null;
    target.rlTS = null;
    target.rlCode = null;
    target.etContent = null;
    target.etCode = null;
    target.etMoney = null;
    target.tvSS = null;
    target.tvZS = null;
    target.tvBrand = null;
    target.tvTime = null;
    target.scrollView = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlSs.setOnClickListener(null);
    viewRlSs = null;
    viewRlZs.setOnClickListener(null);
    viewRlZs = null;
    viewRlBrand.setOnClickListener(null);
    viewRlBrand = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
  }
}
