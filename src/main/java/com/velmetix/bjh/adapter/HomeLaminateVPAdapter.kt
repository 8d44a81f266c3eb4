/*
 * Feeds a ViewPager with one inflated page per string, each showing its string in a text view; the
 * view is both added to the container and returned as the page key, so destroyItem can remove that
 * same view.
 */
package com.velmetix.bjh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.velmetix.bjh.R

import java.util.ArrayList

class HomeLaminateVPAdapter(private val context: Context, private var datas: ArrayList<String>) : PagerAdapter() {

    private var tvName: TextView? = null

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    // More than one item pages endlessly; positions wrap around the data.
    override fun getCount(): Int {
        return if (datas.size <= 1) {
            datas.size
        } else Int.MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_vp_goods, container, false)
        tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name)
        // The position is reduced modulo the list size, so with three strings position 7 shows
        // index 1. With an empty list the count is 0, so no page is built here.
        tvName!!.text = datas[position % datas.size]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
