/*
 * Binds SWDetailActivity's title view, note label, name label and picture to its fields, taking
 * three ids from cn.tallatra.bjhpm.R and the note's id from com.velmetix.bjh.R. unbind sets them
 * back to null.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class SWDetailActivity_ViewBinding implements Unbinder {
  private SWDetailActivity target;

  @UiThread
  public SWDetailActivity_ViewBinding(SWDetailActivity target) {
    // Searches the decor view, so this must be created after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SWDetailActivity_ViewBinding(SWDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SWDetailActivity target = this.target;
    // Throws on a repeated unbind. target is nulled first so that this check catches the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvNote = null;
    target.tvName = null;
    target.ivPic = null;
  }
}
