/*
 * Opens the appraisal video detail for resource 41, likes it and shares it twice, checking that a
 * like sends operation "0", a share sends operation "4" and raises the shown share count from 5 to
 * 6 and then 7, and that a record request names id 41.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.VideoDetailActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Videos: appraisal video detail. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Likes and shares both post to this path on the resource host, told apart by their operation
     * field.
     */
    private static final String OP = "api/resource.Index/operation";

    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
        BaseApplication.getContext().regToWx(); // as after the privacy consent
    }

    @Test
    public void appraisalVideoDetailLikeAndShare() throws Exception {
        // The share thumb is a local PNG path, so the picture fetched for sharing exists.
        StandIn.ok("resource", "api/resource.Index/detail", "{\"title\":\"Jade talk\",\"desc\":\"d\",\"tags\":\"\",\"praises\":\"3\","
                + "\"is_praise\":0,\"shares\":\"5\",\"content\":\"<p>x</p>\",\"video_url\":\"http://v/1.mp4\","
                + "\"share\":{\"title\":\"Jade\",\"thumb\":\"" + png() + "\"}}");
        StandIn.ok("resource", OP, "null");
        StandIn.ok("main", "api/user.new_user/record", "null");
        Activity video = open(VideoDetailActivity.class, "bean_id", "41");
        assertEquals("41", sent("resource", "api/resource.Index/detail").getString("resource_id"));
        assertEquals("Jade talk", text(video, R.id.tv_title1));
        assertEquals("5", text(video, R.id.tv_share_num));
        click(video, R.id.like_view);
        assertEquals("0", sent("resource", OP).getString("operation"));
        click(video, R.id.tv_share_num);
        sentSome("TE_SHARE_CLICK");
        // The share's operation request follows the share click event, so it is read only after
        // that event has been sent.
        assertEquals("4", sent("resource", OP).getString("operation"));
        assertEquals("6", text(video, R.id.tv_share_num));
        // The record body is checked as raw text for "id=41", not parsed as JSON.
        assertTrue(StandIn.last("main", "api/user.new_user/record").body.contains("id=41"));
        click(video, R.id.tv_share_num); // a second share counts on from the stored count
        // Three operation requests mean the like and both shares have been sent, so the count has
        // been updated twice.
        StandIn.until(() -> StandIn.requests("resource", OP).size() == 3);
        assertEquals("7", text(video, R.id.tv_share_num));
    }
}
