/*
 * Pairs an AliplayerView with its position in a list, so a player instance can be matched to the
 * row it belongs to; it is a plain mutable holder with getters and setters.
 */
package com.velmetix.bjh.view;

public class AliplayerViewInfo {

    private int position;//播放器在列表的哪一个位置

    private AliplayerView aliplayerView;//播放器布局

    public AliplayerViewInfo(int position, AliplayerView aliplayerView) {
        this.position = position;
        this.aliplayerView = aliplayerView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AliplayerView getAliplayerView() {
        return aliplayerView;
    }

    public void setAliplayerView(AliplayerView aliplayerView) {
        this.aliplayerView = aliplayerView;
    }
}
