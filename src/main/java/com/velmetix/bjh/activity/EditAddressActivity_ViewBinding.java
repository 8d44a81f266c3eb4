/*
 * Binds EditAddressActivity's fields to views found by id under a root view, and routes taps on
 * the region field and the save button to onViewClicked through debouncing listeners. unbind
 * clears every field reference, detaches both listeners, and can run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.suke.widget.SwitchButton;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View tvSelectSsqView;
  private View tvSaveView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup fails with the quoted field description if the id is missing or the
   * view has the wrong type.
   */
  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_select_ssq, "field 'tvSSQ' and method 'onViewClicked'");
    target.tvSSQ = Utils.castView(view, com.velmetix.bjh.R.id.tv_select_ssq, "field 'tvSSQ'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvSelectSsqView = view;
    // Debounces rapid repeat taps and then forwards the tapped view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_mian, "field 'llMain'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, com.velmetix.bjh.R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv1, "field 'tv1'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sb, "field 'sb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvSSQ = null;
    target.llMain = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddressDetail = null;
    target.tvSave = null;
    target.tv1 = null;
    target.sb = null;

    // The listeners are removed as well, so these views can no longer call into the activity after
    // unbinding.
    tvSelectSsqView.setOnClickListener(null);
    tvSelectSsqView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
