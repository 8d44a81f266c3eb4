// Stand-in for the footer of the load-more fork of ultra-ptr (not served): the served PtrFrameLayout 1.0.11 has no
// footer, so the footer view is kept here; PtrClassicFrameLayout shows it at its bottom while loading more.
package `in`.srain.cube.views.ptr

import android.view.View
import java.util.WeakHashMap

private val footers = WeakHashMap<PtrFrameLayout, View?>()

var PtrFrameLayout.footerView: View?
    get() = footers[this]
    set(value) { footers[this] = value }
