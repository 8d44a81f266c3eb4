/*
 * startListen registers a media-store observer on the main looper, so each change runs checkLatest
 * on the main thread. checkLatest reads only the newest image row. It calls the listener when that
 * row is recent, matches a keyword and differs from the last one reported. startListen and
 * stopListen each do nothing when already in that state. The observer stays registered until
 * stopListen.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new pictures and reports those that look like screenshots (the
 * name or folder says so and the picture is at most 10 s old).
 */
public class ScreenShotListenManager {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏", "截图"};
    private final Context context;
    private ContentObserver observer;
    private OnScreenShotListener listener;
    private String lastPath;

    public interface OnScreenShotListener {
        void onShot(String path);
    }

    public ScreenShotListenManager(Context context) {
        // The application context is kept, so the manager does not hold on to the activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (observer != null) return;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // notifyForDescendants is true, so changes to single image entries below the collection
        // URI also reach onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer == null) return;
        context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private void checkLatest() {
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Sorted newest first and only the first row is read; the column indexes 0 to 2 below
        // follow the order of columns.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            String name = cursor.getString(0), path = cursor.getString(1);
            long added = cursor.getLong(2);
            // Lowercased so that names such as Screenshot_x match the lowercase keywords.
            String text = ((name == null ? "" : name) + " " + (path == null ? "" : path)).toLowerCase();
            // DATE_ADDED is in seconds, hence the division: with now 1000, added 995 passes and
            // added 985 is dropped; abs also lets a time up to 10 s ahead pass. One screenshot can
            // fire several changes, and lastPath lets the same name and path through only once.
            if (Math.abs(System.currentTimeMillis() / 1000 - added) > 10 || text.equals(lastPath)) return;
            for (String keyword : KEYWORDS) {
                if (text.contains(keyword)) {
                    lastPath = text;
                    // The raw DATA column is passed, which may be null.
                    if (listener != null) listener.onShot(path);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
