/*
 * Shows a live-stream lottery popup whose layout is picked from a LotteryInfo: a join state with a
 * countdown while down_time is positive, otherwise a winner state or a loser state with the list
 * of winners. init finds the views, wires two RecyclerView adapters over lists it owns and then
 * calls setType, which upDataInfo runs again when new data arrives. When the countdown ends it
 * hands off to showLoading, which waits ten seconds and then asks the listener for a result,
 * unless setType has shown a result in between and set isLotteryWin. Clicks, the countdown end and
 * dismiss all call the listener, so setClicklistener must run before the dialog is used.
 */
package com.velmetix.bjh.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.velmetix.bjh.entity.LotteryInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveLotteryDialog extends Dialog implements View.OnClickListener {

    /**
     * Decide what onClick does with the main button: JOIN forwards the tap to doPressBtn, and KNOW
     * closes the dialog.
     */
    private final static int BTN_TYPE_JOIN = 1;
    private final static int BTN_TYPE_KNOW = 2;
    /**
     * Starts as JOIN. The losing branch of setType leaves it unchanged, but it also hides the
     * button there.
     */
    private int type = 1;
    private LotteryInfo info;
    private Context context;
    private ImageView ivClose, ivBtn, ivTitle, ivContent, ivBac, iv_bottom;
    private TextView tvTime, tvNoWinName, tvWinName, tvName, tvWinDesc, tvJoinNum, tvWinGoods;
    private MyBaseAdapter<LotteryInfo.LogBean> adapter;
    private ClickListenerInterface clickListenerInterface;
    private RelativeLayout rlNoLottery;
    private LinearLayout llWin, llNoWin, llCondition;
    /**
     * Shown as "N人参与", but only in the join state when no loading is pending.
     */
    private int joinNum;
    private RecyclerView rv, rvCondition;
    /**
     * Backs the winners adapter. showWinList refills it in place, so the adapter keeps the same
     * reference.
     */
    private List<LotteryInfo.LogBean> list = new ArrayList<>();
    /**
     * False while showLoading waits for a result. The result branches of setType set it to true
     * after 500 ms, and the 10-second check in showLoading reads it.
     */
    private boolean isLotteryWin = true;
    private boolean isShowLoading;
    /**
     * At most one timer runs, because countDown cancels the previous one. dismiss cancels it and
     * sets it to null.
     */
    CountDownTimer timer;
    private List<String> conditions = new ArrayList<>();
    private TextView tv;
    private MyBaseAdapter<String> conditionAdapter;
    private View viewLine, viewLine1;
    private RelativeLayout rlContent;

    public LiveLotteryDialog(Context context, LotteryInfo info, int joinNum, boolean isShowLoading) {
        super(context, R.style.dialog_tran80);
        this.context = context;
        this.info = info;
        this.joinNum = joinNum;
        this.isShowLoading = isShowLoading;
    }

    /**
     * Rebuilds the whole view from info and sets the visibility of each section in every branch,
     * so it can run again on new data. It needs the views from init.
     */
    public void setType() {
        Utils.showImgUrlNoCrop(context, info.getConfig().getBg_img(), ivBac);
        if (TextUtils.isEmpty(info.getConfig().getTop_element_img())) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context, info.getConfig().getTop_element_img(), ivTitle);
        }
        if (TextUtils.isEmpty(info.getConfig().getBottom_element_img())) {
            iv_bottom.setVisibility(View.GONE);
        } else {
            iv_bottom.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context, info.getConfig().getBottom_element_img(), iv_bottom);
        }
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so text_color
        // must be a colour string such as "#RRGGBB".
        tvName.setTextColor(Color.parseColor(info.getConfig().getText_color()));
        tv.setTextColor(Color.parseColor(info.getConfig().getText_color()));
        tvWinName.setTextColor(Color.parseColor(info.getConfig().getText_color()));
        tvNoWinName.setTextColor(Color.parseColor(info.getConfig().getText_color()));

        Utils.showImgUrlNoCrop(context, info.getConfig().getContent_pic(), ivContent);
        // Each branch changes this shared params object, and the change is applied once at the
        // end. The 435dp default stays when down_time is not positive and the log is empty,
        // because then neither result branch matches.
        ViewGroup.LayoutParams params = rlContent.getLayoutParams();
        params.height = Utils.dp2px(435);
        // down_time is in seconds, since countDown multiplies it by 1000.
        if (info.getInfo().getDown_time() > 0) {
            ivBtn.setVisibility(View.VISIBLE);

            if (info.getInfo().getConditionList().size() > 0) {
                showConditionList();
                tvJoinNum.setVisibility(View.GONE);
                llCondition.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                viewLine1.setVisibility(View.VISIBLE);
                // The condition list's height is known only after layout. The listener removes
                // itself so it runs once, then sets the height to 403dp (in pixels) plus the
                // list's measured pixel height, replacing the 435dp applied at the end of setType,
                // and reloads the background for the new size.
                rvCondition.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rvCondition.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int conditionHeight = rvCondition.getMeasuredHeight();
                        Log.i("wrrheight", conditionHeight + "");
                        params.height = Utils.dp2px(403) + conditionHeight;
                        rlContent.setLayoutParams(params);
                        Utils.showImgUrlNoCrop(context, info.getConfig().getBg_img(), ivBac);
                    }
                });
            } else {
                // Without conditions the panel is a fixed 400dp tall.
                params.height = Utils.dp2px(400);
                tvJoinNum.setVisibility(View.GONE);
                llCondition.setVisibility(View.GONE);
                viewLine1.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }
            llNoWin.setVisibility(View.GONE);
            llWin.setVisibility(View.GONE);
            rlNoLottery.setVisibility(View.VISIBLE);
            type = BTN_TYPE_JOIN;
            // is_in_draw 1 means the user has already joined: the wait image shows and the button
            // is disabled. Otherwise is_comment picks the one-key-join image or the normal join
            // image.
            if (info.getInfo().getIs_in_draw() == 1) {
                Utils.showImgUrlNoCrop(context, info.getConfig().getWait_button_pic(), ivBtn);
                ivBtn.setEnabled(false);
            } else {
                if (info.getInfo().getIs_comment() == 1) {
                    Utils.showImgUrlNoCrop(context, info.getConfig().getOne_key_join_img(), ivBtn);
                } else {
                    Utils.showImgUrlNoCrop(context, info.getConfig().getIn_button_pic(), ivBtn);
                }
                ivBtn.setEnabled(true);
            }
            // Builds the title as name, "*", the winner count and "人"; for example, a prize named
            // "Cup" with 3 winners gives "Cup*3人".
            tvName.setText(info.getInfo().getName() + "*" + info.getInfo().getWinner_num() + "人");
            // With isShowLoading the countdown is skipped and the dialog goes straight to the
            // drawing state and its 10-second poll.
            if (isShowLoading) {
                showLoading();
            } else {
                tvJoinNum.setText(joinNum + "人参与");
                countDown(info.getInfo().getDown_time());
            }

        } else {
            // Winner state: the log is not empty and is_lucky is 1. The button switches to KNOW,
            // and 500 ms later it gets its image, is enabled, and isLotteryWin is set.
            if (info.getLog().size() > 0 && info.getIs_lucky() == 1) {
                params.height = Utils.dp2px(405);
                type = BTN_TYPE_KNOW;
                ivBtn.setVisibility(View.VISIBLE);
                tvJoinNum.setVisibility(View.GONE);
                llCondition.setVisibility(View.GONE);
                llNoWin.setVisibility(View.GONE);
                llWin.setVisibility(View.VISIBLE);
                rlNoLottery.setVisibility(View.GONE);
                tvWinDesc.setText(info.getContent());
                tvWinGoods.setText(info.getInfo().getName());
                tvWinName.setText(info.getConfig().getWin_text());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showImgUrlNoCrop(context, info.getConfig().getKnow_button_pic(), ivBtn);
                        ivBtn.setEnabled(true);
                        isLotteryWin = true;
                    }
                }, 500);

            } else if (info.getLog().size() > 0 && info.getIs_lucky() == 0) {
                // Loser state: the log is not empty and is_lucky is 0. The button is hidden and
                // the winners from the log are listed.
                params.height = Utils.dp2px(435);
                ivBtn.setVisibility(View.GONE);
                if (info.getInfo().getIs_limit() == 1) {
                    tvJoinNum.setVisibility(View.INVISIBLE);
                    llCondition.setVisibility(View.GONE);
                } else {
                    llCondition.setVisibility(View.GONE);
                    tvJoinNum.setVisibility(View.INVISIBLE);
                }
                llNoWin.setVisibility(View.VISIBLE);
                llWin.setVisibility(View.GONE);
                rlNoLottery.setVisibility(View.GONE);
                tvNoWinName.setText(info.getConfig().getFail_text());
                showWinList();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Marks that a result has arrived, so a pending poll from showLoading will
                        // not call doRequestLottery.
                        isLotteryWin = true;
                    }
                }, 500);
            }
        }

        rlContent.setLayoutParams(params);

    }

    /**
     * Used only for postDelayed. Posted runnables are removed on dismiss.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Drawing state: shows the drawing image, disables the button, shows zeros in the timer,
     * clears isLotteryWin and schedules a single check 10 seconds later. It runs from countdown
     * end or from setType when isShowLoading is set.
     */
    private void showLoading() {
        Utils.showImgUrlNoCrop(context, info.getConfig().getAward_daring_pic(), ivBtn);
        ivBtn.setEnabled(false);
        // Uses the same mm:ss:tenths format that countDown writes.
        tvTime.setText("00:00:0");
        isLotteryWin = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLotteryWin) {
                    clickListenerInterface.doRequestLottery();
                }
            }
        }, 10000);
    }

    /**
     * Replaces info and redraws it through setType, so it must be called after onCreate, when the
     * views exist.
     */
    public void upDataInfo(LotteryInfo info, boolean isShowLoading) {
        this.info = info;
        this.isShowLoading = isShowLoading;
        setType();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_cj, null);
        setContentView(view);
        // Some ids are read from cn.tallatra.bjhpm.R instead of the app's own R, so those ids must
        // be defined in that class.
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivTitle = view.findViewById(R.id.iv_title);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        rvCondition = view.findViewById(R.id.rv_condition);
        ivContent = view.findViewById(R.id.iv_content);
        tvTime = view.findViewById(cn.tallatra.bjhpm.R.id.tv_time);
        tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        tv = view.findViewById(R.id.tv);
        tvJoinNum = view.findViewById(R.id.tv_join_num);
        llCondition = view.findViewById(R.id.ll_condition);
        viewLine = view.findViewById(R.id.view_line);
        viewLine1 = view.findViewById(R.id.view_line1);
        tvWinGoods = view.findViewById(R.id.tv_win_goods);
        tvWinName = view.findViewById(R.id.tv_zj_name);
        tvNoWinName = view.findViewById(R.id.tv_no_win_name);
        tvWinDesc = view.findViewById(R.id.tv_win_desc);
        ivBtn = view.findViewById(R.id.iv_btn);
        ivBac = view.findViewById(cn.tallatra.bjhpm.R.id.iv_bac);
        rlNoLottery = view.findViewById(R.id.rl_no_lottery);
        llWin = view.findViewById(R.id.ll_win);
        llNoWin = view.findViewById(R.id.ll_no_win);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        rlContent = view.findViewById(R.id.rl);
        adapter = new MyBaseAdapter<LotteryInfo.LogBean>(context, list, R.layout.list_item_win_user) {
            @Override
            public void convert(MyViewHolder holder, LotteryInfo.LogBean o, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, o.getUser_nickname()).setImageURI(cn.tallatra.bjhpm.R.id.riv_head, o.getUser_avatar());
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manage = new LinearLayoutManager(context);
        rv.setLayoutManager(manage);

        conditionAdapter = new MyBaseAdapter<String>(context, conditions, R.layout.list_item_condition_text) {
            @Override
            public void convert(MyViewHolder holder, String o, int position) {
                // Numbers items only when there is more than one. With two conditions the prefixes
                // are "1. " and "2. ", and a single condition gets an empty prefix.
                String pos = "";
                if (conditions.size() > 1) {
                    pos = (position + 1) + ". ";
                }
                holder.setText(R.id.tv_condition, o).setText(R.id.tv_condition_pos, pos);
            }
        };

        rvCondition.setAdapter(conditionAdapter);
        LinearLayoutManager conditionManager = new LinearLayoutManager(context);
        rvCondition.setLayoutManager(conditionManager);
        rvCondition.setNestedScrollingEnabled(false);
        // Must come after both adapters are created, because setType calls showConditionList and
        // showWinList, which notify them.
        setType();
        // 点击事件处理
        ivClose.setOnClickListener(this);
        ivBtn.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Uses WRAP_CONTENT so the window size follows the rlContent height that setType sets.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // A touch outside does not close the dialog, but Back does, and the cancel path ends in
        // dismiss and therefore in doClose.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_btn) {
            // In the winner state the button only closes the dialog; in any other state the tap
            // goes to the listener.
            if (type == BTN_TYPE_KNOW) {
                dismiss();
            } else {
                clickListenerInterface.doPressBtn();
            }
        } else if (id == cn.tallatra.bjhpm.R.id.iv_close) {
            dismiss();
        }
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }

    /**
     * After closing, it stops the countdown and removes all pending delayed runnables, so no late
     * poll or button update fires. Then it reports doClose, which needs the listener to be set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        clickListenerInterface.doClose();
    }

    public interface ClickListenerInterface {

        void doPressBtn();

        void doClose();

        void doRequestLottery();

        void timeFinish();
    }

    /**
     * Counts down from downTime seconds, updating every 100 ms. For example, 125430 ms left gives
     * min 2, sec 5 and 430 ms left over, so the text is "02:05:4". Because minutes are not reduced
     * by hours, 3700000 ms shows as "61:40:0".
     */
    private void countDown(long downTime) {

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(downTime * 1000, 100) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished;
                // The day and hour values only feed the hour test below; both branches show
                // minutes, seconds and tenths.
                long day = time / (1000 * 60 * 60 * 24);
                long noDayTime = time - day * (1000 * 60 * 60 * 24);
                long hour = noDayTime / (1000 * 60 * 60);
                long noHourTime = noDayTime - hour * (1000 * 60 * 60);
                // minutes are counted over the whole remaining time
                long min = time / (1000 * 60);
                long noMinTime = time - min * (1000 * 60);
                long sec = noMinTime / 1000;
                long noSecTime = noMinTime - (sec * 1000);
                long hundred = noSecTime / 100;

                if (hour == 0) {
                    tvTime.setText((min < 10 ? 0 + "" + min : min) + ":" + (sec < 10 ? 0 + "" + sec : sec) + ":" + hundred);
                } else {
                    tvTime.setText((min < 10 ? 0 + "" + min : min) + ":" + (sec < 10 ? 0 + "" + sec : sec) + ":" + hundred);
                }

            }

            @Override
            public void onFinish() {
                // Tells the listener the time is up, then switches to the drawing state, which
                // starts the 10-second poll.
                clickListenerInterface.timeFinish();
                showLoading();
            }
        }.start();

    }

    /**
     * Refills the shared list in place from info's log, so the adapter sees the new rows.
     */
    private void showWinList() {
        list.clear();
        list.addAll(info.getLog());
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the condition strings from the current info into the adapter's list.
     */
    private void showConditionList() {
        conditions.clear();
        conditions.addAll(info.getInfo().getConditionList());
        conditionAdapter.notifyDataSetChanged();
    }


    /**
     * Called after a successful join: shows the wait image and disables the button. It returns
     * early when there is no info, and it needs the views from init.
     */
    public void joinSuccess() {
        if (null == info) {
            return;
        }
        Utils.showImgUrlNoCrop(context, info.getConfig().getWait_button_pic(), ivBtn);
        ivBtn.setEnabled(false);
    }

    /**
     * Updates the participant text and reloads the conditions from the current info; the condition
     * list itself comes from info, not from this call.
     */
    public void upDataJoinNum(int joinNum) {
        this.joinNum = joinNum;
        tvJoinNum.setText(joinNum + "人参与");
        showConditionList();
    }
}
