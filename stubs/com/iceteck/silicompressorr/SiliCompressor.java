// Stand-in for SiliCompressor (not served): there is no video encoder here, so "compressing" hands back the source
// file unchanged.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.net.URISyntaxException;

public class SiliCompressor {
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws URISyntaxException {
        return videoFilePath;
    }
}
