/*
 * Hosts the home banner layout, handing its resource id to BaseFragment and running initView from
 * doFlow.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.R
import com.velmetix.bjh.common.fragment.BaseFragment

/**
 * 首页头部
 */
class HomeBannerFragment : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.layout_home_banner
    }

    override fun doFlow(view: View?) {
        initView()
    }

    private fun initView() {

    }
}
