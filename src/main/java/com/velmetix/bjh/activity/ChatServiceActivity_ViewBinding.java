/*
 * Wires ChatServiceActivity's views and click handlers: the constructor finds each id in the
 * source view, stores the views in the activity's fields, and sends clicks on the send button,
 * photo row, video row and input row to the activity's single onViewClicked, which tells them
 * apart by the view passed in. The four clickable views are kept here so unbind can detach their
 * listeners.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class ChatServiceActivity_ViewBinding implements Unbinder {
  private ChatServiceActivity target;

  /**
   * Held only so unbind can remove the listener; the three fields below serve the same purpose.
   */
  private View viewBtnSend;

  private View viewRlPhoto;

  private View viewRlVideo;

  private View viewRlInput;

  @UiThread
  public ChatServiceActivity_ViewBinding(ChatServiceActivity target) {
    // Using the decor view means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatServiceActivity_ViewBinding(final ChatServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout change fails at binding time rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_chat_list, "field 'rvChat'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_content, "field 'etContent'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bottom_layout, "field 'rlBottom'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
    // The lookup and cast are split because this view gets both a field and a listener; the
    // description string is only used in the error message.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, com.velmetix.bjh.R.id.btn_send, "field 'mBtnSend'", TextView.class);
    viewBtnSend = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the first, so a double tap on send gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAdd = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rlPhoto, "method 'onViewClicked'");
    viewRlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rlVideo, "method 'onViewClicked'");
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_input, "method 'onViewClicked'");
    viewRlInput = view;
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
    ChatServiceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvChat = null;
    target.llContent = null;
    target.etContent = null;
    target.rlBottom = null;
    target.mIvAdd = null;
    target.mBtnSend = null;
    target.mLlAdd = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlInput.setOnClickListener(null);
    viewRlInput = null;
  }
}
