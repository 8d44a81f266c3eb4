/*
 * Shows the wallet screen, with the balance and one or two deposit rows filled from two network
 * requests issued on every resume. The balance request stores the returned UserInfo. The withdraw,
 * statement and password entries read it, so they do nothing until it arrives. The deposit request
 * picks the visible row layout from the size of the deposit list. The generated binding class
 * fills the view fields and routes clicks to onViewClicked.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BZJInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

public class WalletActivity extends MBaseActivity {

    @BindView(R.id.rl_bzj)
    RelativeLayout rlBZJ1;
    @BindView(R.id.rl_bzj2)
    RelativeLayout rlBZJ2;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.balance)
    TextView tvYE;
    @BindView(R.id.bzj)
    TextView tvBZJ;
    @BindView(R.id.bzj2)
    TextView tvBZJ2;
    @BindView(R.id.bzj3)
    TextView tvBZJ3;
    @BindView(R.id.tv_syb)
    TextView tvSyb;
    @BindView(R.id.tv_syb1)
    TextView tvSyb1;
    @BindView(R.id.tv_syb2)
    TextView tvSyb2;

    /**
     * Null until the first getUserInfo success; replaced on each later success and never cleared
     * on failure.
     */
    private UserInfo userInfo;

    @Override
    public void doFlow() {
        // Only sets the title; data loading is left to onResume.
        Utils.setTitleStyle(titleView, "我的钱包", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run each time the screen resumes, so the balance and deposits are reloaded
        // whenever a screen opened from here returns.
        getUserInfo();
        getBZJInfo();
    }

    @OnClick({R.id.rl_bzj, R.id.rl_bzj2, R.id.tv_tx, R.id.tv_szmx, R.id.tv_pwd, R.id.rl_ye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bzj:
            case R.id.rl_bzj2:
                // Only these two branches check for a fast double click; the binding's debouncing
                // listener applies to every entry.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, MyBZJActivity.class);
                }
                break;
            case R.id.tv_tx:
                // Ignored until getUserInfo has succeeded, as are the statement and password
                // entries.
                if (userInfo == null) {
                    break;
                }
                Utils.startActivity(context, TXActivity.class, userInfo.getBalance());
                break;
            case R.id.tv_szmx:
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(context, SZMXActivity.class);
                // The statement screen gets income under key "sr" and outcome under key "zc".
                intent.putExtra("sr", userInfo.getIncome());
                intent.putExtra("zc", userInfo.getOutcome());
                startActivity(intent);
                break;
            case R.id.rl_ye:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, YEActivity.class);
                }
                break;
            case R.id.tv_pwd:
                if (userInfo == null) {
                    break;
                }
                // A setPayPassword of 2 opens the password screen with "2"; any other value,
                // including 0, opens it with "1".
                if (userInfo.getSetPayPassword() == 2) {
                    Utils.startActivity(context, SetPWDActivity.class, "2");
                } else {
                    Utils.startActivity(context, SetPWDActivity.class, "1");
                }
                break;
        }
    }

    private void getUserInfo () {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                userInfo = (UserInfo) data;
                tvYE.setText(userInfo.getBalance());
            }

            @Override
            public void onFiled(Object data) {
                // Only a NEED_LOGIN failure is acted on; any other failure leaves the previous
                // balance text and userInfo in place.
                if (data.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    private void getBZJInfo () {
        VollayRequest.getBZJInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                BZJInfo bzjInfo = (BZJInfo) data;
                // The list size picks the layout. 0 shows the single row with the overall deposit
                // in 元, and 1 shows the single row with that one entry. 2 shows the double row,
                // and any larger size shows the single row without changing its text.
                if (bzjInfo.getDepositList().size() == 0) {
                    rlBZJ1.setVisibility(View.VISIBLE);
                    rlBZJ2.setVisibility(View.GONE);
                    tvBZJ.setText(bzjInfo.getDeposit());
                    tvSyb.setText("元");
                } else if (bzjInfo.getDepositList().size() == 1) {
                    rlBZJ1.setVisibility(View.VISIBLE);
                    rlBZJ2.setVisibility(View.GONE);
                    tvBZJ.setText(bzjInfo.getDepositList().get(0).getDeposit());
                    // Type 1 labels the amount 元; any other type labels it 宝币.
                    if (bzjInfo.getDepositList().get(0).getType() == 1) {
                        tvSyb.setText("元");
                    } else {
                        tvSyb.setText("宝币");
                    }
                } else if (bzjInfo.getDepositList().size() == 2) {
                    rlBZJ1.setVisibility(View.GONE);
                    rlBZJ2.setVisibility(View.VISIBLE);
                    // Entries are routed by auction_type, not by position. For example,
                    // [{auction_type 2, type 1, deposit 200}, {auction_type 1, type 3, deposit
                    // 500}] puts 500 宝币 in tvBZJ3 and 200 元 in tvBZJ2. If both entries route the
                    // same way, the second overwrites the first and the other row keeps its old
                    // text.
                    for (int i = 0; i < bzjInfo.getDepositList().size(); i ++) {
                        BZJInfo.DepositListBean depositListBean = bzjInfo.getDepositList().get(i);
                        if (depositListBean.getAuction_type() == 1) {
                            tvBZJ3.setText(depositListBean.getDeposit());
                            if (depositListBean.getType() == 1) {
                                tvSyb2.setText("元");
                            } else {
                                tvSyb2.setText("宝币");
                            }
                        } else {
                            tvBZJ2.setText(depositListBean.getDeposit());
                            if (depositListBean.getType() == 1) {
                                tvSyb1.setText("元");
                            } else {
                                tvSyb1.setText("宝币");
                            }
                        }
                    }
                } else {
                    rlBZJ1.setVisibility(View.VISIBLE);
                    rlBZJ2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object data) {
                // A NEED_AGAIN_REQUEST failure reissues the same request, and this repeats for as
                // long as that failure keeps coming back.
                if (Constants.NEED_AGAIN_REQUEST.equals(data.toString())) {
                    getBZJInfo();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet;
    }
}
