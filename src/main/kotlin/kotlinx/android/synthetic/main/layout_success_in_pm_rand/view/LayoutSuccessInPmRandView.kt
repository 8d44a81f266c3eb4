// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/layout_success_in_pm_rand.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.layout_success_in_pm_rand.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velmetix.bjh.R
import com.velmetix.bjh.view.LiveLevelView

val View.tv_name: TextView get() = findViewById(R.id.tv_name)!!
val View.levelView: LiveLevelView get() = findViewById(R.id.levelView)!!
val View.tv_rand: TextView get() = findViewById(R.id.tv_rand)!!
val View.iv_bac: ImageView get() = findViewById(R.id.iv_bac)!!
val View.iv_dragon: ImageView get() = findViewById(R.id.iv_dragon)!!
