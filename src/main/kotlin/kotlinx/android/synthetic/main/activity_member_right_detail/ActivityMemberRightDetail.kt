// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/activity_member_right_detail.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_member_right_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.velmetix.bjh.R
import com.velmetix.bjh.common.view.TitleView
import com.velnetro.common_base.weight.FanLayout

/**
 * Several layout packages declare a titleView getter on Activity, so the import a caller picks
 * decides which one applies; an unqualified titleView with two of them imported does not compile.
 */
val Activity.titleView: TitleView get() = findViewById(R.id.titleView)!!
val Activity.vpRight: ViewPager get() = findViewById(R.id.vpRight)!!
val Activity.iv_jp: ImageView get() = findViewById(R.id.iv_jp)!!
val Activity.viewBac: View get() = findViewById(R.id.viewBac)!!
/**
 * fan_layout is typed as the custom FanLayout class, so a layout that puts another view class
 * under this id fails on read with a ClassCastException.
 */
val Activity.fan_layout: FanLayout get() = findViewById(R.id.fan_layout)!!
val Activity.ivBac: ImageView get() = findViewById(R.id.ivBac)!!
