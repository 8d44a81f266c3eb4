/*
 * Submits a refund reason for the item whose id arrives in the "bean_id" extra. A debounced tap on
 * the commit button calls doCommit. doCommit requires non-empty text, shows a loading dialog and
 * sends the request. Success shows the server message and finishes the screen. A failure whose
 * message equals Constants.NEED_AGAIN_REQUEST runs doCommit again; any other failure is shown as a
 * toast.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.luck.picture.lib.tools.DoubleUtils;

public class ApplyTKActivity extends MBaseActivity {
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String id;
    private Dialog dialog;

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "退款", this);
        id = getIntent().getStringExtra("bean_id");
    }

    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            // Fast repeated taps are dropped, so one tap sends one request.
            if (!DoubleUtils.isFastDoubleClick()) {
                doCommit();
            }
        }
    }

    /**
     * 提交退款
     */
    private void doCommit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("请输入退款原因");
            return;
        }
        // The dialog is kept in a field so that either callback can close it.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.commitTKMsg(id, content, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(context, result.toString());
                finish();
            }

            @Override
            public void onFiled(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                // A retry goes through doCommit again, which rereads the text and opens a new
                // loading dialog. This code puts no limit on how many times it repeats.
                if (Constants.NEED_AGAIN_REQUEST.equals(result.toString())) {
                    doCommit();
                } else {
                    Utils.showToast(result.toString());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_tk;
    }
}
