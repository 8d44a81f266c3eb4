package com.velmetix.bjh.fragment.main

import androidx.recyclerview.widget.RecyclerView

/**
 * 预展列表分栏。两列之间的间隔由各行自己的 view1/view2 留出，所以这里不再加偏移。
 */
class PreviewItemDecoration : RecyclerView.ItemDecoration()
