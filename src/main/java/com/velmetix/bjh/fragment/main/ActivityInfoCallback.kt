/*
 * Handles the reply to the home activity-list request by rebuilding the fragment's home list. On
 * success it loads the search words into the marquee, then rebuilds mDataList from the banner and
 * mission info given at construction plus the activity info. It then calls the fragment's getData,
 * appends a discover row on page 1, may save the reply to a file, and hides the skeleton. On
 * failure it only logs, and rebuilds the list when it holds nothing but type 0 or 2 rows.
 */
package com.velmetix.bjh.fragment.main

import android.os.Build
import android.util.Log
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.view.MarqueeView
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.volleyutils.VollayInterface

class ActivityInfoCallback(
    private val fragment: NewHomeMainFragment,
    private val bannerMissionInfo: BannerMissionInfo
) : VollayInterface.AsynCallBack {


    override fun onSuccess(success: Any?) {
        // The cast throws a ClassCastException if the reply is not a HomeActivityListInfo.
        val info = success as HomeActivityListInfo
        if (info.searchWord.size > 0) {
            // The first word is set as current right away, and the change listener keeps it
            // matched to whichever word the marquee shows.
            fragment.currSearchWord = info.searchWord[0]
            fragment.marqueeView!!.startWithList(info.searchWord)
            fragment.marqueeView!!.setOnItemChangeListener(object :
                MarqueeView.OnItemChangeListener {
                override fun onItemChange(text: String?) {
                    fragment.currSearchWord = text
                }
            })

            fragment.marqueeView!!.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, textView: TextView?) {
                    fragment.goSearch(false)
                }
            })
        }
        // Clearing first stops a repeated success from duplicating rows, and it puts banner rows
        // ahead of activity rows.
        fragment.mDataList.clear()
        fragment.setBannerInfoToList(bannerMissionInfo)
        fragment.setActivityDataToList(info)
        fragment.getData()
        if (fragment.page == 1) {
            // The discover row has type 10 and goes after the rows added by the calls above.
            fragment.mDataList.add(HomeDiscoverInfo(10, info.flowContent))

        }
        // Build.VERSION_CODES.P is API 28, so the reply is saved as JSON only on API 29 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            CommonUtils.saveFileInfo(
                fragment.context,
                JSON.toJSONString(info),
                "HomeActivityInfo.txt"
            )

        }
        // The skeleton is hidden once the list has been built, here and in onFiled.
        if (fragment.skeletonScreen != null) {
            fragment.skeletonScreen!!.hide()
        }

    }

    override fun onFiled(filed: Any?) {
        Log.i("wrr", filed.toString())
        // Rows already shown (cached or from an earlier load) stay. A list holding no more than
        // the banner and mission rows is built here like onSuccess, without the activity rows.
        if (fragment.mDataList.all { it.type == 0 || it.type == 2 }) {
            fragment.mDataList.clear()
            fragment.setBannerInfoToList(bannerMissionInfo)
            fragment.getData()
        }
        if (fragment.skeletonScreen != null) {
            fragment.skeletonScreen!!.hide()
        }
    }

}
