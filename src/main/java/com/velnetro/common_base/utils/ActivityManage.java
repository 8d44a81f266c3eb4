/*
 * Keeps a set of live activity instances that callers add and remove, and finishes or looks up
 * members by their canonical class name. The finish helpers call finish() on each match but leave
 * the set unchanged; only removeActivity takes an entry out. Finish helpers match by substring,
 * while the lookup methods need the exact full name.
 */
package com.velnetro.common_base.utils;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * 功能描述：activity管理，封装一些操作
 */

public class ActivityManage {
    /**
     * Activity does not override equals, so entries are by instance; adding one twice keeps one
     * entry, and null is ignored.
     */
    private Set<Activity> allActivities = new HashSet<Activity>();

    public  void addActivity(Activity act) {
        if (act != null) {
            allActivities.add(act);
        }
    }

    public  void removeActivity(Activity act) {
        if (act != null) {
            allActivities.remove(act);
        }
    }


    public  void finishAll() {
        for (Activity act : allActivities) {
            act.finish();
        }
    }

    /**
     * Keeps activities whose name contains MainActivity or LiveActivity (the empty statement does
     * nothing) and finishes all others; the PM and Main-only variants below follow the same
     * pattern.
     */
    public  void removeExceptMainAddLive() {
        for (Activity act : allActivities) {
            if(act.getClass().getCanonicalName().contains("MainActivity")||act.getClass().getCanonicalName().contains("LiveActivity")){;
            }else {
                act.finish();
            }
        }
    }

    public  void removeExceptMainAddPM() {
        for (Activity act : allActivities) {
            if(act.getClass().getCanonicalName().contains("MainActivity")||act.getClass().getCanonicalName().contains("PMActivity")){;
            }else {
                act.finish();
            }
        }
    }

    /**
     * Substring match: a short className finishes every activity whose name contains it.
     */
    public  void removeCustemPage(String className) {
        for (Activity act : allActivities) {
            if(act.getClass().getCanonicalName().contains(className)){
                act.finish();
            }
        }
    }

    public  void removeExceptMain() {
        for (Activity act : allActivities) {
            if(act.getClass().getCanonicalName().contains("MainActivity")){;
            }else {
                act.finish();
            }
        }
    }

    /**
     * Exact full-name match; the loop runs on after a hit, and the result is true if any entry
     * matches.
     */
    public boolean isLivePageIn(){
        boolean hasPage = false;
        for (Activity act : allActivities) {
            if("com.velmetix.bjh.activity.LiveActivity".equals(act.getClass().getCanonicalName())){
                Log.i("wrr",act.getClass().getCanonicalName());
                hasPage = true;
            }
        }
        return hasPage;
    }

    public boolean isPMPageIn(){
        boolean hasPage = false;
        for (Activity act : allActivities) {
            if("com.velmetix.bjh.activity.PMActivity".equals(act.getClass().getCanonicalName())){
                Log.i("wrr",act.getClass().getCanonicalName());
                hasPage = true;
            }
        }
        return hasPage;
    }

    /**
     * className must not be null; same exact match as the two methods above.
     */
    public boolean isHaveSamePageIn(String className){
        boolean hasPage = false;
        for (Activity act : allActivities) {
            if(className.equals(act.getClass().getCanonicalName())){
                Log.i("wrr",act.getClass().getCanonicalName());
                hasPage = true;
            }
        }
        return hasPage;
    }
}
