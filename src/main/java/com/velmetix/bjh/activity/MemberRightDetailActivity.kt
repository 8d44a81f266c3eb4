/*
 * Shows member levels as swipeable pages, one MemberRightsDetailFragment per level, next to a
 * fan-shaped dial of level labels that turns as the user swipes. doFlow sets up the title bar,
 * adapter and page listener, then asks for the level list and the share data. The level-list
 * callback fills the adapter and the fan, picks the starting page and, after 200 ms, turns the fan
 * to that page and clears isFirstIn. Until isFirstIn is cleared, swipes and onResume leave the fan
 * alone. The page listener, the resume runnable and the data callback share preP0, currItem and
 * isFirstIn.
 */
package com.velmetix.bjh.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.TitleView
import com.velmetix.bjh.entity.MemberUserInfo
import com.velmetix.bjh.entity.ShareInfo
import com.velmetix.bjh.fragment.MemberRightsDetailFragment
import com.velmetix.bjh.view.PopupWindowUtils
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.AnimationUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.FanLayout

import kotlinx.android.synthetic.main.activity_member_right_detail.*

/**
 * @description:会员权益详情
 */
class MemberRightDetailActivity : MBaseActivity() {
    // Created in initView; the data callback later rebuilds its pages through RefreshFragments.
    var adapter: InnerFragmentAdapter? = null
    // The same instance is handed to the adapter in initView and is filled only in getData_2.
    var list = ArrayList<MemberUserInfo.LevelListBean>()
    // Level id from the "bean_id" extra; when empty, the server's current level picks the starting
    // page.
    var data = ""
    // Index of the selected page; onResume uses it to restore the fan's rotation.
    var currItem = 0
    // Position from the last onPageScrolled call, compared with the new position to tell the swipe
    // direction.
    var preP0 = 0

    // Stays true until the delayed first rotation has run, so neither scroll events nor onResume
    // turn the fan before it is first placed.
    var isFirstIn = true
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    // Stays null until getMemberShareInfo succeeds; doShare does nothing while it is null.
    var shareInfo: ShareInfo? = null
    override fun getLayoutResId(): Int = R.layout.activity_member_right_detail

    // initView must run first, because the data callback uses the adapter and views it sets up.
    override fun doFlow() {
        initView()
        getData_2()
        getMemberShareInfo()
    }

    // A failure is ignored, which leaves shareInfo null and the share icon without effect.
    private fun getMemberShareInfo() {
        VollayRequest.getMemberRightsShareData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                shareInfo = success as ShareInfo
            }

