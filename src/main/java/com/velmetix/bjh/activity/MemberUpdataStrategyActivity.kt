/*
 * Shows a membership upgrade guide screen, with a bar chart of member levels, a hint about how
 * much more spending reaches the next level, and sections of text content. doFlow builds the views
 * and adapters first, then starts two requests. The strategy request fills the shared grades and
 * contents lists and refreshes their adapters, and the share request stores shareInfo for the
 * share buttons. Scrolling the page fades in a second title bar over the transparent first one.
 */
package com.velmetix.bjh.activity

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.common.view.TitleView
import com.velmetix.bjh.entity.MemberRightBigInfo
import com.velmetix.bjh.entity.MemberUpdataStrategyInfo
import com.velmetix.bjh.entity.ShareInfo
import com.velmetix.bjh.view.PopupWindowUtils
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.ConstraintUtil
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import me.devilsen.czxing.compat.ContextCompat

/**
 * @description: 升级攻略页面
 */
class MemberUpdataStrategyActivity : MBaseActivity() {
    /**
     * Adapter for the level bar chart; it is created in initView and must exist before the
     * strategy callback calls notifyDataSetChanged on it.
     */
    var myBaseAdapter: MyBaseAdapter<MemberUpdataStrategyInfo.LevelListBean>? = null
    var contentAdapter: MyBaseAdapter<MemberRightBigInfo>? = null
    /**
     * Backing list for myBaseAdapter, filled only by getData once the strategy response arrives.
     */
    var grades: ArrayList<MemberUpdataStrategyInfo.LevelListBean> = ArrayList()
    /**
     * Backing list for contentAdapter, one entry per content section, filled by setContentData.
     */
    var contents: ArrayList<MemberRightBigInfo> = ArrayList()
    /**
     * Stays null until the share request succeeds; doShare does nothing while it is null.
     */
    var shareInfo: ShareInfo? = null
    /**
     * Last strategy response, also read by the tv_to_right click handler to find the current
     * level.
     */
    var memberUpdataStrategyInfo: MemberUpdataStrategyInfo? = null

    /**
     * initView runs before getData so that myBaseAdapter is assigned before getData's success
     * callback dereferences it with !!.
     */
    override fun doFlow() {
        initView()
        getData()
        getMemberShareInfo()
    }

