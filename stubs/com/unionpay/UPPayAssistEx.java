// Stand-in for UnionPay's UPPayAssistEx (not served; billing): there is no UnionPay app or service, so a payment is
// never made. Like the real plug-in it answers through the calling activity's onActivityResult (request code 10),
// always with pay_result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (context instanceof Activity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(context, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            });
        }
        return 0;
    }
}
