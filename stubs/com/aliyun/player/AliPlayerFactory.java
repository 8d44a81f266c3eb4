// Stand-in for the Aliyun player's AliPlayerFactory (not served): makes a stand-in AliPlayer.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
