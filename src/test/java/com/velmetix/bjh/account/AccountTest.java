/*
 * Opens AccountSafeActivity, PersonMsgActivity with AlterNicknameActivity, MyMsgActivity and
 * SuggestActivity against replies stubbed per path on StandIn, then checks what is shown, what
 * each request carried, and which screen or toast follows. Before every test setUp calls Ui.reset,
 * starts StandIn and grants camera and storage permissions. The paging tests build reply lists
 * with msgs and move the list with StandIn.drag on the pull-to-refresh frame. find locates a view
 * of a given class inside a dialog's tree.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AccountSafeActivity;
import com.velmetix.bjh.activity.MyMsgActivity;
import com.velmetix.bjh.activity.PersonMsgActivity;
import com.velmetix.bjh.activity.SuggestActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Account safety, personal info, my messages, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
        // After grantPermissions, the screens' permission checks report these three as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void accountSafetyShowsPhoneTogglesPushAndOpensChangePhone() throws Exception {
        StandIn.ok("main", "api/user.new_user/getPhoneUserId", "{\"phone\":\"138****0000\"}");
        // isPush 0 leaves the switch unchecked after loading.
        StandIn.ok("main", "api/velnetro.old/getPushUserExtend", "{\"isOpen\":0,\"isPush\":0}");
        StandIn.ok("main", "api/velnetro.old/editUserExtend", "null");
        Activity a = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        StandIn.await();
        assertEquals("138****0000", text(a, R.id.tv_phone));
        SwitchButton sb = a.findViewById(R.id.sb);
        assertFalse(sb.isChecked());
        tap(a.findViewById(R.id.tv_clicked));
        StandIn.await();
        // Tapping tv_clicked sends isPush as "1", the opposite of the loaded 0, and the switch
        // follows.
        assertEquals("1", body("main", "api/velnetro.old/editUserExtend").getString("isPush"));
        assertTrue(sb.isChecked());
        tap(a.findViewById(R.id.rl_change));
        Intent bind = next();
        assertTrue(bind.getComponent().getClassName().endsWith("BindPhoneActivity"));
        // The change-phone row opens the binding screen with bean_id "4".
        assertEquals("4", bind.getStringExtra("bean_id"));
    }

    @Test
    public void personalInfoChangesAvatarSexBirthdayAndNickname() throws Exception {
        StandIn.ok("main", "api/user.new_user/getPersonalData", "{\"nick\":\"Ann\",\"head\":\"\",\"birthday\":\"\",\"gender\":\"0\"}");
        StandIn.ok("main", "api/user.new_user/savePersonalData", "null", "保存成功");
        StandIn.ok("main", "api/velnetro.old/upFile", "\"https://img.example/h.jpg\"");
        Activity p = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        StandIn.await();
        assertEquals("Ann", text(p, R.id.tv_name));
        // gender "0" shows the unset label rather than a sex.
        assertEquals("未设置", text(p, R.id.tv_sex));

        tap(p.findViewById(R.id.rl_sex));
        dialog("女");
        // The chosen option is saved as gender "2", and the save reply's msg appears as a toast.
        assertEquals("2", body("main", "api/user.new_user/savePersonalData").getString("gender"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        tap(p.findViewById(R.id.rl_brithday));
        DatePicker dp = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so month 4 is the fifth month and goes out as 05 in
        // the zero-padded yyyy-MM-dd birthday.
        dp.updateDate(1990, 4, 20);
        dialog("确定");
        assertEquals("1990-05-20", body("main", "api/user.new_user/savePersonalData").getString("birthday"));

        tap(p.findViewById(R.id.rl_head));
        dialog("选择照片");
        // The gallery option starts a GET_CONTENT pick for a result.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File img = File.createTempFile("pick", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // The picked file's result starts a crop request whose output goes to the URI in
        // EXTRA_OUTPUT.
        Intent crop = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs under Robolectric, so the test writes the output file itself to give the
        // upload something to read.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{4, 5});
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, null);
        StandIn.until(() -> StandIn.last("main", "api/user.new_user/savePersonalData").body.contains("h.jpg")); // upload thread
        // The cropped file goes up as a multipart part named file, and the URL from the upload
        // reply is saved as head.
        assertTrue(StandIn.last("main", "api/velnetro.old/upFile").body.contains("name=\"file\""));
        assertEquals("https://img.example/h.jpg", body("main", "api/user.new_user/savePersonalData").getString("head"));

        tap(p.findViewById(R.id.rl_name));
        Intent nick = next();
        // The nickname screen receives the current nick in bean_id.
        assertEquals("Ann", nick.getStringExtra("bean_id"));
        Activity n = Robolectric.buildActivity(com.velmetix.bjh.activity.AlterNicknameActivity.class, nick).setup().get();
        View save = n.findViewById(R.id.title_view).findViewById(R.id.tv_right);
        ((EditText) n.findViewById(R.id.et_name)).setText(" ");
        tap(save);
        // A nickname of only a space is refused with a toast.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) n.findViewById(R.id.et_name)).setText("Bella");
        tap(save);
        StandIn.await();
        assertEquals("Bella", body("main", "api/user.new_user/savePersonalData").getString("nick"));
        // A valid nickname is saved under nick, and the screen finishes.
        assertTrue(n.isFinishing());
    }

    @Test
    public void myMessagesListThenClear() {
        StandIn.ok("main", "api/user.new_user/newReply", "{\"list\":[{\"type\":\"订单\",\"content\":\"何时发货\",\"create_time\":\"05-01\",\"reply_note\":\"已发货\",\"is_read\":0}]}");
        StandIn.ok("main", "api/user.new_user/delReply", "null");
        Activity m = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        StandIn.await();
        RecyclerView rv = m.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        // With one row loaded, the empty view is hidden.
        assertEquals(View.GONE, m.findViewById(R.id.null_view).getVisibility());
        m.findViewById(R.id.title_view).findViewById(R.id.tv_right).performClick();
        dialog("清空");
        // Confirming the clear sends delReply; the list empties and the empty view shows again.
        assertNotNull(StandIn.last("main", "api/user.new_user/delReply"));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, m.findViewById(R.id.null_view).getVisibility());
    }

    @Test
    public void myMessagesPullUpAtTheEndLoadsNextPage_pullDownRefreshes() throws Exception {
        String path = "api/user.new_user/newReply";
        // The first page holds 20 rows, so position 19 is the last row.
        StandIn.ok("main", path, msgs(1, 20));
        Activity m = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        StandIn.await();
        RecyclerView rv = m.findViewById(R.id.rv);
        View frame = m.findViewById(R.id.rotate_header_grid_view_frame);
        int h = frame.getHeight();
        StandIn.ok("main", path, msgs(21, 5));
        StandIn.drag(frame, h - 10, 10); // mid-list: the list scrolls on
        // The first drag left the request count at one because the list was not at its end.
        assertEquals(1, StandIn.requests("main", path).size());
        rv.scrollToPosition(19);
        // Scrolled to the last row, the same upward drag requests page 2 and appends its 5 rows,
        // 25 in all.
        StandIn.drag(frame, h - 10, 10);
        assertEquals(2, StandIn.requests("main", path).size());
        assertEquals("2", body("main", path).getString("page"));
        assertEquals(25, rv.getAdapter().getItemCount());
        rv.scrollToPosition(20);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 20 is the first row of page 2; its text is the type in full-width brackets
        // followed by the content, numbered 21 by msgs.
        assertEquals("【订单】问21", ((TextView) rv.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_content1)).getText().toString());

        StandIn.ok("main", path, "{\"list\":[]}");
        rv.scrollToPosition(24);
        StandIn.drag(frame, h - 10, 10);
        // An empty reply still moves the request to page 3, and the 25 rows stay as they are.
        assertEquals("3", body("main", path).getString("page"));
        assertEquals(25, rv.getAdapter().getItemCount());

        StandIn.ok("main", path, msgs(1, 20));
        rv.scrollToPosition(0);
        // Dragging down from the top reloads page 1 and replaces the list with its 20 rows; four
        // requests were made in all.
        StandIn.drag(frame, 10, h - 10);
        assertEquals(4, StandIn.requests("main", path).size());
        assertEquals("1", body("main", path).getString("page"));
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void myMessagesFailedPullUpAsksForTheSamePageAgain() throws Exception {
        String path = "api/user.new_user/newReply";
        StandIn.ok("main", path, msgs(1, 20));
        Activity m = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        StandIn.await();
        RecyclerView rv = m.findViewById(R.id.rv);
        View frame = m.findViewById(R.id.rotate_header_grid_view_frame);
        int h = frame.getHeight();
        // A failed page 2 leaves the page number unchanged, so the next pull-up asks for page 2
        // again and then appends its rows.
        StandIn.fail("main", path, 500, "busy");
        rv.scrollToPosition(19);
        StandIn.drag(frame, h - 10, 10);
        assertEquals("2", body("main", path).getString("page"));
        StandIn.ok("main", path, msgs(21, 5));
        StandIn.drag(frame, h - 10, 10);
        assertEquals(3, StandIn.requests("main", path).size());
        assertEquals("2", body("main", path).getString("page"));
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    /**
     * Builds a reply list of n messages numbered from to from+n-1, with a comma before each but
     * the first; msgs(21, 5) gives 21 to 25, all marked is_read 1.
     */
    private static String msgs(int from, int n) {
        StringBuilder b = new StringBuilder("{\"list\":[");
        for (int i = from; i < from + n; i++)
            b.append(i > from ? "," : "").append("{\"type\":\"订单\",\"content\":\"问").append(i).append("\",\"create_time\":\"05-01\",\"reply_note\":\"答\",\"is_read\":1}");
        return b.append("]}").toString();
    }

    @Test
    public void feedbackSendsTypeTextPicturesAndContact_emptyTextRefused() throws Exception {
        // The URL of StandIn.http becomes the OSS endpoint, so the picture upload reaches the
        // local server.
        String oss = StandIn.http.url();
        StandIn.ok("main", "api/user.new_user/getAdviceConfig", "{\"assistant_name\":\"A\",\"assistant_id\":0,\"boss_email\":\"b@x\","
                + "\"assistantData\":[],\"cateData\":[{\"id\":\"1\",\"content\":\"功能\",\"child\":[{\"id\":\"11\",\"content\":\"卡顿\"}]}]}");
        // The OSS config arrives as code/value pairs: endpoint, bucket, directory and cname.
        StandIn.ok("common", "file/getOssConfig", "{\"list\":[{\"code\":\"endpoint\",\"value\":\"" + oss + "\"},"
                + "{\"code\":\"bucket\",\"value\":\"oss\"},{\"code\":\"directory\",\"value\":\"fb\"},{\"code\":\"cname\",\"value\":\"https://cdn.example\"}]}");
        StandIn.ok("common", "file/getOssSignatureV2", "{\"signature\":\"sig\"}");
        StandIn.ok("main", "api/user.new_user/advice", "null", "感谢反馈");
        Activity s = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        StandIn.await();
        RecyclerView issues = s.findViewById(R.id.rv_issue), photos = s.findViewById(R.id.rv_photo);
        // Tapping the first issue row selects category 1 and its child 11, which are sent as cate
        // and type.
        issues.getChildAt(0).performClick();
        tap(s.findViewById(R.id.tv_commit));
        assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
        // Empty content is refused with a toast, and no advice request is made.
        assertNull(StandIn.last("main", "api/user.new_user/advice"));

        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("feedback", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // The upload path is the configured directory followed by the picked file's name.
        StandIn.ok("oss", "fb/" + img.getName(), "{}");
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        StandIn.until(() -> s.findViewById(R.id.tv_text).getVisibility() == View.GONE); // the OSS upload's callback
        ((EditText) s.findViewById(R.id.et_content)).setText("首页很卡");
        ((EditText) s.findViewById(R.id.et_phone)).setText("13812345678");
        tap(s.findViewById(R.id.tv_commit));
        StandIn.await();
        JSONObject sent = body("main", "api/user.new_user/advice");
        assertEquals("1", sent.getString("cate"));
        assertEquals("11", sent.getString("type"));
        assertEquals("首页很卡", sent.getString("content"));
        assertEquals("13812345678", sent.getString("contact"));
        // pics is built from the cname value, then the directory and the file name, not from the
        // endpoint the file was sent to.
        assertEquals("https://cdn.example/fb/" + img.getName(), sent.getString("pics"));
        assertEquals("感谢反馈", ShadowToast.getTextOfLatestToast());
        // The advice reply's msg shows as a toast and the screen finishes.
        assertTrue(s.isFinishing());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that tests the root first and returns the first view of the type in
        // child order, or null when none matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T t = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
