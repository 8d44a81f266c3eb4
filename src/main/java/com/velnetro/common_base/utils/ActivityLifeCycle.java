/*
 * Tracks the activity lifecycle to send page events through VollayRequest.collectMsg and to add up
 * the time the app spends in front, stored in BaseApplication.sp under a key made from today's
 * midnight. A count of started, not yet stopped activities tells front from back:
 * onActivityStarted raises it and onActivityStopped lowers it, with a flag that skips one
 * stop/start pair across a configuration change. onActivityPaused records the paused activity, and
 * the next resume or stop reads that record through addAppUseReduceTimeIfNeeded and clears it.
 * Events go out on resume, pause and destroy, each with page ids read from sp.
 */
package com.velnetro.common_base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.VollayRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用生命周期管理
 */

public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Zero means no activity is visible; the stop that brings it to zero saves the day's run time.
     */
    private int foregroundActivityCount = 0;

    /**
     * Set when an activity stops for a configuration change; the next start clears it and skips
     * its increment, so a rotation (stop without decrement, start without increment) leaves the
     * count unchanged.
     */
    private boolean isChangingConfigActivity = false;
    /**
     * Set on the first resume, which logs TE_PAGE_FOREGROUND; cleared in onActivityPaused when
     * CommonUtils.isAppOnForeground reports the app is not in front.
     */
    public boolean isForeground = false;
    // 上次退出activity名字
    private String lastPausedActivityName;
    /**
     * Time and hash of the last paused activity; addAppUseReduceTimeIfNeeded reads them with the
     * name to spot the same instance coming back.
     */
    private long lastPausedTime;
    private int lastPausedActivityHashCode;

    // 标记即将切换到前台
    private boolean willSwitchToForeground = false;
    // 标记进入前台  true表示进入前台 falg表示后台
    private boolean isForegroundNow = false;

    /**
     * Static time of the latest resume or saved run-time slice; this class only writes it.
     */
    public static long lastCheckTime;
    //上一个activity回退
    private String lastActivityName = "";

    /**
     * Name of the activity created last; onActivityResumed compares it to choose STATUS.
     */
    private String lastStartActivityName = "";

    /**
     * lastEnterTime marks the latest resume or pause, for STAY_TIME; appStartTime marks the start
     * of the current foreground slice and is reset on every start.
     */
    private long lastEnterTime, appStartTime;

    /**
     * Sum of gaps longer than one second between a pause and the same instance's next resume or
     * stop; it only appears in a log line.
     */
    private long appUseReduceTime = 0;

    private long runTimeThisDay = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The canonical name is looked up in sp with itself as default and passed to
        // getCurrHomeFragmentName; PAGE_ID and SOURCE_ID below are built the same way.
        Log.d("jl", "onActivityCreated"+ CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity))));

        lastStartActivityName = getActivityName(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("jl", "onActivityStarted "+ getActivityName(activity) + " "  + foregroundActivityCount );

        //切换到前台时间 跟进入后台时间=当前时间-最初进入前台的时间
        if (foregroundActivityCount != 0 && isForegroundNow) {
            // The app is already in front, so the slice since appStartTime is saved now. The
            // reset below restarts the clock, so each slice is added once. For example, appStartTime
            // 10:00:00 and a new start at 10:00:30 add 30000 ms.
            runTimeThisDay = System.currentTimeMillis() - appStartTime;

            lastCheckTime = System.currentTimeMillis();

            saveTodayPlayTime(activity, runTimeThisDay);
        } else {
            // First start after the app was in back: marks a pending switch, which
            // onActivityResumed confirms only if the screen is interactive.
            willSwitchToForeground = true;
        }

        // Reset on every start, so the next slice saved here or in onActivityStopped is measured
        // from this moment.
        appStartTime = System.currentTimeMillis();

        // This start follows a configuration-change stop that did not decrement, so it returns
        // without incrementing.
        if (isChangingConfigActivity){
            isChangingConfigActivity = false;
            return;
        }
        foregroundActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("jl123", "Resumed //"+ CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity))));

        lastCheckTime = System.currentTimeMillis();

        // If this is the instance paused last, the pause gap is added; the pause record is cleared
        // either way.
        addAppUseReduceTimeIfNeeded(activity);

        /*
            * 从 android 设备屏幕被锁定或 app 进入后台到回到 app 触发 onActivityResumed 方法，但这并不意味着 app 回到了前台
            * 屏幕锁定，或 app 仍然在后台，应该忽略这个切换
            */
        if (willSwitchToForeground && isInteractive(activity)) {
            isForegroundNow = true;

            Log.d("jl", "switch to foreground");
        }

        // The pending flag is cleared only once in front; if the screen was not interactive it
        // stays set for a later resume.
        if (isForegroundNow) {
            willSwitchToForeground = false;
        }

        String beanId = activity.getIntent().getStringExtra("bean_id");
        String pagePath = activity.getIntent().getStringExtra("path_url");

        Map<String, String> collectMsgMap = new HashMap<String, String>();
        collectMsgMap.put("PAGE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity))));
        // SOURCE_ID comes from lastActivityName, set at the end of onActivityPaused; it is empty
        // until the first pause.
        collectMsgMap.put("SOURCE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(lastActivityName,lastActivityName)));


        // Prefers the intent's bean_id, then path_url, then an empty string.
        collectMsgMap.put("PAGE_PARAM",beanId==null?pagePath==null?"":pagePath:beanId);
        // Example: A created, B created, B resumed gives 1; B finishes, A resumed while
        // lastStartActivityName is still B gives 0.
        if (!lastStartActivityName.equals(getActivityName(activity))){
            collectMsgMap.put("STATUS","0");
            Log.i("wrrjl","后退");
        }else{
            collectMsgMap.put("STATUS","1");
            Log.i("wrrjl","前进");
        }

        String logType;
        if (!isForeground) {
            isForeground = true;
            logType = "TE_PAGE_FOREGROUND";
        } else {

            logType = "TE_PAGE_ENTER";
        }
        // IS_BACK_HOME is sent here and reset to 0 at the end, so only the first resume after it
        // is set reports it.
        collectMsgMap.put("ITEM_ID", ""+BaseApplication.IS_BACK_HOME);

        VollayRequest.collectMsg(CommonUtils.parseCollectMsgParame(activity, logType, getActivityName(activity), collectMsgMap));

        // Start of the stay that onActivityPaused measures.
        lastEnterTime = System.currentTimeMillis();

        BaseApplication.IS_BACK_HOME = 0;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        String beanId = activity.getIntent().getStringExtra("bean_id");
        String pagePath = activity.getIntent().getStringExtra("path_url");
        Log.d("jl123", "onActivityPaused" + getActivityName(activity));
        // Pause record read by addAppUseReduceTimeIfNeeded on the next resume or stop.
        lastPausedActivityName = getActivityName(activity);
        lastPausedActivityHashCode = activity.hashCode();
        lastPausedTime = System.currentTimeMillis();


        BaseApplication.PRE_ACTIVITY_NAME = lastPausedActivityName;
        Log.i("jl", BaseApplication.PRE_ACTIVITY_NAME);

        Map<String, String> collectMsgMap = new HashMap<String, String>();
        collectMsgMap.put("PAGE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity))));
        collectMsgMap.put("SOURCE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(lastActivityName,lastActivityName)));

        // Auction detail pages take their parameter from BaseApplication.AUCTION_GOODS_ID instead
        // of the intent.
        if(collectMsgMap.get("PAGE_ID").contains("AuctionDetail")) {
            collectMsgMap.put("PAGE_PARAM", BaseApplication.AUCTION_GOODS_ID);
        }else{
            collectMsgMap.put("PAGE_PARAM",beanId==null?pagePath==null?"":pagePath:beanId);}

        collectMsgMap.put("ITEM_ID", ""+BaseApplication.IS_BACK_HOME);
        // IS_START_ACTIVITY equal to 1 gives STATUS 1 and is reset to 0, so it counts for one
        // pause only.
        if (BaseApplication.IS_START_ACTIVITY!=1){
            collectMsgMap.put("STATUS","0");
            Log.i("wrrpjl","后退");
        }else{
            collectMsgMap.put("STATUS","1");
            Log.i("wrrpjl","前进");
            BaseApplication.IS_START_ACTIVITY=0;
        }
        // Whole seconds since lastEnterTime; resumed at 10:00:00.000 and paused at 10:00:07.900
        // gives 7.
        collectMsgMap.put("STAY_TIME",(System.currentTimeMillis() - lastEnterTime) / 1000 + "");
        String logType;
        // When not in front, isForeground is cleared so the next resume logs TE_PAGE_FOREGROUND.
        if(!CommonUtils.isAppOnForeground(BaseApplication.getContext())) {
            isForeground =false;
            logType = "TE_PAGE_BACKGROUND";
        }else{
            logType = "TE_PAGE_EXIT";
        }
        VollayRequest.collectMsg(CommonUtils.parseCollectMsgParame(activity, logType, getActivityName(activity), collectMsgMap));

        // The same map is sent a second time under TE_STAY_TIME.
        VollayRequest.collectMsg(CommonUtils.parseCollectMsgParame(activity, "TE_STAY_TIME", getActivityName(activity), collectMsgMap));

        lastEnterTime = System.currentTimeMillis();
        Log.e("jlly",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity)))+"-////-"+lastActivityName);
        // Becomes SOURCE_ID for the next page's events.
        lastActivityName = getActivityName(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("jl", "onActivityStopped" + getActivityName(activity));
        // A stop also consumes the pause record, adding the pause-to-stop gap.
        addAppUseReduceTimeIfNeeded(activity);

        if (activity.isChangingConfigurations()){
            isChangingConfigActivity = true;
            return;
        }

        foregroundActivityCount--;
        if (foregroundActivityCount == 0) {

            isForegroundNow = false;

            Log.d("jl", "switch to background (reduce time[" + appUseReduceTime + "])");

            //打开app后一直停在某一页面修改多天时间到第二天时
            if(getTodayStartTime()>appStartTime) {
                runTimeThisDay = System.currentTimeMillis() - getTodayStartTime();
            }else {
                runTimeThisDay = System.currentTimeMillis() - appStartTime;
            }

            saveTodayPlayTime(activity, runTimeThisDay);

            lastCheckTime = System.currentTimeMillis();

            Log.d("jl", "run time  :"+runTimeThisDay);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("jl", "onActivitySaveInstanceState" + getActivityName(activity));

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("jl", "onActivityDestroyed" + getActivityName(activity));
        Map<String, String> collectMsgMap = new HashMap<String, String>();
        collectMsgMap.put("PAGE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(getActivityName(activity),getActivityName(activity))));
        collectMsgMap.put("SOURCE_ID",CommonUtils.getCurrHomeFragmentName(BaseApplication.sp.getString(lastActivityName,lastActivityName)));

        // Destroy sends TE_PAGE_FINISH with only PAGE_ID and SOURCE_ID.
        VollayRequest.collectMsg(CommonUtils.parseCollectMsgParame(activity, "TE_PAGE_FINISH", getActivityName(activity), collectMsgMap));
    }

    /**
     * Matches by name and hashCode; paused at 5000 ms and back at 7500 ms adds 2500, while an 800
     * ms gap adds nothing. Clearing the record means a second call without a new pause adds
     * nothing.
     */
    private void addAppUseReduceTimeIfNeeded(Activity activity) {
        if (getActivityName(activity).equals(lastPausedActivityName)
                && activity.hashCode() == lastPausedActivityHashCode) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastPausedTime > 1000) {
                appUseReduceTime += currentTime - lastPausedTime;
            }
        }
        lastPausedActivityHashCode = -1;
        lastPausedActivityName = null;
        lastPausedTime = 0;
    }


    private boolean isInteractive(Activity activity){
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // API 20 and above use isInteractive; older versions use isScreenOn.
        if (Build.VERSION.SDK_INT >= 20) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }

    private String getActivityName(Activity activity){
        // The canonical name serves as the activity's identity in comparisons and as its sp key.
        return activity.getClass().getCanonicalName();
    }

    //获取当天0:00am;
    private long getTodayStartTime(){
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        // Hour, minute and second are zeroed but milliseconds stay from now; dividing by 1000 and
        // multiplying back drops them (…123 becomes …000), so every call on one day gives the same
        // key.
        return todayStart.getTimeInMillis()/1000*1000;
    }

    /**
     * Adds the slice to the value under today's key (60000 stored plus 30000 gives 90000) and
     * removes the key exactly 24 hours earlier if it holds a positive value.
     */
    private void saveTodayPlayTime(Context context,long thisDayRunningTime){
        SharedPreferences.Editor editor = BaseApplication.sp.edit();

        long lastSaveTodayTime = BaseApplication.sp.getLong(String.valueOf(getTodayStartTime()), 0);
        editor.putLong(String.valueOf(getTodayStartTime()), (lastSaveTodayTime +thisDayRunningTime));

        //删除前一天的时间统计
        if(BaseApplication.sp.getLong(String.valueOf(getTodayStartTime() - 24*3600*1000), 0)>0){
            editor.remove(String.valueOf(getTodayStartTime() - 24*3600*1000));
        }

        // commit writes the change synchronously.
        editor.commit();
    }


}
