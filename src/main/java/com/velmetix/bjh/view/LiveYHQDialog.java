/*
 * Bottom-sheet dialog that shows two coupon lists for a live session: coupons the user holds, and
 * coupons that can be bought with coins. Opening the dialog runs init, which builds both adapters
 * over shared lists and then fetches the coin balance. Only once that balance arrives does setData
 * copy the constructor-supplied coupon info into the lists and mark which exchange offers are
 * affordable. A confirmed exchange posts to the server, takes the new balance from the reply, and
 * re-fetches the coupon list with the stored session, which runs setData again.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.VelnetroMoneyInfo;
import com.velmetix.bjh.entity.LiveCouponInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class LiveYHQDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Replaced wholesale by getLiveCouponList after each exchange; a null value makes setData hide
     * both sections and show the empty view.
     */
    private LiveCouponInfo liveCouponInfo;
    private RecyclerView rvInterger,rvYHQ;
    private TextView tvNum;
    private NullView nullView;
    private RelativeLayout rlCoupon,rlIntegter;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private  MyBaseAdapter<LiveCouponInfo.ExchangeCouponListBean> adapterInterger;
    private  MyBaseAdapter<LiveCouponInfo.CouponListBean> adapterYHQ;
    private String session;
    /**
     * These two lists are the adapters' backing data, so setData refills them in place (clear then
     * addAll) rather than replacing the references.
     */
    private List<LiveCouponInfo.ExchangeCouponListBean> exchangeList=new ArrayList<>();
    private List<LiveCouponInfo.CouponListBean> couponList=new ArrayList<>();
    /**
     * Stays null until the coin request succeeds; setData compares it against each offer, so it
     * must run only after bbNum is set, as both callers ensure.
     */
    private  Integer bbNum;

    public LiveYHQDialog(Context context,LiveCouponInfo liveCouponInfo,String session) {
        // The bottom_dialog style is applied here; init later pins the window to the screen bottom
        // at full width.
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.liveCouponInfo=liveCouponInfo;
        this.session=session;
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, so the views and adapters exist before any network callback can call
     * setData.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_yhq, null);
        setContentView(view);

        rvInterger = view.findViewById(R.id.rv_interger);
        rvYHQ = view.findViewById(R.id.rv_yhq);
        tvNum = view.findViewById(R.id.tv_num);
        nullView=view.findViewById(cn.tallatra.bjhpm.R.id.null_view);
        rlCoupon=view.findViewById(R.id.rl_yhq);
        rlIntegter=view.findViewById(R.id.rl_intgeter);

        nullView.setNullText("暂时没有优惠券哦！");
        // Binds one exchange offer per horizontal card, with price, coin cost and spend threshold;
        // a condition of 0 gets the no-threshold label, while 50 gets a "spend 50 yuan" label.
        adapterInterger=new MyBaseAdapter<LiveCouponInfo.ExchangeCouponListBean>(context,exchangeList,R.layout.list_item_integer_exchange) {
            @Override
            public void convert(MyViewHolder holder, final LiveCouponInfo.ExchangeCouponListBean info, int pos) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_money,info.getMoney())
                .setText(R.id.tv_integter,info.getIntegral()+"宝币")
                .setText(R.id.tv_condition,info.getCondition()==0?"无门槛":"满"+info.getCondition()+"元可用");
                ImageView ivCover=holder.getView(R.id.iv_cover);
                TextView tvExchange=holder.getView(R.id.tv_exchange);
                // On the first bind the layout's own button text is saved in the tag, so a
                // recycled card that was switched to the not-enough-coins label can get its
                // original text back.
                if(tvExchange.getTag()==null){
                    tvExchange.setTag(tvExchange.getText());
                }

                // Status comes from setData: with a balance of 120, an offer costing 100 has
                // status 1 and stays enabled, while one costing 150 has status 0, so it is
                // disabled and shows the cover image.
                if(info.getStatus()==0){
                    tvExchange.setEnabled(false);
                    tvExchange.setText("宝币不足");
                    ivCover.setVisibility(View.VISIBLE);
                }else {
                    tvExchange.setEnabled(true);
                    tvExchange.setText((CharSequence) tvExchange.getTag());
                    ivCover.setVisibility(View.GONE);
                }
                tvExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exchange runs only after the user confirms in this dialog;
                        // cancelling just closes it.
                        final MessageDialog messageDialog=new MessageDialog(LiveYHQDialog.this.context,"确认消耗"+info.getIntegral()+"宝币兑换"+info.getMoney()+"元现金券？","兑换","取消");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                //兑换
                                doExchange(info.getGoods_id());
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        rvInterger.setAdapter(adapterInterger);
        // Exchange offers scroll sideways, and nested scrolling is off so that the lists do not
        // take scroll gestures from the dialog's content.
        LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        rvInterger.setNestedScrollingEnabled(false);
        rvInterger.setLayoutManager(manager);

        rvInterger=view.findViewById(R.id.rv_interger);
        rvYHQ=view.findViewById(R.id.rv_yhq);
        tvNum=view.findViewById(R.id.tv_num);
        // Binds one held coupon per row: amount, name, code, threshold and a scope flag, where
        // use_scope 1 marks a coin coupon and anything else a goods coupon.
        adapterYHQ=new MyBaseAdapter<LiveCouponInfo.CouponListBean>(context,couponList,R.layout.list_item_live_yhq) {
            @Override
            public void convert(MyViewHolder holder, final LiveCouponInfo.CouponListBean info, int pos) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_money,info.getMoney())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name,info.getName())
                        .setText(R.id.tv_detail,info.getCoupon_name())
                        .setText(R.id.tv_code,"券码："+info.getCode())
                        .setText(R.id.tv_condition,info.getCondition()==0?"无门槛":"满"+info.getCondition()+"元可用")
                        .setText(R.id.tv_flag,info.getUse_scope()==1?"宝币券":"商品券");
                LinearLayout llContent=holder.getView(R.id.ll_content);
                TextView tvUse=holder.getView(R.id.tv_use);

                // use_type 1 means usable, so the button is enabled; 2 shows a used state, and
                // every other value is treated as expired, both with a greyed background and a
                // disabled button.
                if(info.getUse_type()==1){
                    llContent.setBackgroundResource(R.drawable.ic_live_yhq_bac);
                    tvUse.setEnabled(true);
                    tvUse.setText("去使用");
                }else  if(info.getUse_type()==2){
                    llContent.setBackgroundResource(R.drawable.ic_live_yhq_enable);
                    tvUse.setEnabled(false);
                    tvUse.setText("已使用");
                }else {
                    llContent.setBackgroundResource(R.drawable.ic_live_yhq_enable);
                    tvUse.setEnabled(false);
                    tvUse.setText("已过期");
                }
                // Category 2 is a discount, so the amount gets a discount suffix and the currency
                // symbol is hidden and blanked; every other category shows the yuan sign.
                if(info.getCategory()==2){
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_money,info.getMoney()+"折");
                    holder.getView(R.id.tv_syb).setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_syb,"");
                }else {
                    holder.getView(R.id.tv_syb).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_syb,"¥");
                }


                final  ImageView ivArrow=holder.getView(R.id.iv_arrow);
                RelativeLayout rlSeeDetail=holder.getView(R.id.rl_see_detail);
                final LinearLayout llDetail=holder.getView(R.id.ll_detail);

                // Toggles the row's detail section and swaps the arrow icon to match the new
                // visibility.
                rlSeeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(llDetail.getVisibility()==View.VISIBLE){
                            llDetail.setVisibility(View.GONE);
                            ivArrow.setImageResource(R.drawable.ic_yhq_see_more);
                        }else {
                            llDetail.setVisibility(View.VISIBLE);
                            ivArrow.setImageResource(R.drawable.ic_no_see_detail);
                        }
                    }
                });
                holder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.copyContent(LiveYHQDialog.this.context,info.getCode());
                        Utils.showToast("券码复制到剪贴板成功");
                    }
                });

                // setClicklistener must be called before a user can tap this, because the stored
                // listener is invoked directly.
                tvUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListenerInterface.doUseCoupon();
                    }
                });

            }
        };

        rvYHQ.setAdapter(adapterYHQ);
        LinearLayoutManager yhqManager=new LinearLayoutManager(context);
        rvYHQ.setNestedScrollingEnabled(false);
        rvYHQ.setLayoutManager(yhqManager);

        // Starts the data load; no list content appears until this request succeeds.
        getVelnetroCoin();

        // Docks the window at the bottom, full width and wrapping its height; a tap outside closes
        // it.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.BOTTOM);

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface ClickListenerInterface {
        void doUseCoupon();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    //获取宝币数量
    private void getVelnetroCoin(){
        // On success the balance is shown and setData fills both lists; on failure nothing is
        // updated, so the lists stay as inflated.
        VollayRequest.getVelnetroCoin(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                VelnetroMoneyInfo velnetroMoneyInfo= (VelnetroMoneyInfo) result;
                bbNum=Integer.valueOf(velnetroMoneyInfo.getVelnetroCoin());
                tvNum.setText("当前宝币："+String.valueOf(bbNum));
                setData();
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    //兑换优惠券
    private  void   doExchange(String exchange_id){
        // The success result carries the balance after the exchange, so the label updates at once,
        // before the list is fetched again.
        VollayRequest.bbExchangeYHQ(exchange_id, "1", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast("兑换成功");
                VelnetroMoneyInfo moneyInfo= (VelnetroMoneyInfo) result;
                bbNum=Integer.valueOf(moneyInfo.getVelnetroCoin());
                tvNum.setText("当前宝币："+String.valueOf(bbNum));
                getLiveCouponList();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    //拉取优惠券列表
    private void getLiveCouponList(){
        // Uses the session given at construction, and the result becomes the new liveCouponInfo
        // before setData rebinds.
        VollayRequest.getLiveCouponList(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                liveCouponInfo= (LiveCouponInfo) result;
                setData();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }



    //设置数据
    private void  setData(){

        // getCouponList and getExchangeCouponList must be non-null here, as both are passed to
        // addAll and then sized.
        if( liveCouponInfo!=null){
            couponList.clear();
            couponList.addAll(liveCouponInfo.getCouponList());

            exchangeList.clear();
            exchangeList.addAll(liveCouponInfo.getExchangeCouponList());

            // Recomputes affordability on each refresh so that a balance lowered by an exchange
            // disables offers that can no longer be paid for.
            for (int i = 0; i <exchangeList.size() ; i++) {
                if(bbNum>=exchangeList.get(i).getIntegral()){
                    exchangeList.get(i).setStatus(1);
                }else {
                    exchangeList.get(i).setStatus(0);
                }
            }

            adapterInterger.notifyDataSetChanged();
            adapterYHQ.notifyDataSetChanged();

            // Both sections are shown first and then hidden according to which source lists are
            // empty; only when both are empty does the empty view appear instead.
            rlCoupon.setVisibility(View.VISIBLE);
            rlIntegter.setVisibility(View.VISIBLE);
            nullView.setVisibility(View.GONE);
            if( liveCouponInfo.getExchangeCouponList().size()<=0&& liveCouponInfo.getCouponList().size()<=0){
                rlCoupon.setVisibility(View.GONE);
                rlIntegter.setVisibility(View.GONE);
                nullView.setVisibility(View.VISIBLE);
            }else  if( liveCouponInfo.getExchangeCouponList().size()<=0){
                rlIntegter.setVisibility(View.GONE);
            }else  if( liveCouponInfo.getCouponList().size()<=0){
                rlCoupon.setVisibility(View.GONE);
            }
        }else if (liveCouponInfo==null){
            rlCoupon.setVisibility(View.GONE);
            rlIntegter.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
        }
    }
}
