// Stand-in for the Aliyun player's ErrorInfo (not served): the stand-in player reports only "no source".
package com.aliyun.player.bean;

public class ErrorInfo {
    @Override
    public String toString() {
        return "ErrorInfo{no playable source}";
    }
}
