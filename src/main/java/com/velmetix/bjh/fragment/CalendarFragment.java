/*
 * Shows one month of days as a seven-column grid and reports the chosen day to other components
 * through EventBus. The first real day is preceded by blank cells, one per unit of its week value,
 * so each day falls under its weekday column. Clicking a non-blank cell marks that bean as the
 * only selected one, logs a click, redraws the grid and posts the bean's date with code 1005.
 * Incoming code 1006 only redraws. Code 1007 selects a default day, but only in the instance whose
 * pagePosition matches the message position. The subscription is opened in initView and closed in
 * onDestroy.
 */
package com.velmetix.bjh.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.CalendarMonthInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.vollaydata.VollayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarFragment extends BaseFragment {
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;
    /**
     * Holds the blank padding beans followed by the month's beans, so adapter positions index
     * straight into this list; selection state is stored on the beans themselves.
     */
    private List<CalendarMonthInfo.DateListBean> days = new ArrayList<>();
    private CalendarMonthInfo monthInfo;
    private MyBaseAdapter<CalendarMonthInfo.DateListBean> adapter;
    /**
     * Compared with EventMsg.getPosition() on code 1007, so only the matching page picks a default
     * day.
     */
    private int pagePosition = 0; // 是第几个确定在当前页去获取选中的时间

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
    }

    private void initView(View view) {
        // Must stay paired with the unregister in onDestroy, or this fragment keeps receiving
        // events after it is gone.
        EventBus.getDefault().register(this);
        // Requires arguments holding a parcelable under "bean" and an int under "type"; a null
        // bean leaves the grid empty.
        monthInfo = getArguments().getParcelable("bean");
        pagePosition = getArguments().getInt("type");
        if (monthInfo != null) {
            days.addAll(monthInfo.getDateList());
            // The copy keeps datasss.get(0) fixed on the first real day while blanks are inserted
            // at the front of days, so the loop bound does not shift.
            List<CalendarMonthInfo.DateListBean> datasss = new ArrayList<>();
            datasss.addAll(days);
            // Example: if the first day's week is 3, three empty beans are inserted, and day 1
            // lands at index 3, the fourth column.
            if (days.size() > 0) {
                for (int i = 0; i < datasss.get(0).getWeek(); i++) {
                    days.add(0, new CalendarMonthInfo.DateListBean());
                }
            }
        }
        adapter = new MyBaseAdapter<CalendarMonthInfo.DateListBean>(context, days, R.layout.list_item_calendar) {
            @Override
            public void convert(MyViewHolder holder, CalendarMonthInfo.DateListBean data, int position) {
                // is_show == 1 shows the red dot on a day; any other value hides it, which matters
                // because views are recycled.
                if (data.getIs_show() == 1) {
                    holder.getView(R.id.riv_red_point).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.riv_red_point).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_day, TextUtils.isEmpty(data.getDay()) ? "" : data.getDay())
                        .setText(R.id.tv_tag, data.getTag());

                TextView tvDay = holder.getView(R.id.tv_day);
                TextView tv_tag = holder.getView(R.id.tv_tag);
                // is_day == 1 is the selected style. Otherwise the background is cleared and the
                // tag uses tag_color, or gray when that is empty. tag_color must be a string that
                // Color.parseColor accepts.
                if (data.getIs_day() == 1) {
                    holder.getView(R.id.rl_bac).setBackgroundResource(R.drawable.clendar_select_shape);
                    tvDay.setTextColor(getResources().getColor(R.color.white));
                    tv_tag.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.getView(R.id.rl_bac).setBackgroundColor(getResources().getColor(R.color.transparent));
                    tvDay.setTextColor(getResources().getColor(R.color.black));
                    if (TextUtils.isEmpty(data.getTag_color())) {
                        tv_tag.setTextColor(Color.parseColor("#BCBCBC"));
                    } else {
                        tv_tag.setTextColor(Color.parseColor(data.getTag_color()));
                    }
                }
            }
        };
        // Seven spans give one column per weekday, matching the padding computed above.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        rvCalendar.setAdapter(adapter);
        rvCalendar.setLayoutManager(manager);
        rvCalendar.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0) {
                    // Padding cells have an empty day, so clicks on them are ignored.
                    if (!TextUtils.isEmpty(days.get(position).getDay())) {
                        doClickDay(position);

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Sets is_day to 1 only at position and to 0 everywhere else, which keeps at most one day
     * selected. It then redraws and posts that bean's date with code 1005.
     */
    private void doClickDay(int position) {
        for (int i = 0; i < days.size(); i++) {
            if (i == position) {
                days.get(i).setIs_day(1);
            } else {
                days.get(i).setIs_day(0);
            }
        }
        Map<String, String> loncMsgBean = new HashMap<>();
        loncMsgBean.put("ITEM_ID", "5");
        loncMsgBean.put("ITEM_NAME", "日历点击");
        loncMsgBean.put("PAGE_ID", "ActivityCalendar");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", loncMsgBean));
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMsg(days.get(position).getDate(), 1005));
    }


    @Subscribe
    public void onGetMessage(EventMsg msg) {
        if (msg.getCode() == 1006) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (msg.getCode() == 1007) {
            if (msg.getPosition() == pagePosition) {
                // The scan keeps the last index that is either day "1" or already selected. The
                // selected day always comes after day 1, so it wins when present. Example: with
                // two blanks and day 15 selected, poDay ends at 16 rather than 2.
                int poDay = -1;
                for (int i = 0; i < days.size(); i++) {
                    CalendarMonthInfo.DateListBean data = days.get(i);
                    if ("1".equals(data.getDay())) {
                        poDay = i;
                    }
                    if (data.getIs_day() == 1) {
                        poDay = i;
                    }
                }
                doClickDay(poDay);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
