/*
 * Shows a fixed installment detail screen with a title, a total of 9999.00 over 3 periods and a
 * list built from hard-coded text. Nothing is loaded from outside.
 */
package com.velmetix.bjh.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.TitleView
import me.devilsen.czxing.compat.ContextCompat

class InstallmentDetailActivity : MBaseActivity() {

    private val list=ArrayList<String>()
    private var myBaseAdapter:MyBaseAdapter<String>?=null

    override fun doFlow() {
        initView()
    }

    private fun initView() {
        Utils.setTitleStyle(findViewById<TitleView>(R.id.titleView), "分期详情", this)
        findViewById<TextView>(R.id.tvInstallmentMoney).text="分期金额："+"9999.00"
        findViewById<TextView>(R.id.tvInstallmentTimes).text="共"+"3"+"期"

        // The four empty strings only give the adapter four rows; convert never reads their
        // values.
        list.add("")
        list.add("")
        list.add("")
        list.add("")

        myBaseAdapter=object :MyBaseAdapter<String>(context,list,R.layout.list_item_installment){
            override fun convert(holder: MyViewHolder?, info: String?, position: Int) {
                    // Every row gets the same period label, status, date and amount whatever its
                    // position, and the status text is painted black.
                    holder!!.setText(R.id.tv_times,"第一期")
                        .setText(R.id.tv_installment_status,"待还款")
                        .setText(R.id.tv_installment_time,"还款日期：2022.2.22")
                        .setText(R.id.tv_installment_money,"还款金额：99999")
                val tvInstallmentStatus = holder.getView(R.id.tv_installment_status) as TextView
                tvInstallmentStatus.setTextColor(ContextCompat.getColor (this@InstallmentDetailActivity.context, R.color.black))
            }
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager= LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv).adapter=myBaseAdapter
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_installment_detail
    }
}
