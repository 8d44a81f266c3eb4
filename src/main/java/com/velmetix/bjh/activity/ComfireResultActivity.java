/*
 * Screen shown after an order's receipt has been confirmed. It sets a fixed title and reads the
 * order id from the "bean_id" extra. Its two buttons close it and open either the evaluation
 * screen, passing the id and the incoming "bean" extra, or the order details screen, passing the
 * id.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;

import java.util.ArrayList;

public class ComfireResultActivity extends MBaseActivity {


  @BindView(R.id.title_view)
  TitleView titleView;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(com.velmetix.bjh.R.id.tv1)
  TextView tv1;
  @BindView(com.velmetix.bjh.R.id.tv2)
  TextView tv2;
  private String id;

  @Override
  protected int getLayoutResId() {
    return com.velmetix.bjh.R.layout.activity_comfire_result;
  }

  @Override
  public void doFlow() {
    Utils.setTitleStyle(titleView, "确认收货成功", this);
    // The click handler below uses this id, so it stays null if a click arrives before doFlow has
    // run.
    id = getIntent().getStringExtra("bean_id");
  }

  @OnClick({com.velmetix.bjh.R.id.tv1, com.velmetix.bjh.R.id.tv2})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.velmetix.bjh.R.id.tv1:
        // Finishing first keeps this screen out of the back stack, so leaving the next screen does
        // not return here.
        finish();
        Intent intent = new Intent(context, EvaluateActivity.class);
        // the "bean" extra holds a list and is passed on as a Serializable
        intent.putExtra("bean", getIntent().getSerializableExtra("bean"));
        intent.putExtra("bean_id", id);
        startActivity(intent);
        break;
      case com.velmetix.bjh.R.id.tv2:
        finish();
        Utils.startActivity(context, OrderInfoActivity.class, id);
        break;
    }
  }
}
