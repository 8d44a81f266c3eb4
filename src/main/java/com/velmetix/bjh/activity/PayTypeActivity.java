/*
 * Lets the user pick a default payment method and choose whether to remember it. initView reads
 * the saved choice from shared preferences, sets the switch and radio buttons to match, and tracks
 * later radio changes in payType. onDestroy then writes payType back if the switch is on, or
 * clears it if the switch is off. The bank option is shown only when either bank-show flag equals
 * 1.
 */
package com.velmetix.bjh.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.utils.Constants;
import com.suke.widget.SwitchButton;

public class PayTypeActivity extends MBaseActivity {

    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_alipay)
    RadioButton rbAliPay;
    @BindView(R.id.rb_bankpay)
    RadioButton rbBankPay;
    @BindView(R.id.rb_wechatpay)
    RadioButton rbWechatpay;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    /**
     * Current choice, one of "aliPay", "weixin" or "unionPay"; it is written to preferences only
     * in onDestroy.
     */
    private String payType = "";

    /**
     * Created in initView, so onDestroy relies on doFlow having run.
     */
    private SharedPreferences.Editor editor;

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "默认支付方式", this);
        if (BJHApplication.IS_IN_LIVE_BANKSHOW == 1 ||  BJHApplication.IS_IN_SHOP_BANKSHOW == 1) {
            rbBankPay.setVisibility(View.VISIBLE);
        } else {
            rbBankPay.setVisibility(View.GONE);
        }

        payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
        // An empty saved value means no remembered method, so the switch is off and Alipay is
        // preselected.
        if (TextUtils.isEmpty(payType)) {
            sb.setChecked(false);
            rbAliPay.setChecked(true);
            payType = "aliPay";
        } else {
            sb.setChecked(true);
            if (payType.equals("aliPay")) {
                rbAliPay.setChecked(true);
            } else if (payType.equals("weixin")) {
                rbWechatpay.setChecked(true);
            } else {
                // Any saved value other than aliPay or weixin is treated as bank pay. If the bank
                // option is hidden, it falls back to Alipay with the switch off; for example, a
                // saved "unionPay" with both flags at 0 ends up as aliPay.
                if (BJHApplication.IS_IN_LIVE_BANKSHOW == 1 || BJHApplication.IS_IN_SHOP_BANKSHOW == 1) {
                    rbBankPay.setChecked(true);;
                } else {
                    sb.setChecked(false);
                    rbAliPay.setChecked(true);
                    payType = "aliPay";
                }
            }
        }

        // Registered after the starting button is checked, so that check does not fire it; this is
        // why payType was set by hand above. Unknown ids leave payType unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_alipay:
                        payType = "aliPay";
                        break;
                    case R.id.rb_wechatpay:
                        payType = "weixin";
                        break;
                    case R.id.rb_bankpay:
                        payType = "unionPay";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PAY_FIRST is set to "2" only when a method is remembered; turning the switch off clears
        // PAY_TYPE but leaves PAY_FIRST as it was.
        if (sb.isChecked()) {
            editor.putString(Constants.PAY_TYPE, payType);
            editor.putString(Constants.PAY_FIRST, "2");
            // commit writes synchronously, so the value is saved before the activity is gone.
            editor.commit();

        } else {
            editor.putString(Constants.PAY_TYPE, "");
            editor.commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_type;
    }
}
