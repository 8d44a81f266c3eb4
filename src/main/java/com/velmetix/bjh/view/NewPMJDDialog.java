/*
 * Shows auction sections as a row of tabs above the selected section's lots, in a dialog. The
 * constructor only stores the section list and a lot id to scroll to; onCreate calls init, which
 * picks the starting section, fills contents, binds both RecyclerViews and sizes the window.
 * Tapping a tab refills the shared contents list that the lot adapter reads, and currPostion
 * records which section that is. The remind button sends a request whose reply finds its lot by id
 * across all sections, changes its subscribed flag and count, and redraws the list.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.NewPPJDListInfo;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener only for the close icon, which init wires to it.
 */
public class NewPMJDDialog extends AlertDialog implements View.OnClickListener{

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    /**
     * The constructor keeps the caller's list itself, so setChecked calls here change the caller's
     * section objects.
     */
    private List<NewPPJDListInfo> types=new ArrayList<>();
    /**
     * Items of the selected section; the lot adapter is given this list at creation, and later
     * changes clear and refill it in place before notifying that adapter.
     */
    private List<NewPPJDListInfo.ItemsBean> contents=new ArrayList<>();
    RecyclerView rvContent;
    RecyclerView rvType;
    RelativeLayout rlNull;
    TextView tvTypeName;
    /**
     * Lot id as text; init compares it with each lot id turned to a string, so "35" matches id 35,
     * and scrolls to that row.
     */
    private String currId;
    /**
     * Index into types of the selected section, starting at 0; it is also sent, plus one, as
     * TAB_ID in the click report.
     */
    private int currPostion=0;

    private MyBaseAdapter<NewPPJDListInfo> typeAdapter;
    private MyBaseAdapter<NewPPJDListInfo.ItemsBean> contentAdapter;
    private ImageView ivClose;


