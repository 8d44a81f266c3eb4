/*
 * Holds one shared instance plus static tab state. A page calls setInfo when its tab changes, and
 * registerScreenShotListener to get a started manager. That manager's callback reports the page
 * and, if one is set, that tab. The static fields are shared by every manager made here and keep
 * their values until the next setInfo call.
 */
package com.velmetix.bjh.view;

import android.app.Activity;

import com.velmetix.bjh.common.util.CommonUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LimitTimeAllInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports screenshots taken on the limited-time activity pages, with the tab shown at that moment
 * (set by setInfo when a tab is chosen).
 */
public class ScreenShot {

    private static final ScreenShot instance = new ScreenShot();
    private static LimitTimeAllInfo.ActiveListBean currTab;
    private static int currPosition;

    public static ScreenShot getInstance() {
        return instance;
    }

    public static void setInfo(LimitTimeAllInfo.ActiveListBean tab, int position) {
        currTab = tab;
        currPosition = position;
    }

    /**
     * Each call makes and starts a new manager, which stays registered until stopListen is called
     * on the one returned.
     */
    public ScreenShotListenManager registerScreenShotListener(Activity activity) {
        ScreenShotListenManager manager = new ScreenShotListenManager(activity);
        manager.setListener(path -> {
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + activity.getClass().getSimpleName());
            if (currTab != null) {
                // isEnd counts as ended only when it equals 1; a null isEnd counts as not ended.
                map.put("TAB_ID", CommonUtil.getLimitTimeStatus(currTab.getIsEnd() != null && currTab.getIsEnd() == 1, currTab.getBeginDiff()));
                map.put("TAB_NAME", currTab.getTitle());
                // One-based: position 0 is sent as "1".
                map.put("I_INDEX", (currPosition + 1) + "");
            }
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(activity, "TE_SCREEN_SHOT", "限时活动", map));
        });
        manager.startListen();
        return manager;
    }
}
