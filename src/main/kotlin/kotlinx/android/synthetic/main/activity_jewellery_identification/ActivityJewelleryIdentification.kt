// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/activity_jewellery_identification.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_jewellery_identification

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.view.TitleView
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

val Activity.titleView: TitleView get() = findViewById(R.id.titleView)!!
val Activity.rvJewelrys: RecyclerView get() = findViewById(R.id.rvJewelrys)!!
val Activity.mPtr: PtrClassicFrameLayout get() = findViewById(R.id.mPtr)!!
val Activity.nullView: View get() = findViewById(R.id.nullView)!!