    /**
     * A failed request leaves shareInfo null, so the share buttons stay inert for the rest of the
     * screen's life.
     */
    private fun getMemberShareInfo() {
        VollayRequest.getMemberRightsShareData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                shareInfo = success as ShareInfo
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    /**
     * Sharing and the click report run on a new background thread, and any exception there is
     * swallowed, so a failed share gives no feedback.
     */
    private fun doShare() {
        if (null != shareInfo) {
            object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL,
                                shareInfo!!.share_title, "",
                                Utils.addShareUrl(shareInfo!!.upGradeUrl), shareInfo!!.share_pic, "")
                        // Reports the share click with the page id, the share URL and fixed status
                        // and type flags.
                        val map: MutableMap<String, String> = HashMap()
                        map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "MemberUpdataStrategyActivity"
                        map["SHARE_STATUS"] = "1"
                        map["SHARE_URL"] = Utils.addShareUrl(shareInfo!!.upGradeUrl)
                        map["SHARE_TYPE"] = "1"
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK",
                                "升级攻略", map))
                    } catch (ignored: Exception) {
                    }
                }
            }.start()
        }
    }

    private fun initView() {
        // titleView is the transparent bar with white icons that sits over the header, while
        // titleView1 is the solid bar with black icons that fades in on scroll.
        Utils.setTitleStyle(findViewById(R.id.titleView), "升级攻略", this)
        findViewById<TitleView>(R.id.titleView).setOnRightClickListener { doShare() }
        findViewById<TitleView>(R.id.titleView1).setOnRightClickListener { doShare() }
        findViewById<TitleView>(R.id.titleView).setTitleColor(R.color.white)
        findViewById<TitleView>(R.id.titleView).setLeftIcon(R.drawable.ic_back_white)
        findViewById<TitleView>(R.id.titleView).setBgColor(resources.getColor(R.color.transparent))
        findViewById<TitleView>(R.id.titleView).setRightLeftIcon(R.drawable.ic_share_white)
        findViewById<TitleView>(R.id.titleView).setRightIcon(R.drawable.three_point)
        findViewById<TitleView>(R.id.titleView).setOnRightLeftClickListener { doShare() }
        findViewById<TitleView>(R.id.titleView).setOnRightClickListener {
            PopupWindowUtils.showMorePopup(context, findViewById<TitleView>(R.id.titleView).getBelowView())
        }
        findViewById<TitleView>(R.id.titleView1).setRightLeftIcon(R.drawable.share_black)
        findViewById<TitleView>(R.id.titleView1).setRightIcon(R.drawable.three_point_black)
        findViewById<TitleView>(R.id.titleView1).setOnRightLeftClickListener { doShare() }
        findViewById<TitleView>(R.id.titleView1).setOnRightClickListener {
            PopupWindowUtils.showMorePopup(context, findViewById<TitleView>(R.id.titleView).getBelowView())
        }
        // Each grid cell draws one level as a cylinder, and its look depends on whether it is the
        // member's current level.
        myBaseAdapter = object: MyBaseAdapter<MemberUpdataStrategyInfo.LevelListBean>(context, grades, R.layout.list_item_grade_cylinder) {
            override fun convert(holder: MyViewHolder?, info: MemberUpdataStrategyInfo.LevelListBean?, position: Int) {
                holder!!.setText(R.id.tv_grade_name, info!!.level_name)
                        .setText(R.id.tv_amount,  info.amount)
                        .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, info.head_pic)
                val tvGradeName = holder.getView(R.id.tv_grade_name) as TextView
                val tvAmount = holder.getView(R.id.tv_amount) as TextView
                val ivCylinder = holder.getView(R.id.iv_cylinder) as ImageView
                val view_line = holder.getView<View>(R.id.view_line)
                val rivHead = holder.getView(cn.tallatra.bjhpm.R.id.riv_head) as RoundImageView
                val rivHeadBac = holder.getView(R.id.riv_head_bac) as RoundImageView
                val layoutParams = ivCylinder.getLayoutParams() as ConstraintLayout.LayoutParams
                val lineLayoutParams = view_line.getLayoutParams() as ConstraintLayout.LayoutParams

                // The current level shows the avatar instead of the amount and is fully opaque;
                // every other level is drawn at half opacity.
                if(info.is_current_level != null && info.is_current_level == 1){ //当前等级
                    tvAmount.visibility = View.GONE
                    rivHead.visibility = View.VISIBLE
                    rivHeadBac.visibility = View.VISIBLE
                    ivCylinder.setBackgroundResource(R.drawable.bac_grade_select)
                    ivCylinder.alpha = 1.0f
                    tvGradeName.alpha = 1.0f
                }else{
                    tvAmount.visibility = View.VISIBLE
                    rivHead.visibility = View.GONE
                    rivHeadBac.visibility = View.GONE
                    ivCylinder.setBackgroundResource(R.drawable.bac_grade_normal)
                    tvGradeName.alpha = 0.5f
                    ivCylinder.alpha = 0.5f
                }

                // Only the first and last cells get a 5dp inset on the baseline. With a single
                // level, position 0 takes the first branch, so only the left inset is applied.
                var marginLeft = 0
                var marginRight = 0
                if(position == 0){
                    marginLeft = 5
                }else if(position == grades.size - 1){
                    marginRight = 5
                }

                // Cylinder height in dp is picked by level_id, so bars grow with the level. Any
                // level_id outside 0..6 leaves h at 0, which gives a zero-height bar.
                var h = 0
                when (info.level_id) {
                    0 ->{
                        h = 22
                    }
                    1 ->{
                        h = 38
                    }
                    2 ->{
                        h = 71
                    }
                    3 ->{
                        h = 105
                    }
                    4 ->{
                        h = 132
                    }
                    5 ->{
                        h = 168
                    }
                    6 ->{
                        h = 190
                    }
                }

                // dp values are converted to pixels before use. The layout params are written back
                // after editing, so the changed height and margins take effect.
                layoutParams.height = Utils.dp2px(h)
                lineLayoutParams.leftMargin = Utils.dp2px(marginLeft)
                lineLayoutParams.rightMargin = Utils.dp2px(marginRight)
                view_line.layoutParams = lineLayoutParams
                ivCylinder.layoutParams = layoutParams
            }
        }
        findViewById<RecyclerView>(R.id.rv_grade).adapter = myBaseAdapter
        // Six columns, so up to six levels fit on one row.
        val layoutManager = GridLayoutManager(context, 6)
        // Nested scrolling is turned off so that the enclosing NestedScrollView handles all
        // scrolling and the grid is laid out at full height.
        findViewById<RecyclerView>(R.id.rv_grade).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_grade).layoutManager = layoutManager
        // Starts invisible; the scroll listener below raises its opacity.
        findViewById<TitleView>(R.id.titleView1).alpha = 0f
        Utils.setTitleStyle(findViewById(R.id.titleView1), "升级攻略", this)

        // Opacity rises linearly over the first 600px of scroll and then stays at 1. For example,
        // scrollY 300 gives 300 / 600 = 0.5, and scrollY 900 gives 1.0.
        findViewById<NestedScrollView>(R.id.nsv).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            var f = 0.0f
            f = if(scrollY >= 600){
                1.0f
            }else{
                scrollY / 600.0f
            }
             findViewById<TitleView>(R.id.titleView1).alpha = f;
        })

        findViewById<TextView>(R.id.tvKF)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ChatServiceUtils.go2Chat(context, null, 0, "", "member_upgrade", "", HttpUtil.ACTIVITY_BASE_NAME + "MemberUpdataStrategyActivity")
            }
        })

        // Does nothing until the strategy response has loaded.
        findViewById<TextView>(R.id.tv_to_right)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (null != memberUpdataStrategyInfo) {
                    // Defaults to 0 when no level is flagged as current. If several levels are
                    // flagged, the last one wins.
                    var curId = 0

                    memberUpdataStrategyInfo!!.levelList
                            .filter { bean ->  bean.is_current_level != null && bean.is_current_level == 1 }
                            .forEach { bean ->  curId = bean.level_id }

                    // Opens the detail page for the next level, passed as a string. For example,
                    // current level 2 opens "3". Level 6 opens itself, since there is nothing
                    // above it.
                    Utils.startActivity(context, MemberRightDetailActivity::class.java, (if(curId != 6) curId + 1 else curId).toString())
                }
            }
        })
    }

    /**
     * On success, this fills the grade chart, builds the content sections, writes the upgrade hint
     * and then adjusts the layout for long hint text. A failure leaves the page empty without a
     * message.
     */
    private fun getData() {
        VollayRequest.getMemberUpdataStrategy(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                memberUpdataStrategyInfo = success as MemberUpdataStrategyInfo
                grades.addAll(memberUpdataStrategyInfo!!.levelList)
                myBaseAdapter!!.notifyDataSetChanged()
                setContentData(memberUpdataStrategyInfo!!.velnetroLevel, memberUpdataStrategyInfo!!.usContentList)
                // The amount and the next level name are shown in bold through HTML tags.
                findViewById<TextView>(R.id.tv_updata_msg).text = Html.fromHtml("继续消费" + "<strong>" + memberUpdataStrategyInfo!!.amountDiff +
                        "</strong>" + "元，可以升级" + "<strong>" + success.nextLevelName + "</strong>" + "。")

                // Hides the whole upgrade hint group when there is no next level name.
                if(memberUpdataStrategyInfo!!.nextLevelName == null || memberUpdataStrategyInfo!!.nextLevelName.length == 0){
                    findViewById<Group>(R.id.gp_updata).visibility = View.GONE;
                }

                // The length here is measured on the rendered text, after the tags are removed.
                // Above 22 characters, tv_to_right is re-constrained to sit 4dp below the hint and
                // left-aligned with it, instead of beside it.
                if(findViewById<TextView>(R.id.tv_updata_msg).text.length > 22){
                    val view = findViewById<ConstraintLayout>(R.id.iv_bac_grade)
                    val begin = ConstraintUtil(view).begin()
                    begin.Top_toBottomOf(cn.tallatra.bjhpm.R.id.tv_to_right, cn.tallatra.bjhpm.R.id.tv_updata_msg)
                    begin.Bottom_toBottomOf(cn.tallatra.bjhpm.R.id.tv_to_right, 0)
                    begin.Right_toRightOf(cn.tallatra.bjhpm.R.id.tv_to_right, -1)
                    begin.Left_toLeftOf(cn.tallatra.bjhpm.R.id.tv_to_right, cn.tallatra.bjhpm.R.id.tv_updata_msg)
                    begin.setMarginTop(cn.tallatra.bjhpm.R.id.tv_to_right, Utils.dp2px(4f))
                    begin.commit()

                }
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    /**
     * It is called once per successful strategy response and appends to contents without clearing
     * it. The adapter and layout manager are then set up on rv_content.
     */
    private fun setContentData(velnetroLevel: ArrayList<MemberUpdataStrategyInfo.VelnetroLevelBean>?, usContentList: ArrayList<MemberUpdataStrategyInfo.UsContentListBean>) {
        // The first section always comes from velnetroLevel. Each usContentList entry then adds one
        // section, with its contents wrapped as VelnetroLevelBean so one row layout serves both.
        contents.add(MemberRightBigInfo(velnetroLevel, "BOJEM宝姐会员等级"))
        for(value in usContentList){
            val levelBeans = ArrayList<MemberUpdataStrategyInfo.VelnetroLevelBean>()

            for(valueInner in value.list){
                levelBeans.add(MemberUpdataStrategyInfo.VelnetroLevelBean(valueInner.content))
            }
            contents.add(MemberRightBigInfo(levelBeans, value.title))
        }

        // Each section row holds its own vertical list of entries. A new inner adapter is made
        // every time the row is bound.
        contentAdapter = object : MyBaseAdapter<MemberRightBigInfo>(context, contents, R.layout.list_item_strategy_content) {
            override fun convert(holder: MyViewHolder?, info: MemberRightBigInfo?, bigPos: Int) {
                holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name, info!!.name)
                val rvDesc = holder.getView(R.id.rv_desc) as RecyclerView
                val adapter = object : MyBaseAdapter<MemberUpdataStrategyInfo.VelnetroLevelBean>(context, info.item as ArrayList<MemberUpdataStrategyInfo.VelnetroLevelBean>,
                        R.layout.list_item_strategy_content_desc) {
                    override fun convert(holder: MyViewHolder?, info: MemberUpdataStrategyInfo.VelnetroLevelBean?, position: Int) {
                        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name, info!!.level_name)
                        val viewLine = holder.getView<View>(R.id.view_line)
                        val tvDesc = holder.getView(R.id.tv_desc) as TextView
                        val tvName = holder.getView(cn.tallatra.bjhpm.R.id.tv_name) as TextView
                        val clBac = holder.getView(R.id.cl_bac) as ConstraintLayout

                        // The section at outer position 2 uses a plain white background with no
                        // padding around the name. All other sections use the gray rounded
                        // drawable with 15dp padding.
                        if(bigPos == 2){
                            clBac.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            tvName.setPadding(0,0,0,0)
                        }else{
                            clBac.setBackgroundResource(R.drawable.bac_grayf5_cir3)
                            val px = Utils.dp2px(15f)
                            tvName.setPadding(px, px, px, px)
                        }

                        // The divider and description appear only when the entry has a non-empty
                        // levelRange. Entries built from usContentList carry only content, so
                        // whether they show one depends on the VelnetroLevelBean constructor.
                        if(info.levelRange == null || info.levelRange.length == 0){
                            viewLine.visibility = View.GONE
                            tvDesc.visibility = View.GONE
                        }else{
                            viewLine.visibility = View.VISIBLE
                            tvDesc.visibility = View.VISIBLE
                            tvDesc.text = info.levelRange
                        }
                    }
                }

                rvDesc.adapter = adapter
                rvDesc.layoutManager = LinearLayoutManager(context)
                // As with the grade grid, the outer NestedScrollView does the scrolling.
                rvDesc.isNestedScrollingEnabled = false
            }
        }

        findViewById<RecyclerView>(R.id.rv_content).adapter = contentAdapter
        findViewById<RecyclerView>(R.id.rv_content).isNestedScrollingEnabled = false
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_content).layoutManager = linearLayoutManager
    }

    /**
     * Supplies the layout that MBaseActivity inflates for this screen.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_member_updata_strategy
    }
}
