// Stand-in for czxing's Scanner (not served): there is no camera here, so start() only waits for a code;
// deliver() hands a read text to the last started scan's result delegate (the way a run or test "scans").
// The scan screen's look-and-feel options are accepted as given.
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {
    private static ScanActivityDelegate.OnScanDelegate active;
    private ScanActivityDelegate.OnScanDelegate onScan;

    public static Scanner with(Context context) {
        return new Scanner();
    }

    public static void deliver(Activity activity, String text) {
        if (active != null) active.onScanResult(activity, text, BarcodeFormat.QR_CODE);
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate d) {
        onScan = d;
        return this;
    }

    public void start() {
        active = onScan;
    }

    public Scanner setMaskColor(int c) { return this; }
    public Scanner setBorderColor(int c) { return this; }
    public Scanner setBorderSize(int px) { return this; }
    public Scanner setCornerColor(int c) { return this; }
    public Scanner setScanLineColors(List<Integer> colors) { return this; }
    public Scanner setScanMode(int mode) { return this; }
    public Scanner setTitle(String title) { return this; }
    public Scanner showAlbum(boolean b) { return this; }
    public Scanner setScanNoticeText(String s) { return this; }
    public Scanner setFlashLightOnText(String s) { return this; }
    public Scanner setFlashLightOffText(String s) { return this; }
    public Scanner setFlashLightOnDrawable(int id) { return this; }
    public Scanner setFlashLightOffDrawable(int id) { return this; }
    public Scanner setFlashLightInvisible() { return this; }
    public Scanner enableOpenCVDetect(boolean b) { return this; }
    public Scanner setOnClickAlbumDelegate(ScanActivityDelegate.OnClickAlbumDelegate d) { return this; }
}
