/*
 * Butter Knife binding for ChatRoomFragment that finds the required list and price view and
 * assigns them to the fragment's fields. unbind nulls both fields and the stored target. Each
 * lookup throws if the view is absent or has the wrong type.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.view.PMFloatPriceInfoView;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  @UiThread
  public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // price_view comes from com.velmetix.bjh.R while rv comes from cn.tallatra.bjhpm.R, the same split
    // as in the fragment.
    target.priceInfoView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.price_view, "field 'priceInfoView'", PMFloatPriceInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Capturing the target before nulling it lets a repeated unbind be detected by the null check
    // and rejected with an exception.
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.priceInfoView = null;
  }
}
