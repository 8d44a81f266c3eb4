/*
 * Binds article entries of a review list into rows. Each row gets its picture, a title with an
 * optional tag drawn in the fragment's pageMainColor, and a divider that is hidden only on the
 * first row. The fragment must be non-null whenever rows are bound, because its colour is read
 * with !!.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.view.View

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velnetro.common_base.weight.TagTextView

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class ArticleAdapter : MyBaseAdapter<PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean> {

    private var fragment: PreviewFragment? = null
    private var articals : Ref.ObjectRef<*>? = null

    constructor(previewFragment: PreviewFragment?, articals : Ref.ObjectRef<*>, context: Context?, mDatas: MutableList<PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean>?, layoutId: Int) : super(context, mDatas, layoutId) {
        this.fragment = previewFragment
        this.articals = articals
    }

    override fun convert(holder: MyViewHolder?, info: PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean?, position: Int) {
        holder!!.setImageURI(R.id.iv_pic, info!!.articlePic, 3)

        val view =  holder.getView<TagTextView>(R.id.tv_title)
        val tags : ArrayList<String> = ArrayList<String>()
        // The tag list stays empty when articleTag is null or empty, so the title is shown without
        // a tag; otherwise it holds exactly one entry.
        if (info.articleTag.isNullOrEmpty().not()) {
            tags.add(info.articleTag!!);
        }
        view.setContentAndTag(info.articleTitle, tags, com.velmetix.bjh.R.layout.tag2, fragment!!.pageMainColor)

            // Only the first row hides viewLine. The else branch sets it back to VISIBLE, so a row
            // view that was earlier bound as position 0 does not keep the divider hidden.
            if (position == 0) {
                val view = holder.getView<View>(com.velmetix.bjh.R.id.viewLine)
                view.visibility = View.GONE
            } else {
                val view = holder.getView<View>(com.velmetix.bjh.R.id.viewLine)
                view.visibility = View.VISIBLE
            }


    }

}
