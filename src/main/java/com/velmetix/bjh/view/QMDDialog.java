/*
 * A bottom dialog that shows a viewer's intimacy points, level progress and daily task status for
 * one live session, filled once from a LiveInitInfo. The constructor only stores the context,
 * entry type and info. onCreate then calls init, which inflates the layout, binds the views, marks
 * finished tasks as completed and sizes the window. Taps reach onClick, which either closes the
 * dialog or forwards the action to the ClickListenerInterface the caller supplies through
 * setClicklistener. updataYYMsg lets the caller switch the booking row to its completed state
 * later without rebuilding the dialog.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LiveInitInfo;

public class QMDDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    /**
     * Selects which top section init shows: 1 shows the claim section (rlLQ) and hides the
     * personal section (rlMyQMD), and any other value does the reverse.
     */
    private int enterType;
    /**
     * Source of every value the dialog displays; it is read throughout init and again in onClick
     * for the next session id.
     */
    private LiveInitInfo info;
    //领取部分
    private RelativeLayout rlLQ;
    //我的信息
    private RelativeLayout rlMyQMD;
    //预约
    private RelativeLayout rlYY;
    //去App观看
    private RelativeLayout rlSeeLiveApp;
    /**
     * Views of the header: intimacy amount, watch time, next-level threshold, and the current and
     * next level badges.
     */
    private TextView tvLQNum, tvTime, tvTime1, tvNextTime;
    private LinearLayout llCurrLevel, llNextLevel;
    private TextView tvCurrLevelName, tvNextLevel;
    private ImageView ivCurrLevel, ivNextLevel;
    //领取
    private TextView tvLQ;
    //每日点赞
    private TextView tvdzNum, tvDoDZ;
    //提问
    private TextView tvTextTime, tvDotext;
    //去观看
    private TextView tvDoSee;
    //邀请
    private TextView tvYQTime, tvDOYQ;
    //观看4分钟
    private TextView tvSee4, tvDoSee4;
    //观看15分钟
    private TextView tvSee15, tvDoSee15;
    //观看35分钟
    private TextView tvSee30, tvDoSee30;
    //观看60分钟
    private TextView tvSee60, tvDoSee60;
    //开启预约下场
    private TextView tvDoYY;
    //购买该集
    private TextView tvDoBuy;
    /**
     * Used only as a display of level progress; init disables it so the user cannot drag it.
     */
    private SeekBar seekBar;
    /**
     * Divider that is shown and hidden together with the booking row rlYY.
     */
    private View viewLine;
    //App观看任务
    private ImageView ivMissionIcon;
    private TextView tvMissionName;
    private TextView tvMissionAward;
    private TextView tvMissionNum;
    private TextView tvDoSeeApp;
    /**
     * Divider that is shown and hidden together with the App watching row rlSeeLiveApp.
     */
    private View viewLineApp;

    @Override
    public void onClick(View view) {
        // Routes each tapped view by id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.tv_dz:
                dismiss();
                break;
            // After reporting the claim, swaps the claim section for the personal section in
            // place, which is the same state init builds when enterType is not 1.
            case R.id.tv_lq:
                clickListenerInterface.doLQ();
                rlMyQMD.setVisibility(View.VISIBLE);
                rlLQ.setVisibility(View.GONE);
                break;
            case R.id.tv_do_share:
                clickListenerInterface.doShare();
                break;
            case R.id.tv_do_text:
                clickListenerInterface.doComment();
                break;
            // Every watch button only closes the dialog and makes no listener call.
            case R.id.tv_do_see:
            case R.id.tv_do_see4:
            case R.id.tv_do_see15:
            case R.id.tv_do_see35:
            case R.id.tv_do_see60:
                dismiss();
                break;
            case R.id.tv_buy:
                clickListenerInterface.doBuy();
                break;
            // Forwards the next session id taken from info, so the caller knows which session to
            // book.
            case R.id.tv_do_yy:
                clickListenerInterface.doYY(info.getNextSessionId());
                break;
            default:
                break;
        }
    }

    /**
     * Applies the bottom_dialog theme. Views are not bound until onCreate runs, so methods that
     * touch views, such as updataYYMsg, need the dialog to have been shown first.
     */
    public QMDDialog(Context context, int type, LiveInitInfo info) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.enterType = type;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 初始化界面控件
    public void init() {

        // Inflated with no parent, so the final size comes from the window attributes set at the
        // end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_qmd_detail, null);
        setContentView(view);
        rlLQ = view.findViewById(R.id.rl_lq);
        rlMyQMD = view.findViewById(R.id.rl_my_qmd);
        rlYY = view.findViewById(R.id.rl_yy);
        rlSeeLiveApp = view.findViewById(R.id.rl_see_live_app);

        tvLQNum = view.findViewById(R.id.tv_qmd_num);
        tvTime = view.findViewById(cn.tallatra.bjhpm.R.id.tv_time);
        tvTime1 = view.findViewById(R.id.tv_time1);
        tvNextTime = view.findViewById(R.id.tv_next_time);
        llCurrLevel = view.findViewById(R.id.ll_curr_level);
        llNextLevel = view.findViewById(R.id.ll_next_level);
        tvCurrLevelName = view.findViewById(R.id.tv_curr_level_name);
        tvNextLevel = view.findViewById(R.id.tv_next_level_name);
        ivCurrLevel = view.findViewById(R.id.iv_curr_leve);
        ivNextLevel = view.findViewById(R.id.iv_next_level);

        tvLQ = view.findViewById(R.id.tv_lq);

        tvdzNum = view.findViewById(R.id.tv_dz_content);
        tvDoDZ = view.findViewById(R.id.tv_dz);

        tvTextTime = view.findViewById(R.id.tv_text);
        tvDotext = view.findViewById(R.id.tv_do_text);

        tvDoSee = view.findViewById(R.id.tv_do_see);

        tvYQTime = view.findViewById(R.id.tv_yq_times);
        tvDOYQ = view.findViewById(R.id.tv_do_share);

        tvSee4 = view.findViewById(R.id.tv_see_4time);
        tvDoSee4 = view.findViewById(R.id.tv_do_see4);
        tvSee15 = view.findViewById(R.id.tv_see_15time);
        tvDoSee15 = view.findViewById(R.id.tv_do_see15);
        tvSee30 = view.findViewById(R.id.tv_see_35time);
        tvDoSee30 = view.findViewById(R.id.tv_do_see35);
        tvSee60 = view.findViewById(R.id.tv_see_60time);
        tvDoSee60 = view.findViewById(R.id.tv_do_see60);

        tvDoYY = view.findViewById(R.id.tv_do_yy);

        tvDoBuy = view.findViewById(R.id.tv_buy);

        seekBar = view.findViewById(R.id.sb);


        viewLine = view.findViewById(R.id.view_line);
        viewLineApp = view.findViewById(R.id.view_line_app);
        ivMissionIcon = view.findViewById(R.id.iv_mission_icon);
        tvMissionName = view.findViewById(R.id.tv_mission_name);
        tvMissionAward = view.findViewById(R.id.tv_mission_award);
        tvMissionNum = view.findViewById(R.id.tv_see_live_two);
        tvDoSeeApp = view.findViewById(R.id.tv_do_see_app);


        tvDoDZ.setOnClickListener(this);
        tvDotext.setOnClickListener(this);
        tvDoSee.setOnClickListener(this);
        tvDOYQ.setOnClickListener(this);

        tvDoSee4.setOnClickListener(this);
        tvDoSee15.setOnClickListener(this);
        tvDoSee30.setOnClickListener(this);
        tvDoSee60.setOnClickListener(this);

        tvDoYY.setOnClickListener(this);
        tvDoBuy.setOnClickListener(this);

        tvLQ.setOnClickListener(this);

        // Both watch time labels get the same text.
        tvTime.setText("本场已观看" + info.getWatchMin() + "分钟");
        tvTime1.setText("本场已观看" + info.getWatchMin() + "分钟");
        //每日点赞
        if (info.getClick_num() >= 20) {
            // A count at or above the cap is displayed as the cap, and the button is cleared,
            // relabelled, greyed and disabled. For example, 23 likes shows 20/20, while 7 likes
            // shows 7/20 and leaves the button active.
            tvdzNum.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + 20 + "</font>/20次"));
            tvDoDZ.setBackground(null);
            tvDoDZ.setText("已完成");
            tvDoDZ.setEnabled(false);
            tvDoDZ.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvdzNum.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + info.getClick_num() + "</font>/20次"));
        }
        // The question and share tasks follow the same pattern, each with a cap of 5.
        if (info.getText_num() >= 5) {
            tvTextTime.setText(Html.fromHtml("每日上限 " + "<font color='#E64072'>" + 5 + "</font>/5次"));
            tvDotext.setBackground(null);
            tvDotext.setText("已完成");
            tvDotext.setEnabled(false);
            tvDotext.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvTextTime.setText(Html.fromHtml("每日上限 " + "<font color='#E64072'>" + info.getText_num() + "</font>/5次"));
        }
        if (info.getShare_num() >= 5) {
            tvYQTime.setText(Html.fromHtml("每日上限 " + "<font color='#E64072'>" + 5 + "</font>/5次"));
            tvDOYQ.setBackground(null);
            tvDOYQ.setText("已完成");
            tvDOYQ.setEnabled(false);
            tvDOYQ.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvYQTime.setText(Html.fromHtml("每日上限 " + "<font color='#E64072'>" + info.getShare_num() + "</font>/5次"));
        }
        // All four watch thresholds (4, 15, 35, 60) read the same minute count. For 20 minutes,
        // the 4 and 15 rows are completed and the others show 20/35 and 20/60. The tvSee30 pair is
        // bound to the 35-minute views.
        if (info.getWatchMin() >= 4) {
            tvSee4.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + 4 + "</font>/4分钟"));
            tvDoSee4.setBackground(null);
            tvDoSee4.setText("已完成");
            tvDoSee4.setEnabled(false);
            tvDoSee4.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvSee4.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + info.getWatchMin() + "</font>/4分钟"));
        }
        if (info.getWatchMin() >= 15) {
            tvSee15.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + 15 + "</font>/15分钟"));
            tvDoSee15.setBackground(null);
            tvDoSee15.setText("已完成");
            tvDoSee15.setEnabled(false);
            tvDoSee15.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvSee15.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + info.getWatchMin() + "</font>/15分钟"));
        }
        if (info.getWatchMin() >= 35) {
            tvSee30.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + 35 + "</font>/35分钟"));
            tvDoSee30.setBackground(null);
            tvDoSee30.setText("已完成");
            tvDoSee30.setEnabled(false);
            tvDoSee30.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvSee30.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + info.getWatchMin() + "</font>/35分钟"));
        }
        if (info.getWatchMin() >= 60) {
            tvSee60.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + 60 + "</font>/60分钟"));
            tvDoSee60.setBackground(null);
            tvDoSee60.setText("已完成");
            tvDoSee60.setEnabled(false);
            tvDoSee60.setTextColor(context.getResources().getColor(R.color.colorGray5));
        } else {
            tvSee60.setText(Html.fromHtml("满 " + "<font color='#E64072'>" + info.getWatchMin() + "</font>/60分钟"));
        }

        // enterType 1 also fills the claimable intimacy amount, which is shown only in the claim
        // section.
        if (enterType == 1) {
            rlLQ.setVisibility(View.VISIBLE);
            rlMyQMD.setVisibility(View.GONE);
            tvLQNum.setText(info.getIntimacy_value());
        } else {
            rlLQ.setVisibility(View.GONE);
            rlMyQMD.setVisibility(View.VISIBLE);
        }

        // Progress percent is the intimacy value divided by the next level's threshold (getTime),
        // times 100, truncated by the int cast. For example, 45 against 120 gives 37.5, so the bar
        // shows 37 on the SeekBar's default 0–100 scale.
        int type = (int) (Double.valueOf(info.getIntimacy_value()) / Double.valueOf(info.getNext_level().getTime()) * 100);

        // Disabled so the bar works only as an indicator.
        seekBar.setEnabled(false);
        seekBar.setProgress(type);

        tvNextTime.setText(info.getNext_level().getTime() + "");
        tvCurrLevelName.setText(info.getLevel().getLevel());
        tvNextLevel.setText(info.getNext_level().getLevel_name());

        Utils.showImgUrl(context, info.getLevel().getImg(), ivCurrLevel);

        // The current level's icon code 0 to 3 picks a matching border for the current badge and
        // matching thumb and track drawables for the bar. Any other code leaves the layout's
        // defaults.
        if (info.getLevel().getIcon() == 0) {
            llCurrLevel.setBackground(context.getResources().getDrawable(R.drawable.border_xf_cirf));
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.shape_seekbar_thumb_xf));
            seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_seekbar_xf));
        } else if (info.getLevel().getIcon() == 1) {
            llCurrLevel.setBackground(context.getResources().getDrawable(R.drawable.border_tf_cirf));
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.shape_seekbar_thumb_tf));
            seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_seekbar_tf));
        } else if (info.getLevel().getIcon() == 2) {
            llCurrLevel.setBackground(context.getResources().getDrawable(R.drawable.border_zf_cirf));
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.shape_seekbar_thumb_zf));
            seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_seekbar_zf));
        } else if (info.getLevel().getIcon() == 3) {
            llCurrLevel.setBackground(context.getResources().getDrawable(R.drawable.border_za_cirf));
            seekBar.setThumb(context.getResources().getDrawable(R.drawable.shape_seekbar_thumb_za));
            seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layer_seekbar_za));
        }

        Utils.showImgUrl(context, info.getNext_level().getImg(), ivNextLevel);

        // The next level's icon code styles only the next badge border and the colour of the
        // threshold number; the bar keeps the current level's look.
        if (info.getNext_level().getIcon() == 0) {
            llNextLevel.setBackground(context.getResources().getDrawable(R.drawable.border_xf_cirf));
            tvNextTime.setTextColor(context.getResources().getColor(R.color.xf_color));
        } else if (info.getNext_level().getIcon() == 1) {
            llNextLevel.setBackground(context.getResources().getDrawable(R.drawable.border_tf_cirf));
            tvNextTime.setTextColor(context.getResources().getColor(R.color.tf_color));
        } else if (info.getNext_level().getIcon() == 2) {
            llNextLevel.setBackground(context.getResources().getDrawable(R.drawable.border_zf_cirf));
            tvNextTime.setTextColor(context.getResources().getColor(R.color.zf_color_new));
        } else if (info.getNext_level().getIcon() == 3) {
            llNextLevel.setBackground(context.getResources().getDrawable(R.drawable.border_za_cirf));
            tvNextTime.setTextColor(context.getResources().getColor(R.color.za_color));
        }

        //App观看任务部分
        if (info.getAppWatchMission() != null) {
            rlSeeLiveApp.setVisibility(View.VISIBLE);
            viewLineApp.setVisibility(View.VISIBLE);
            Utils.showImgUrl(context, info.getAppWatchMission().getIcon(), ivMissionIcon);
            tvMissionName.setText(info.getAppWatchMission().getName());
            tvMissionNum.setText(info.getAppWatchMission().getConditionDesc());
            tvMissionAward.setText(info.getAppWatchMission().getAwardDesc());
            // When the mission is complete, the button loses its background and is relabelled. It
            // is not disabled, and no click listener is attached to it.
            if (info.getAppWatchMission().isMissionIsComplete()) {
                //已完成
                tvDoSeeApp.setBackground(null);
                tvDoSeeApp.setText("已完成");
            }
        } else {
            rlSeeLiveApp.setVisibility(View.GONE);
            viewLineApp.setVisibility(View.GONE);
        }

        // The booking row needs is_show_next equal to 1. Then subscribe 0 hides it, 1 shows an
        // active button, and any other value shows it completed and disabled.
        if (info.getIs_show_next() == 1) {
            if (info.getSubscribe() == 0) {
                rlYY.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else if (info.getSubscribe() == 1) {
                rlYY.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                rlYY.setVisibility(View.VISIBLE);
                tvDoYY.setBackground(null);
                tvDoYY.setEnabled(false);
                tvDoYY.setText("已完成");
                viewLine.setVisibility(View.VISIBLE);
                tvDoYY.setTextColor(context.getResources().getColor(R.color.colorGray5));
            }
        } else {
            rlYY.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // Pins the dialog to the bottom at full width and 60% of screen height. For example, a
        // 1920 px tall display gives 1152 px after truncation.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (d.heightPixels * 0.6);

        dialogWindow.setAttributes(lp);
        // Lets a tap outside the dialog close it.
        this.setCanceledOnTouchOutside(true);

    }

    /**
     * Callbacks for the actions the dialog cannot complete itself. The dialog only reports them
     * and, except for claiming, leaves its own views unchanged.
     */
    public interface ClickListenerInterface {
        void doLQ();

        void doShare();

        void doComment();

        void doBuy();

        /**
         * Receives info's next session id from onClick.
         */
        void doYY(String next_session_id);
    }

    /**
     * Null until setClicklistener is called. The claim, share, question, buy and booking taps call
     * it directly, so it must be set before those buttons can be pressed.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Applies the same completed state as init's fallback subscribe branch. It also makes the row
     * and divider visible even if init hid them. It needs init to have run, because the views are
     * bound there.
     */
    public void updataYYMsg() {
        rlYY.setVisibility(View.VISIBLE);
        tvDoYY.setBackground(null);
        tvDoYY.setEnabled(false);
        tvDoYY.setText("已完成");
        tvDoYY.setTextColor(context.getResources().getColor(R.color.colorGray5));
        viewLine.setVisibility(View.VISIBLE);
    }
}