            override fun onFiled(filed: Any?) {

            }

        })
    }

    // On a new thread, shares a mini-program card built from shareInfo, then reports a
    // TE_SHARE_CLICK event with page id, status, URL and type; any exception is swallowed.
    private fun doShare() {
        if (shareInfo != null) {
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        var path = HttpUtil.BASE_URL
                        var title = shareInfo!!.share_title


                        var url = ""
                        url = Utils.addShareUrl(shareInfo!!.vipRightsUrl)
                        Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", path, title, "", url, shareInfo!!.share_pic, "")
                        val map = HashMap<String, String>()
                        //  页面ID
                        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MemberRightDetailActivity")
                        //  分享状态
                        map.put("SHARE_STATUS", 1.toString())
                        //  分享的URL
                        map.put("SHARE_URL", Utils.addShareUrl(shareInfo!!.vipRightsUrl))
                        //  分享类型
                        map.put("SHARE_TYPE", "1")
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "会员权益", map))

                    } catch (e: Exception) {

                    }
                }
            }.start()
        }
    }

    private fun initView() {

        Log.i("123wrr", Utils.getScreenWidth(this).toString() + " /" + Utils.getScreenHeight(this))
        data = intent.getStringExtra("bean_id") ?: ""
        Utils.setTitleStyle(titleView, "会员权益", this)
        titleView.setTitleColor(R.color.white)
        titleView.setLeftIcon(R.drawable.ic_back_white)
        titleView.setBgColor(resources.getColor(R.color.transparent))
        titleView.setRightLeftIcon(R.drawable.ic_share_white)
        titleView.setRightIcon(R.drawable.three_point)
        titleView.setOnRightLeftClickListener(object : TitleView.OnRightLeftClickListener {
            override fun rightLeftClick() {
                doShare()
            }
        })
        titleView.setOnRightClickListener(object : TitleView.OnRightClickListener {
            override fun rightClick() {
                PopupWindowUtils.showMorePopup(context, titleView.belowView)

            }
        })

        // Built while list is still empty, so the pager starts with zero pages.
        adapter = InnerFragmentAdapter(supportFragmentManager, list)
        vpRight.adapter = adapter
        val params = iv_jp.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 285
        iv_jp.layoutParams = params

        // Enlarges viewBac to 1500 by 1500 px and moves it up 1140 px, leaving 360 px below its
        // layout top.
        val params2 = viewBac.layoutParams as ConstraintLayout.LayoutParams
        params2.width = 1500
        params2.height = 1500
        viewBac.layoutParams = params2
        viewBac.translationY = -1140f

        fan_layout.setOnItemRotateListener(object : FanLayout.OnItemRotateListener {
            override fun onRotate(rotation: Float) {
                Log.i("wrr", rotation.toString())
            }

        })
        // Offset from the previous scroll event; the fan turns by the change since then.
        var preP1 = 0.0f
        vpRight.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            // Each full page of swipe turns the fan 20 degrees. Forward from page 2: offsets 0.3
            // then 0.6 give 20*(0.3-0) = 6, then 20*(0.6-0.3) = 6. Backward from page 3: position
            // drops to 2 while preP0 is 3, so preP1 becomes 1, and offset 0.9 gives 20*(0.9-1) =
            // -2.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.i("wrr123", position.toString() + ":" + positionOffset + ":" + positionOffsetPixels + ":" + vpRight.currentItem)
                if (!isFirstIn) {
                    if (positionOffset != 0.0f) {
                        if (preP0 > position) {
                            preP1 = 1.0f
                        }
                        if (preP0 < position) {
                            preP1 = 0.0f
                        }
                        fan_layout.rotation(20 * (positionOffset - preP1))
                        preP1 = positionOffset
                    } else {
                        // Offset 0 means the pager is at rest, so the next swipe measures from
                        // zero.
                        preP1 = 0.0f
                    }
                    preP0 = position
                }
            }

            // Passes the level's level_id, not the page index, to setCurrItemBac.
            override fun onPageSelected(position: Int) {
                Log.i("wrr1234", position.toString())
                setCurrItemBac(list!!.get(position).level_id)
                currItem = position
            }


        })


    }

    // Drops pending delayed rotations so they never run against views after destruction.
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    // Chooses the badge image by level id 0 to 6 and plays its 300 ms scale animation. Only id 6
    // uses a different background. Any other value leaves both images unchanged.
    internal fun setCurrItemBac(pos: Int) {


        when (pos) {
            0 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)
                iv_jp.setImageResource(R.drawable.ic_xr_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)

            }
            1 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)
                iv_jp.setImageResource(R.drawable.ic_bm_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
            2 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)
                iv_jp.setImageResource(R.drawable.ic_zs_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
            3 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)
                iv_jp.setImageResource(R.drawable.ic_tg_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
            4 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)

                iv_jp.setImageResource(R.drawable.ic_my_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
            5 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_normal)

                iv_jp.setImageResource(R.drawable.ic_fsmy_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
            6 -> {
                ivBac.setImageResource(R.drawable.member_right_desc_zzmy)

                iv_jp.setImageResource(R.drawable.ic_zzmy_jp)
                AnimationUtils.scaleView(iv_jp, 300, false)
            }
        }
    }


    // After 500 ms, if the first placement is done and the fan has turned 90 degrees or less,
    // turns it back to 20 per page plus 120. For example, currItem 2 gives 160.
    override fun onResume() {
        super.onResume()
        handler?.postDelayed(object : Runnable {
            override fun run() {
                Log.i("123wrr", fan_layout.viewRotation.toString())
                if (!isFirstIn)
                    if (fan_layout.viewRotation <= 90)
                        fan_layout.rotation(currItem * 20 + 120f)

            }
        }, 500)
    }

    // Loads all levels, rebuilds the pager pages and builds the fan, then sets the starting page.
    // Failure is only logged, which leaves the pager empty.
    private fun getData_2() {

        VollayRequest.getAllRights(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {

                var resp = success as MemberUserInfo
                list.addAll(resp.levelList)
                adapter!!.RefreshFragments(list)

                // Six blank leading items, then one labelled item per level.
                fan_layout.addView(getView(""))
                fan_layout.addView(getView(""))
                fan_layout.addView(getView(""))
                fan_layout.addView(getView(""))
                fan_layout.addView(getView(""))
                fan_layout.addView(getView(""))

                for (bean in list) {
                    fan_layout.addView(getView(bean.level_name))
                }
                // Pads with blanks until index 17, for 18 items in all when there are at most 12
                // levels. With 7 levels, 6 + 7 = 13, so 13..17 adds 5. With more than 12 levels
                // the range is empty.
                for (i in 6 + list.size..17) {
                    Log.i("wrr12345", "for了" + i)
                    fan_layout.addView(getView(""))
                }
                fan_layout.setGravity(2)
                fan_layout.bearingOffset = -420
                fan_layout.itemOffset = 750
                fan_layout.itemAddDirection = 1

                // With a bean_id, the start is the index of that level id, or 0 if it is not
                // found. Otherwise resp.currentLevel is used directly as the index.
                var currPosition = 0
                if (data.isNotEmpty()) {
                    currPosition = getCurrPos(data.toInt(), list)
                } else {
                    currPosition = resp.currentLevel
                }
                // Seeded with the starting page, so the first scroll compares against it.
                preP0 = currPosition
                currItem = currPosition
                // Gets the index when there is no bean_id, and the bean_id level id itself
                // otherwise.
                setCurrItemBac(if (data.isEmpty()) currPosition else data.toInt())
                vpRight.setCurrentItem(currPosition, false)



                // The 200 ms delay lets the fan take its new children before it turns. For
                // example, index 3 gives 3*20+120 = 180. Only after this does swiping turn the
                // fan.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        Log.i("wrr12345", "for了" + (20 * currPosition + 120))
                        fan_layout.rotation((currPosition * 20 + 120).toFloat())
                        isFirstIn = false
                    }
                }, 200)

            }

            override fun onFiled(filed: Any?) {
                Log.i("123wrr", filed.toString())
            }
        })
    }

    // One fresh fragment per level. getCount follows the fragment list, and titles come from
    // level_name.
    class InnerFragmentAdapter(val fm: FragmentManager, data: ArrayList<MemberUserInfo.LevelListBean>) : FragmentStatePagerAdapter(fm) {
        private var fragments: MutableList<Fragment>? = null
        private var list = data

        init {
            fragments = ArrayList()
            initFragments()
        }

        /**
         * Sets arguments on every call with "type" set to the level's level_id.
         */
        override fun getItem(position: Int): Fragment {
            var f = fragments?.get(position)
            val b = Bundle()
            b.putInt("type", list!!.get(position).level_id)
            f!!.arguments = b
            return f
        }

        override fun getCount(): Int {
            return fragments!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return list.get(position).level_name
        }

        /**
         * Appends one new fragment for each entry of the current list.
         */
        fun initFragments() {
            for (i in 0 until list.size) {
                fragments!!.add(MemberRightsDetailFragment())

            }
        }

        /**
         * Removes the old fragments in one transaction and runs it at once with
         * executePendingTransactions. It then builds new fragments for datalist and notifies the
         * pager.
         */
        fun RefreshFragments(datalist: ArrayList<MemberUserInfo.LevelListBean>) {

            if (fragments != null) {
                val ft = fm.beginTransaction()
                for (f in fragments!!) {
                    ft.remove(f)
                }
                ft.commit()
                fm.executePendingTransactions()
            }

            list = datalist
            fragments = ArrayList<Fragment>()
            initFragments()
            notifyDataSetChanged()
        }

        /**
         * POSITION_NONE makes the pager drop and re-request every page after notifyDataSetChanged,
         * because RefreshFragments replaces all fragments.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    // Linear search that returns the first index whose level_id matches, or 0 if none does.
    internal fun getCurrPos(levelId: Int, list: ArrayList<MemberUserInfo.LevelListBean>): Int {
        for (i in list.indices) {
            if (list[i].level_id == levelId) {
                return i
            }
        }
        return 0
    }

    // Inflates one fan item. An empty name hides the dot, so padding items show nothing.
    internal fun getView(name: String): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_grade_item, null) as ViewGroup
        var tvName: TextView = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name)
        var ivPoint: ImageView = view.findViewById(R.id.iv_point)
        if (name.isEmpty()) {
            ivPoint.visibility = View.GONE
        }
        tvName.text = name
        return view
    }
}
