// Stand-in for PictureSelector v2 (not served): opens the platform's content picker or camera (see
// PictureSelectionModel) and turns the returned Intent into LocalMedia, copying each picked content item into the
// cache folder so that callers get a file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * PictureSelector reads back the LocalMedia list its own activity put in the Intent; this stub
     * builds the list from the returned URIs instead, copying content items into the cache folder.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        // This stub returns an empty list until some PictureSelector has been created in the
        // process, because it needs that context to read and copy the picked items.
        if (data == null || appContext == null) return list;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
        try {
            for (Uri uri : uris) {
                String type = type(uri);
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri, type);
                list.add(new LocalMedia(path, type != null && type.startsWith("video/") ? duration(path) : 0));
            }
            // A camera result with no URI keeps only the small thumbnail Bitmap in this stub,
            // while PictureSelector's camera saves the full-size photo.
            if (uris.isEmpty() && thumb instanceof Bitmap) {
                File f = new File(appContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(f)) {
                    ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                list.add(new LocalMedia(f.getPath(), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String type(Uri uri) {
        try {
            return appContext.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String copy(Uri uri, String type) throws Exception {
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File f = new File(appContext.getCacheDir(), "pick_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return f.getPath();
    }

    private static long duration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            return Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
