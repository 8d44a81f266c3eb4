package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ChatServiceActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Customer-service chat: history, a text, a picture. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private static final String MSG = "api/kefu/getUserMsg", SEND = "api/kefu/userSendSms";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void loadsHistorySendsTextAndPicture() throws Exception {
        // The history answers the first poll only: the screen polls every 2 s on a timer.
        StandIn.ok("live", MSG, "[]");
        StandIn.once("live", MSG, "{\"status\":true,\"code\":200,\"msg\":\"\",\"data\":"
                + "[{\"id\":\"41\",\"isSys\":1,\"content\":\"您好，有什么可以帮您\",\"addtime\":\"1700000000\",\"type\":1}]}");
        StandIn.ok("live", SEND, "null");
        Activity c = Robolectric.buildActivity(ChatServiceActivity.class).setup().get();
        StandIn.await();
        RecyclerView rv = c.findViewById(R.id.rv_chat_list);
        assertEquals(1, rv.getAdapter().getItemCount());

        ((EditText) c.findViewById(R.id.et_content)).setText("戒指有货吗");
        tap(c.findViewById(R.id.btn_send));
        StandIn.await();
        JSONObject text = body("live", SEND);
        assertEquals("1", text.getString("type"));
        assertEquals("戒指有货吗", text.getString("text"));

        tap(c.findViewById(R.id.rlVideo));
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("chat", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        StandIn.until(() -> StandIn.last("live", SEND).body.contains("filename=")); // upload thread
        String upload = StandIn.last("live", SEND).body;
        assertTrue(upload.contains("name=\"image\"; filename=\"" + img.getName() + "\""));
        assertTrue(upload.contains("name=\"type\"\r\n\r\n2"));
    }
}
