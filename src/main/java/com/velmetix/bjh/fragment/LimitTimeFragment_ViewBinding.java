/*
 * Attaches four views from an inflated layout to fields of a LimitTimeFragment and later detaches
 * them. The constructor looks up each view by id, checks its type and stores it on the fragment.
 * unbind nulls the same four fields and works once per binding object.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;

public class LimitTimeFragment_ViewBinding implements Unbinder {
  private LimitTimeFragment target;

  @UiThread
  public LimitTimeFragment_ViewBinding(LimitTimeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class; the
    // quoted field name only labels that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    // These two ids come from com.velmetix.bjh.R, while rv and nullView use cn.tallatra.bjhpm.R. All
    // four must exist in the inflated layout.
    target.rlList = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rlList, "field 'rlList'", RelativeLayout.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.mPtrFrame, "field 'mPtrFrame'", SubPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitTimeFragment target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;
    target.rlList = null;
    target.mPtrFrame = null;
  }
}
