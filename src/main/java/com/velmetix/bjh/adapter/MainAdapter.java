/*
 * Shows a single row that holds a ViewPager of CasketInfo entries, drawn with a rotation
 * transformer and a negative page margin so neighbouring pages overlap. Two side views, viewLeft
 * and viewRight, act as tap and swipe zones. getOrientation classifies each finished gesture, and
 * the result moves the pager back or forward by one page. Binding copies the adapter's own
 * snapshot of the list into a MainStarAdapter and picks the starting page from the third entry's
 * id.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.weight.MainStarViewHolder;
import com.velnetro.common_base.weight.RotationPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {
    private Context mContext;

    /**
     * Updated each time a page is selected.
     */
    private int currentPosition;
    /**
     * The constructor copies the given list with addAll, so later changes to the caller's list do
     * not show here.
     */
    private List<CasketInfo.ListBean> dataList=new ArrayList<>();
    /**
     * Both touch listeners share downX and downY, so the last ACTION_DOWN on either side view is
     * the start point for the next release.
     */
    private float downX;
    private float downY;

    /**
     * Recorded as the list size at bind time and passed to MainStarAdapter.
     */
    private int mOriginSize;

    public MainAdapter(Context context, List<CasketInfo.ListBean> list) {
        mContext = context;
        dataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_star1,parent, false);
        return new MainStarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MainStarViewHolder mainStarHolder = (MainStarViewHolder) holder;
        // The true argument makes the pager draw pages in reverse order, which the overlapping
        // pages from the negative margin rely on.
        mainStarHolder.mViewPager.setPageTransformer(true, new RotationPageTransformer());
        //设置ViewPager的滚动监听
        mainStarHolder.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps two pages on each side of the current one built, so overlapping neighbours stay
        // drawn.
        mainStarHolder.mViewPager.setOffscreenPageLimit(2);
        int width = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // The computed width is only logged and not used for layout.
        Log.i("page",(width/2-CommonUtils.dp2px(250)/2-CommonUtils.dp2px(250))+"");
        //设置左右边栏的距离
        mainStarHolder.mViewPager.setPageMargin(-200);

        // Left zone: a tap or a rightward swipe moves one page back, while other gestures are
        // consumed without moving. Returning true, even for ACTION_DOWN, is what keeps the later
        // events of the gesture coming to this listener.
        mainStarHolder.viewLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float deltaX = x - downX;
                        float deltaY = y - downY;
                        int orientation = getOrientation(deltaX, deltaY);
                        switch (orientation) {
                            // '0' means a tap: movement stays within the touch slop on both
                            // axes.
                            case '0':
                                // On page 0 this asks for item -1, which ViewPager clamps to 0, so
                                // nothing moves.
                                mainStarHolder.mViewPager.setCurrentItem(mainStarHolder.mViewPager.getCurrentItem() - 1, true);
                                return true;
                            case 'b':
                                return true;
                            case 'l':
                                //左滑
                                return true;
                            case 'r':
                                //右滑
                                mainStarHolder.mViewPager.setCurrentItem(mainStarHolder.mViewPager.getCurrentItem() - 1, true);
                                return true;
                            default:
                                return true;
                        }
                }

                return true;
            }
        });
        // Right zone mirrors the left one: a tap or a leftward swipe moves one page forward, and
        // every event is consumed.
        mainStarHolder.viewRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float deltaX = x - downX;
                        float deltaY = y - downY;
                        int orientation = getOrientation(deltaX, deltaY);
                        switch (orientation) {
                            case '0':
                                mainStarHolder.mViewPager.setCurrentItem(mainStarHolder.mViewPager.getCurrentItem() + 1, true);
                                return true;
                            case 'b':
                                return true;
                            case 'l':
                                //左滑
                                if (event.getAction() == MotionEvent.ACTION_UP
                                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                    mainStarHolder.mViewPager.setCurrentItem(mainStarHolder.mViewPager.getCurrentItem() + 1, true);
                                }
                                return true;
                            case 'r':
                                //右滑
                                return true;
                            default:
                                return true;
                        }
                }
                return true;
            }
        });
        // mOriginSize has to be set before initStarAdapter, because it is passed into
        // MainStarAdapter there.
        mOriginSize = dataList.size();
        initStarAdapter(mainStarHolder,dataList);

        // This fills ViewPager's single set-listener slot, which is separate from the list filled
        // by addOnPageChangeListener above, so both listeners receive events.
        mainStarHolder.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                mainStarHolder.mViewPager.setTranslationX(1f);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * For example, 5 entries whose third id is 42 start on page 1 with a smooth scroll. If that id
     * is 0, or there are fewer than 3 entries, the pager starts on page 0.
     */
    private void initStarAdapter(final MainStarViewHolder holder,List<CasketInfo.ListBean> dataList){
        MainStarAdapter starAdapter = new MainStarAdapter(dataList,mContext,holder.mViewPager,mOriginSize);
        holder.mViewPager.setAdapter(starAdapter);
        if (dataList.size()>=3){
            if (dataList.get(2).getId()!=0){
                holder.mViewPager.setCurrentItem(1,true);
            }else {
                holder.mViewPager.setCurrentItem(0);
            }
        }else {
            holder.mViewPager.setCurrentItem(0);
        }
    }
    @Override
    public int getItemCount() {
        // There is always exactly one row, the pager, whatever the size of dataList.
        return 1;
    }
    /**
     * Returns a char code: 'r', 'l', 'b', 't' or '0'. Movement within the system touch slop on both
     * axes gives '0'; beyond it, ties go to the vertical branch. 't' matches no touch case and
     * falls to default.
     */
    private int getOrientation(float deltaX, float deltaY) {
        // Example with a touch slop of 8: deltaX 20 and deltaY -5 passes the slop test, then 20 >
        // 5 with a positive deltaX gives 'r'. deltaX 3 and deltaY 6 stays within the slop on both
        // axes and gives '0'.
        double adeltaX = Math.abs(deltaX);
        double adeltaY = Math.abs(deltaY);
        int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        if (adeltaX < touchSlop && adeltaY < touchSlop) {
            return '0';
        }
        if (adeltaX > adeltaY) {
            //水平动作
            if (deltaX == 0) {
                return '0';
            }
            if (deltaX > 0) {
                return 'r';//向右
            } else {
                return 'l';//向左
            }
        } else {
            if (deltaY == 0) {
                return '0';
            }
            //垂直动作
            if (deltaY > 0) {
                return 'b';//向下
            } else {
                return 't';//向上
            }
        }
    }
}
