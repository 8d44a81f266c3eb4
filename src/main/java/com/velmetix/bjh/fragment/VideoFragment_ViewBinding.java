/*
 * Binds three views of VideoFragment: a RecyclerView, a MyJzvdStd player and a name TextView.
 * unbind nulls them so the fragment no longer holds them once its view is torn down.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import com.velmetix.bjh.view.MyJzvdStd;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The player is found under R.id.jz_video and must be a MyJzvdStd or a subclass, or
    // construction throws.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    // Dropping the player reference does not stop playback; it only releases this fragment's hold
    // on the view.
    target.myJzvdStd = null;
    target.tvName = null;
  }
}
