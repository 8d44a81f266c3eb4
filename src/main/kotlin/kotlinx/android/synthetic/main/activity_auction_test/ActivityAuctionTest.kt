// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/activity_auction_test.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_auction_test

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R

/**
 * Each getter runs findViewById on every read, so nothing is cached and the view tree is searched
 * again each time; the !! turns a missing id into a NullPointerException, which happens whenever
 * the activity's current content view lacks that id, for example before setContentView has run.
 */
val Activity.rlBac: View get() = findViewById(R.id.rlBac)!!
val Activity.iv_back: View get() = findViewById(R.id.iv_back)!!
val Activity.money: View get() = findViewById(R.id.money)!!
val Activity.keyboard: View get() = findViewById(R.id.keyboard)!!
val Activity.iv_detail: View get() = findViewById(R.id.iv_detail)!!
/**
 * The declared property type sets the generic return type of findViewById, so if the view under
 * price1 is not a TextView the read fails with a ClassCastException rather than returning null.
 */
val Activity.price1: TextView get() = findViewById(R.id.price1)!!
val Activity.price2: TextView get() = findViewById(R.id.price2)!!
val Activity.price3: TextView get() = findViewById(R.id.price3)!!
val Activity.iv_money_icon: ImageView get() = findViewById(R.id.iv_money_icon)!!
val Activity.iv_fm: ImageView get() = findViewById(R.id.iv_fm)!!
val Activity.content: View get() = findViewById(R.id.content)!!
/**
 * rvChat is typed as RecyclerView, so callers can set its adapter directly without casting.
 */
val Activity.rvChat: RecyclerView get() = findViewById(R.id.rvChat)!!
val Activity.tv_curr_price: TextView get() = findViewById(R.id.tv_curr_price)!!
val Activity.tv_cjr: TextView get() = findViewById(R.id.tv_cjr)!!
val Activity.tv_type: TextView get() = findViewById(R.id.tv_type)!!
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)!!
val Activity.tv_market_price: TextView get() = findViewById(R.id.tv_market_price)!!
val Activity.input_container: View get() = findViewById(R.id.input_container)!!
val Activity.add_container: View get() = findViewById(R.id.add_container)!!
val Activity.iv_ts1: View get() = findViewById(R.id.iv_ts1)!!
