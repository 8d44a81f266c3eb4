/*
 * Shows the user's balance and opens two further screens. The balance is fetched on every
 * onResume, so coming back from a pushed screen shows the current value; a failure whose tag
 * equals Constants.NEED_LOGIN opens the login screen, while other failures leave the text
 * unchanged.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class YEActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_money)
    TextView tvMoney;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ye;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {

        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                UserInfo userInfo = (UserInfo) result;
                // The balance is displayed exactly as getBalance returns it, with no formatting.
                tvMoney.setText(userInfo.getBalance());

            }

            @Override
            public void onFiled(Object tag) {
                if (tag.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivity(context, LoginActivity.class);
                }

            }
        });

    }

    @Override
    public void doFlow() {
        initView();

    }

    private void initView() {
        Utils.setTitleStyle(titleView, "余额", this);
    }


    /**
     * One handler serves both views, dispatching on view id: tv_tx opens TXActivity and tv_mx
     * opens SZMXActivity.
     */
    @OnClick({R.id.tv_mx, R.id.tv_tx})
    public void onViewCLicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tx:
                Utils.startActivity(context, TXActivity.class);
                break;
            case R.id.tv_mx:
                Utils.startActivity(context, SZMXActivity.class);
                break;
        }


    }
}
