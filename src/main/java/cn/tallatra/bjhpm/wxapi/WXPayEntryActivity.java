/*
 * Shows the outcome of a WeChat Pay request and sends the user onward, driven by the static
 * BJHApplication.PAY_TYPE that is set before payment. onCreate picks the title, button texts and
 * visibility from that type. onResp, reached through the IWXAPI handle from onCreate or
 * onNewIntent, chooses the success or failure navigation, reporting and broadcasts. The back arrow
 * and the two buttons close other screens held in static fields before finishing. ButterKnife.bind
 * must run after setContentView so that the annotated views exist.
 */
package cn.tallatra.bjhpm.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.AliBackActivity;
import com.velmetix.bjh.activity.BZJActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.activity.OrderDFKActivity;
import com.velmetix.bjh.activity.OrderInfoActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	/**
	 * Kept so the anonymous title listener and the report helpers can use the activity as a
	 * Context.
	 */
	private Context context;
	@BindView(R.id.tv_title1)
	TextView tvTitle;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.title_view)
	TitleView titleView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_wx);
		ButterKnife.bind(this);
		context = this;
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        titleView.setTitle("缴纳保证金");
        Utils.setTitleStyle(titleView, "缴纳保证金");
		titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
			@Override
			public void leftClick() {
				// For an order payment (PAY_TYPE 1), this closes the pending-order and make-order
				// screens, drops the goods detail page and opens order details. Any other type
				// except 3 closes the deposit screen if it is still open. This mirrors the tv1
				// branch of onClick.
				if (BJHApplication.PAY_TYPE == 1) {
					if (OrderDFKActivity.orderDFKActivity != null) {
						OrderDFKActivity.orderDFKActivity.finish();
					}
					if (MakeOrderActivity.makeOrderActivity != null) {
						MakeOrderActivity.makeOrderActivity.finish();
					}
					BJHApplication.getContext().getActivityManage().removeCustemPage("GoodsDetailActivity");
					Utils.startActivity(context, OrderInfoActivity.class, BJHApplication.ORDER_ID);//跳转到订单详情
				} else if (BJHApplication.PAY_TYPE != 3) {
					if (BZJActivity.bzjActivity != null) BZJActivity.bzjActivity.finish();
				}
				finish();
			}
        });

        // Type 1 relabels both buttons for order navigation and hides the content text. Type 2
        // keeps only a "done" button and shows the content text. Every other type blanks tv1 and
        // hides both tv2 and the content.
        if (BJHApplication.PAY_TYPE == 1) {//订单支付
            titleView.setTitle("支付结果");
            tv1.setText("查看订单详情");
            tv2.setText("返回首页");
			tvContent.setVisibility(View.GONE);
        } else if (BJHApplication.PAY_TYPE == 2) {
			tv1.setText("完成");
			tv2.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
		} else {
			tv1.setText("");
			tv2.setVisibility(View.GONE);
			tvContent.setVisibility(View.GONE);
		}
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent after WeChat reopens
        // this activity.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses to any other command type are ignored, leaving the screen as onCreate set it
		// up.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {//成功支付
            	// Type 1 hands over to AliBackActivity with the order id and type "2", then
            	// reports a success event for the order. Type 2 stays open and reports the deposit
            	// amount with the source page. Type 3 and unknown types only broadcast
            	// "pay_SUCCESS". Type 10 opens order details when an id is present.
            	if (BJHApplication.PAY_TYPE == 1) {//订单支付
            		tvTitle.setText("支付成功");
                	Intent intent = new Intent(context, AliBackActivity.class);
                	intent.putExtra("bean_id", BJHApplication.ORDER_ID);
                	intent.putExtra("type", "2");
                	startActivity(intent);
                	// finish only marks the activity for closing, so the report and the icon
                	// update after it still run.
                	finish();
    				Map<String, String> params = new HashMap<>();
    		    	params.put("ORDER_SN", BJHApplication.ORDER_SN);
    		    	params.put("PAY_TYPE", "0");// 0-微信支付
    		    	params.put("PAY_STATUS", "1");// 0-失败，1-成功
    				VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "维修支付结果页", params));
    			} else if (BJHApplication.PAY_TYPE == 2) {
					tvTitle.setText("缴纳保证金成功");
					Map<String, String> params = new HashMap<>();
					params.put("AMOUNT", BJHApplication.AMOUNT);
					params.put("F_PAGE_ID", BJHApplication.PAGEURL);
					params.put("F_PAGE_PARAM", BJHApplication.PAGEPARAM);
					VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_DEPOSIT_SUCCESS", "保证金", params));
				} else if (BJHApplication.PAY_TYPE == 3) {
                	sendBroadcast(new Intent("pay_SUCCESS"));
					finish();
                } else if (BJHApplication.PAY_TYPE == 10) {
                	if (!TextUtils.isEmpty(BJHApplication.ORDER_ID)) {
						Utils.startActivity(context, OrderInfoActivity.class, BJHApplication.ORDER_ID);
					}
					finish();
    				Map<String, String> params = new HashMap<>();
    		    	params.put("ORDER_SN", BJHApplication.ORDER_SN);
    		    	params.put("PAY_TYPE", "0");// 0-微信支付
    		    	params.put("PAY_STATUS", "1");// 0-失败，1-成功
    				VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "维修支付结果页", params));
    			} else {
    				sendBroadcast(new Intent("pay_SUCCESS"));
    				finish();
				}
            	//成功图标
            	ivIcon.setImageResource(R.drawable.p23_succeed);
            } else {//支付失败
            	// For example, with PAY_TYPE 1 and the make-order screen alive, that screen is
            	// finished and cleared, order details open and a failure event is reported. With
            	// PAY_TYPE 2 that screen is still closed, but no details open. If the make-order
            	// screen is already gone, only the toast, the broadcast for types 3 and 4, and
            	// finish happen.
            	Utils.showToast("支付失败");
				if (MakeOrderActivity.makeOrderActivity != null) {
					MakeOrderActivity.makeOrderActivity.finish();
					// Clearing the static reference stops later checks from finishing the same
					// screen again.
					MakeOrderActivity.makeOrderActivity = null;
					if (BJHApplication.PAY_TYPE != 10 && BJHApplication.PAY_TYPE != 3 && BJHApplication.PAY_TYPE != 4 && BJHApplication.PAY_TYPE != 2) {
						Utils.startActivity(context, OrderInfoActivity.class, BJHApplication.ORDER_ID);//跳转到订单详情
					}
					Map<String, String> params = new HashMap<>();
					params.put("ORDER_SN", BJHApplication.ORDER_SN);
					params.put("PAY_TYPE", "0");// 0-微信支付
					params.put("PAY_STATUS", "0");// 0-失败，1-成功
					VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "微信支付结果页", params));
				}
            	if (BJHApplication.PAY_TYPE == 3) {
    				sendBroadcast(new Intent("pay_failed"));
    			}
            	if (BJHApplication.PAY_TYPE == 4) {
    				sendBroadcast(new Intent("pay_failed"));
    			}
            	finish();
            }
		}
	}

	/**
	 * tv1 repeats the back-arrow logic; tv2 goes back home by closing the make-order, goods detail
	 * and pending-order screens whatever the PAY_TYPE.
	 */
	@OnClick({R.id.tv1, R.id.tv2})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv1:
				if (BJHApplication.PAY_TYPE == 1) {//订单支付
						if (OrderDFKActivity.orderDFKActivity != null) {
							OrderDFKActivity.orderDFKActivity.finish();
						}
						if (MakeOrderActivity.makeOrderActivity != null) {
							MakeOrderActivity.makeOrderActivity.finish();
						}
						BJHApplication.getContext().getActivityManage().removeCustemPage("GoodsDetailActivity");
						Utils.startActivity(context, OrderInfoActivity.class, BJHApplication.ORDER_ID);//跳转到订单详情
				} else if(BJHApplication.PAY_TYPE != 3){
						if (BZJActivity.bzjActivity != null) {
							BZJActivity.bzjActivity.finish();
						}
					}
				finish();
				break;
			case R.id.tv2:
				if (MakeOrderActivity.makeOrderActivity != null) {
					MakeOrderActivity.makeOrderActivity.finish();
				}
				BJHApplication.getContext().getActivityManage().removeCustemPage("GoodsDetailActivity");
				if (OrderDFKActivity.orderDFKActivity != null) {
					OrderDFKActivity.orderDFKActivity.finish();
				}
				finish();
				break;
			default:
				break;
		}
	}
}
