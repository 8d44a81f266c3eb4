// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/fragment_preview.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.fragment_preview

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

/**
 * Every read repeats requireView().findViewById and walks the fragment's view tree again;
 * requireView() throws IllegalStateException outside the span between onCreateView and
 * onDestroyView.
 */
val Fragment.tv_status_bar: View get() = requireView().findViewById(R.id.tv_status_bar)!!
val Fragment.tv_status_bar1: View get() = requireView().findViewById(R.id.tv_status_bar1)!!
val Fragment.ivLogo: ImageView get() = requireView().findViewById(R.id.ivLogo)!!
val Fragment.defaultView: View get() = requireView().findViewById(R.id.defaultView)!!
val Fragment.rvPreview: RecyclerView get() = requireView().findViewById(R.id.rvPreview)!!
/**
 * fragment_new_live_list declares the same rvType getter on Fragment, so importing both packages
 * makes an unqualified rvType ambiguous at compile time.
 */
val Fragment.rvType: RecyclerView get() = requireView().findViewById(R.id.rvType)!!
val Fragment.viewFloatPM: View get() = requireView().findViewById(R.id.viewFloatPM)!!
val Fragment.iv_float_close: View get() = requireView().findViewById(R.id.iv_float_close)!!
val Fragment.tvKF: View get() = requireView().findViewById(R.id.tvKF)!!
val Fragment.tvHotLine: View get() = requireView().findViewById(R.id.tvHotLine)!!
val Fragment.ivLB: View get() = requireView().findViewById(R.id.ivLB)!!
val Fragment.tvTop: View get() = requireView().findViewById(R.id.tvTop)!!
/**
 * mPtr is typed as the pull-to-refresh frame class from the imported library, so a layout that
 * puts another class under this id fails on read with a ClassCastException.
 */
val Fragment.mPtr: PtrClassicFrameLayout get() = requireView().findViewById(R.id.mPtr)!!
