// Stand-in for the Aliyun player's InfoCode (not served): the info kinds the code reads.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition(2), CurrentDownloadSpeed(3);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
