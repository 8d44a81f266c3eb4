/*
 * Shows a banner carousel: a pager with a row of indicator images, filled from a list of
 * BannerInfo items and moved forward by a Handler timer. setImageResources builds one indicator
 * per item and installs ImageCycleAdapter. With more than one item the adapter reports a huge page
 * count, and positions wrap back to the list with modulo. The page change listener highlights the
 * indicator at pos modulo count. Touching the pager pauses the timer, and releasing it or letting
 * a scroll settle restarts it. Live items (type 1 with live content) show a booking or live-now
 * state, run a CountDownTimer kept in the page's tag, and pass clicks to ImageCycleViewListener or
 * send a booking request.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.BannerInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Call setImageResources before starting the timer; until then mImageViews is null and the timer
 * task does nothing.
 */
public class LayoutCarouselLayout extends LinearLayout {
   
    /**
     * Pager found in the inflated layout; the adapter's destroyItem also removes pages from it
     * directly.
     */
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ViewGroup mGroup;
    private ImageView mImageView = null;
    /**
     * One indicator per banner, rebuilt by each setImageResources call.
     */
    private ImageView[] mImageViews = null;
    /**
     * Replaced by the list passed to setImageResources; a size of exactly one disables
     * auto-advance and the restart on touch release.
     */
    ArrayList<BannerInfo> imageNameList= new ArrayList<BannerInfo>();
    private Context mContext;
    /**
     * Time the current list was set; countdowns subtract the time elapsed since then from the
     * server-given time difference.
     */
    private long currTime = 0;
    
