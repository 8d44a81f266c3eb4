/*
 * Lets the user enter a withdrawal amount and submit it. Each resume fetches the user's info
 * again. The loaded balance fills the hint text and also bounds what the amount field accepts. The
 * text watcher trims input to two decimals, fixes leading zeros and dots, and rejects amounts
 * above the balance. Submitting checks the amount again against the balance and a minimum of 1,
 * disables the button while VollayRequest.commitTX runs, and closes the screen on success.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class TXActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_tx)
    TextView tvTX;
    @BindView(cn.tallatra.bjhpm.R.id.tv_ts)
    TextView tvTS;
    private Dialog dialog;
    /**
     * Null until the first getUserInfo call succeeds; until then both click actions do nothing.
     */
    private UserInfo userInfo;


    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "提现", this);
        // The submit button starts disabled and is enabled only while the amount field has text.
        tvTX.setEnabled(false);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvHint.setVisibility(View.GONE);
                    tvTX.setEnabled(true);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvTX.setEnabled(false);
                }

                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: "12.345" gives 6 - 1 - 2 = 3, which is over
                    // 2, so the text is cut to "12.34" and the cursor is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // Calling setText from inside onTextChanged runs this watcher again on the
                        // new text, so each correction is checked once more.
                        etNum.setText(s);
                        etNum.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etNum.setText(s);
                    etNum.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") &&
                        s.toString().trim().length() > 1) {

                    if (!s.toString().substring(1, 2).equals(".")) {
                        etNum.setText(s.subSequence(0, 1));
                        etNum.setSelection(1);
                        return;
                    }

                }

                try {
                    if (Utils.isNumber(s.toString().trim())) {
                        // An amount above the balance loses its last character, and setText runs
                        // the watcher again. With a balance of 10, typing "123" becomes "12" and
                        // then "1", with a toast at each step. A null userInfo or unparsable text
                        // lands in the catch and is only logged.
                        if (Double.valueOf(s.toString()) > Double.valueOf(userInfo.getBalance())) {
                            if (s.length() != 1) {
                                etNum.setText(s.subSequence(0, s.length() - 1));
                                etNum.setSelection(s.length() - 1);
                            } else {
                                etNum.setText("");
                            }
                            Utils.showToast("余额不足");
                            return;
                        }
                    }
                } catch (Exception e) {
                    Log.i("wrr", e.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.tv_tx,R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                if (userInfo != null) {
                    // Fills the field with the full balance, which also runs the watcher's checks
                    // on that value.
                    etNum.setText(userInfo.getBalance());
                    etNum.setSelection(etNum.getText().length());
                }
                break;
            case R.id.tv_tx:
                if (userInfo != null) {
                    doTX();
                }
                break;
        }
    }

    private void doTX() {
        String money = etNum.getText().toString().trim();

        if (TextUtils.isEmpty(money)) {
            Utils.showToast("请输入提现金额");
            return;
        }

        // The amount is checked again here even though the watcher limits typed input. More than
        // the balance or less than 1 is refused, so exactly 1 passes.
        if (Double.valueOf(money) > Double.valueOf(userInfo.getBalance())) {
            Utils.showToast("余额不足");
            return;
        }

        if (Double.valueOf(money) < 1) {
            Utils.showToast("提现金额必须大于1元");
            return;
        }

        // The button stays disabled while the request runs, so it can't be sent twice. It is
        // enabled again only on failure, since success closes the screen.
        tvTX.setEnabled(false);
        VollayRequest.commitTX(money, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object success) {
                Utils.showToast(success.toString());
                finish();
            }

            @Override
            public void onFiled(Object error) {
                tvTX.setEnabled(true);
                // On NEED_AGAIN_REQUEST the whole submission repeats: it reads the field again and
                // disables the button again.
                if (Constants.NEED_AGAIN_REQUEST.equals(error.toString())) {
                    doTX();
                } else {
                    Utils.showToast(error.toString());
                }
            }
        });
    }


    private void setPwd() {
        MessageDialog messageDialog = new MessageDialog(context, "温馨提示", "没有设置支付密码，现在是否设置？", "设置", "取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                Utils.startActivity(context, SetPWDActivity.class, "2");
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }
        });
    }


    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object success) {
                userInfo = (UserInfo) success;
                tvTS.setText("当前余额为¥" + userInfo.getBalance() + "，最低提现1元");

            }

            @Override
            public void onFiled(Object error) {
                // NEED_LOGIN opens LoginActivity and NEED_AGAIN_REQUEST repeats the fetch. Any
                // other error is ignored, and userInfo keeps its previous value.
                if (Constants.NEED_LOGIN.equals(error.toString())) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(error.toString())) {
                    getUserInfo();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tx;
    }
}
