/*
 * Connects SelectBrandActivity's view fields to the views in its layout, and later disconnects
 * them. The constructor looks up each required view by id under the given root and assigns it to
 * the matching field. unbind drops the target and sets every bound field to null.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.FlowTagView;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  private SelectBrandActivity target;

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrandActivity_ViewBinding(SelectBrandActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has a
    // different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tagView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tagView, "field 'tagView'", FlowTagView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBrandActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tagView = null;
    target.rv = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.rvSearch = null;
    target.tvNo = null;
    target.tvTitle = null;
  }
}
