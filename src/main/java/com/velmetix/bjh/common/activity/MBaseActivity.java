package com.velmetix.bjh.common.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velnetro.common_base.BaseApplication;

/**
 * Base screen: shows getLayoutResId(), binds the @BindView fields, then runs doFlow(). Every
 * screen stays in the ActivityManage set while it lives.
 */
public abstract class MBaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        BaseApplication.getContext().getActivityManage().addActivity(this);
        doFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getContext().getActivityManage().removeActivity(this);
    }

    protected abstract int getLayoutResId();

    public abstract void doFlow();
}
