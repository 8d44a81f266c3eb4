/*
 * Shows an on/off switch whose starting state comes from the launching intent, sends each toggle
 * by the user to the server through send(), and on failure flips the switch back. Subclasses reuse
 * the whole flow by overriding getTitleText() and send(), as SleepRemindActivity does.
 */
package com.velmetix.bjh.activity;

import com.suke.widget.SwitchButton;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

/**
 * 签到提醒开关：bean_id 为当前状态（"1" 开），切换后报给服务器，失败时拨回。
 */
public class SignInRemindActivity extends MBaseActivity {
    /**
     * Raised only while a failed change is being undone, so that the listener ignores that change
     * instead of sending it.
     */
    private boolean reverting = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_in_remind;
    }

    @Override
    public void doFlow() {
        TitleView titleView = findViewById(R.id.title_view);
        SwitchButton sb = findViewById(R.id.sb);
        Utils.setTitleStyle(titleView, getTitleText(), this);
        // A missing extra counts as off; the switch is set before the listener is attached, so
        // this initial state is never sent.
        sb.setChecked("1".equals(getIntent().getStringExtra("bean_id")));
        sb.setOnCheckedChangeListener((view, isChecked) -> {
            if (reverting) return;
            // Both callbacks capture isChecked: for example, turning the switch on sends 1 and, if
            // that fails, sets the switch back to false.
            send(isChecked ? 1 : 0, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Utils.showToast(isChecked ? "已开启提醒" : "已关闭提醒");
                }

                @Override
                public void onFiled(Object error) {
                    reverting = true;
                    sb.setChecked(!isChecked);
                    reverting = false;
                }
            });
        });
    }

    protected String getTitleText() {
        return "签到提醒";
    }

    protected void send(int open, VollayInterface.AsynCallBack callBack) {
        VollayRequest.doSigninRemind(open, callBack);
    }
}