    /**
     * Builds no views; types must be non-null by the time the dialog is shown, because init reads
     * its size.
     */
    public NewPMJDDialog(Context context,  List<NewPPJDListInfo> types,String currId) {
        super(context, R.style.dialog);
        this.context = context;
        this.types=types;
        this.currId=currId;

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==cn.tallatra.bjhpm.R.id.iv_close){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();


    }
    /**
     * Called from onCreate; the layout must be set before findViewById works, and the window is
     * sized last.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_ppjd, null);
        setContentView(view);
        rvType=view.findViewById(R.id.rv_type);
        rvContent=view.findViewById(cn.tallatra.bjhpm.R.id.rv_content);
        rlNull=view.findViewById(R.id.rl_null);
        tvTypeName=view.findViewById(R.id.tv_type_name);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);

        // the last section currently on auction is selected initially
        for (int i = 0; i <types.size() ; i++) {
            // With no section flagged 1, currPostion stays 0; with flags [0,1,1] it ends at 2.
            if(types.get(i).getOn_auction()==1)
                currPostion=i;
        }


        // With no sections only the rl_null placeholder shows and types.get(currPostion) below is
        // never reached.
        if(types.size()==0){
            rlNull.setVisibility(View.VISIBLE);
        }else {
            rlNull.setVisibility(View.GONE);
            // A single section shows its mark as plain text instead of a one-tab strip.
            if(types.size()==1){
                tvTypeName.setVisibility(View.VISIBLE);
                rvType.setVisibility(View.GONE);
                tvTypeName.setText(types.get(0).getMark());
            }else {
                tvTypeName.setVisibility(View.GONE);
                rvType.setVisibility(View.VISIBLE);
            }
            // The starting section is marked checked and loaded only when it has items; an empty
            // one leaves contents empty and no tab highlighted.
            if(types.get(currPostion).getItems().size()!=0){
                types.get(currPostion).setChecked(true);

                contents.clear();
                contents.addAll(types.get(currPostion).getItems());
            }
        }

        // Each tab shows mark and date; the checked tab gets white text on the main-color round
        // background, the others gray text and no background.
        typeAdapter = new MyBaseAdapter<NewPPJDListInfo>(context,types, R.layout.list_item_yz_tyoe) {
            @Override
            public void convert(MyViewHolder holder, NewPPJDListInfo info, final int position) {
                TextView tvType=(TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_type);
                TextView tvTime=(TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_time);

                holder.setText(cn.tallatra.bjhpm.R.id.tv_type,info.getMark())
                        .setText(cn.tallatra.bjhpm.R.id.tv_time,info.getDate());

                if(info.isChecked()){
                    tvTime.setTextColor(context.getResources().getColor(R.color.main_color));
                    tvType.setTextColor(context.getResources().getColor(R.color.white));
                    tvType.setBackgroundResource(R.drawable.btn_main_cir);
                }else {

                    tvTime.setTextColor(context.getResources().getColor(R.color.black));
                    tvType.setTextColor(context.getResources().getColor(R.color.colorGray4_5));
                    tvType.setBackground(null);
                }
               if(position==types.size()-1){
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }
            }
        };
        rvType.setAdapter(typeAdapter);
        // One column per section puts all tabs on one row; Math.max keeps the span at 1 for an
        // empty list, since GridLayoutManager rejects a span count below 1.
        GridLayoutManager manager = new GridLayoutManager(context, Math.max(1, types.size()));
        rvType.setLayoutManager(manager);
        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position of -1 is ignored, so no section is read with that index.
                if(position==-1)return;
                if(types.size()!=0){
                    currPostion=position;
                    // Every other section is unchecked so exactly one tab is highlighted.
                    for (int i = 0; i < types.size(); i++) {
                        if(i==position)types.get(i).setChecked(true);
                        else types.get(i).setChecked(false);
                    }
                    types.get(position).setChecked(true);


                    // Unlike init, an empty section is loaded here too, blanking the lot list;
                    // contentAdapter is assigned later in init but exists by the time any tab is
                    // tapped.
                    contents.clear();
                    contents.addAll(types.get(position).getItems());
                    contentAdapter.notifyDataSetChanged();
                }


                // Redraws all tabs so the old selection loses its highlight.
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // Binds one lot card: price lines, image, name, appointment count, status icon and the
        // remind button, whose look depends on is_sell, stat and subscribed.
        contentAdapter = new MyBaseAdapter<NewPPJDListInfo.ItemsBean>(context, contents, R.layout.list_item_yz_new_content) {
            @Override
            public void convert(MyViewHolder holder, final NewPPJDListInfo.ItemsBean info, final int position) {
                String evaluate_desc="";
                if(TextUtils.isEmpty(info.getEvaluate_desc()))evaluate_desc="";
                else evaluate_desc=info.getEvaluate_desc();
                String market_price="";
                // Market price is shown only if it parses above zero once commas are removed:
                // "1,200" becomes 1200.0 and gives "市场价：￥1,200", while "0" gives empty; text that
                // is not a number makes Double.valueOf throw NumberFormatException.
                if(!TextUtils.isEmpty(info.getMarket_price())&&Double.valueOf(info.getMarket_price().replace(",", ""))>0)market_price="市场价：￥"+info.getMarket_price();
                else market_price="";
                TextView tvScj=(TextView)holder.getView(R.id.tv_scj);
                TextView tvGj=(TextView)holder.getView(R.id.tv_gj);

                // With both texts, market price goes to tv_scj and the description to tv_gj; with
                // one, it goes alone into tv_scj and tv_gj is hidden; with neither, both get empty
                // text.
                if(TextUtils.isEmpty(market_price)&&TextUtils.isEmpty(evaluate_desc)){
                    tvScj.setText("");
                    tvGj.setText("");
                }else if(!TextUtils.isEmpty(market_price)&&!TextUtils.isEmpty(evaluate_desc)){
                    tvGj.setVisibility(View.VISIBLE);
                    tvGj.setText(evaluate_desc);
                    tvScj.setText(market_price);
                }else {
                    tvScj.setText(market_price+evaluate_desc);
                    tvGj.setVisibility(View.GONE);
                }


                // tv_qpj gets the starting price here; stat 3 replaces it with auction_price and
                // stat 4 with hammer_price.
                holder.setImageURI(R.id.siv, info.getThumbnail(),8)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name,info.getName())
                        .setText(R.id.tv_qpj,"起拍价：¥"+info.getInitial_price())
                        .setText(R.id.tv_yy_num,info.getAppoint_count()+"人预约");



                final TextView tvYy=(TextView)holder.getView(R.id.tv_yy);
                ImageView ivStatus=(ImageView)holder.getView(R.id.iv_status);
                TextView tvCjjName=(TextView)holder.getView(R.id.tv_cjj_name);

                // Stats 1 and 2 share the start icon, 3 shows the in-progress icon and 4 the end
                // icon.
                if(info.getStat()==1){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_begin);

                    holder.setText(R.id.tv_qpj,"起拍价：¥"+info.getInitial_price());
                }else if(info.getStat()==2){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_begin);

                    holder.setText(R.id.tv_qpj,"起拍价：¥"+info.getInitial_price());
                }else if(info.getStat()==3){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_ing);

                    holder.setText(R.id.tv_qpj,"当前价：¥"+info.getAuction_price());
                }else if(info.getStat()==4){
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.p41_end);

                    holder.setText(R.id.tv_qpj,"成交价：¥"+info.getHammer_price());
                    holder.getView(R.id.tv_yy).setEnabled(false);
                    holder.setText(R.id.tv_yy,"已结束");

                }

                // Sold out (is_sell 1) wins over stat, then stat 3 or 4 disable the button;
                // otherwise it stays enabled and shows 预约提醒 or 已预约 by subscribed. A disabled view
                // gets no clicks, so only that last case reaches setOrCancelRemind.
                if(info.getIs_sell()==1){
                    ivStatus.setVisibility(View.GONE);
                    tvYy.setEnabled(false);
                    tvYy.setText("已售罄");
                    tvYy.setTextColor(context.getResources().getColor(R.color.colorGrayc9));
                    tvYy.setBackgroundResource(R.drawable.border_c9_cir20);
                }else if(info.getStat()==3){
                    tvYy.setEnabled(false);
                    tvYy.setText("拍卖中");
                    tvYy.setTextColor(context.getResources().getColor(R.color.colorGrayc9));
                    tvYy.setBackgroundResource(R.drawable.border_c9_cir20);
                }else  if(info.getStat()==4){
                    tvYy.setEnabled(false);
                    tvYy.setText("已结束");
                    tvYy.setTextColor(context.getResources().getColor(R.color.colorGrayc9));
                    tvYy.setBackgroundResource(R.drawable.border_c9_cir20);
                }else {
                    if(info.getSubscribed()==0){
                        tvYy.setEnabled(true);
                        tvYy.setText("预约提醒");
                        tvYy.setTextColor(context.getResources().getColor(R.color.main_color));
                        tvYy.setBackgroundResource(R.drawable.border_main_cirf);
                    }else {
                        tvYy.setEnabled(true);
                        tvYy.setText("已预约");
                        tvYy.setTextColor(context.getResources().getColor(R.color.colorGrayc9));
                        tvYy.setBackgroundResource(R.drawable.border_c9_cir20);
                    }
                }
                // The reply looks the lot up by id, so it updates this lot even after contents is refilled.
                holder.getView(R.id.tv_yy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOrCancelRemind(info.getId()+"",position);
                    }
                });
            }
        };

        rvContent.setAdapter(contentAdapter);
        // One column makes a plain vertical list of cards.
        GridLayoutManager contentManager = new GridLayoutManager(context, 1);
        rvContent.setNestedScrollingEnabled(true);
        rvContent.setLayoutManager(contentManager);
        // With no matching id the list stays at its top.
        for (int i = 0; i < contents.size(); i++) {
            if((contents.get(i).getId()+"").equals(currId))
                rvContent.scrollToPosition(i);
        }
        contentAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the lot's detail screen, then reports the click with one-based section and
                // position: the third lot in the first tab sends TAB_ID "1" and I_INDEX "3".
                int id=contents.get(position).getId();
                Utils.startActivity(context, YZDetailActivity.class,id+"");
                Map map=new HashMap();
                map.put("PAGE_ID","AuctionDetail");
                map.put("PAGE_PARAM","1");
                //TAB的分组id
                map.put("TAB_ID",(currPostion+1)+"");
                //模块ID
                map.put("F_ID","10022");
                //模块名称
                map.put("F_NAME","goodList");
                //第几个位置
                map.put("I_INDEX",(position+1)+"");
                // types is non-empty whenever a lot row exists, so currPostion indexes a real
                // section here.
                map.put("TAB_NAME",types.get(currPostion).getMark());
                map.put("SHARE_URL","com.velmetix.bjh.activity.YZDetailActivity");
                map.put("SHARE_TITLE","商品详情");
                map.put("SHARE_PARAM",contents.get(position).getId()+"");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_RESOURCE_CLICK","拍卖详情",map));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        ivClose.setOnClickListener(this);

        Window dialogWindow;
        dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
         // The (int) cast truncates; a 1080x2340 screen gives a 972x1872 window, and a tap outside
         // it closes the dialog.
         lp.width = (int) (d.widthPixels * 0.9);
        lp.height = (int) (d.heightPixels * 0.8);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface ClickListenerInterface {

    }
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
    /**
     * Toggles the remind for lot id on the server. Reply type 1 sets subscribed to 0 and lowers
     * appoint_count by one, any other type sets it to 1 and raises it, so 12 becomes 11 or 13;
     * every row is then rebound because the lot's row is not tracked.
     */
    private void setOrCancelRemind(final String id, final int position){
        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object res) {
              RemindInfo info=(RemindInfo)res;
                Utils.showToast(info.getMessage());
                NewPPJDListInfo.ItemsBean item=findItem(id);
                if(item==null)return;
                if(info.getType()==1){
                    item.setSubscribed(0);
                    item.setAppoint_count(item.getAppoint_count()-1);
                    contentAdapter.notifyItemRangeChanged(0,contents.size());
                }else {
                    item.setSubscribed(1);
                    item.setAppoint_count(item.getAppoint_count()+1);
                    contentAdapter.notifyItemRangeChanged(0,contents.size());
                }
            }

            @Override
            public void onFiled(Object error) {
                // Failure text "999" opens LoginActivity, "888" re-sends the same request, and any
                // other text is shown as a toast.
                String type=error.toString();
                if(type.equals("999"))
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                else
                    if(type.equals("888"))
                        setOrCancelRemind(id,position);
                    else
                        Utils.showToast(context,type);
            }
        });
    }

    /**
     * Looks through every section, not only the shown one, and returns the first lot whose id as
     * text equals id, or null when none does.
     */
    private NewPPJDListInfo.ItemsBean findItem(String id){
        for (NewPPJDListInfo type : types) {
            for (NewPPJDListInfo.ItemsBean item : type.getItems()) {
                if((item.getId()+"").equals(id))return item;
            }
        }
        return null;
    }

}
