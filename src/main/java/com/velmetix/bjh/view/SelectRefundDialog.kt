/*
 * Shows a themed alert dialog that inflates its own layout when created, fills in the title and
 * the first radio option, and sizes its window to 80% of the screen width.
 */
package com.velmetix.bjh.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.velmetix.bjh.R

class SelectRefundDialog(context: Context?) :AlertDialog(context, R.style.dialog){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       initView()
    }

    fun initView() {
       var contentView= LayoutInflater.from(context).inflate(R.layout.layout_select_refund, null)
       setContentView(contentView)
       var tv_title=contentView.findViewById<TextView>(cn.tallatra.bjhpm.R.id.tv_title)
        var rb=contentView.findViewById<RadioButton>(R.id.rb0)
        rb.setText("1234")
       tv_title.setText("这是标题")
       var window=window
       var layoutParams=window!!.attributes
       // On a 1080-pixel-wide screen this gives 864 pixels, while the height follows the inflated
       // content.
       layoutParams.width=(context!!.resources.displayMetrics.widthPixels*0.8).toInt()
       layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT
       // The edited attributes are written back to the window so that the new size takes effect.
       window.attributes= layoutParams
       setCanceledOnTouchOutside(true)
    }
}