    /**
     * Set by stopImageTimerTask and cleared by startImageTimerTask; the timer task reposts itself
     * only while this is false.
     */
    private boolean isStop;
    //指示器样式类型
    private int type=2;
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Each time a swipe or programmatic scroll settles, the timer is rescheduled, so the
            // next slide waits the first 3000 ms delay again.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
            	startImageTimerTask();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            
        }

        @Override
        public void onPageSelected(int pos) {
        	// With a single banner no indicator gets a background, matching setImageResources,
        	// which skips styling when the count is one.
        	if(mImageViews.length>1){
        		// Pager positions run far past the list length; for example, position 7 with 3
        		// indicators selects index 1.
        		int index = pos %mImageViews.length;
        		if(type == 1) {
        			mImageViews[index].setBackgroundResource(R.drawable.btn_main_z);
        		}else {
        			mImageViews[index].setBackgroundResource(R.drawable.ad_line_select);
        		}
                for (int i = 0; i < mImageViews.length; i++) {
                    if (index != i) {
                    	if(type == 1) {
                    		mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
                    	}else {
                    		mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                    	}
                    }
                }
            }
        }

    }

	public LayoutCarouselLayout(Context context) {
		this(context, null);
	}


	public LayoutCarouselLayout(Context context,  AttributeSet attrs) {
		super(context, attrs);
		try {
			mContext = context;
			type =type;
			// Inflation attaches the layout to this view, so adv_pager and viewGroup are found as
			// children.
			LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_lin, this);
			mAdvPager = findViewById(R.id.adv_pager);
	        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
	        mAdvPager.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                // Any action other than up or move, such as ACTION_DOWN, pauses auto-advance
	                // while the finger is down; returning false lets the pager still handle the
	                // swipe.
	                switch (event.getAction()) {
	                case MotionEvent.ACTION_UP:
						if (imageNameList.size() != 1) {
							startImageTimerTask();
						}
						break;
					case MotionEvent.ACTION_MOVE:
						break;
	                default:
						stopImageTimerTask();
						break;
	                }
	                return false;
	            }
	        });
	        mGroup = findViewById(R.id.viewGroup);
	        // Rounds the pager's corners with radius 20, in whatever unit Utils uses.
	        Utils.doParentRound(mAdvPager,20);
		}catch (Exception e){
			
		}
		
	}
	
	/**
	 * Passing an empty list clears the indicators but keeps any earlier adapter; the indicator row
	 * is shown only for two or more banners.
	 */
	public void setImageResources(ArrayList<BannerInfo> imageCycles, ImageCycleViewListener imageCycleViewListener) {
		currTime=System.currentTimeMillis();
		this.imageNameList=imageCycles;
		mGroup.removeAllViews();
		int count = imageCycles.size();
		mImageViews = new ImageView[count];
		for (int i = 0; i < count; i++) {
			mImageView = new ImageView(mContext);
			LinearLayout.LayoutParams pars = null;
			if(type == 1) {
				// Style 1 uses 22 dp by 2 dp bars with a 10 px left margin; other styles wrap the
				// drawable size with a 30 px margin.
				pars=new LayoutParams(Utils.dp2px(22), Utils.dp2px(2));
				pars.leftMargin=10;
			}else {
				pars=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				pars.leftMargin=30;
			}
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageView.setAdjustViewBounds(true);
			mImageView.setLayoutParams(pars);
			
			mImageViews[i] = mImageView;
			// Only the first indicator starts selected, matching page 0 of a fresh adapter.
			if (count > 1) {
				if (i == 0) {
					if(type == 1) {
						mImageViews[i].setBackgroundResource(R.drawable.btn_main_z);
					}else {
						mImageViews[i].setBackgroundResource(R.drawable.ad_line_select);
					}
				} else {
					if(type == 1) {
						mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
					}else {
						mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
					}
				}
			}
			mGroup.addView(mImageViews[i]);
		}
		if(imageCycles.size()!=0){
			mAdvAdapter = new ImageCycleAdapter(mContext, imageCycles,imageCycleViewListener);
			mAdvPager.setAdapter(mAdvAdapter);
		}
		if (imageCycles.size()>1) {
			mGroup.setVisibility(VISIBLE);
		}else {
			mGroup.setVisibility(GONE);
		}
		
	}
	
	/**
	 * Public start and pause entry points for the hosting screen; pushImageCycle pauses.
	 */
	public void startImageCycle() {
		startImageTimerTask();
	}
	
	public void pushImageCycle() {
		stopImageTimerTask();
	}
	
	/**
	 * 开始轮播图切换
	 */
	public void startImageTimerTask() {
		// Removing any pending post first keeps at most one copy of the task queued, so repeated
		// starts don't speed up the carousel.
		stopImageTimerTask();
		isStop = false;
		// The first slide change comes after 3000 ms; later ones use the task's own delay.
		mHandler.postDelayed(mImageTimerTask, 3000);
	}
	
	/**
	 * 停止轮播图切换
	 */
	public void stopImageTimerTask() {
		isStop = true;
		mHandler.removeCallbacks(mImageTimerTask);
	}
	
	/**
	 * Created on the looper of the thread that builds the view, so the timer task runs on that
	 * thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * 图片自动轮播Task
	 */
	private Runnable mImageTimerTask = new Runnable() {
		
		
		@Override
		public void run() {
            if (mImageViews != null) {
                if (imageNameList.size()!=1){
                	try {
                		// Adding one needs no wraparound, because getCount is Integer.MAX_VALUE
                		// whenever there is more than one banner.
                		mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
					}catch (Exception e){
                		
					}
                }
                // startImageTimerTask clears isStop, so the task reposts itself every 5000 ms
                // until stopImageTimerTask; a settled scroll also reschedules the next slide.
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5000);
                }
            }
		}
		
	};
	
	private class ImageCycleAdapter extends PagerAdapter {

		/**图片资源列表*/
		private ArrayList<BannerInfo> mAdList = new ArrayList<>();
		/**广告图片点击监听器*/
		private ImageCycleViewListener mImageCycleViewListener;
		
		private Context mContext;
		
		public ImageCycleAdapter(Context context, ArrayList<BannerInfo> adList
				,ImageCycleViewListener imageCycleViewListener) {
			mContext = context;
			mAdList = adList;
			mImageCycleViewListener = imageCycleViewListener;
		}

		@Override
		public int getCount() {
			// Any size other than one, including zero, reports Integer.MAX_VALUE so the pager can
			// keep moving forward; positions are mapped back with position % size.
			if (mAdList.size() != 1) {
				return Integer.MAX_VALUE;
			}
			return 1;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			LinearLayout view = (LinearLayout)object;
			// Cancels the page's countdown when the pager drops it, so the timer stops updating
			// text views that are no longer shown.
			if (view.getTag() instanceof CountDownTimer) {
				((CountDownTimer) view.getTag()).cancel();
			}
			mAdvPager.removeView(view);
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position)
		{
			// Inflated without attaching, then added to the container; the same view is returned
			// as the key that isViewFromObject compares.
			View main= LayoutInflater.from(container.getContext()).inflate(R.layout.layout_home_lb,container,false);
			container.addView(main);
			BannerInfo mContent = null;
			if (mAdList.size()!=0){
				// Maps the page position to a banner; for example, position 5 with 2 banners shows
				// banner 1.
				mContent = mAdList.get(position%mAdList.size());
			}
			ImageView iv_pic=main.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
			LinearLayout ll_living=main.findViewById(R.id.ll_living);
			ImageView iv_living=main.findViewById(R.id.iv_living);
			RoundImageView riv_head=main.findViewById(cn.tallatra.bjhpm.R.id.riv_head);
			TextView tv_name=main.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
			TextView tv_title=main.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
			TextView tv_djs=main.findViewById(R.id.tv_djs);
			TextView tv_see_num=main.findViewById(R.id.tv_see_num);
			TextView tv_yy=main.findViewById(R.id.tv_yy);
			TextView tv_stat=main.findViewById(R.id.tv_stat);
			// Only type 1 banners with live content get the live overlay; every other banner hides
			// all overlay views and shows just the picture.
			if (mContent.getType()==1&&mContent.getLive_content()!=null){
				ll_living.setVisibility(View.VISIBLE);
				if (mContent.getLive_content()!=null){
					// Live status 1 is shown as an upcoming live that can be booked; any other
					// status is shown as live now.
					if (mContent.getLive_content().getLiveStatus()==1){
						ll_living.setBackgroundResource(R.drawable.bac_yy_shape);
						iv_living.setVisibility(View.VISIBLE);
						iv_living.setImageResource(R.drawable.ic_yy_new);
						tv_stat.setText("预约");
						tv_yy.setVisibility(View.VISIBLE);
						tv_see_num.setVisibility(View.VISIBLE);
						tv_see_num.setText(mContent.getLive_content().getBookNum()+"人预约");
						tv_djs.setVisibility(View.VISIBLE);
						if (mContent.getLive_content().getIs_book()==0){
							tv_yy.setText("立即预约");
							tv_yy.setEnabled(true);
							tv_yy.setTextColor(mContext.getResources().getColor(R.color.white));
						}else {
							tv_yy.setTextColor(mContext.getResources().getColor(R.color.white));
							tv_yy.setText("已预约");
						}
						// Remaining time is time_diff seconds in ms minus the time since
						// setImageResources; a page built 10 s after a 60 s diff counts down from
						// 50000 ms, ticking each second, and the timer is stored in the tag for
						// destroyItem.
						main.setTag(new CountDownTimer(mContent.getLive_content().getTime_diff()*1000L-(System.currentTimeMillis()-currTime), 1000) {

							@Override
							public void onTick(long millisUntilFinished) {
								// Splits the remaining ms into days, hours, minutes and seconds;
								// for example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1
								// second.
								long days=millisUntilFinished/(1000*60*60*24);
								long hours=(millisUntilFinished-days*(1000*60*60*24))/(1000* 60 * 60);
								long minutes=(millisUntilFinished-days*(1000*60*60*24)-hours*(1000* 60 * 60))/(1000*60);
								long s=(millisUntilFinished-days*(1000*60*60*24)-hours*(1000* 60 * 60)-minutes*(1000*60))/1000;
								long total=millisUntilFinished / (1000 * 60 * 60);
								// The day part is shown only when at least one day remains; each
								// part is padded to two digits.
								if (days==0){
									tv_djs.setText(""+(hours<10? "0"+hours:hours)+"时"+(minutes<10? "0"+minutes:minutes)+"分"+(s<10? "0"+s:s)+"秒");
								}else {
									tv_djs.setText(""+(days<10? "0"+days:days)+"天"+(hours<10? "0"+hours:hours)+"时"+(minutes<10? "0"+minutes:minutes)+"分"+(s<10? "0"+s:s)+"秒");
								}
							}

							@Override
							public void onFinish() {
								// When the countdown ends, the page switches in place to the
								// live-now state, with a fixed view count and the watch label that
								// the button's click handler checks.
								iv_living.setVisibility(View.VISIBLE);
								tv_stat.setText("直播中");
								Utils.showImgUrl(mContext,R.drawable.ic_living,iv_living);
								tv_see_num.setVisibility(View.VISIBLE);
								tv_see_num.setText("1次观看");
								tv_yy.setText("立即观看");
								tv_yy.setEnabled(true);
								tv_djs.setVisibility(View.GONE);
							}
						}.start());
					}else {
						ll_living.setBackgroundResource(R.drawable.bac_living_shape);
						iv_living.setVisibility(View.VISIBLE);
						tv_stat.setText("直播中");
						Utils.showImgUrl(mContext,R.drawable.ic_living,iv_living);
						tv_see_num.setVisibility(View.VISIBLE);
						tv_see_num.setText(mContent.getLive_content().getLookNum()+"次观看");
						tv_yy.setText("立即观看");
						tv_djs.setVisibility(View.GONE);
					}
					// The host avatar and name are shown only when a head image URL is present.
					if (TextUtils.isEmpty(mContent.getLive_content().getIp_head())){
						riv_head.setVisibility(View.GONE);
						tv_name.setVisibility(View.GONE);
					}else {
						riv_head.setVisibility(View.VISIBLE);
						tv_name.setVisibility(View.VISIBLE);
						Utils.showImgUrl(mContext,mContent.getLive_content().getIp_head(),riv_head);
						tv_name.setText(mContent.getLive_content().getIp_name());
					}
					tv_title.setVisibility(View.VISIBLE);
					tv_title.setText(mContent.getLive_content().getName());
				}
			}else {
				tv_djs.setVisibility(View.GONE);
				tv_yy.setVisibility(View.GONE);
				ll_living.setVisibility(View.GONE);
				riv_head.setVisibility(View.GONE);
				tv_name.setVisibility(View.GONE);
				tv_title.setVisibility(View.GONE);
				tv_see_num.setVisibility(View.GONE);
			}
			iv_pic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the banner index, not the page position.
					if (mAdList.size()!=0)
						mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
				}
			});
			Utils.showImgUrl(mContext,mContent.getPic(),iv_pic);
			tv_yy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("wrr","id+"+mAdList.get(position % mAdList.size()).getEvent_id());
					TextView textView=(TextView)v;
					// The button's current label picks the action: the watch label opens the live,
					// the booked label shows a toast, and any other label sends a booking request
					// for the banner's event id.
					if (textView.getText().toString().equals("立即观看")){
						mImageCycleViewListener.onSeeLive(position % mAdList.size(), null);
					}else if(textView.getText().toString().equals("已预约")){
						Utils.showToast("您已预约，直播开始前会通知你");
					}else
						VollayRequest.doYY(mAdList.get(position % mAdList.size()).getEvent_id()+"", new VollayInterface.AsynCallBack() {
						@Override
						public void onSuccess(Object object) {
							// On success, records a booking event for the home page, then updates
							// the label, raises the shown count by one and marks the item booked,
							// so a recreated page starts in the booked state.
							Map<String, String> data_map = new HashMap<>();
							data_map.put("LIVE_ID", mAdList.get(position % mAdList.size()).getEvent_id() + "");
							data_map.put("PAGE_ID", "Home");
							VollayRequest.collectMsg(Utils.parseCollectMsgParame(mContext, "TE_LIVEBOOK_SUCCESS", "首页", data_map));
							Utils.showToast("预约提醒成功");
							tv_yy.setText("已预约");
							tv_see_num.setText((mAdList.get(position % mAdList.size()).getLive_content().getBookNum()+1)+"人预约");
							mAdList.get(position % mAdList.size()).getLive_content().setIs_book(1);
						}

						@Override
						public void onFiled(Object object) {
							Log.i("wrr",object.toString());
							// A NEED_LOGIN failure gets no toast; any other failure is reported as
							// already booked.
							if (!object.toString().equals(Constants.NEED_LOGIN))
								Utils.showToast("您已预约");
						}
					});
				}
			});

			return main;
		}
		
	}
	
	/**
	 * Callbacks passed to setImageResources; onImageClick and onSeeLive receive the banner index,
	 * not the page position.
	 */
	public interface ImageCycleViewListener {
		
		/**
         * 单击图片事件
         * @param position
         * @param imageView
         */
        public void onImageClick(int position, View imageView);
        
        public void doComplete();

		void onSeeLive(int position, View imageView);
	}
	
}
