/*
 * Lets the app switch between the online and test server environments. initView labels the button
 * from BaseApplication.IS_ENVIRONMENT_ON_LINE, and tapping the button opens a confirm dialog. On
 * confirm, the saved login key, token, user id and phone are blanked, the stored environment flag
 * is flipped, and the app exits.
 */
package com.velmetix.bjh.activity

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.common.view.TitleView
import com.velnetro.common_base.BaseApplication

class EnvironmentActivity : MBaseActivity() {
    /**
     * The editor comes from BaseApplication.sp at construction, while the current environment
     * value is read through BJHApplication.sp.
     */
    private var editor: SharedPreferences.Editor = BaseApplication.sp.edit()
    private var datas: ArrayList<String>? = ArrayList()
    override fun getLayoutResId(): Int {
        return R.layout.activity_environment
    }

    override fun doFlow() {
        initView()
        setClicked()
    }

    private fun setClicked() {
        findViewById<View>(R.id.tvEvnvironment).setOnClickListener { v: View? -> setChangeEnvironment() }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setChangeEnvironment() {
        val dialog = MessageDialog(context, "是否切换环境", "切换", "取消")
        dialog.show()
        dialog.setClicklistener(object : MessageDialog.ClickListenerInterface {
            override fun doConfirm() {
                dialog.dismiss()
                editor.putString("login_key", "")
                editor.putString("token", "")
                // A stored 1 becomes 0, and a 0 or the missing default -1 becomes 1.
                val environment = if (BJHApplication.sp.getInt("environment", -1) == 1) 0 else 1
                editor.putInt("environment", environment)
                editor.putString("user_id", "")
                editor.putString("user_phone", "")
                // commit is synchronous, so the values are written before exitApp is called.
                editor.commit()
                BJHApplication.getContext().exitApp()
            }

            override fun doCancel() {
                dialog.dismiss()
            }
        })
    }

    private fun initView() {
        Utils.setTitleStyle(findViewById<TitleView>(R.id.titleView), "环境切换", this)
        // The label comes from BaseApplication.IS_ENVIRONMENT_ON_LINE rather than from the stored
        // environment int.
        if (BaseApplication.IS_ENVIRONMENT_ON_LINE) {
            val tvEvnvironment = findViewById<TextView>(R.id.tvEvnvironment)
            tvEvnvironment.text = "现在是正式环境"
        } else {
            val tvEvnvironment = findViewById<TextView>(R.id.tvEvnvironment)
            tvEvnvironment.text = "现在是测试环境"
        }
    }
}
