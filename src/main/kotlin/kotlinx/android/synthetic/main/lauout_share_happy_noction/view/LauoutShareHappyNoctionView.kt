// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/lauout_share_happy_noction.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.lauout_share_happy_noction.view

import android.view.View
import android.widget.TextView
import com.velmetix.bjh.R
import com.velmetix.bjh.view.LiveLevelView

val View.tv_blessing: TextView get() = findViewById(R.id.tv_blessing)!!
val View.view_right: View get() = findViewById(R.id.view_right)!!
val View.view_bac: View get() = findViewById(R.id.view_bac)!!
val View.tv_content: TextView get() = findViewById(R.id.tv_content)!!
val View.tv_blessing_content: TextView get() = findViewById(R.id.tv_blessing_content)!!
val View.levelView: LiveLevelView get() = findViewById(R.id.levelView)!!
val View.cl_content: View get() = findViewById(R.id.cl_content)!!
