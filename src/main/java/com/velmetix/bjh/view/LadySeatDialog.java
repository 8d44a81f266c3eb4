/*
 * Shows a bottom-sheet dialog for one live room that ranks users on seats: a header with the
 * current user's own rank, a podium for the first three entries and a four-column grid for the
 * rest. Opening the dialog inflates the layout, sizes the window and requests the seat data. Each
 * successful response fills the views and reports the identity state to the registered listener.
 * Two paired buttons toggle whether the user's identity is hidden, and each accepted toggle sends
 * a new request with the option flag set.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.LadySeatInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener must be registered through setClicklistener before the dialog is shown, because
 * every successful load and the shop button call it without a null check.
 */
public class LadySeatDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String liveId;
    private RecyclerView rvSeat;
    private MyBaseAdapter<LadySeatInfo.RankListBean> adapterSeat;
    /**
     * Backs the grid adapter; setInfo replaces its contents in place, so the adapter keeps the
     * same list instance.
     */
    private List<LadySeatInfo.RankListBean> list = new ArrayList<>();
    private LadySeatInfo ladySeatInfo;
    private TextView tvBtn1, tvBtn2, tvRule, tvUserName, tvName1, tvName2, tvName3, tvMyRank, tvRankDesc, tvBtn;
    /**
     * Records the flag of the most recent request; the callbacks in setData read the method
     * parameter instead.
     */
    private boolean isOpition;
    private RoundImageView rivHead, rivHead1, rivHead2, rivHead3;
    private Group gpOne, gpTwo, gpThree;
    /**
     * True means the second button is drawn as selected. It starts true, so a response reporting
     * identity not hidden leaves the buttons unchanged on the first sync.
     */
    private boolean currBtnStatus = true;

    private ImageView ivBottomBac, ivTitleBac, ivBigBac, ivPlatform, ivSeat1, ivSeat2, ivSeat3;
    /**
     * These five defaults are used until setImgBg replaces any of them with a non-empty image from
     * the first response.
     */
    private String titleBacImg = "https://assets.example/live/medal-head.png";
    private String ladySeatBacImg = "https://assets.example/live/livingseatbg.png";
    private String platformBacImg = "https://assets.example/live/livingchairbigbg.png";
    private String bigChairBacImg = "https://assets.example/live/chairbig.png";
    private String smallChairBacImg = "https://assets.example/live/chair.png";

    private LiveLevelView levelView, levelView1, levelView2, levelView3;

    /**
     * Time of the last tap on the second button, used to throttle taps on the first.
     */
    private long sitDownTime;
    private ConstraintLayout clHead1, clHead2, clHead3;

    /**
     * Only stores its arguments; the views are built later in onCreate.
     */
    public LadySeatDialog(Context context, String liveId) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.liveId = liveId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                if (ladySeatInfo != null) {
                    showRule("名媛雅座规则", Utils.addHtmlHead(ladySeatInfo.getRuleContent()));
                }
                break;
            case R.id.tv_btn1:
                // A tap on the first button is ignored within 3000 ms of the last tap on the
                // second. Example: second tapped at 10,000 ms, first at 12,000 gives 2000 and is
                // ignored, while at 13,001 it gives 3001 and is accepted.
                if (System.currentTimeMillis() - sitDownTime > 3000) {
                    setBtnClicked(false, true);
                }
                break;
            case R.id.tv_btn2:
                sitDownTime = System.currentTimeMillis();
                setBtnClicked(true, true);
                break;
            // Closes the dialog before handing control to the listener's shop action.
            case R.id.tv_btn:
                dismiss();
                clickListenerInterface.doShop();
                break;
        }
    }

    private void showRule(String title, String content) {
        new CommonRuleDialog(context, title, content).show();
    }

    /**
     * Restyles the pair so the selected button has the light background and dark text. Returning
     * early when the state is unchanged means repeated taps on the same button send no request.
     * openChange is true only for user taps; syncing from a response or reverting a failure passes
     * false so no new request follows.
     */
    private void setBtnClicked(boolean select, boolean openChange) {
        if (currBtnStatus == select) {
            return;
        }
        currBtnStatus = select;
        if (currBtnStatus) {
            tvBtn1.setBackgroundResource(R.drawable.bac_3f2922_left_cir);
            tvBtn1.setTextColor(Color.parseColor("#EDD3B1"));
            tvBtn2.setBackgroundResource(R.drawable.bac_edd3b1_right_cir);
            tvBtn2.setTextColor(Color.parseColor("#3f2922"));
        } else {
            tvBtn2.setBackgroundResource(R.drawable.bac_3f2922_right_cir);
            tvBtn2.setTextColor(Color.parseColor("#EDD3B1"));
            tvBtn1.setBackgroundResource(R.drawable.bac_edd3b1_left_cir);
            tvBtn1.setTextColor(Color.parseColor("#3f2922"));
        }
        if (openChange) {
            // Re-requests with the option flag so the server applies the new choice; the response
            // then drives the listener through doChange.
            setData(true);
        }
    }

    /**
     * Forwards the current identity state, the request flag and rank data to the listener; it runs
     * only after ladySeatInfo has been set by a response.
     */
    private void doChange(boolean isShowSelf, Boolean isOpition) {
        clickListenerInterface.doOpenOrCloseMySeat(isShowSelf, isOpition, ladySeatInfo.getRankInfo());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Looks up every view, wires the click handlers, builds the grid adapter, starts the first
     * load and sets the window size. It runs from onCreate, so the view fields are null before the
     * dialog is shown.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lady_seat, null);
        setContentView(view);
        rvSeat = view.findViewById(R.id.rv_rand);
        tvBtn1 = view.findViewById(R.id.tv_btn1);
        tvBtn2 = view.findViewById(R.id.tv_btn2);
        tvRule = view.findViewById(R.id.tv_rule);
        rivHead = view.findViewById(R.id.riv_head);
        rivHead1 = view.findViewById(R.id.riv_head1);
        rivHead2 = view.findViewById(R.id.riv_head2);
        rivHead3 = view.findViewById(R.id.riv_head3);
        tvUserName = view.findViewById(R.id.tv_username);
        tvName1 = view.findViewById(R.id.tv_name1);
        tvName2 = view.findViewById(R.id.tv_name2);
        tvName3 = view.findViewById(R.id.tv_name3);
        levelView1 = view.findViewById(R.id.levelView1);
        levelView2 = view.findViewById(R.id.levelView2);
        levelView3 = view.findViewById(R.id.levelView3);
        levelView = view.findViewById(R.id.levelView);
        tvRule = view.findViewById(R.id.tv_rule);
        tvMyRank = view.findViewById(R.id.tv_my_rank);
        tvRankDesc = view.findViewById(R.id.tv_rank_desc);
        tvBtn = view.findViewById(R.id.tv_btn);
        gpOne = view.findViewById(R.id.gp_one);
        gpTwo = view.findViewById(R.id.gp_two);
        gpThree = view.findViewById(R.id.gp_three);
        ivBottomBac = view.findViewById(R.id.iv_bottom_bac);
        ivTitleBac = view.findViewById(R.id.view_top);
        ivBigBac = view.findViewById(R.id.iv_big_pic);
        ivPlatform = view.findViewById(R.id.iv_platform);
        ivSeat1 = view.findViewById(R.id.iv_seat1);
        ivSeat2 = view.findViewById(R.id.iv_seat2);
        ivSeat3 = view.findViewById(R.id.iv_seat3);
        clHead1 = view.findViewById(R.id.cl_head1);
        clHead2 = view.findViewById(R.id.cl_head2);
        clHead3 = view.findViewById(R.id.cl_head3);
        tvBtn1.setOnClickListener(this::onClick);
        tvBtn2.setOnClickListener(this::onClick);
        tvBtn.setOnClickListener(this::onClick);
        tvRule.setOnClickListener(this);
        adapterSeat = new MyBaseAdapter<LadySeatInfo.RankListBean>(context, list, R.layout.list_item_lady_seat) {
            @Override
            public void convert(MyViewHolder holder, LadySeatInfo.RankListBean ladySeatInfo, int position) {
                holder.setText(R.id.tv_name, ladySeatInfo.getNickname()).setImageURINoCrop(R.id.iv_seat, smallChairBacImg);
                RoundImageView rivBac = (RoundImageView) holder.getView(R.id.riv_bac);
                ConstraintLayout clHead = (ConstraintLayout) holder.getView(R.id.cl_head);
                RoundImageView rivHead = (RoundImageView) holder.getView(R.id.riv_head);
                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                // Without a head picture the row hides the avatar, its backdrop and the medal
                // icon, leaving only the name and chair. A head picture with no medal level shows
                // the avatar but hides the icon.
                if (!TextUtils.isEmpty(ladySeatInfo.getHeadPic())) {
                    rivBac.setVisibility(View.VISIBLE);
                    rivHead.setVisibility(View.VISIBLE);
                    Utils.showImgUrl(LadySeatDialog.this.context, ladySeatInfo.getHeadPic(), rivHead);
                    if (ladySeatInfo.getConsumeMedalLevel() != null) {
                        Utils.showImgUrlNoCrop(LadySeatDialog.this.context, ladySeatInfo.getConsumeMedalLevel().getImg(), ivIcon);
                        ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }
                } else {
                    rivBac.setVisibility(View.GONE);
                    rivHead.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.GONE);
                }
                showDownAnim(clHead);
            }
        };
        rvSeat.setAdapter(adapterSeat);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvSeat.setLayoutManager(gridLayoutManager);
        // Passing false loads without changing the identity option and lets the response set the
        // backgrounds.
        setData(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and takes 80 percent of the screen height, for example
        // 1600 px on a 2000 px tall display, anchored to the bottom.
        lp.height = (int) (d.heightPixels * 0.8F);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setData(boolean isOpition) {
        this.isOpition = isOpition;
        // The option flag is sent as 1 for a toggle request and 0 for a plain load.
        VollayRequest.getLadySeatInfo(liveId, isOpition ? 1 : 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                ladySeatInfo = (LadySeatInfo) o;
                // Backgrounds are applied only on plain loads, so a toggle response does not
                // reload the images.
                if (!isOpition) {
                    setImgBg();
                }
                setInfo();
                doChange(!ladySeatInfo.isHideIdentity(), isOpition);
            }

            @Override
            public void onFiled(Object o) {
                // A failed toggle restores the previous button look.
                if (isOpition) {
                    // Flips the buttons back to their look before the tap without sending another
                    // request. Plain loads that fail change nothing.
                    setBtnClicked(!currBtnStatus, false);
                }
            }
        });
    }

    /**
     * Each non-empty image from the response overrides its default field, and an empty value keeps
     * the default or an earlier value. The bottom image is shown only when supplied; the other
     * five views are always loaded from the fields, with one big chair image reused for all three
     * podium seats.
     */
    private void setImgBg() {
        if (ladySeatInfo.getAppBgImg() != null) {
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getRankHeadBgImg())) {
                titleBacImg = ladySeatInfo.getAppBgImg().getRankHeadBgImg();
            }
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getChairBgImg())) {
                platformBacImg = ladySeatInfo.getAppBgImg().getChairBgImg();
            }
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getRankBgImg())) {
                ladySeatBacImg = ladySeatInfo.getAppBgImg().getRankBgImg();
            }
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getBigChairImg())) {
                bigChairBacImg = ladySeatInfo.getAppBgImg().getBigChairImg();
            }
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getSmallChairImg())) {
                smallChairBacImg = ladySeatInfo.getAppBgImg().getSmallChairImg();
            }
            if (!TextUtils.isEmpty(ladySeatInfo.getAppBgImg().getRankBottomBgImg())) {
                Utils.showImgUrlNoCrop(context, ladySeatInfo.getAppBgImg().getRankBottomBgImg(), ivBottomBac);
            }
        }
        Utils.showImgUrlNoCrop(context, titleBacImg, ivTitleBac);
        Utils.showImgUrlNoCrop(context, platformBacImg, ivPlatform);
        Utils.showImgUrlNoCrop(context, ladySeatBacImg, ivBigBac);
        Utils.showImgUrlNoCrop(context, bigChairBacImg, ivSeat1);
        Utils.showImgUrlNoCrop(context, bigChairBacImg, ivSeat2);
        Utils.showImgUrlNoCrop(context, bigChairBacImg, ivSeat3);
    }

    /**
     * Fills the views from ladySeatInfo in order: own rank header, toggle buttons, podium, then
     * grid.
     */
    private void setInfo() {
        // Without rank user info the header keeps whatever it showed before.
        if (ladySeatInfo.getRankUserInfo() != null) {
            LadySeatInfo.RankUserInfoBean rankInfo = ladySeatInfo.getRankUserInfo();
            Utils.showImgUrl(context, rankInfo.getHeadPic(), rivHead);
            tvUserName.setText(rankInfo.getNickname());
            if (rankInfo.getConsumeLevel() == null) {
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setVisibility(View.VISIBLE);
                levelView.setMemberLevelData(rankInfo.getConsumeLevel());
            }
            // The shop button appears only when the response supplies its label.
            if (TextUtils.isEmpty(rankInfo.getShopButtonStr())) {
                tvBtn.setVisibility(View.GONE);
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(rankInfo.getShopButtonStr());
            }
            tvMyRank.setText(rankInfo.getRankRemark());
            tvRankDesc.setText(rankInfo.getRankDesc());
        }
        // The toggle pair is shown only when the response allows it, and its look is synced to the
        // hidden-identity state without sending a request.
        if (ladySeatInfo.isHideIdentityIsShow()) {
            tvBtn1.setVisibility(View.VISIBLE);
            tvBtn2.setVisibility(View.VISIBLE);
            setBtnClicked(!ladySeatInfo.isHideIdentity(), false);
        } else {
            tvBtn1.setVisibility(View.GONE);
            tvBtn2.setVisibility(View.GONE);
        }
        showDownAnim(clHead1);
        showDownAnim(clHead2);
        showDownAnim(clHead3);
        // The podium and grid are filled only when the rank list has at least 15 entries. With
        // fewer, every podium slot and the grid keep their previous contents.
        if (ladySeatInfo.getRankList().size() >= 15) {
            LadySeatInfo.RankListBean rankListBeanOne = ladySeatInfo.getRankList().get(0);
            tvName1.setText(rankListBeanOne.getNickname());
            // For each podium slot a missing head picture hides that slot's group, while the name
            // is still set.
            if (!TextUtils.isEmpty(rankListBeanOne.getHeadPic())) {
                Utils.showImgUrl(context, rankListBeanOne.getHeadPic(), rivHead1);
                gpOne.setVisibility(View.VISIBLE);
            } else {
                gpOne.setVisibility(View.GONE);
            }
            if (rankListBeanOne.getConsumeMedalLevel() != null) {
                levelView1.setVisibility(View.VISIBLE);
                levelView1.setMemberLevelData(rankListBeanOne.getConsumeMedalLevel());
            } else {
                levelView1.setVisibility(View.GONE);
            }
            LadySeatInfo.RankListBean rankListBeanTwo = ladySeatInfo.getRankList().get(1);
            tvName2.setText(rankListBeanTwo.getNickname());
            if (!TextUtils.isEmpty(rankListBeanTwo.getHeadPic())) {
                Utils.showImgUrl(context, rankListBeanTwo.getHeadPic(), rivHead2);
                gpTwo.setVisibility(View.VISIBLE);
            } else {
                gpTwo.setVisibility(View.GONE);
            }
            if (rankListBeanTwo.getConsumeMedalLevel() != null) {
                levelView2.setVisibility(View.VISIBLE);
                levelView2.setMemberLevelData(rankListBeanTwo.getConsumeMedalLevel());
            } else {
                levelView2.setVisibility(View.GONE);
            }
            LadySeatInfo.RankListBean rankListBeanThree = ladySeatInfo.getRankList().get(2);
            tvName3.setText(rankListBeanThree.getNickname());
            if (!TextUtils.isEmpty(rankListBeanThree.getHeadPic())) {
                Utils.showImgUrl(context, rankListBeanThree.getHeadPic(), rivHead3);
                gpThree.setVisibility(View.VISIBLE);
            } else {
                gpThree.setVisibility(View.GONE);
            }
            if (rankListBeanThree.getConsumeMedalLevel() != null) {
                levelView3.setVisibility(View.VISIBLE);
                levelView3.setMemberLevelData(rankListBeanThree.getConsumeMedalLevel());
            } else {
                levelView3.setVisibility(View.GONE);
            }
            list.clear();
            // Entries after the first three go to the grid; with exactly 15 entries that is
            // indices 3 to 14, twelve cells in three rows of four. addAll copies the references
            // into the adapter's list.
            list.addAll(ladySeatInfo.getRankList().subList(3, ladySeatInfo.getRankList().size()));
            adapterSeat.notifyDataSetChanged();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Callbacks the host supplies: one receives each loaded identity state with its rank data, the
     * other opens the shop after the dialog closes.
     */
    public interface ClickListenerInterface {

        /**
         * 是否显示身份
         *
         * @param isShow
         */
        void doOpenOrCloseMySeat(boolean isShow, boolean isOpition, MemberInLiveChangeInfo memberInLiveInfo);

        /**
         * 去商城
         */
        void doShop();
    }

    /**
     * Runs for the three podium head containers on every setInfo and for each grid row as it
     * binds; the body is empty.
     */
    private void showDownAnim(View view) {
    }
}
