/*
 * Shows a payment result page: after a 3-second wait it loads the order named by the "bean_id"
 * extra and fills in order number, pay time, amount and payment method. Its two buttons close
 * order and goods pages still open, through static instance references and the application's
 * activity manager. One button then broadcasts "jump_home"; the other opens OrderInfoActivity for
 * the same order.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.BaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

public class AliBackActivity extends BaseActivity {

  @BindView(R.id.title_view)
  TitleView titleView;
  @BindView(com.velmetix.bjh.R.id.tv_syb)
  TextView tvSyb;
  @BindView(com.velmetix.bjh.R.id.tv_back_home)
  TextView tvBackHome;
  @BindView(com.velmetix.bjh.R.id.tv_see_order)
  TextView tvSeeOrder;
  @BindView(com.velmetix.bjh.R.id.tv_paycode)
  TextView tvPayCode;
  @BindView(com.velmetix.bjh.R.id.tv_paytime)
  TextView tvPayTime;
  @BindView(com.velmetix.bjh.R.id.tv_paytype)
  TextView tvPaytype;
  /**
   * Used only to post getData's delayed request on the main thread; handleMessage keeps the
   * default behaviour.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  };

  @Override
  public void doFlow() {
    // initView must run first because it sets id from "bean_id", which the delayed request reads.
    initView();
    getData();
  }

  @Override
  protected int getLayoutResId() {
    return com.velmetix.bjh.R.layout.activity_ali_back;
  }

  private void initView() {
    // The tvSyb view stays hidden until setInfo has order data to show.
    tvSyb.setVisibility(View.GONE);
    Utils.setTitleStyle(titleView, "支付成功");
    id = getIntent().getStringExtra("bean_id");
    titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
      @Override
      public void leftClick() {
        if (MakeOrderActivity.makeOrderActivity != null) {
          MakeOrderActivity.makeOrderActivity.finish();
        }
        finish();
      }
    });
  }

  private String id;

  @OnClick({com.velmetix.bjh.R.id.tv_back_home, com.velmetix.bjh.R.id.tv_see_order})
  public void onClick(View view) {
    switch (view.getId()) {
      case com.velmetix.bjh.R.id.tv_back_home:
        if (!DoubleUtils.isFastDoubleClick()) {

          if (MakeOrderActivity.makeOrderActivity != null) {
            MakeOrderActivity.makeOrderActivity.finish();
          }

          // Clears the goods-detail page by name and the detail screens' static instances before
          // removeExceptMain, then asks for the home screen by broadcast.
          BJHApplication.getContext().getActivityManage().removeCustemPage("GoodsDetailActivity");
          if (BBGoodsDetailActivity.goodsDetailActivity != null) {
            BBGoodsDetailActivity.goodsDetailActivity.finish();
          }
          if (CustomActivityActivity.customActivityActivity != null) {
            CustomActivityActivity.customActivityActivity.finish();
          }
          BJHApplication.getContext().getActivityManage().removeExceptMain();
          Intent intentPay = new Intent("jump_home");
          sendBroadcast(intentPay);
          AliBackActivity.this.finish();

        }
        break;
      case com.velmetix.bjh.R.id.tv_see_order:
        if (!DoubleUtils.isFastDoubleClick()) {

          if (MakeOrderActivity.makeOrderActivity != null) {
            MakeOrderActivity.makeOrderActivity.finish();
          }

          BJHApplication.getContext().getActivityManage().removeCustemPage("GoodsDetailActivity");
          if (BBGoodsDetailActivity.goodsDetailActivity != null) {
            BBGoodsDetailActivity.goodsDetailActivity.finish();
          }
          BJHApplication.getContext().getActivityManage().removeExceptMain();
          // Started after removeExceptMain, so the new order page is not among the pages being
          // cleared.
          Utils.startActivity(context, OrderInfoActivity.class, getIntent().getStringExtra("bean_id"));
          AliBackActivity.this.finish();
        }
        break;
      default:
        break;
    }
  }

  private void getData() {
    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    // The loading dialog stays up through the 3000 ms wait and until the request answers; on
    // failure it just closes and the fields stay empty.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        getDelayedData();
      }
    }, 3000);
  }

  private void getDelayedData() {
    VollayRequest.getOrderDetailInfo(id, "", new VollayInterface.AsynCallBack() {
      @Override
      public void onSuccess(Object object) {
        LoadingDialogUtils.closeDialog(dialog);
        info = (BJOrderListInfo) object;
        setInfo();
      }

      @Override
      public void onFiled(Object errno) {
        LoadingDialogUtils.closeDialog(dialog);
      }
    });
  }

  private BJOrderListInfo info;
  private Dialog dialog;

  private void setInfo() {
    tvSyb.setVisibility(View.VISIBLE);
    tvPayCode.setText(info.getOrder_sn());

    tvPayTime.setText(Utils.formatTime("" + info.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
    // Order type 4 picks its amount by pay_status: 2 shows paid_money_num, 1 shows
    // final_payment_num, and any other status leaves the amount unset. Other order types show
    // order_amount_num. Removing ".00" turns "128.00" into "128".
    if (info.getOrder_prom_type() == 4) {
      if (info.getPay_status() == 2) {
        tvMoney.setText("" + info.getPaid_money_num().replace(".00", ""));
      } else if (info.getPay_status() == 1) {
        tvMoney.setText("" + info.getFinal_payment_num().replace(".00", ""));
      }
    } else {
      tvMoney.setText("" + info.getOrder_amount_num().replace(".00", ""));
    }


    String title = "";
    // The "type" extra picks the label: "1" and "2" each have their own, and anything else,
    // including a missing extra, gets the third.
    if ("1".equals(getIntent().getStringExtra("type"))) {
      title = "支付宝支付";
    } else if ("2".equals(getIntent().getStringExtra("type"))) {
      title = "微信支付";
    } else {
      title = "银联支付";
    }

    tvPaytype.setText(title);
  }

  @BindView(R.id.tv_money)
  TextView tvMoney;
}
