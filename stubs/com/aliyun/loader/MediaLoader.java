// Stand-in for the Aliyun MediaLoader (not served): there is nothing to preload, as the stand-in player
// fetches nothing.
package com.aliyun.loader;

public class MediaLoader {
    private static final MediaLoader INSTANCE = new MediaLoader();

    public static MediaLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, long duration) {
    }
}
