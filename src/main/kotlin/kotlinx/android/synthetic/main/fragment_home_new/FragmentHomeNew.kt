// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/fragment_home_new.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.fragment_home_new

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velmetix.bjh.R

/**
 * requireView() throws IllegalStateException while the fragment has no view, that is before
 * onCreateView returns one or after onDestroyView, so these getters work only inside the view's
 * lifetime; within it, a missing id still throws through the !!.
 */
val Fragment.bottom_float: View get() = requireView().findViewById(R.id.bottom_float)!!
val Fragment.tv_float_go: TextView get() = requireView().findViewById(R.id.tv_float_go)!!
val Fragment.tv_float_content: TextView get() = requireView().findViewById(R.id.tv_float_content)!!
val Fragment.iv_float_icon: ImageView get() = requireView().findViewById(R.id.iv_float_icon)!!
val Fragment.view_float_bac: View get() = requireView().findViewById(R.id.view_float_bac)!!
val Fragment.iv_close_float: View get() = requireView().findViewById(R.id.iv_close_float)!!
