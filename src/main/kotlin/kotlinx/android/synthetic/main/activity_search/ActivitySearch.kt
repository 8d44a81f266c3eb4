// Stands in for the ids the Kotlin Android Extensions plugin synthesized from layout/activity_search.xml (only those used).
@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R

val Activity.et_search: EditText get() = findViewById(R.id.et_search)!!
val Activity.iv_back: View get() = findViewById(R.id.iv_back)!!
val Activity.tv_search: View get() = findViewById(R.id.tv_search)!!
val Activity.iv_close: View get() = findViewById(R.id.iv_close)!!
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)!!
