/*
 * Shows one switch for a long-term live subscription. On start it asks the server for the current
 * state with request type 3 and sets the switch from the reply. Each later toggle sends type 1
 * when switched on or type 2 when switched off. Any failed request shows the reply's text as a
 * toast.
 */
package com.velmetix.bjh.activity;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.suke.widget.SwitchButton;

public class LongTimeTakeLiveActivity extends MBaseActivity {

    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;


    @Override
    public void doFlow() {
        initView();
        getLiveTake(3);
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "长期订阅直播", this);

        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    getLiveTake(1);
                }else {
                    getLiveTake(2);
                }
            }
        });
    }

    private void getLiveTake(int type) {
        VollayRequest.takeLongTimeLive(type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Only a type 3 reply is used: result text "1" turns the switch on and anything
                // else turns it off. Successful replies to types 1 and 2 are ignored.
                if (type == 3){
                //获取订阅状态
                    if ("1".equals(result.toString())) {
                        sb.setChecked(true);
                    } else {
                        sb.setChecked(false);
                    }
                }

            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_long_time_take_live;
    }

}
