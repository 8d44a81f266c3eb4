// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/activity_preview_goods_detail.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_preview_goods_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.view.TitleView

/**
 * Reading any of these before the activity has a content view holding the id throws through the
 * !!, and later reads look the view up again rather than reusing the first result.
 */
val Activity.titleView: TitleView get() = findViewById(R.id.titleView)!!
val Activity.rvDetail: RecyclerView get() = findViewById(R.id.rvDetail)!!
/**
 * tvNext, tvPrevious and tvShare are typed TextView, so callers set text without casting, but a
 * layout change to another view class makes these reads fail with a ClassCastException.
 */
val Activity.tvNext: TextView get() = findViewById(R.id.tvNext)!!
val Activity.tvPrevious: TextView get() = findViewById(R.id.tvPrevious)!!
val Activity.tvShare: TextView get() = findViewById(R.id.tvShare)!!
val Activity.view_btn: View get() = findViewById(R.id.view_btn)!!
val Activity.tv_remind: TextView get() = findViewById(R.id.tv_remind)!!
val Activity.tv_bzj: TextView get() = findViewById(R.id.tv_bzj)!!
val Activity.nullView: View get() = findViewById(R.id.nullView)!!
val Activity.preNextGroup: View get() = findViewById(R.id.preNextGroup)!!
val Activity.bootomGroup: View get() = findViewById(R.id.bootomGroup)!!
val Activity.viewFloatBac: View get() = findViewById(R.id.viewFloatBac)!!
val Activity.tv_apply: View get() = findViewById(R.id.tv_apply)!!
