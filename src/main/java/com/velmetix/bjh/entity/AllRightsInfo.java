/*
 * Holds a list of MemberUserInfo.RightsDiffBean entries plus rightNum, which is stored as a
 * String, so numeric use needs parsing first.
 */
package com.velmetix.bjh.entity;

import java.util.ArrayList;

public class AllRightsInfo {
    /**
     * Declared as ArrayList, so the setter takes no other List type.
     */
    private ArrayList<MemberUserInfo.RightsDiffBean> allRightList;

    private String rightNum;

    public ArrayList<MemberUserInfo.RightsDiffBean> getAllRightList() {
        return allRightList;
    }

    public void setAllRightList(ArrayList<MemberUserInfo.RightsDiffBean> allRightList) {
        this.allRightList = allRightList;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }
}
