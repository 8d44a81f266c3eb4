package com.velmetix.bjh.fragment.main

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jzvd.JzvdStd
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AliplayerViewInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.volleyutils.VollayInterface
import org.greenrobot.eventbus.EventBus

class PreviewFragment : BaseFragment(), View.OnClickListener {
    var videoPlay: Boolean = false
    var videoDistance = 0


    private var aliplayers: ArrayList<AliplayerViewInfo> = ArrayList()


    /**
     * 设置直播数据
     */
    private fun setLiveData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // info.item must be a LiveListBean, or this cast throws ClassCastException. holder must
        // also be non-null because of the !! below.
        var mPreviewBannerAndLiveInfo: PreviewBannerAndLiveInfo.LiveListBean =
            info.item as PreviewBannerAndLiveInfo.LiveListBean
        var liveStatus = mPreviewBannerAndLiveInfo.liveStatus
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, mPreviewBannerAndLiveInfo.liveName)
            .setText(cn.tallatra.bjhpm.R.id.tv_name, mPreviewBannerAndLiveInfo.anchorLiveName)
            .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, mPreviewBannerAndLiveInfo.ipHead)
            .setImageURI(R.id.iv_thumb, mPreviewBannerAndLiveInfo.videoImg, 5)

        var ll_live = holder.getView(R.id.ll_live) as LinearLayout
        var iv_living = holder.getView(R.id.iv_living) as ImageView
        var tv_type_name = holder.getView(R.id.tv_type_name) as TextView
        var jzvdStd = holder.getView(R.id.jzvdStd) as MyListJzvdStd
        var iv_thumb = holder.getView(R.id.iv_thumb) as ImageView
        var iv_play = holder.getView(R.id.iv_play) as ImageView
        var mSurfaceView = holder.getView(R.id.mSurfaceView) as FrameLayout
        var cl_live = holder.getView(R.id.cl_live) as ConstraintLayout
        var tv_sub_name = holder.getView(R.id.tv_sub_name) as TextView
        var tv_yy = holder.getView(R.id.tv_yy) as TextView
        var tv_yy_num = holder.getView(R.id.tv_yy_num) as TextView
        var tv_love_num = holder.getView(R.id.tv_love_num) as TextView
        var iv_love = holder.getView(R.id.iv_love) as ImageView
        var iv_like = holder.getView(R.id.iv_like) as ImageView
        var tv_btn = holder.getView(R.id.tv_btn) as TextView
        // Views are reused across rows, so every branch sets visibility for each view it touches.
        // The like icon starts hidden here and only the live branch shows it again.
        iv_like.setVisibility(View.GONE)

        // The radius of 20 rounds the container that hosts the live player.
        Utils.doParentRound(mSurfaceView, 20)
        // Status 1 shows the booking layout and 2 shows the live player. Every other value falls
        // through to the replay layout, including values other than 3.
        when (liveStatus) {
            1 -> {
                mSurfaceView.setVisibility(View.GONE)
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#6DAEFA"
                    )
                )
                tv_type_name.setText("直播预约中")
                iv_living.setImageResource(R.drawable.ic_yy_in_preview)

                iv_play.setVisibility(View.GONE)

                tv_sub_name.setText("距开播:")
                // With no mp4 only the static thumbnail is shown. With an mp4 the list player is
                // prepared and the image becomes its poster.
                if (mPreviewBannerAndLiveInfo.mp4.isNullOrEmpty()) {
                    iv_thumb.setVisibility(View.VISIBLE)
                    Utils.showImgUrl(
                        context,
                        mPreviewBannerAndLiveInfo.videoImg,
                        iv_thumb,
                        5
                    )
                    jzvdStd.setVisibility(View.GONE)
                } else {
                    jzvdStd.setVisibility(View.VISIBLE)
                    iv_thumb.setVisibility(View.GONE)
                    jzvdStd.setUp(
                        mPreviewBannerAndLiveInfo.mp4,
                        "",
                        0
                    )

                    Utils.showImgUrl(
                        context,
                        mPreviewBannerAndLiveInfo.videoImg,
                        (holder.getView(R.id.jzvdStd) as JzvdStd).posterImageView
                    )
                    // When a clip completes, videoDistance becomes -1 and videoPlay false.
                    // Starting playback resets them to 0 and true.
                    jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {

                        override fun CompleteStart() {
                            videoDistance = -1
                            videoPlay = false
                        }

                        override fun StartPlay() {
                            videoDistance = 0
                            videoPlay = true
                        }
                    })
                }

                tv_yy.setVisibility(View.VISIBLE)
                tv_yy_num.setVisibility(View.VISIBLE)
                tv_btn.setVisibility(View.GONE)
                iv_love.setVisibility(View.GONE)
                tv_love_num.setVisibility(View.GONE)
                tv_yy_num.setText(mPreviewBannerAndLiveInfo.num.toString() + "人已预约")
                if (!mPreviewBannerAndLiveInfo.liveBook) {
                    tv_yy.setTextColor(resources.getColor(R.color.qing))
                    tv_yy.setBackgroundResource(R.drawable.border_qing_cirf)
                    tv_yy.setText("预约直播")
                } else {
                    tv_yy.setTextColor(resources.getColor(R.color.colorGrayc9))
                    tv_yy.setBackgroundResource(R.drawable.border_c9_cir20)
                    tv_yy.setText("已预约")
                }
                tv_yy.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // liveBook is checked at tap time. After a successful booking sets it to
                        // true, a second tap only shows the toast and sends no new request.
                        if (mPreviewBannerAndLiveInfo.liveBook) {
                            Utils.showToast("您已预约，直播开始前会通知你")
                        } else {
                            doYY(
                                mPreviewBannerAndLiveInfo.liveId.toString(),
                                tv_yy,
                                tv_yy_num,
                                mPreviewBannerAndLiveInfo
                            )
                        }

                    }

                })
            }
            2 -> {
                tv_sub_name.setText(mPreviewBannerAndLiveInfo.num.toString() + "次观看")
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#EB365B"
                    )
                )
                tv_type_name.setText("直播中")
                holder.setImageURI(R.id.iv_living, R.drawable.ic_living)
                iv_play.setVisibility(View.GONE)
                jzvdStd.setVisibility(View.GONE)
                iv_like.setVisibility(View.VISIBLE)
                Utils.showImgUrl(context, R.drawable.zan, iv_like)
                mSurfaceView.setVisibility(View.VISIBLE)
                var aliplayerView: AliplayerView? = null
                // The player is looked up by adapter position. An entry for this position must
                // exist or the !! below throws. If several entries match, the last one wins
                // because the loop does not stop early.
                for (info in aliplayers) {
                    if (info.position == position) {
                        aliplayerView = info.aliplayerView
                    }
                }

                // The parent is read before the player is attached to mSurfaceView, so it refers
                // to the container the player was last shown in.
                var parent: ViewParent? = aliplayerView!!.getParent()

                aliplayerView.setStreamData(mPreviewBannerAndLiveInfo.streamUrl)
                // The stream URL is always set, but playback starts only while the home position
                // is 2.
                if (BJHApplication.CUR_HOME_POSITION == 2) {
                    aliplayerView.play()
                }
                iv_thumb.setVisibility(View.VISIBLE)

                aliplayerView.setStatelistener(LiveStateListener(iv_thumb))
                // A view can have only one parent, so the player is detached from its previous
                // container before being added here; otherwise addView throws. This clears every
                // child of that old container, not just the player.
                if (parent != null) {  //删除parent中的view
                    (parent as ViewGroup).removeAllViews()
                }
                mSurfaceView.addView(aliplayerView)

                tv_yy.setVisibility(View.GONE)
                tv_yy_num.setVisibility(View.GONE)
                tv_btn.setVisibility(View.GONE)
                iv_love.setVisibility(View.VISIBLE)
                tv_love_num.setVisibility(View.VISIBLE)
                tv_love_num.setText(mPreviewBannerAndLiveInfo.clickNum.toString())
            }
            else -> {
                // Example: num 120 and goodsNum 3 give "120次观看 | 3宝贝". goodsNum 0 or less gives
                // "120次观看". A null goodsNum leaves the subtitle empty.
                tv_sub_name.setText(
                    if (mPreviewBannerAndLiveInfo.goodsNum != null) {
                        if ((mPreviewBannerAndLiveInfo.goodsNum.toInt() ?: 0) <= 0) {
                            mPreviewBannerAndLiveInfo.num.toString() +
                                    "次观看"
                        } else {
                            mPreviewBannerAndLiveInfo.num.toString() +
                                    "次观看 | " +
                                    mPreviewBannerAndLiveInfo.goodsNum.toString() + "宝贝"
                        }
                    } else {
                        ""
                    }
                )
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#798DA6"
                    )
                )
                tv_type_name.setText("直播回放")
                holder.setImageURI(R.id.iv_living, R.drawable.ic_hf)
                iv_play.setVisibility(View.VISIBLE)
                iv_thumb.setVisibility(View.VISIBLE)
                mSurfaceView.setVisibility(View.GONE)
                jzvdStd.setVisibility(View.GONE)
                tv_yy.setVisibility(View.GONE)
                tv_yy_num.setVisibility(View.GONE)
                tv_btn.setVisibility(View.VISIBLE)
                iv_love.setVisibility(View.GONE)
                tv_love_num.setVisibility(View.GONE)
            }
        }
        iv_thumb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The status is read when the thumbnail is tapped, not when the row was bound.
                // Statuses other than 1, 2 and 3 do nothing on tap.
                when (mPreviewBannerAndLiveInfo.liveStatus) {
                    //                    可预约
                    1 -> {
                        Utils.seeBigPic(context, mPreviewBannerAndLiveInfo.videoImg)
                    }
                    //                    直播中
                    2 -> {
                        Utils.getLiveMsg(
                            context,
                            mPreviewBannerAndLiveInfo.liveId.toString(),
                            mPreviewBannerAndLiveInfo.streamUrl
                        )
                    }
                    //                    已回放
                    3 -> {
                        Utils.getReviewLiveMsg(
                            context,
                            mPreviewBannerAndLiveInfo.liveId.toString()
                        )
                    }
                }
            }
        })

    }


    /**
     * 预约直播
     */
    private fun doYY(
        liveId: String, tv_yy: TextView, tv_yy_num: TextView,
        info: PreviewBannerAndLiveInfo.LiveListBean
    ) {
        VollayRequest.doYY(liveId, object : VollayInterface.AsynCallBack {

            override fun onSuccess(success: Any) {
                tv_yy.setText("已预约")
                val eventMessage = EventMsg("更新列表", 1014)
                EventBus.getDefault().post(eventMessage)
                tv_yy.setTextColor(resources.getColor(R.color.colorGrayc9))
                tv_yy.setBackgroundResource(R.drawable.border_c9_cir20)
                tv_yy.setText("已预约")

                info.liveBook = true
                // The count is raised locally so the row updates without a reload, for example 35
                // becomes "36人已预约". The event posted above asks other lists to refresh.
                info.num = info.num + 1
                tv_yy_num.setText(info.num.toString() + "人已预约")

                Utils.showToast("预约成功，直播开始前会通知您。")
                var map: HashMap<String, String> = HashMap()
                // These keys label the booking-success analytics event sent below.
                map["PAGE_ID"] = "AuctionHome"
                map["LIVE_ID"] = liveId
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_LIVEBOOK_SUCCESS",
                        "直播主页", map
                    )
                )
            }

            //失败
            override fun onFiled(filed: Any) {
                // A failure reported as "999" is silent. Any other failure is shown as an
                // already-booked message.
                if (filed.toString() != "999") {
                    Utils.showToast("您已预约，直播开始前会通知你")
                }
            }
        })
    }
}
