/*
 * Shows the installment schedule of one payable record. initView sets the title, attaches an
 * adapter over the still-empty list and wires the chat button. getData then requests the detail
 * with the "bean_id" extra and the value 2. On success setInfo appends the returned installments
 * to the list shared with the adapter, refreshes it and writes the total and the count. initView
 * has to run before getData, because setInfo dereferences the adapter.
 */
package com.velmetix.bjh.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.TitleView
import com.velmetix.bjh.entity.PayableDetailInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import me.devilsen.czxing.compat.ContextCompat

class PayableInfoActivity : MBaseActivity() {


    /**
     * The adapter is given this same list instance, so setInfo changes it in place and notifies
     * instead of building a new adapter.
     */
    private val list=ArrayList<PayableDetailInfo.InstalmentDetailBean>()
    private var myBaseAdapter:MyBaseAdapter<PayableDetailInfo.InstalmentDetailBean>?=null
    override fun doFlow() {
        initView()
        getData()
    }

    private fun getData() {
        VollayRequest.getPayableDetail(intent.getStringExtra("bean_id"), 2,
            object : VollayInterface.AsynCallBack {
                override fun onSuccess(success: Any?) {
                    setInfo(success as PayableDetailInfo)
                }

                // Failure leaves the list empty and both header texts at their layout defaults.
                override fun onFiled(filed: Any?) {

                }
            })
    }

    private fun setInfo(payableDetailInfo: PayableDetailInfo) {
        // Appends to whatever list already holds; doFlow issues one request, so it starts empty.
        list.addAll(payableDetailInfo.instalmentDetail)
        myBaseAdapter!!.notifyDataSetChanged()
        // Example: wait_pay_money 300 gives "分期金额：￥300", and instalmentCount 3 gives "共分3期".
        findViewById<TextView>(R.id.tv_money).text="分期金额："+"￥"+payableDetailInfo.wait_pay_money
        findViewById<TextView>(R.id.tv_count).text="共分"+payableDetailInfo.instalmentCount+"期"
    }

    private fun initView() {
        Utils.setTitleStyle(findViewById<TitleView>(R.id.titleView), "分期详情", this)
        myBaseAdapter=object :MyBaseAdapter<PayableDetailInfo.InstalmentDetailBean>(context,list,R.layout.list_item_payable){
            override fun convert(
                holder: MyViewHolder?,
                info: PayableDetailInfo.InstalmentDetailBean?,
                position: Int
            ) {
               // tv_name, tv_time and tv_money are looked up through cn.tallatra.bjhpm.R, and
               // tv_status_name through the app's own R.
               holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name,info!!.indexChar)
                   .setText(cn.tallatra.bjhpm.R.id.tv_time,"还款日期："+info.instalmentTime)
                   .setText(cn.tallatra.bjhpm.R.id.tv_money,"还款金额："+"￥"+info.instalmentPerCount)
                   .setText(R.id.tv_status_name,info.statusStr)
                val tvPayStatus = holder.getView(R.id.tv_status_name) as TextView
                // Status 2 is painted live_red and every other status black.
                if (info.status==2){
                    tvPayStatus.setTextColor(ContextCompat.getColor (this@PayableInfoActivity.context, R.color.live_red))
                }else{
                    tvPayStatus.setTextColor(ContextCompat.getColor (this@PayableInfoActivity.context, R.color.black))
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_payable).adapter=myBaseAdapter
        findViewById<RecyclerView>(R.id.rv_payable).layoutManager= LinearLayoutManager(context)

        findViewById<TextView>(R.id.tv_chat).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens chat with no extra data beyond the caller name, built from
                // HttpUtil.ACTIVITY_BASE_NAME plus this class name.
                ChatServiceUtils.go2Chat(

                    context, null, 0, "", "", "",
                    HttpUtil.ACTIVITY_BASE_NAME + "PayableInfoActivity"
                )
            }

        })

    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_payable_info
    }
}
