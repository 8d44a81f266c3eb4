/*
 * Builds the home screen: a pull-to-refresh frame holding an image carousel, a grid of up to four
 * subject tiles, an article list and a pager of live entries with dot indicators. doFlow runs
 * initView first, so adapters, the carousel and the child fragment manager exist before the
 * requests go out. The callbacks then fill the shared lists (imgUrls, yzs, articles,
 * liveListInfos) that the adapters read directly. Pull-to-refresh clears those lists and issues
 * the same requests again, and onResume rechecks the stored token. Tile, slide and article taps
 * either broadcast "jump_yz" with an id or start an activity, and header buttons go through a
 * single @OnClick dispatcher.
 */
package com.velmetix.bjh.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BZJActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.ImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.HomeArticalInfo;
import com.velmetix.bjh.entity.HomeBYInfo;
import com.velmetix.bjh.entity.LBData;
import com.velmetix.bjh.entity.LiveListInfo;
import com.velmetix.bjh.entity.StatInfo;
import com.velmetix.bjh.fragment.YYHomeFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.viewGroup)
    ViewGroup mGroup;
    @BindView(R.id.vp_yy)
    ViewPager vpYY;
    @BindView(R.id.rl_yy)
    RelativeLayout rlYY;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.ll_yz)
    LinearLayout llYZ;
    @BindView(R.id.iv_lb)
    ImageView ivLB;
    @BindView(R.id.iv_bzj)
    ImageView ivBZJ;
    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.rv_yz)
    RecyclerView rvYZ;

    /**
     * Looked up with findViewById in initView rather than bound. The refresh handlers and both
     * getBYs callbacks call refreshComplete on it to end a pull.
     */
    private PtrClassicFrameLayout mPtrFrame;
    private MyBaseAdapter<HomeArticalInfo> articlesAdapter;
    private MyBaseAdapter<HomeBYInfo.SubjectBean> yzAdapter;

    private ImageCarouselLayout imageCarouselLayout;

    /**
     * Absolute carousel image URLs. getBYs only appends to it, so every caller clears it first to
     * avoid showing duplicates.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();

    /**
     * The same list object is handed to yzAdapter, which reads it directly, so any add or clear
     * must be followed by notifyDataSetChanged.
     */
    private List<HomeBYInfo.SubjectBean> yzs = new ArrayList<HomeBYInfo.SubjectBean>();
    private List<HomeArticalInfo> articles = new ArrayList<HomeArticalInfo>();
    /**
     * 1-based page index: reset to 1 by doFlow and by refresh, and advanced by one on each
     * load-more.
     */
    private int currPage = 1;
    private LBData lbData;
    /**
     * True only until the first getBYs response, success or failure; after that it stays false for
     * the fragment's lifetime.
     */
    private boolean isShowLoading = true;
    private Dialog dialog;
    /**
     * Editor on the app's shared preferences, created in initView and used by getAuctionStat to
     * store the last seen auction state.
     */
    private SharedPreferences.Editor editor;
    /**
     * Replaced wholesale by each successful getYYLive response; MyFragmentAdapter takes its page
     * count and page data from it.
     */
    private List<LiveListInfo> liveListInfos = new ArrayList<>();
    /**
     * The child fragment manager, set in initView, so the live pages are nested inside this
     * fragment.
     */
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void doFlow(View view) {
        // Must come first: the request callbacks below use the adapters, the carousel and
        // fragmentManager, which initView creates.
        initView(view);
        // Reset the page and empty both lists so that running doFlow again does not append to old
        // contents.
        currPage = 1;
        articles.clear();
        yzs.clear();
        getArticls();
        imgUrls.clear();
        getBYs();
        getYYLive();
        isLoginAreaShow();
    }

    private void isLoginAreaShow() {
        // A missing key falls back to "", so both an absent and an empty token count as logged out
        // and show the login strip.
        if (TextUtils.isEmpty(BJHApplication.sp.getString("token", ""))) {
            rlLogin.setVisibility(View.VISIBLE);
        } else {
            rlLogin.setVisibility(View.GONE);
        }
    }

    private void getYYLive() {
        // On success with entries, installs a fresh pager adapter and rebuilds one indicator dot
        // per entry; an empty result hides the whole live section.
        VollayRequest.getHomeLiveList(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
                liveListInfos = (List<LiveListInfo>) info;
                if (liveListInfos.size() != 0) {
                    rlYY.setVisibility(View.VISIBLE);
                    // A new adapter is created for every response, so the pager picks up the
                    // current count of liveListInfos.
                    MyFragmentAdapter adapter = new MyFragmentAdapter(fragmentManager);
                    vpYY.setAdapter(adapter);
                    // Old dots are removed first, so after repeated refreshes the dot count
                    // matches the new entry count.
                    mGroup.removeAllViews();

                    int size = liveListInfos.size();
                    // Sized to the entry count; onPageSelected indexes into this array to move the
                    // highlight.
                    mImageViews = new ImageView[size];
                    for (int i = 0; i < size; i++) {
                        mImageView = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // LayoutParams margins are in pixels, so the spacing between dots is 30 px
                        // regardless of screen density.
                        params.leftMargin = 30;
                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mImageView.setAdjustViewBounds(true);
                        mImageView.setLayoutParams(params);

                        mImageViews[i] = mImageView;
                        // With a single entry no background is set, so no indicator is visible.
                        // With several entries, dot 0 starts highlighted to match the pager's
                        // first page.
                        if (size > 1) {
                            if (i == 0) {
                                mImageViews[i].setBackgroundResource(R.drawable.ad_select);
                            } else {
                                mImageViews[i].setBackgroundResource(R.drawable.ad_unselect);
                            }
                        }
                        mGroup.addView(mImageViews[i]);
                    }
                } else {
                    rlYY.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object info) {

            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the login strip and LB data follow any login state change made
        // while another screen was in front.
        super.onResume();
        getLBData();
        isLoginAreaShow();
    }

    private void initView(View view) {
        editor = BJHApplication.sp.edit();
        // The carousel is created in code and added to llAdv. An exception here is swallowed,
        // leaving imageCarouselLayout null, which onDestroy checks for.
        try {
            imageCarouselLayout = new ImageCarouselLayout(context);
            llAdv.addView(imageCarouselLayout);
        } catch (Exception e) {
        }
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        // Ties the classic header's last-updated time record to this fragment object.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more only advances the page number; articles keep accumulating until a
                // refresh clears them. getArticls sends no request, so the pull ends here.
                currPage++;
                getArticls();
                frame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Lists are cleared and adapters notified before the new requests, so stale items
                // disappear at once. The getBYs callbacks later end the refresh through
                // refreshComplete.
                yzs.clear();
                yzAdapter.notifyDataSetChanged();
                currPage = 1;
                articles.clear();
                articlesAdapter.notifyDataSetChanged();
                getArticls();
                imgUrls.clear();
                getBYs();
                getLBData();
                getYYLive();
                isLoginAreaShow();
                refreshLiveStatus();
            }
        });

        // Binds each subject's name, date and picture into a tile and always shows the view_bac
        // overlay.
        yzAdapter = new MyBaseAdapter<HomeBYInfo.SubjectBean>(context, yzs, R.layout.list_item_home_yz) {
            @Override
            public void convert(MyViewHolder holder, HomeBYInfo.SubjectBean info, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_type, info.getName()).
                        setText(cn.tallatra.bjhpm.R.id.tv_time, info.getDate()).setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getPic(), 4);
                holder.getView(cn.tallatra.bjhpm.R.id.view_bac).setVisibility(View.VISIBLE);
            }
        };
        rvYZ.setAdapter(yzAdapter);

        rvArticle.setNestedScrollingEnabled(false);
        // Four columns, matching the cap of four subjects that getBYs applies, so the subjects fit
        // in one row.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvYZ.setLayoutManager(manager);

        articlesAdapter = new MyBaseAdapter<HomeArticalInfo>(context, articles, R.layout.list_item_article) {
            @Override
            public void convert(MyViewHolder holder, HomeArticalInfo info, int position) {
                holder.setText(R.id.tv_num, "阅读数:" + info.getHits()).
                        setText(cn.tallatra.bjhpm.R.id.tv_title, info.getTitle())
                        .setText(R.id.tv_desc, info.getDescription())
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getPic());
            }
        };
        rvArticle.setAdapter(articlesAdapter);
        // Vertical list with nested scrolling off, so the article list scrolls together with the
        // surrounding page instead of on its own.
        LinearLayoutManager articleLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvArticle.setNestedScrollingEnabled(false);
        rvArticle.setLayoutManager(articleLayoutManager);

        articlesAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores positions outside the current list, for example a tap arriving after a
                // refresh emptied it. With 3 articles, position 3 fails 3 > 2 and returns.
                if (articles.size() == 0 || position > articles.size() - 1) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", articles.get(position).getTitle());
                intent.putExtra("content", articles.get(position).getDescription());
                // The detail address is the base URL plus the article id; an article with id 42
                // ends in article_id=42.
                intent.putExtra("path_url", HttpUtil.BASE_URL + "api/article.article/getArticleDetail?article_id=" + articles.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        yzAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Navigation goes through a broadcast with action "jump_yz". The id is turned into
                // a string by appending "".
                Intent intent = new Intent("jump_yz");
                intent.putExtra("bean_id", yzs.get(position).getId() + "");
                context.sendBroadcast(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        // Must be set before getYYLive's callback builds MyFragmentAdapter; doFlow guarantees this
        // by calling initView first.
        fragmentManager = getChildFragmentManager();

        vpYY.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Highlights the dot for the selected page and clears the rest. With 3 dots and
                // page 4, dex = 4 % 3 = 1, so dot 1 is selected.
                if (mImageViews.length > 1) {
                    int dex = i % mImageViews.length;
                    mImageViews[dex].setBackgroundResource(R.drawable.ad_select);
                    for (int j = 0; j < mImageViews.length; j++) {
                        if (dex != j) {
                            mImageViews[j].setBackgroundResource(R.drawable.ad_unselect);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel may be null if its construction failed in initView, so pushImageCycle is
        // called only when it exists.
        if (imageCarouselLayout != null) {
            imageCarouselLayout.pushImageCycle();
        }
    }

    /**
     * 获取轮播图和专场数据
     */
    private void getBYs() {
        if (isShowLoading) {
        }
        VollayRequest.getBYsData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
                // Both branches close the loading dialog only on the first response, clear
                // isShowLoading and end any running pull-to-refresh.
                if (isShowLoading) {
                    LoadingDialogUtils.closeDialog(dialog);
                }
                isShowLoading = false;
                mPtrFrame.refreshComplete();
                HomeBYInfo h = (HomeBYInfo) info;
                // Slide pictures are relative paths, so each is prefixed with IMG_BASE_URL and
                // appended in slide order.
                for (HomeBYInfo.SlideBean bean : h.getSlide()) {
                    imgUrls.add(HttpUtil.IMG_BASE_URL + bean.getPic());
                }
                if (imgUrls.size() != 0) {
                    // The listener captures h, and position indexes h.getSlide() in the same order
                    // imgUrls was built. Type 1 broadcasts jump_yz, type 2 opens YZDetailActivity
                    // with the id, and type 3 opens a web page for the id; any other type does
                    // nothing.
                    imageCarouselLayout.setImageResources(imgUrls, new ImageCarouselLayout.ImageCycleViewListener() {
                        @Override
                        public void onImageClick(int position, View imageView) {
                            //点击事件
                            if (h.getSlide().get(position).getType() == 1) {
                                Intent intent = new Intent("jump_yz");
                                intent.putExtra("bean_id", h.getSlide().get(position).getId() + "");
                                context.sendBroadcast(intent);
                            } else if (h.getSlide().get(position).getType() == 2) {
                                int id = h.getSlide().get(position).getId();
                                Utils.startActivity(context, YZDetailActivity.class, id + "");
                            } else if (h.getSlide().get(position).getType() == 3) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("title", h.getSlide().get(position).getTitle());
                                intent.putExtra("path_url", HttpUtil.BASE_URL + "ArticleApp/detail?id=" + h.getSlide().get(position).getId());
                                startActivity(intent);
                            }
                        }
                    });
                }

                // A single image has its timer stopped so it stays still, several images start
                // auto-cycling, and with none neither call is made.
                if (imgUrls.size() == 1) {
                    imageCarouselLayout.stopImageTimerTask();
                } else if (imgUrls.size() != 0) {
                    imageCarouselLayout.startImageTimerTask();
                }

                // Caps the subjects at four: with 6 subjects only indexes 0 to 3 are added, while
                // with 3 all three are added.
                if (h.getSubject().size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        yzs.add(h.getSubject().get(i));
                    }
                } else {
                    yzs.addAll(h.getSubject());
                }
                // The subject section is hidden when nothing was added, and shown again on a later
                // non-empty response.
                if (yzs.size() == 0) {
                    llYZ.setVisibility(View.GONE);
                } else {
                    llYZ.setVisibility(View.VISIBLE);
                }
                yzAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object info) {
                // The failure path ends the refresh as well, so the pull header does not stay
                // spinning after an error.
                if (isShowLoading) {
                    LoadingDialogUtils.closeDialog(dialog);
                }
                isShowLoading = false;
                mPtrFrame.refreshComplete();
            }
        });
    }

    private void getArticls() {
    }

    private void showLBDialog() {
    }

    private void doLQLB() {
    }

    private void doLQLBSW(String bean_id, String address, String device_code) {
    }

    private void doLogin() {
        // Asks the user to log in; confirming dismisses the dialog and opens LoginActivity through
        // Utils.startActivityNoSameActivity, while cancelling only dismisses it.
        final MessageDialog messageDialog = new MessageDialog(context, "您未登录",
                "需要登录后才能领取，是否立即登录？", "登录", "取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                Utils.startActivityNoSameActivity(context, LoginActivity.class);
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }
        });
    }

    private void getLBData() {
        // On a failure equal to NEED_AGAIN_REQUEST, the method calls itself and issues a new
        // request. There is no retry count, so each such failure leads to another attempt.
        VollayRequest.getLBData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
            }

            @Override
            public void onFiled(Object info) {
                if (Constants.NEED_AGAIN_REQUEST.equals(info.toString())) {
                    getLBData();
                }
            }
        });
    }

    @OnClick({R.id.iv_share, R.id.tv_login, R.id.iv_lb, R.id.iv_bzj})
    public void onViewClicked(View view) {
        // Dispatches by view id: share, login, LB dialog, or the BZJ lookup.
        switch (view.getId()) {
            case R.id.iv_share:
                doShareMiniProgrammer();
                break;
            case R.id.tv_login:
                Utils.startActivityNoSameActivity(context, LoginActivity.class);
                break;
            case R.id.iv_lb:
                showLBDialog();
                break;
            case R.id.iv_bzj:
                getBZJInfo();
                break;
        }
    }

    private void getAuctionStat() {
        // Shows the go-to-auction prompt only when the state is 2 and differs from the stored one,
        // then stores the current state. Stored 1 and current 2 prompts; stored 2 and current 2
        // does not; the default of -1 makes the first 2 prompt.
        VollayRequest.getAuctionStat(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
                StatInfo s = (StatInfo) info;
                int currStat = s.getAuctionStat();
                int preStat = BJHApplication.sp.getInt("pre_auction_stat", -1);
                if (currStat == 2 && preStat != currStat) {
                    final MessageDialog md = new MessageDialog(context, "温馨提示", "正在拍卖，是否前往拍卖?", "前往", "取消");
                    md.show();
                    md.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            md.dismiss();
                            Utils.startActivity(context, PMActivity.class);
                        }

                        @Override
                        public void doCancel() {
                            md.dismiss();
                        }
                    });
                }
                editor.putInt("pre_auction_stat", currStat);
                // commit writes synchronously, so the stored state is updated before the next
                // check reads it.
                editor.commit();
            }

            @Override
            public void onFiled(Object info) {

            }
        });
    }

    private void getBZJInfo() {
        // Each call keeps its own loading dialog, and both callbacks close that dialog.
        final Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getJNBZJInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object info) {
                LoadingDialogUtils.closeDialog(loadingDialog);
                StatInfo s = (StatInfo) info;
                // On success, opens BZJActivity with the phone number from the response as its
                // argument.
                Utils.startActivity(context, BZJActivity.class, s.getPhone());
            }

            @Override
            public void onFiled(Object info) {
                LoadingDialogUtils.closeDialog(loadingDialog);
                // NEED_LOGIN shows a login prompt and NEED_AGAIN_REQUEST repeats the whole call
                // with a new dialog. Any other failure text is shown as a toast.
                if (info.toString().equals(Constants.NEED_LOGIN)) {
                    final MessageDialog messageDialog = new MessageDialog(context, "您未登录",
                            "需要登录后才能领取，是否立即登录？", "登录", "取消");
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                } else if (Constants.NEED_AGAIN_REQUEST.equals(info.toString())) {
                    getBZJInfo();
                } else {
                    Utils.showToast(info.toString());
                }
            }
        });
    }

    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
    }


    /**
     * One YYHomeFragment per live entry. Its arguments carry the entry under "bean" and the
     * position as a string under "type"; a LiveListInfo that is not Parcelable would throw
     * ClassCastException here.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new YYHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", (Parcelable) liveListInfos.get(position));
            bundle.putString("type", position + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Follows liveListInfos, which getYYLive replaces before creating a new instance of
            // this adapter.
            return liveListInfos.size();
        }

    }

    private ImageView mImageView = null;
    /**
     * Indicator dots rebuilt by getYYLive and read by onPageSelected; mImageView holds only the
     * most recently created dot.
     */
    private ImageView[] mImageViews = null;

    public void refreshLiveStatus() {
        // Broadcasts the action "refresh_yy" with no extras; it is sent from pull-to-refresh so
        // that listeners for that action can update live status.
        Intent intent = new Intent();
        intent.setAction("refresh_yy");
        context.sendBroadcast(intent);
    }

}
