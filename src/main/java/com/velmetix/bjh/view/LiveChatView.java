/*
 * Shows a rolling chat feed of at most four LiveChatInfo rows in a RecyclerView, drawing its
 * entries from a source list supplied through setData. initView builds an adapter over the
 * internal list and binds each row's nickname, text, gift image and medal badges. startTimerTask
 * posts a Runnable on the Handler of the thread that built the view. That Runnable first copies
 * four entries, then every 2000 ms appends the next source entry, wrapping around, and drops the
 * oldest row. stopTimerTask raises isStop and removes pending posts, while isFrist and index
 * survive a stop, so a restart resumes where the feed left off.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LiveChatInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveChatView extends RelativeLayout {

    private Context context;
    private RecyclerView rvChat;
    private MyBaseAdapter<LiveChatInfo> adapter;
    /**
     * Displayed window that the adapter reads; only mImageTimerTask changes it, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<LiveChatInfo> list=new ArrayList<LiveChatInfo>();
    private boolean isStop;
    private Handler mHandler=new Handler();
    /**
     * Source entries. setData stores the caller's list itself, so changes the caller makes later
     * show up on later ticks.
     */
    private List<LiveChatInfo> chats=new ArrayList<LiveChatInfo>();

    public LiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Does not clear list or reset index and isFrist; if the new list is shorter than index, the
     * bounds check in the task sends index back to 0.
     */
    public void setData(List<LiveChatInfo> chats)
    {
        this.chats=chats;
    }

    private void initView() {
        // Inflating with a null root ignores the layout's own root params; addView then stretches
        // it to fill this view both ways.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_live_chat, null);
        addView(layout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        rvChat=layout.findViewById(R.id.rv_chat);

        adapter=new MyBaseAdapter<LiveChatInfo>(context,list,R.layout.list_item_chat) {

            @Override
            public void convert(MyViewHolder holder, LiveChatInfo item, int position) {
                // The separator is appended only to a non-empty nickname; the gift and type "3"
                // branches below overwrite name without it.
                String name=TextUtils.isEmpty(item.getNickname())?"": item.getNickname()+"：";
                String content=TextUtils.isEmpty(item.getContent())?"": item.getContent();

                if(!TextUtils.isEmpty(item.getGift_img()))
                {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    holder.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(R.id.iv_gift,item.getGift_img());
                    // Gift rows truncate nicknames longer than 4 characters to 3 plus "..." and
                    // always add four spaces, e.g. "abcdef" gives "abc...    ", "abcd" gives "abcd
                    // ", and a null nickname gives only the spaces.
                    name=item.getNickname()==null?"    ":item.getNickname().length()>4?item.getNickname().substring(0,3)+"..."+"    ":item.getNickname()+"    ";
                }
                else if("3".equals(item.getText_type()))
                {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    // Type "3" rows cut at 6 characters instead: "abcdefg" becomes "abcde...",
                    // while "abcdef" stays whole.
                    name=item.getNickname()==null?"":item.getNickname().length()>6?item.getNickname().substring(0,5)+"..."+"":item.getNickname()+"";
                }
                else{
                    // Every branch sets both views' visibility because holders are recycled; a
                    // reused gift row would otherwise keep its image showing.
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                }
                ((LiveTagTextView)holder.getView(cn.tallatra.bjhpm.R.id.tv_content)).setContentAndTag(name+content,item.getUserIntimacyFlag() == 1?item.getIntimacyMedalLevel():null,item.getConsumeMedalLevel());

                LiveLevelView levelView=holder.getView(R.id.levelView1);
                LiveLevelView levelView2=holder.getView(R.id.levelView2);
                ImageView ivDragon = holder.getView(cn.tallatra.bjhpm.R.id.iv_dragon);
                if(item.getIntimacyMedalLevel() != null && !TextUtils.isEmpty(item.getIntimacyMedalLevel().getImg()) && item.getUserIntimacyFlag()==1)
                {
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setQMDLevelData(item.getIntimacyMedalLevel());
                }
                else{
                    levelView.setVisibility(View.GONE);
                }
                if(item.getConsumeMedalLevel() != null && !TextUtils.isEmpty(item.getConsumeMedalLevel().getImg())){
                    levelView2.setVisibility(View.VISIBLE);
                    levelView2.setMemberLevelData(item.getConsumeMedalLevel());
                    // An icon7 value of 7 shows the animated dragon image loaded from a URL; any
                    // other value hides it.
                    if(item.getConsumeMedalLevel().getIcon7()==7){
                        ivDragon.setVisibility(View.VISIBLE);
                        Utils.showImgUrlNoCrop(LiveChatView.this.context,"https://static.example/bj/user/long7.gif",ivDragon);
                    }else{
                        ivDragon.setVisibility(View.GONE);
                    }
                }
                else{
                    ivDragon.setVisibility(View.GONE);
                    levelView2.setVisibility(View.GONE);
                }
            }
        };
        WrapContentLinearLayoutManager manager=new WrapContentLinearLayoutManager(context,RecyclerView.VERTICAL,false);
        // Stacking from the end keeps the rows anchored to the bottom, so the newest line sits
        // lowest.
        manager.setStackFromEnd(true);
        manager.scrollToPositionWithOffset(adapter.getItemCount() - 1,Integer.MIN_VALUE);
        rvChat.setLayoutManager(manager);
        rvChat.setAdapter(adapter);
    }

    /**
     * 开启轮询
     */
    public void startTimerTask()
    {
        // Removing any pending post first keeps repeated starts from running two chains that would
        // double the rate.
        stopTimerTask();
        mHandler.postDelayed(mImageTimerTask, 100);
        isStop=false;
    }


    /**
     * 停止轮询
     */
    public void stopTimerTask()
    {
        isStop=true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isStop) {
                    // On the first tick, more than four entries copies the first four and sets
                    // index to 4; with four or fewer nothing is added, and appending starts 2 s
                    // later from index 0.
                    if (isFrist) {
                        isFrist = false;
                        if (chats.size() > 4) {
                            list.addAll(chats.subList(0,4));
                            index = 4;
                        }
                    } else {
                        if (chats.size() > 0) {
                            // Guards against a source list shortened by setData since the last
                            // tick.
                            if (index >= chats.size()) {
                                index = 0;
                            }
                            list.add(chats.get(index));
                            // Caps the window at four rows. With 6 entries: [0..3] and index 4,
                            // then add 4 and drop 0 to get [1..4] and index 5, then [2..5] and
                            // index 6, which wraps to 0.
                            if(list.size()>4)
                            {
                                list.remove(0);
                            }
                            index++;
                            if (chats.size() <= index) {
                                index = 0;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Each run schedules the next one only while not stopped, which keeps the
                    // 2-second chain going.
                    mHandler.postDelayed(mImageTimerTask, 2000);
                }
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Read and written only by mImageTimerTask.
     */
    private boolean isFrist=true;
    private int index=0;
}
