/*
 * Builds a membership screen whose scrolling list is filled by two chained network calls. The
 * member-info response becomes the first row (type 0), and only after it arrives is the rights
 * data requested, which appends one row per returned item using that item's own type. One
 * anonymous adapter over bigList sends each row to a binder chosen by type. Several binders nest
 * their own RecyclerView or ViewPager, with click handlers that open other screens or custom
 * links. Two title bars share the share and more-menu actions, and the second fades in as the list
 * scrolls; share data is fetched on its own, and share clicks do nothing until it has arrived.
 */
package com.velmetix.bjh.activity

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.MemberRightBigAdapter
import com.velmetix.bjh.adapter.MemberRightsVPAdapter
import com.velmetix.bjh.adapter.MemberRightsVPBottomAdapter
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyBaseAdapter.OnItemClickListener
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.BannerCarouselLayout
import com.velmetix.bjh.common.view.TitleView
import com.velmetix.bjh.entity.MemberRIghtActivityInfo
import com.velmetix.bjh.entity.MemberRIghtActivityInfo.UserRightsBean
import com.velmetix.bjh.entity.MemberRIghtActivityInfo.VipCouponBean
import com.velmetix.bjh.entity.MemberRightBigInfo
import com.velmetix.bjh.entity.MemberUserInfo
import com.velmetix.bjh.entity.ShareInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.view.PopupWindowUtils
import com.velmetix.bjh.view.ScalePageTransformer
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.BaseLinkPageChangeListener
import com.velnetro.common_base.weight.RoundedCornersTransformation2

class MemberRightsActivity : MBaseActivity() {
    /**
     * One banner view, created in initView and reused by every bind of a banner row; setBannerData
     * moves it into whichever row is being bound.
     */
    var bannerCarouselLayout: BannerCarouselLayout? = null
    var memberRightBigAdapter: MemberRightBigAdapter? = null
    var shareInfo: ShareInfo? = null
    /**
     * Backing list for the outer adapter. The header row is added in getUserInfo before getData is
     * even requested, so with an initially empty list it always sits at index 0. Rows from getData
     * follow in response order.
     */
    var bigList = ArrayList<MemberRightBigInfo>()
    /**
     * initView must come first because it creates memberRightBigAdapter, which getData's success
     * callback dereferences with !!. The user-info and share requests run independently, so they
     * can complete in either order.
     */
    override fun doFlow() {
        initView()
        getUserInfo()
        getMemberShareInfo()
    }

