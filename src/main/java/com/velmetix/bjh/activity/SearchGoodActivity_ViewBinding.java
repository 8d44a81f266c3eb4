/*
 * Binds the views of SearchGoodActivity's layout to its fields by id. Clicks on search, the two
 * filter labels and back are routed to onViewClicked through debouncing listeners. The constructor
 * must run before the activity reads its fields, and unbind reverses every binding. unbind can
 * succeed only once, because the target is cleared on the first call.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.NullView;

public class SearchGoodActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null marks the bindings as cleared.
   */
  private SearchGoodActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewTvSearch;

  private View viewTvType;

  private View viewTvAllType;

  private View viewIvBack;

  @UiThread
  public SearchGoodActivity_ViewBinding(SearchGoodActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodActivity_ViewBinding(final SearchGoodActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails right at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvRanding' and method 'onViewClicked'");
    target.tvRanding = Utils.castView(view, R.id.tv_type, "field 'tvRanding'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'tvAllRanding' and method 'onViewClicked'");
    target.tvAllRanding = Utils.castView(view, R.id.tv_all_type, "field 'tvAllRanding'", TextView.class);
    viewTvAllType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The back view gets only a click handler and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SearchGoodActivity target = this.target;
    // A second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvRanding = null;
    target.tvAllRanding = null;
    target.nullView = null;
    target.rv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvAllType.setOnClickListener(null);
    viewTvAllType = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
