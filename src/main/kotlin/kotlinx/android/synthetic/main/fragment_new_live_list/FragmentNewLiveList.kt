// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/fragment_new_live_list.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.fragment_new_live_list

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velmetix.bjh.R
import com.velmetix.bjh.common.view.NoDataView
import com.velmetix.bjh.view.LivePtrClassicFrameLayout

/**
 * These getters search only the fragment's own view from requireView(), so an id that sits in the
 * host activity's layout is not found, and any read outside the view's lifetime throws
 * IllegalStateException.
 */
val Fragment.vp2: ViewPager2 get() = requireView().findViewById(R.id.vp2)!!
val Fragment.mPtrLive: LivePtrClassicFrameLayout get() = requireView().findViewById(R.id.mPtrLive)!!
val Fragment.no_data_view: NoDataView get() = requireView().findViewById(R.id.no_data_view)!!
val Fragment.ivNewRule: ImageView get() = requireView().findViewById(R.id.ivNewRule)!!
/**
 * fragment_preview also declares Fragment.rvType, so a file importing both packages must pick one
 * explicitly.
 */
val Fragment.rvType: RecyclerView get() = requireView().findViewById(R.id.rvType)!!
val Fragment.viewBac: View get() = requireView().findViewById(R.id.viewBac)!!
