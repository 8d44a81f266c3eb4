// Stand-in for the Aliyun player's PlayerConfig (not served): the live delay, buffer and network settings
// (milliseconds) that CommonUtils.setLiveConfig tunes.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
