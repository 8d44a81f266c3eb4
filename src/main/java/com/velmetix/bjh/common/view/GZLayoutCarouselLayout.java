/*
 * Shows follow-recommendation cards as pages of a ViewPager. Each page is a vertical RecyclerView
 * built from one inner list of UnGZListInfo, and a row of indicator images in mGroup tracks the
 * selected page. setImageResources stores the outer list in lists, rebuilds the indicators and
 * installs ImageCycleAdapter. That adapter wires each card's follow button to doGZ, to an
 * analytics post and to the caller's ImageCycleViewListener. Auto-advance relies on
 * mImageTimerTask reposting itself through mHandler every five seconds while isStop is false, with
 * the touch and scroll-state listeners calling the start and stop methods around user drags. The
 * one-argument constructor must have inflated the pager and indicator group before
 * setImageResources runs.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.OtherHomeActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.UnGZListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GZLayoutCarouselLayout extends LinearLayout {
	public ViewPager mAdvPager = null;
	private ImageCycleAdapter mAdvAdapter;
	private ImageView mImageView = null;
	private ImageView[] mImageViews = null;

	private Context mContext;
	private ViewGroup mGroup;
	private int type = 2;

	/**
	 * The body is empty, so calls here from setImageResources, startImageCycle, the touch listener
	 * and the idle scroll state schedule nothing; paging continues only while mImageTimerTask is
	 * already posted.
	 */
	public void startImageTimerTask() {

	}

	private Handler mHandler = new Handler();
	/**
	 * Moves one page forward and, unless isStop is set, posts itself again 5 * 1000 ms later. With
	 * a single page it skips the move but still reposts. ViewPager clamps the index, so on the
	 * last of three pages setCurrentItem(3) leaves it on index 2.
	 */
	private Runnable mImageTimerTask = new Runnable() {
		public void run() {
			// mImageViews stays null until setImageResources runs, so a run before data arrives
			// neither pages nor reposts.
			if (mImageViews != null) {
				if (lists.size() != 1) {
					mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
				}
				if (!isStop) {
					mHandler.postDelayed(mImageTimerTask, 5 * 1000);
				}
			}
		}
	};

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

			// ViewPager reports 0 for idle, 1 for dragging and 2 for settling; only the return to
			// idle asks for the timer to restart.
			switch (arg0) {
			case 1:
				break;
			case 2:

				break;
			case 0:
				startImageTimerTask();
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {
			// A single page's indicator never gets a background, so nothing is recoloured. The
			// page count equals mImageViews.length, so the modulo leaves pos as it is; for
			// example, with 3 pages and pos 2, index 2 gets the selected drawable while 0 and 1
			// get the unselected one.
			if (mImageViews.length > 1) {
				pos = pos % mImageViews.length;
				if (type == 1) {
					mImageViews[pos].setBackgroundResource(R.drawable.btn_main_z);
				} else {
					mImageViews[pos].setBackgroundResource(R.drawable.ad_line_select);
				}
				for (int i = 0; i < mImageViews.length; i++) {
					if (pos != i) {
						if (type == 1) {
							mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
						} else {
							mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);

						}
					}
				}
			}

		}

	}

	/**
	 * Only stopImageTimerTask writes this, setting it true; no method in this class clears it, so
	 * once stopped the task no longer reposts itself.
	 */
	private boolean isStop;
	/**
	 * Holds one inner list per page, each listing the cards on that page; the adapter's getCount
	 * reads its size directly.
	 */
	List<List<UnGZListInfo>> lists;

	public GZLayoutCarouselLayout(Context context) {
		super(context);
		mContext = context;

		this.type = type;
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_lin, this);
		mAdvPager = findViewById(R.id.adv_pager);
		mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
		mAdvPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any action other than up or move, such as down or cancel, halts auto-advance
				// while the finger is on the pager. Returning false leaves the swipe itself to
				// ViewPager.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// A single page never asks the timer to resume on release.
					if (lists.size() != 1) {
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

	}

	/**
	 * Inflates nothing and sets neither mAdvPager nor mGroup, while setImageResources and the
	 * timer use both views.
	 */
	public GZLayoutCarouselLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 装载分页数据并生成指示点
	 *
	 * @param path
	 */
	public void setImageResources(List<List<UnGZListInfo>> path, ImageCycleViewListener imageCycleViewListener) {
		this.lists = path;
		// Clearing indicators from an earlier call keeps their number equal to the new page count,
		// one per page.
		mGroup.removeAllViews();
		int count = path.size();
		mImageViews = new ImageView[count];
		for (int i = 0; i < count; i++) {
			mImageView = new ImageView(mContext);
			LayoutParams params;
			// type 1 gives 22 x 2 dp bars 10 px apart; any other type gives wrap-content images
			// with a 30 px left margin.
			if (type == 1) {
				params = new LayoutParams(Utils.dp2px(22), Utils.dp2px(2));
				params.leftMargin = 10;
			} else {
				params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 30;
			}
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageView.setAdjustViewBounds(true);
			mImageView.setLayoutParams(params);
			mImageViews[i] = mImageView;
			// With several pages, index 0 starts selected to match the pager opening on page 0; a
			// single page leaves its indicator without a background.
			if (count > 1) {
				if (i == 0) {
					if (type == 1) {
						mImageViews[i].setBackgroundResource(R.drawable.btn_main_z);
					} else {
						mImageViews[i].setBackgroundResource(R.drawable.ad_line_select);
					}

				} else {
					if (type == 1) {
						mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
					} else {
						mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
					}
				}
			}

			mGroup.addView(mImageViews[i]);
		}

		// An empty list installs no adapter, so the pager keeps whatever adapter it had before.
		if (path.size() != 0) {
			mAdvAdapter = new ImageCycleAdapter(mContext, path, imageCycleViewListener);
			mAdvPager.setAdapter(mAdvAdapter);
		}

		if (count > 1) {
			startImageTimerTask();
		}
	}

	/**
	 * 开始轮播(手动控制自动轮播与否，便于资源控制)
	 */
	public void startImageCycle() {
		startImageTimerTask();
	}

	/**
	 * 停止轮播(手动控制自动轮播与否，便于资源控制)
	 */
	public void pushImageCycle() {
		stopImageTimerTask();
	}

	/**
	 * 停止广告滚动轮播
	 */
	public void stopImageTimerTask() {
		// Setting isStop stops a task that is already running from reposting, and removeCallbacks
		// drops the post still queued.
		isStop = true;
		mHandler.removeCallbacks(mImageTimerTask);
	}

	/**
	 * type 1 follows and type 2 unfollows the column with this id. The label and its background
	 * change only in onSuccess, so a failed request just toasts the message and leaves the button
	 * as it was.
	 */
	private void doGZ(final int type, String id, final TextView tvGZ) {
		VollayRequest.coiumnZan(id, 1, type, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object object) {
				Utils.showToast(object.toString());
				if (type == 1) {
					tvGZ.setText("已关注");
					tvGZ.setBackgroundResource(R.drawable.btn_gray_cir);
				} else {
					tvGZ.setText("+关注");
					tvGZ.setBackgroundResource(R.drawable.btn_main_cir_selector);
				}
			}

			@Override
			public void onFiled(Object o) {
				Utils.showToast(o.toString());

			}
		});
	}

	private class ImageCycleAdapter extends PagerAdapter {

		/**
		 * 分页数据列表
		 */
		private List<List<UnGZListInfo>> mAdList = new ArrayList<>();

		/**
		 * 关注点击监听回调
		 */
		private ImageCycleViewListener mImageCycleViewListener;

		private Context mContext;

		public ImageCycleAdapter(Context context, List<List<UnGZListInfo>> adList,
				ImageCycleViewListener imageCycleViewListener) {
			mContext = context;

			mAdList = adList;

			mImageCycleViewListener = imageCycleViewListener;
		}

		@Override
		public int getCount() {
			// Counts the outer field lists rather than mAdList; setImageResources passes the same
			// list object into both.
			return lists.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int arg1, Object arg2) {
			RelativeLayout view = (RelativeLayout) arg2;
			mAdvPager.removeView(view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// attachToRoot is false so the view can be added by hand and then returned as the page
			// key, which isViewFromObject compares by identity.
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gz, container, false);
			container.addView(view);

			List<UnGZListInfo> infos = mAdList.get(position);
			final int size = mAdList.size();
			RecyclerView rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
			final MyBaseAdapter<UnGZListInfo> adapter = new MyBaseAdapter<UnGZListInfo>(mContext, infos,
					R.layout.list_item_gz) {
				@Override
				public void convert(MyViewHolder holder, final UnGZListInfo info, int index) {
					CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
							getResources().getColor(R.color.gray_line), getResources().getColor(R.color.transparent));

					holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getThumb(), 3).setText(cn.tallatra.bjhpm.R.id.tv_name, info.getName())
							.setText(R.id.tv_name_en, info.getName_en()).setText(R.id.tv_desc, info.getContent());
					holder.getView(R.id.tv_gz).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							TextView tvGZ = (TextView) v;
							// The label decides the action: text 已关注 means already followed, so
							// type 2 unfollows, and any other text gives type 1. FOLLOW_TYPE then
							// logs 1 for a follow and 0 for an unfollow. The listener receives
							// type at once, before the request returns.
							final int type = tvGZ.getText().toString().equals("已关注") ? 2 : 1;
							doGZ(type, info.getId() + "", tvGZ);

							Map<String, String> map = new HashMap<>();
							map.put("PAGE_ID", "ColumnDetail");
							map.put("COLUMN_ID", info.getId() + "");
							map.put("COLUMN_NAME", info.getName());
							map.put("FOLLOW_TYPE", (type == 1 ? 1 : 0) + "");
							VollayRequest.collectMsg(Utils.parseCollectMsgParame(mContext, "TE_FOLLOW_CLICK", "推荐", map));

							mImageCycleViewListener.onClick(type);
						}
					});
				}
			};
			rv.setAdapter(adapter);
			// Nested scrolling is turned off for this page's list, and a LinearLayoutManager
			// stacks the cards vertically.
			rv.setNestedScrollingEnabled(false);
			rv.setLayoutManager(new LinearLayoutManager(mContext));
			adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position2) {
					// position is the page and position2 the row within it, so the tapped card's
					// id opens OtherHomeActivity before the resource-click event is logged.
					Utils.startActivity(mContext, OtherHomeActivity.class, mAdList.get(position).get(position2).getId() + "");
					Map<String, String> map = new HashMap<>();
					map.put("PAGE_ID", "Home");
					map.put("TAB_ID", "2");
					map.put("TAB_NAME", "关注");
					map.put("SHARE_URL", "com.velmetix.bjh.activity.OtherHomeActivity");
					map.put("COLUMN_ID", mAdList.get(position).get(position2).getId() + "");
					VollayRequest.collectMsg(Utils.parseCollectMsgParame(mContext, "TE_RESOURCE_CLICK", "首页", map));
				}

				@Override
				public void onItemLongClick(View v, int position2) {
				}
			});

			return view;
		}
	}

	public interface ImageCycleViewListener {
		/**
		 * 点击回调事件
		 *
		 * @param type
		 */
		public void onClick(int type);
	}






}
