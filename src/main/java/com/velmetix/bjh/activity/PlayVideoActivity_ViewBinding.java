/*
 * Connects a PlayVideoActivity's views to its fields and later disconnects them. The constructor
 * looks up the video player and the back button under a root view. It keeps the back button so
 * that a debounced click calls close(). unbind() nulls both fields and removes that listener.
 * unbind() may run only once; a second call throws IllegalStateException.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.view.MyJzvdStd;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View view7f0902f4;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    // findRequiredView throws if iv_back is absent. The quoted description names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'close'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() fails at the null check above.
    this.target = null;

    target.myJzvdStd = null;
    target.ivBack = null;

    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
  }
}
