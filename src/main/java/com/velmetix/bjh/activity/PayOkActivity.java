/*
 * Shows a completion screen after the deposit payment: it sets the title, hides the second text
 * view and labels the first as a finish button. Tapping that button closes the BZJActivity
 * instance held in its static field, if there is one, and then closes this activity.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.view.TitleView;

public class PayOkActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.tv2)
    TextView tv2;
    @BindView(com.velmetix.bjh.R.id.tv1)
    TextView tv1;

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        titleView.setTitle("缴纳保证金");
        titleView.setStatusBarVisible();
        tv2.setVisibility(View.GONE);
        tv1.setText("完成");
    }

    @OnClick({com.velmetix.bjh.R.id.tv1})
    public void onViewClicked(View view) {
        if (view.getId() == com.velmetix.bjh.R.id.tv1) {
            // The static reference is checked because that screen may not be open.
            if(BZJActivity.bzjActivity!=null){
                BZJActivity.bzjActivity.finish();
            }
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_pay_wx;
    }
}
