// Stand-in for the Aliyun player's TrackInfo (not served): the stand-in player has no tracks to switch.
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
