/*
 * Drives the account and security screen. On start it asks the server for the push settings of
 * this app version and shows the result on a switch. Every resume it reloads the bound phone
 * number. A tap on tv_clicked sends the opposite of the switch state to the server, and the
 * isInRequest flag lets only one such request run at a time. A tap on rl_change opens
 * BindPhoneActivity.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BZJInfo;
import com.velmetix.bjh.entity.VersionBean;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.suke.widget.SwitchButton;

public class AccountSafeActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_isbind)
    TextView tvIsBind;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.ll_sb)
    LinearLayout llSB;

    /**
     * Set when a push-setting request starts and cleared on both success and failure. It blocks
     * overlapping toggles.
     */
    private boolean isInRequest = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void doFlow() {
        initView();
        setSBInfo();
    }

    private void setSBInfo() {
        // The switch gets a listener that does nothing; the push setting is sent to the server
        // only from the tv_clicked branch of onViewClicked.
        sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The version code is sent as a string, so the server answers for this app version.
        VollayRequest.pushStatus(Utils.getVersionCode(context) + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                VersionBean bean = (VersionBean) data;
                // An isOpen value of 1 hides the whole switch row; any other value shows it.
                if(bean.getIsOpen()==1){
                    llSB.setVisibility(View.GONE);
                }else{
                    llSB.setVisibility(View.VISIBLE);
                }
                //1打开 0关闭
                if (bean.getIsPush() == 1) {
                    sb.setChecked(true);
                } else {
                    sb.setChecked(false);
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone number is loaded in onResume, not in doFlow, so that returning from
        // BindPhoneActivity shows the newly bound number.
        isBindPhone();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "账号与安全", this);

    }

    @OnClick({R.id.rl_change, R.id.tv_clicked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change:
                // The extra "4" is handed to BindPhoneActivity through Utils.startActivity.
                Utils.startActivity(context, BindPhoneActivity.class, "4");
                break;
            case R.id.tv_clicked:
                if(!isInRequest){
                    // A checked switch sends 0 and an unchecked one sends 1. The switch itself
                    // only changes when the server confirms.
                    setPushChecked(sb.isChecked()? 0 : 1);
                }
                break;
        }
    }

    private void setPushChecked(final int isPush) {
        isInRequest = true;
        VollayRequest.setPushChecked(isPush, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                isInRequest = false;
                // The switch is set from the value that was sent, not by flipping its current
                // state, so a delayed reply still leaves it matching the server.
                if(isPush == 1){
                    sb.setChecked(true);
                }else{
                    sb.setChecked(false);
                }
            }

            @Override
            public void onFiled(Object error) {
                // On failure the flag is cleared but the switch is left unchanged, so it still
                // shows the old setting.
                isInRequest = false;
            }
        });
    }

    private void isBindPhone() {
        VollayRequest.getUserPhoneByStar(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                BZJInfo info = (BZJInfo) data;
                tvPhone.setText(info.getPhone());
            }

            @Override
            public void onFiled(Object error) {
                // NEED_AGAIN_REQUEST makes the same request run again at once. NEED_LOGIN opens
                // LoginActivity, and every other error is ignored.
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    // startActivityNoSameActivity is used, so repeated NEED_LOGIN replies go
                    // through it instead of a plain start.
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }
}
