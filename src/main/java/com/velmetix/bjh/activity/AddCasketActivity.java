package com.velmetix.bjh.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.BaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.view.GuideAddCasketDialog;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

/**
 * 新建首饰盒, or with a "bean_id" extra edit that box's name ("name") and description ("content").
 * Saving returns result 1002 to the opener.
 */
public class AddCasketActivity extends BaseActivity {

    private EditText etName;
    private EditText etContent;
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_casket;
    }

    @Override
    public void doFlow() {
        id = getIntent().getStringExtra("bean_id");
        TextView tvTitle = findViewById(R.id.tv_t);
        TextView tvRight = findViewById(R.id.tv_right);
        etName = findViewById(R.id.et_name);
        etContent = findViewById(R.id.et_content);
        tvTitle.setText(TextUtils.isEmpty(id) ? "新建首饰盒" : "编辑首饰盒");
        tvRight.setText("完成");
        etName.setHint("首饰盒名称");
        etContent.setHint("首饰盒描述");
        etName.setText(getIntent().getStringExtra("name"));
        etContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        tvRight.setOnClickListener(v -> save());
        if (TextUtils.isEmpty(id) && !BJHApplication.sp.getBoolean("add_casket_hint", false)) {
            new GuideAddCasketDialog(context).show();
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入首饰盒名称");
            return;
        }
        CasketVolleyRequest.saveCasket(TextUtils.isEmpty(id) ? "" : id, name, etContent.getText().toString().trim(),
                new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        Utils.showToast(result.toString());
                        setResult(1002);
                        finish();
                    }

                    @Override
                    public void onFiled(Object result) {
                        Utils.showToast(result.toString());
                    }
                });
    }
}
