// Stand-in for JVerification one-click sign-in (not served): no carrier gateway here. init succeeds, but the
// device is never verify-enabled, so callers take their SMS / manual path; prefetch and auth answer failure.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static boolean initDone;

    public static void init(Context context) {
        initDone = true;
    }

    public static boolean isInitSuccess() {
        return initDone;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(7002, "not available", "", ""));
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(6001, "not available", ""));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void clearPreLoginCache() {
    }
}
