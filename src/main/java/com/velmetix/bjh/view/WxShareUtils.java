/*
 * Both share methods build a WXMediaMessage and pass it to send. send wraps it in a request whose
 * scene comes from moment and hands it to the app-wide api object. thumb makes the small JPEG
 * preview for either kind. Picture sharing fetches the bitmap with Glide first, off the main
 * thread.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velmetix.bjh.BJHApplication;

import java.io.ByteArrayOutputStream;

/** Shares web pages and pictures to a WeChat chat (moment false) or to Moments (moment true). */
public class WxShareUtils {
    public static void shareWeb(Context context, String url, String title, String desc, Bitmap thumb, boolean moment) {
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) msg.thumbData = thumb(thumb);
        send("webpage", msg, moment);
    }

    /** Downloads the picture on a worker thread, then shares it. */
    public static void doShareImgToWX(final String imgUrl, final boolean moment) {
        new Thread(() -> {
            try {
                // submit().get() blocks until the load ends, which is why it runs on its own
                // thread; a failed load is printed and nothing is sent.
                Bitmap b = Glide.with(BJHApplication.getContext()).asBitmap().load(imgUrl).submit().get();
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(b));
                msg.thumbData = thumb(b);
                send("img", msg, moment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static void send(String type, WXMediaMessage msg, boolean moment) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds gives each request its own transaction
        // tag.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = moment ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        BJHApplication.api.sendReq(req);
    }

    /** WeChat takes thumbnails under 32 KB. */
    private static byte[] thumb(Bitmap b) {
        // Scales to 120 px wide, keeping the aspect ratio: 1080 by 1920 gives 120 * 1920 / 1080 =
        // 213 px high by integer division. The max calls avoid dividing by zero and a zero height.
        Bitmap s = Bitmap.createScaledBitmap(b, 120, Math.max(1, 120 * b.getHeight() / Math.max(1, b.getWidth())), true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the byte array small.
        s.compress(Bitmap.CompressFormat.JPEG, 80, os);
        return os.toByteArray();
    }
}
