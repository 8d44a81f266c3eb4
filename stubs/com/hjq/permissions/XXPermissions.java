// Stand-in for XXPermissions (not served): asks through the platform's checkSelfPermission / requestPermissions.
// When all are granted it reports at once; otherwise a headless fragment requests the missing ones and reports
// onGranted (the granted ones, all = none denied) and onDenied (never = the system will not ask again).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Context context;
    private final List<String> asked = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) if (!asked.contains(p)) asked.add(p);
        return this;
    }

    public static boolean isGrantedPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * This stub ignores the permissions list and always opens the app's details settings page,
     * while XXPermissions picks a settings page to suit the permissions it is given.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void request(OnPermissionCallback callback) {
        if (isGrantedPermission(context, asked.toArray(new String[0]))) {
            callback.onGranted(asked, true);
            return;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) {
            callback.onDenied(asked, false);
            return;
        }
        Request r = new Request();
        r.asked = asked;
        r.callback = callback;
        ((Activity) c).getFragmentManager().beginTransaction().add(r, null).commitAllowingStateLoss();
    }

    public static class Request extends Fragment {
        List<String> asked;
        OnPermissionCallback callback;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (callback != null) requestPermissions(asked.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
            for (String p : asked) {
                int i = Arrays.asList(permissions).indexOf(p);
                boolean ok = i >= 0 ? results[i] == PackageManager.PERMISSION_GRANTED
                        : getActivity().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(p);
            }
            boolean never = false;
            for (String p : denied) never |= !shouldShowRequestPermissionRationale(p);
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
            callback = null;
        }
    }
}