    /**
     * A failed request is ignored and leaves shareInfo null, which keeps doShare a no-op for the
     * rest of the screen's life.
     */
    private fun getMemberShareInfo() {
        VollayRequest.getMemberRightsShareData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // Unchecked cast: a success payload of any other type throws ClassCastException
                // inside the callback.
                shareInfo = success as ShareInfo
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    /**
     * Does nothing while shareInfo is null, that is, before getMemberShareInfo has succeeded or
     * after it failed.
     */
    private fun doShare() {
        if (shareInfo != null) {
            // Sharing and the tracking call run off the main thread. Any exception is logged.
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        Utils.shareMini(
                            context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL,
                            shareInfo!!.share_title, "",
                            Utils.addShareUrl(shareInfo!!.vipCenterUrl), shareInfo!!.share_pic, ""
                        )
                        // Tracking payload sent after the share call; it records the page name
                        // built from HttpUtil.ACTIVITY_BASE_NAME and the same decorated URL that
                        // was shared.
                        val shareMsg = HashMap<String, String>()
                        shareMsg["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "MemberRightsActivity"
                        shareMsg["SHARE_STATUS"] = "1"
                        shareMsg["SHARE_URL"] = Utils.addShareUrl(shareInfo!!.vipCenterUrl)
                        shareMsg["SHARE_TYPE"] = "1"
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context,
                                "TE_SHARE_CLICK",
                                "会员中心",
                                shareMsg
                            )
                        )
                    } catch (e: Exception) {
                        Log.e("MemberRightsActivity", "share or tracking request threw", e)
                    }
                }
            }.start()
        }
    }

    /**
     * getData is chained only from the success branch. If member info fails, no rights request is
     * made and the list stays empty.
     */
    private fun getUserInfo() {
        VollayRequest.getMemberUserInfo(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val memberUserInfo = success as MemberUserInfo
                // Type 0 sends this row to setHeadData in the adapter's type dispatch.
                bigList.add(MemberRightBigInfo(0, memberUserInfo))
                // The rights request starts only after the header is in bigList, so the rights
                // rows always come after it.
                getData()
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_member_right
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wires up both title bars, the outer list and its adapter, and the scroll listener that fades
     * in the second title bar.
     */
    private fun initView() {
        Utils.setTitleStyle(findViewById(R.id.titleView), "会员中心", this)
        findViewById<TitleView>(R.id.titleView).setTitleColor(R.color.white)
        findViewById<TitleView>(R.id.titleView).setLeftIcon(R.drawable.ic_back_white)
        findViewById<TitleView>(R.id.titleView).setBgColor(resources.getColor(R.color.transparent))
        findViewById<TitleView>(R.id.titleView).setRightLeftIcon(R.drawable.ic_share_white)
        findViewById<TitleView>(R.id.titleView).setRightIcon(R.drawable.three_point)
        findViewById<TitleView>(R.id.titleView)
            .setOnRightLeftClickListener(object : TitleView.OnRightLeftClickListener {
                override fun rightLeftClick() {
                    // Both title bars route their share icon to the same doShare, so it behaves
                    // the same whichever bar is visible.
                    doShare()
                }
            })
        findViewById<TitleView>(R.id.titleView).setOnRightClickListener(object : TitleView.OnRightClickListener{
            override fun rightClick() {
                PopupWindowUtils.showMorePopup(context, findViewById<TitleView>(R.id.titleView).belowView);
            }
        })
        // Created once per activity; setBannerData reattaches this same instance on every banner
        // bind instead of inflating a new one.
        bannerCarouselLayout = BannerCarouselLayout(
            context,
            1,
            R.drawable.bac_cir_whitetran,
            R.drawable.bac_cir_white,
            3,
            14,
            3
        )
        // Styling here depends on the adapter position, not the row type. Position 1 gets the
        // white drawable with a 60dp top margin, every position from 2 on gets a gray background
        // with no margin, and position 0 is left as inflated.
        memberRightBigAdapter = object : MemberRightBigAdapter(context, bigList) {
            override fun convert(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
                if (position == 1) {
                    holder.getView<View>(R.id.viewbac).setBackgroundResource(R.drawable.bac_member_white_bac)
                    var params = holder.getView<View>(R.id.viewbac).layoutParams
                    (params as ConstraintLayout.LayoutParams).topMargin = Utils.dp2px(60f)
                    holder.getView<View>(R.id.viewbac).layoutParams = params
                } else if (position != 0) {
                    holder.getView<View>(R.id.viewbac).setBackgroundColor(resources.getColor(R.color.gray_f5))
                    val params = holder.getView<View>(R.id.viewbac).layoutParams
                    (params as ConstraintLayout.LayoutParams).topMargin = Utils.dp2px(0f)
                    holder.getView<View>(R.id.viewbac).layoutParams = params
                }
                val itemViewType: Int = bean.type
                // Types 0, 2, 4, 5, 8, 9 and 999 each have a binder. Any other type falls through
                // to the empty else, so the row is inflated but not filled.
                when (itemViewType) {
                    0 -> setHeadData(
                        holder,
                        bean,
                        position
                    )
                    2 -> setBBData(holder, bean, position)
                    999 -> setBannerData(
                        holder,
                        bean,
                        position
                    )
                    8 -> setVipServerData(
                        holder,
                        bean,
                        position
                    )
                    9 -> setGoodGoodsRec(
                        holder,
                        bean,
                        position
                    )
                    5 -> setLiveRoomAnim(
                        holder,
                        bean,
                        position
                    )
                    4 -> setPMServer(
                        holder,
                        bean,
                        position
                    )
                    else -> {
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvMember).adapter = memberRightBigAdapter
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvMember).layoutManager = layoutManager
        // The second title bar starts fully transparent; the scroll listener below raises its
        // alpha as the list moves.
        findViewById<TitleView>(R.id.title_view).alpha = 0f
        Utils.setTitleStyle(findViewById(R.id.title_view), "会员中心", this)
        findViewById<TitleView>(R.id.title_view).setRightIcon(R.drawable.three_point_black)
        findViewById<TitleView>(R.id.title_view).setRightLeftIcon(R.drawable.share_black)
        findViewById<TitleView>(R.id.title_view)
            .setOnRightLeftClickListener(object : TitleView.OnRightLeftClickListener {
                override fun rightLeftClick() {
                    doShare()
                }
            })
        findViewById<TitleView>(R.id.title_view)
            .setOnRightClickListener(object : TitleView.OnRightClickListener {
                override fun rightClick() {
                    PopupWindowUtils.showMorePopup(context, findViewById<TitleView>(R.id.titleView).belowView);
                }
            })
        findViewById<RecyclerView>(R.id.rvMember)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Log.i("wrr", recyclerView.computeVerticalScrollOffset().toString())
                    // Alpha grows linearly with the scroll offset up to 225dp and then stays at 1.
                    // Example at density 3: the threshold is 675px, so an offset of 270px gives
                    // 270 / 675 = 0.4, and any offset of 675px or more gives 1.
                    val offsetHeight = recyclerView.computeVerticalScrollOffset()
                    val alpha: Float
                    alpha = if (offsetHeight < Utils.dp2px(225f)) {
                        offsetHeight / (Utils.dp2px(225f) * 1.0f)
                    } else {
                        1f
                    }
                    findViewById<TitleView>(R.id.title_view).alpha = alpha
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
    }

    /**
     * Fills the banner row from info.adInfo. The image list is built in the same order as adInfo,
     * so a click position indexes straight back into adInfo.
     */
    private fun setBannerData(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        val info = bean.item as MemberRIghtActivityInfo
        val adv = holder.getView<View>(R.id.ll_adv) as LinearLayout
        val imageUrls = ArrayList<String>()
        for (banner in info.adInfo) {
            imageUrls.add(banner.ad_code)
        }
        // The whole ad container is hidden when there are no ads, but the carousel is still
        // attached and started below.
        if (imageUrls.size == 0) {
            adv.visibility = View.GONE
        } else {
            adv.visibility = View.VISIBLE
        }
        bannerCarouselLayout!!
            .setImageResources(
                imageUrls,
                object : BannerCarouselLayout.ImageCycleViewListener {
                    override fun onImageClick(position: Int, imageView: View?) {
                        // Only ads with a non-empty android_link react to a tap.
                        if (!TextUtils.isEmpty(info.adInfo[position].android_link)) {
                            Utils.jumpCustomPage(
                                context,
                                info.adInfo[position].android_link
                            )
                        }
                    }

                    override fun onImageChange(position: Int) {}
                })
        // A View can have only one parent, so the shared carousel is detached from the row that
        // last held it before addView. removeAllViews clears everything in that previous
        // container, not just the carousel.
        if (bannerCarouselLayout!!.parent != null) {
            (bannerCarouselLayout!!.parent as ViewGroup).removeAllViews()
        }
        bannerCarouselLayout!!.startImageCycle()
        adv.addView(bannerCarouselLayout as View?)
    }

    /**
     * Builds up to two sections for this row: the coupon section (type 0) first, then the goods
     * section (type 1). The type written onto each response object later selects its titles, its
     * inner layout and its item binder.
     */
    private fun setBBData(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        val info = bean.item as MemberRIghtActivityInfo
        val list: ArrayList<VipCouponBean> = ArrayList<VipCouponBean>()
        if (info.vipCoupon != null) {
            info.vipCoupon.type = 0
            list.add(info.vipCoupon)
        }
        if (info.vipGoods != null) {
            info.vipGoods.type = 1
            list.add(info.vipGoods)
        }
        val list_item: RecyclerView = holder.getView<View>(R.id.rv_bb) as RecyclerView
        list_item.adapter = object : MyBaseAdapter<VipCouponBean>(
            context,
            list, R.layout.list_item_member_right_bb_two
        ) {
            override fun convert(holder: MyViewHolder?, bean: VipCouponBean?, position: Int) {
                // A type-0 section uses the vip title fields and any other type uses the integral
                // fields, so the same layout serves both sections.
                holder!!
                    .setText(
                        R.id.tv_bb_list_title,
                        if (bean!!.type == 0) bean.vip_title else bean.integral_title
                    )
                    .setText(
                        R.id.tv_bb_list_desc,
                        if (bean.type == 0) bean.vip_sub_title else bean.integral_sub_title
                    )
                (holder.getView<View>(R.id.tv_bb_list_title) as TextView).setOnClickListener {
                    // Tapping a section title opens BBShopActivity no matter which section it is.
                    Utils.startActivity(
                        context,
                        BBShopActivity::class.java
                    )
                }
                val bbList: RecyclerView = holder.getView<View>(R.id.rv_bb_two) as RecyclerView
                // The inner list's layout and binder both follow the section type: three1 with
                // setBBCouponData for coupons, three2 with setBBGoodsData for goods.
                val adapter: MyBaseAdapter<ZBGoodsInfo> = object : MyBaseAdapter<ZBGoodsInfo>(
                    context,
                    bean.goods,
                    if (bean.type == 0) R.layout.list_item_member_right_bb_three1 else R.layout.list_item_member_right_bb_three2
                ) {
                    override fun convert(holderThree: MyViewHolder?, infoThree: ZBGoodsInfo?, positionThree: Int) {
                        if (bean.type == 0) {
                            setBBCouponData(holderThree, infoThree!!, positionThree)
                        } else {
                            setBBGoodsData(holderThree, infoThree, positionThree)
                        }
                    }
                }
                bbList.adapter = adapter
                bbList.layoutManager = LinearLayoutManager(context)
                bbList.isNestedScrollingEnabled = false
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Looks the item up in bean.goods by click position, the same list the
                        // inner adapter was built from, and passes its goods_id as a string.
                        val info = bean.goods[position]
                        Utils.startActivity(
                            context,
                            BBGoodsDetailActivity::class.java,
                            info.goods_id.toString()
                        )
                    }

                    override fun onItemLongClick(view: View?, position: Int) {}
                })
            }
        }
        // With both sections present they share a 2-column grid; with one section, or none, a
        // single column is used.
        list_item.layoutManager = GridLayoutManager(context, if (list.size == 2) 2 else 1)
        list_item.isNestedScrollingEnabled = false
    }

    /**
     * Binds one coupon cell. Whether integral is above zero picks between the exchange layout and
     * the claim layout, and store_count picks the active or sold-out style within each.
     */
    private fun setBBCouponData(holder: MyViewHolder?, info: ZBGoodsInfo, position: Int) {
        holder!!
            .setText(R.id.tv_flag, info.couponTag)
            .setText(R.id.tv_bb_num, info.integral + "宝币")
            .setText(R.id.tv_price, info.couponMoney)
            .setText(
                R.id.tv_limit,
                if (info.couponCondition == 0) "无门槛" else "满" + info.couponCondition + "元可用"
            )
        if (TextUtils.isEmpty(info.couponTag)) {
            (holder.getView<View>(R.id.tv_flag) as TextView).visibility = View.GONE
        } else {
            (holder.getView<View>(R.id.tv_flag) as TextView).visibility = View.VISIBLE
        }
        val tv_bb_num = holder.getView<View>(R.id.tv_bb_num) as TextView
        val tv_exchange = holder.getView<View>(R.id.tv_exchange) as TextView
        val tv_lq = holder.getView<View>(R.id.tv_lq) as TextView
        // integral and store_count are parsed from strings here, so a non-numeric value throws
        // NumberFormatException during binding.
        if (info.integral.toDouble() > 0) {
            tv_bb_num.visibility = View.VISIBLE
            tv_exchange.visibility = View.VISIBLE
            if (info.store_count.toInt() > 0) {
                tv_exchange.text = "兑换"
                tv_exchange.setBackgroundResource(R.drawable.bac_383838_cir)
            } else {
                tv_exchange.text = "已兑完"
                tv_exchange.setBackgroundResource(R.drawable.bac_999999_cir)
            }
            tv_lq.visibility = View.GONE
        } else {
            tv_bb_num.visibility = View.GONE
            tv_exchange.visibility = View.GONE
            tv_lq.visibility = View.VISIBLE
            if (info.store_count.toInt() > 0) {
                tv_lq.text = "立即领取"
                tv_lq.setBackgroundResource(R.drawable.bac_383838_cir)
            } else {
                tv_lq.text = "已兑完"
                tv_lq.setBackgroundResource(R.drawable.bac_999999_cir)
            }
        }
    }

    /**
     * Binds one goods cell. The price line includes the cash part only when shop_price is above
     * zero. Example: integral 100 with shop_price 9.9 shows both amounts joined by a plus, while
     * shop_price 0 shows only the 100.
     */
    private fun setBBGoodsData(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
        holder!!.setImageURI(R.id.iv_pic, info!!.original_img, 3)
            .setText(R.id.tv_goods_name, info.goods_name)
            .setText(
                R.id.tv_bb_num, if (info.shop_price
                        .toDouble() > 0
                ) info.integral.toString() + "宝币 + " + info.shop_price + "元"
                else info.integral.toString() + "宝币"
            )
            .setText(R.id.tv_market_price, "￥" + info.market_price)
        Utils.setZHLine((holder.getView<View>(R.id.tv_market_price) as TextView))
    }

    /**
     * Image card row. The description is hidden when sub_title is empty, and tapping the image
     * opens android_url only when it is non-empty.
     */
    private fun setPMServer(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        val info: MemberRIghtActivityInfo = bean.item as MemberRIghtActivityInfo
        holder
            .setText(R.id.tv_title, info.title)
            .setImageURINoCrop(R.id.iv_pic, info.pic, 8, RoundedCornersTransformation2.CornerType.ALL)
            .setText(R.id.tv_desc, info.sub_title)
        if (TextUtils.isEmpty(info.sub_title)) {
            (holder.getView<View>(R.id.tv_desc) as TextView).visibility = View.GONE
        }
        holder.getView<View>(R.id.iv_pic).setOnClickListener {
            if (!TextUtils.isEmpty(info.android_url)) {
                Utils.jumpCustomPage(context, info.android_url)
            }
        }
    }

    /**
     * Live-room effect row. It fills the preview of the entrance banner (name, level badge,
     * styling chosen by icon) and replays a slide-in animation each time the row is attached to
     * the window.
     */
    private fun setLiveRoomAnim(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        val info: MemberRIghtActivityInfo = bean.item as MemberRIghtActivityInfo
        holder.setText(R.id.tv_title, info.title)
            .setText(R.id.tv_name, info.iconName + "进场特效")
            .setText(R.id.tv_desc, info.sub_title)
        if (TextUtils.isEmpty(info.sub_title)) {
            (holder.getView<View>(R.id.tv_desc) as TextView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(info.pic)) {
            holder.setImageURI(R.id.iv_bac, info.pic, 8)
        }
        holder.getView<View>(R.id.iv_bac).setOnClickListener {
            if (!TextUtils.isEmpty(info.android_url)) {
                Utils.jumpCustomPage(context, info.android_url)
            }
        }
        val enter: LinearLayout = holder.getView<View>(R.id.ll_enter) as LinearLayout
        val buy: ImageView = enter.findViewById<View>(R.id.iv_buying) as ImageView
        val llLeve: LinearLayout = enter.findViewById<View>(R.id.ll_level) as LinearLayout
        val leve: ImageView = enter.findViewById<View>(R.id.iv_leve) as ImageView
        val leveName: TextView = enter.findViewById<View>(R.id.tv_leve_name) as TextView
        val enterName: TextView = enter.findViewById<View>(R.id.tv_enter_name) as TextView
        enter.visibility = View.VISIBLE
        llLeve.visibility = View.VISIBLE
        buy.visibility = View.GONE
        llLeve.visibility = View.VISIBLE
        // Names longer than 6 characters are cut to their first 6 plus an ellipsis; for example,
        // an 8-character name keeps characters 0 to 5.
        if (info.userCome.length > 6) {
            enterName.text = info.userCome.substring(0, 6) + "..."
        } else {
            enterName.text = info.userCome
        }
        leveName.text = info.intimacyName
        val icon: Int = info.icon
        // icon values 0 to 4 each pick a badge image and two matching backgrounds. Any other value
        // leaves whatever the recycled views already showed.
        if (icon == 0) {
            Utils.showImgUrl(context, R.drawable.ic_xf_icon, leve)
            llLeve.background = resources.getDrawable(R.drawable.border_xf_cirf)
            enter.background = resources.getDrawable(R.drawable.border_xf_cir_tran)
        } else if (icon == 1) {
            Utils.showImgUrl(context, R.drawable.ic_tf_icon, leve)
            llLeve.background = resources.getDrawable(R.drawable.border_tf_cirf)
            enter.background = resources.getDrawable(R.drawable.border_tf_cir_tran)
        } else if (icon == 2) {
            Utils.showImgUrl(context, R.drawable.ic_zf_icon, leve)
            llLeve.background = resources.getDrawable(R.drawable.border_zf_cirf_old)
            enter.background = resources.getDrawable(R.drawable.border_zf_cir_tran)
        } else if (icon == 3) {
            Utils.showImgUrl(context, R.drawable.ic_za_icon, leve)
            llLeve.background = resources.getDrawable(R.drawable.border_za_cirf)
            enter.background = resources.getDrawable(R.drawable.border_za_cir_tran)
        } else if (icon == 4) {
            Utils.showImgUrl(context, R.drawable.ic_gfhf_icon, leve)
            llLeve.background = resources.getDrawable(R.drawable.border_gf_cirf)
            enter.background = resources.getDrawable(R.drawable.border_gf_cir_tran)
        }
        // The item view's tag holds the listener from the previous bind. Removing it first keeps
        // one listener per view, so a recycled row does not start the animation several times on
        // attach.
        if (holder.itemView.tag != null) {
            holder.itemView.removeOnAttachStateChangeListener((holder.itemView.tag) as OnAttachStateChangeListener)
        }
        val listener: OnAttachStateChangeListener = object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.member_liveroom_in)
                // The cast requires member_liveroom_in to be a single translate animation; an
                // animation set would throw ClassCastException.
                val translateAnimation = animation as TranslateAnimation
                enter.visibility = View.VISIBLE
                enter.startAnimation(translateAnimation)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
        holder.itemView.addOnAttachStateChangeListener(listener)
        holder.itemView.tag = listener
    }

    /**
     * Service row: a 2-column grid of user rights. Each cell shows an arrow only when it has an
     * android_url, which matches the click handler that navigates only in that case.
     */
    private fun setVipServerData(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        val info: MemberRIghtActivityInfo = bean.item as MemberRIghtActivityInfo
        holder.setText(R.id.tv_title, info.title)
            .setText(R.id.tv_desc, info.sub_title)
        if (TextUtils.isEmpty(info.sub_title)) {
            (holder.getView<View>(R.id.tv_desc) as TextView).visibility = View.GONE
        }
        val list_item: RecyclerView = holder.getView<View>(R.id.rv_server) as RecyclerView
        val adapter: MyBaseAdapter<UserRightsBean> = object : MyBaseAdapter<UserRightsBean>(
            context,
            info.userRights, R.layout.list_item_member_right_vip_serve_item
        ) {
            override fun convert(holder: MyViewHolder?, bean: UserRightsBean?, position: Int) {
                holder!!.setImageURI(R.id.iv_pic, bean!!.rights_img, 6)
                    .setText(R.id.tv_title, bean.rights_name)
                    .setText(R.id.tv_desc, bean.rights_explain)
                val arrow: ImageView = holder.getView<View>(R.id.iv_arrow) as ImageView
                if (TextUtils.isEmpty(bean.android_url)) {
                    arrow.visibility = View.GONE
                } else {
                    arrow.visibility = View.VISIBLE
                }
            }
        }
        list_item.adapter = adapter
        list_item.layoutManager = GridLayoutManager(context, 2)
        list_item.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Reads from info.userRights, the list the inner adapter was built from, so the
                // click position and the data line up.
                val info = info.userRights[position]
                if (!TextUtils.isEmpty(info.android_url)) {
                    Utils.jumpCustomPage(context, info.android_url)
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
    }

    /**
     * Recommended goods row: a 2-column staggered grid. A tap opens GoodsDetailActivity with the
     * item's goods_id as a string.
     */
    private fun setGoodGoodsRec(holder: MyViewHolder?, bean: MemberRightBigInfo, position: Int) {
        val info: MemberRIghtActivityInfo = bean.item as MemberRIghtActivityInfo
        holder!!.setText(R.id.tv_title, info.title)
            .setText(R.id.tv_desc, info.sub_title)
        if (TextUtils.isEmpty(info.sub_title)) {
            (holder.getView<View>(R.id.tv_desc) as TextView).visibility = View.GONE
        }
        val list_item: RecyclerView = holder.getView<View>(R.id.rv_goods) as RecyclerView
        val adapter: MyBaseAdapter<ZBGoodsInfo> = object : MyBaseAdapter<ZBGoodsInfo>(
            context,
            info.goods, R.layout.list_item_member_right_goodsrec_goods
        ) {
            override fun convert(holder: MyViewHolder?, bean: ZBGoodsInfo?, position: Int) {
                holder!!.setImageURI(R.id.iv_pic, bean!!.original_img, 6, RoundedCornersTransformation2.CornerType.TOP)
                    .setText(R.id.tv_goods_name, bean.goods_name)
                    .setText(R.id.tv_goods_desc, bean.goods_remark)
                    .setText(R.id.tv_tag, bean.active_name)
                val mtv: MoneyTextView = holder.getView<View>(R.id.mtv_goods_price) as MoneyTextView
                val tv_tag: TextView = holder.getView<View>(R.id.tv_tag) as TextView
                mtv.setText(bean, false, true)
                // The tag label shows only when active_name is non-empty; the visibility is set
                // both ways, so recycled cells do not keep a stale state.
                if (TextUtils.isEmpty(bean.active_name)) {
                    tv_tag.visibility = View.GONE
                } else {
                    tv_tag.visibility = View.VISIBLE
                }
            }
        }
        list_item.adapter = adapter
        list_item.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        list_item.isNestedScrollingEnabled = false
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val info = info.goods[position]
                Utils.startActivity(
                    context,
                    GoodsDetailActivity::class.java,
                    info.goods_id.toString()
                )
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
    }

    /**
     * Guards setHeadData so the header is set up only on its first bind in this activity. Later
     * binds of row 0 keep whatever pagers and adapters that holder's views already hold.
     */
    var isFrist = true
    /**
     * Sets up the two linked level pagers in the header, chooses the big background from the level
     * shown, and moves both pagers to the user's current level.
     */
    private fun setHeadData(holder: MyViewHolder, bean: MemberRightBigInfo, position: Int) {
        if (!isFrist) {
            return
        }
        isFrist = false
        val memberUserInfo: MemberUserInfo = bean.item as MemberUserInfo
        val viewPaper: ViewPager = holder.getView(R.id.viewPager)
        val viewpagerBottom: ViewPager = holder.getView(R.id.viewPager2)
        // The offscreen limit equals the number of levels, so every level page stays built instead
        // of being recreated while swiping.
        viewPaper.offscreenPageLimit = memberUserInfo.levelList.size
        val adapter =
            MemberRightsVPAdapter(
                context,
                memberUserInfo.userInfo,
                memberUserInfo.levelList
            )
        viewPaper.adapter = adapter
        viewPaper.setPageTransformer(true, ScalePageTransformer())
        val bottomAdapter =
            MemberRightsVPBottomAdapter(
                context,
                memberUserInfo.userInfo,
                memberUserInfo.levelList
            )
        viewpagerBottom.adapter = bottomAdapter
        viewpagerBottom.offscreenPageLimit = memberUserInfo.levelList.size

        viewPaper
            .addOnPageChangeListener(object :
                BaseLinkPageChangeListener(viewPaper, viewpagerBottom) {
                // Each newly selected top page switches the big background to that level's
                // level_id.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setBigBac(memberUserInfo.levelList[position]!!.level_id)
                }
            })
        // position is this row's adapter position, used here as an index into levelList to choose
        // the first background before any page change.
        setBigBac(memberUserInfo.levelList[position]!!.level_id)

        // Opens on the page whose level_id matches the user's level, or page 0 when none matches.
        viewPaper.setCurrentItem(getCurrItemPos(memberUserInfo.userInfo.level, memberUserInfo.levelList), true)

        // 按两个ViewPager的页宽比例，将底部ViewPager滚动到当前等级对应的位置
        handler.postDelayed({
            // Scales the top pager's offset to the bottom pager's page pitch, using integer math
            // with the multiplication done before the division. Example: top width 300 + margin 20
            // = 320 at index 2, bottom width 150 + margin 10 = 160, so 320 * 2 * 160 / 320 =
            // 320px. The 100ms delay lets layout run first so real widths are read.
            val newScrollX = ((viewPaper.width + viewPaper.pageMargin) * getCurrItemPos(memberUserInfo.userInfo.level, memberUserInfo.levelList) + 0) * (viewpagerBottom.width + viewpagerBottom.pageMargin) / (viewPaper.width + viewPaper.pageMargin)
            viewpagerBottom.scrollTo(newScrollX, 0)
        }, 100)
    }

    /**
     * Linear search for the first level whose level_id equals level. Example: ids [0, 1, 2] with
     * level 2 returns 2. No match, or a null level, returns 0, and a null list throws through !!.
     */
    private  fun getCurrItemPos(
        level: Int?,
        arrayList: java.util.ArrayList<MemberUserInfo.LevelListBean>?
    ):Int{
        for (i in arrayList!!.indices){
            if(level == arrayList.get(i).level_id){
                return i
            }
        }
        return 0
    }

    /**
     * The parameter receives a level_id, not a page index. Ids 0 to 6 each pick a full-screen
     * background; any other id leaves the current image unchanged.
     */
    private fun setBigBac(position: Int) {
        when (position) {
            0 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_xr_big_bac)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_bm_big_bac)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_zs_big_bac)
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_tg_big_bac)
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_my_big_bac)
            }
            5 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_fsmy_big_bac)
            }
            6 -> {
                findViewById<ImageView>(R.id.iv_bac).setImageResource(R.drawable.member_zzmy_big_bac)
            }
        }
    }

    /**
     * Appends one row per returned item, typed by the item's own type field, and then rebinds the
     * whole list. A failure adds nothing, so only the header row remains.
     */
    private fun getData() {
        VollayRequest.getMemberRightsData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val list: ArrayList<MemberRIghtActivityInfo> =
                    success as ArrayList<MemberRIghtActivityInfo>
                for (info in list) {
                    bigList.add(MemberRightBigInfo(info.type, info))
                }
                memberRightBigAdapter!!.notifyDataSetChanged()
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    /**
     * Created on the main thread as an activity field, so posted work runs on the main looper;
     * setHeadData uses it only for postDelayed.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
