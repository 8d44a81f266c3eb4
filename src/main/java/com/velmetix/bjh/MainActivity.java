package com.velmetix.bjh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.activity.MyMsgActivity;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.FragmentAdapter;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.CustomScrollViewPager;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.fragment.main.MomentsActivitysFragment;
import com.velmetix.bjh.fragment.main.MyFragment;
import com.velmetix.bjh.fragment.main.NewHomeMainFragment;
import com.velmetix.bjh.fragment.main.NewLiveListFragment;
import com.velmetix.bjh.fragment.main.PreviewFragment;
import com.velnetro.common_base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Main screen with five tabs: 0 home, 1 live, 2 preview (auction), 3 activities, 4 my. Tapping
 * the current tab again broadcasts its refresh action. Other screens switch tabs with the jump_*
 * broadcasts; "jump_login" closes this screen.
 */
public class MainActivity extends MBaseActivity {
    private static final String[] REFRESH_ACTIONS = {"tab_home_refreah", "tab_live_refreah", null, "tab_activity_refreah", null};
    private static final String[] JUMP_ACTIONS = {"jump_home", "jump_live_list", "jump_yz", "jump_activity"};

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.riv_point)
    RoundImageView rivPoint;
    @BindView(R.id.vp_main)
    CustomScrollViewPager vp;

    private RadioButton[] tabs;
    private List<Fragment> fragments;
    private JumpReceiver receiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void doFlow() {
        tabs = new RadioButton[]{rb0, rb1, rb2, rb3, rb4};
        fragments = new ArrayList<>();
        fragments.add(new NewHomeMainFragment());
        fragments.add(new NewLiveListFragment());
        fragments.add(new PreviewFragment());
        fragments.add(new MomentsActivitysFragment());
        fragments.add(new MyFragment());
        vp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Every tab keeps its view: the pages set themselves up (EventBus, receivers) once, in doFlow.
        vp.setOffscreenPageLimit(fragments.size());
        // rb0 has no overlay view; tab1..tab4 lie over rb1..rb4.
        rb0.setOnClickListener(v -> tabClicked(0));
        showTab(0);

        receiver = new JumpReceiver();
        IntentFilter filter = new IntentFilter();
        for (String action : JUMP_ACTIONS) {
            filter.addAction(action);
        }
        filter.addAction("jump_login");
        registerReceiver(receiver, filter);
        doJump();
    }

    @OnClick({R.id.tv_msg, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_msg:
                Utils.startActivity(context, MyMsgActivity.class);
                break;
            case R.id.tab1:
                tabClicked(1);
                break;
            case R.id.tab2:
                tabClicked(2);
                break;
            case R.id.tab3:
                tabClicked(3);
                break;
            case R.id.tab4:
                tabClicked(4);
                break;
            default:
                break;
        }
    }

    private void tabClicked(int position) {
        if (vp.getCurrentItem() != position) {
            showTab(position);
        } else if (REFRESH_ACTIONS[position] != null) {
            sendBroadcast(new Intent(REFRESH_ACTIONS[position]));
        }
    }

    /** CUR_HOME_POSITION is set first: the page's onResume reads it while the pager switches. */
    private void showTab(int position) {
        BaseApplication.CUR_HOME_POSITION = position;
        vp.setCurrentItem(position, false);
        tabs[position].setChecked(true);
        EventBus.getDefault().post(new EventMsg(1018, position));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        doJump();
    }

    /**
     * type "2" opens the live room (bean_id session, path_url stream, from_userid sharer); "17"
     * opens path_url as a custom page. A page left in CUSTOM_PATH_URL (push) is opened once.
     */
    private void doJump() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String pathUrl = intent.getStringExtra("path_url");
        intent.removeExtra("type");
        if ("2".equals(type)) {
            Intent live = new Intent(context, LiveActivity.class);
            live.putExtra("bean_id", intent.getStringExtra("bean_id"));
            live.putExtra("path_url", pathUrl);
            live.putExtra("from_userid", intent.getStringExtra("from_userid"));
            startActivity(live);
        } else if ("17".equals(type)) {
            Utils.jumpCustomPage(context, pathUrl);
        }
        if (!TextUtils.isEmpty(BaseApplication.CUSTOM_PATH_URL)) {
            String url = BaseApplication.CUSTOM_PATH_URL;
            BaseApplication.CUSTOM_PATH_URL = "";
            Utils.jumpCustomPage(context, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class JumpReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jump_login".equals(action)) {
                finish();
                return;
            }
            for (int i = 0; i < JUMP_ACTIONS.length; i++) {
                if (JUMP_ACTIONS[i].equals(action)) {
                    showTab(i);
                    String id = intent.getStringExtra("bean_id");
                    if (i == 1 && !TextUtils.isEmpty(id)) ((NewLiveListFragment) fragments.get(1)).jumpToPosition(id);
                    if (i == 3 && !TextUtils.isEmpty(id)) ((MomentsActivitysFragment) fragments.get(3)).jumpCurrIdTab(id);
                }
            }
        }
    }
}
