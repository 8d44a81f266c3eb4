/*
 * Fills QuestionaireSurveyFragment's title TextView and RecyclerView from the layout, and nulls
 * them in unbind. A second unbind call throws IllegalStateException because target is already
 * cleared.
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

public class QuestionaireSurveyFragment_ViewBinding implements Unbinder {
  private QuestionaireSurveyFragment target;

  @UiThread
  public QuestionaireSurveyFragment_ViewBinding(QuestionaireSurveyFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception message when tv_title is missing or is
    // not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionaireSurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
  }
}
