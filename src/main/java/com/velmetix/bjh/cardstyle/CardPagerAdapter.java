/*
 * Pages a list of follow-list entries as cards in a ViewPager, and also serves as the CardAdapter
 * that reports each page's CardView and a base elevation. Entries are appended with addCardItem;
 * instantiateItem inflates a card, fills it through bind and records its CardView by position, and
 * destroyItem clears that slot again. Clicks on a card open a detail or web page, toggle following
 * through a network request, and report results to the registered ClickListenerInterface.
 */
package com.velmetix.bjh.cardstyle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.IpHomeActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.UnGZListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter{

    private List<UnGZListInfo> mData;
    /**
     * Parallel to mData: slot i holds the CardView of page i while it is instantiated and null
     * otherwise, so getCardViewAt can return null.
     */
    private List<CardView> mViews;
    /**
     * Zero until the first page is instantiated, then fixed to that card's inflated elevation.
     */
    private float mBaseElevation;
    private ClickListenerInterface clickListenerInterface;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    public void addCardItem(UnGZListInfo item) {
        // A null slot is reserved so mViews stays the same size as mData and the set(position,
        // ...) call in instantiateItem has an index to write.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        // The inflated view is both added to the container and returned as the page key, which
        // isViewFromObject relies on.
        container.addView(view);
        bind(mData.get(position), view,container.getContext());
        CardView cardView = view.findViewById(R.id.cardView);

        CardUtils.setCardShadowColor(cardView,container.getContext().getResources().getColor(R.color.colorGray1), container.getContext().getResources().getColor(R.color.transparent));

        // Only the first instantiated card sets the base; later cards reuse it even if their own
        // layout elevation differs.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Parsed as (base*factor < 20) ? 20 : base*factor - 20; e.g. base 2 gives 16, below 20, so
        // the max is 20, while base 4 gives 32 and a max of 12.
        cardView.setMaxCardElevation(mBaseElevation
                * MAX_ELEVATION_FACTOR < 20 ? 20: mBaseElevation* MAX_ELEVATION_FACTOR - 20);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from handing out a view that is no longer
        // attached.
        mViews.set(position, null);
    }

    /**
     * Fills one card: an entry with an ip shows its image, name, first label and the follow
     * button; an entry without one becomes a fixed "see more" card with the arrow icon and no
     * follow button.
     */
    private void bind(final UnGZListInfo item, View view,Context context) {
        ImageView ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        ImageView ivMore = view.findViewById(R.id.iv_more);
        TextView tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        final TextView tvGZ = view.findViewById(R.id.tv_gz);
        if(item.getIp()!=null){
            Utils.showImgUrlHigh(context,item.getIp().getShow_img(),ivPic,2);
            tvName.setText(item.getIp().getIp_name());
            if(TextUtils.isEmpty(item.getIp().getLabel())){
                tvDesc.setText("");
            }else{
                // Only the text before the first comma is shown, e.g. a label "a,b,c" displays
                // "a".
                tvDesc.setText(item.getIp().getLabel().split(",")[0]);
            }
            ivMore.setVisibility(View.GONE);
            tvGZ.setVisibility(View.VISIBLE);
        }else{
            Utils.showImgUrl(context,R.drawable.ip_more_bac,ivPic,2);
            tvName.setText("查看更多");
            tvDesc.setText("专业团队为你服务");
            tvGZ.setText("");
            ivMore.setVisibility(View.VISIBLE);
            tvGZ.setVisibility(View.GONE);
        }

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries with an ip open IpHomeActivity with the entry id; others open the brand
                // intro page in WebViewActivity. Both then send a TE_RESOURCE_CLICK event carrying
                // page and tab fields.
                if(item.getIp()!=null){
                    Utils.startActivity(context,IpHomeActivity.class,""+item.getId());
                    Map<String,String> map=new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("TAB_ID","2");
                    map.put("TAB_NAME","关注");
                    map.put("SHARE_URL","com.velmetix.bjh.activity.IpHomeActivity");
                    map.put("COLUMN_ID",""+item.getId());
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                }else{
                    Intent intentGZ=new Intent(context, WebViewActivity.class);
                    intentGZ.putExtra("path_url", HttpUtil.BASE_URL_HTML+"touringExhibition/#/brandIntro");
                    intentGZ.putExtra("title","走进Acme");
                    context.startActivity(intentGZ);
                    Map<String,String> map=new HashMap<>();
                    map.put("PAGE_ID","Home");
                    map.put("TAB_ID","2");
                    map.put("TAB_NAME","关注");
                    map.put("SHARE_URL",HttpUtil.BASE_URL_HTML+"touringExhibition/#/brandIntro");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                }
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClicklistener must have been called first, since the listener is read without
                // a null check; 0 marks a tap on the more card.
                clickListenerInterface.doClick(0);
            }
        });

        tvGZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 = follow, 2 = unfollow
                int type=1;
                // The request type is taken from the button's current text, so the label itself
                // holds the follow state: "已关注" means already followed, and the tap unfollows.
                if(tvGZ.getText().toString().equals("已关注")){
                    type=2;
                }
                // A copy is needed because the anonymous callback can only capture an effectively
                // final local, and type is reassigned above.
                final int finalType = type;
                VollayRequest.coiumnZan(""+item.getId(),1,type,new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Map<String,String> map=new HashMap<>();
                        map.put("PAGE_ID","Home");
                        map.put("COLUMN_ID",""+item.getId());
                        map.put("COLUMN_NAME",item.getName());
                        Utils.showToast(object.toString());
                        // The button flips only after the server succeeds: a follow shows the
                        // followed label on a gray background, an unfollow restores the
                        // main-colour one, and FOLLOW_TYPE records 1 or 0 to match.
                        if(finalType ==1){
                            tvGZ.setText("已关注");
                            tvGZ.setBackgroundResource(R.drawable.btn_gray_cir);
                            map.put("FOLLOW_TYPE","1");
                        }else{
                            tvGZ.setText("关注");
                            tvGZ.setBackgroundResource(R.drawable.btn_main_cir);
                            map.put("FOLLOW_TYPE","0");
                        }
                        // The listener receives 1 after a follow and 2 after an unfollow, distinct
                        // from the 0 sent by the more card.
                        clickListenerInterface.doClick(finalType);
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "推荐大咖", map));
                    }

                    @Override
                    public void onFiled(Object object) {
                        // On failure the button keeps its state and only the returned message is
                        // toasted.
                        Utils.showToast(object.toString());
                    }
                });
            }
        });

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }

    public interface ClickListenerInterface{
        void doClick(int value);
    }
}
