package com.velmetix.bjh.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.SeckillListInfo;
import com.velmetix.bjh.fragment.SeckillFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Seckill list: one tab per session (SeckillFragment with the session id), opening on the
 * server's current session. "bean_id" is the number of sessions the opener saw.
 */
public class SeckillActivity extends MBaseActivity {
    private final List<SeckillListInfo> sessions = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seckill;
    }

    @Override
    public void doFlow() {
        Utils.setTitleStyle((TitleView) findViewById(R.id.title_view), "限时秒杀", this);
        ViewPager vp = findViewById(R.id.vp);
        TabLayout tabs = findViewById(R.id.tabs);
        String num = getIntent().getStringExtra("bean_id");
        if (!TextUtils.isEmpty(num) && Utils.isNumber(num)) vp.setOffscreenPageLimit(Math.max(1, Integer.parseInt(num)));
        VollayRequest.getMSData("0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                SeckillInfo info = (SeckillInfo) o;
                if (info.getList() != null) sessions.addAll(info.getList());
                vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        Bundle b = new Bundle();
                        b.putString("bean_id", "" + sessions.get(position).getId());
                        b.putInt("position", position);
                        b.putString("name", sessions.get(position).getTitle());
                        Fragment f = new SeckillFragment();
                        f.setArguments(b);
                        return f;
                    }

                    @Override
                    public int getCount() {
                        return sessions.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return sessions.get(position).getTitle();
                    }
                });
                tabs.setupWithViewPager(vp);
                if (info.getSessionIndex() < sessions.size()) vp.setCurrentItem(info.getSessionIndex());
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }
}
