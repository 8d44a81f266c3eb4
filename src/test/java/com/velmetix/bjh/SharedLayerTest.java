/*
 * Drives the reply parsing in VollayUtils, the request helpers in VollayRequest,
 * Utils.jumpCustomPage and MyBaseAdapter under Robolectric, checking what each hands back. Every
 * parse call here passes the shared callback back, which appends onSuccess values to ok and
 * onFiled values to failed, so assertions read results by call order. JUnit builds a new instance
 * for each test, so both lists start empty. The network tests start StandIn, stub a path, make the
 * call and wait with StandIn.await before reading the recorded request. Started activities and
 * broadcasts are read back from the application's shadow.
 */
package com.velmetix.bjh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.reflect.TypeToken;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LoginBean;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.entry.ErrorMsg;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.volleyutils.VollayUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared layer: the reply envelope, page routing by name or link, the list adapter. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> ok = new ArrayList<>(), failed = new ArrayList<>();
    private final VollayInterface.AsynCallBack back = new VollayInterface.AsynCallBack() {
        @Override
        public void onSuccess(Object o) {
            ok.add(o);
        }

        @Override
        public void onFiled(Object o) {
            failed.add(o);
        }
    };

    /**
     * The data fragment goes in as raw JSON, so env("null") gives a JSON null and env("\"\"") an
     * empty string, each wrapped as a success reply with code 200 and msg done.
     */
    private static String env(String data) {
        return "{\"status\":true,\"code\":200,\"msg\":\"done\",\"data\":" + data + "}";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void successEnvelopeGivesObjectListMsgOrNothing() {
        // Seven calls and seven successes, in order: an object parsed into the class, an array
        // asked for as one LoginBean, a JSON null, an array read through a TypeToken list type, an
        // object taken from under the key user, a reply with no target type, and a pay reply.
        VollayUtils.parserJason(env("{\"id\":\"5\",\"token\":\"t\"}"), back, LoginBean.class);
        VollayUtils.parserJason(env("[{\"id\":\"6\"}]"), back, LoginBean.class);
        VollayUtils.parserJason(env("null"), back, LoginBean.class);
        VollayUtils.parserJason(env("[{\"id\":\"6\"},{\"id\":\"7\"}]"), back, new TypeToken<List<LoginBean>>() {}.getType());
        VollayUtils.parserJason(env("{\"user\":{\"id\":\"8\"}}"), "user", back, LoginBean.class);
        VollayUtils.parserJason(env("\"\""), back);
        // parserJasonPay accepts status as the string "true" and hands back the data string as it
        // is.
        VollayUtils.parserJasonPay("{\"status\":\"true\",\"code\":200,\"msg\":\"\",\"data\":\"pay-str\"}", back);
        assertTrue(failed.isEmpty());
        assertEquals("5", ((LoginBean) ok.get(0)).getId());
        // An array where a single LoginBean is expected yields null rather than a failure, the
        // same as a null data field.
        assertNull(ok.get(1));
        assertNull(ok.get(2));
        assertEquals("7", ((List<LoginBean>) ok.get(3)).get(1).getId());
        assertEquals("8", ((LoginBean) ok.get(4)).getId());
        // With no target type, the success value is the envelope's msg, not its data.
        assertEquals("done", ok.get(5));
        assertEquals("pay-str", ok.get(6));
    }

    @Test
    public void failureEnvelopeGivesMsgOrSignal() {
        // A failed reply with no special code passes its msg to onFiled as a plain string.
        VollayUtils.parserJason("{\"status\":false,\"code\":20003,\"msg\":\"库存不足\",\"data\":null}", back, LoginBean.class);
        // parserJasonErrorCode passes an ErrorMsg instead, whose code is the reply's numeric code
        // as a string, 20004 here.
        VollayUtils.parserJasonErrorCode("{\"status\":false,\"code\":20004,\"msg\":\"m\",\"data\":null}", back, LoginBean.class);
        VollayUtils.parserJason("{\"status\":false,\"code\":10001,\"msg\":\"x\",\"data\":null}", back);
        VollayUtils.parserJasonPay("{\"status\":false,\"code\":10002,\"msg\":\"x\",\"data\":null}", back);
        // A body that is not JSON, such as a gateway error page, still reaches onFiled and is the
        // fifth failure; only the count is checked for it.
        VollayUtils.parserJason("<html>502 Bad Gateway</html>", back, LoginBean.class);
        assertTrue(ok.isEmpty());
        assertEquals("库存不足", failed.get(0));
        assertEquals("20004", ((ErrorMsg) failed.get(1)).getCode());
        // Codes 10001 and 10002 both come out as the string "999", whatever the msg says.
        assertEquals(Arrays.asList("999", "999"), failed.subList(2, 4));
        assertEquals(5, failed.size());
    }

    @Test
    public void expiredTokenIsReplacedAndReported888ThenSent() {
        StandIn.start();
        // commit writes synchronously, so the old token is stored before the request reads it.
        BaseApplication.sp.edit().putString("token", "old").commit();
        // Code 18009 carries the replacement token in its data field.
        StandIn.put("main", "api/index.new_index/getConfig", "{\"status\":false,\"code\":18009,\"msg\":\"\",\"data\":\"new-tk\"}");
        VollayRequest.getWelcomeConfig(back);
        StandIn.await();
        // The caller sees only the string "888" on onFiled, not the reply's data.
        assertEquals(Arrays.asList("888"), failed);
        // The request that got 18009 went out with the old token; only the next request,
        // useOpenAppNum below, carries the new one from the preferences.
        assertEquals("old", StandIn.last("main", "api/index.new_index/getConfig").params.get("token"));
        assertEquals("new-tk", BaseApplication.sp.getString("token", ""));
        VollayRequest.updataOpenTimes(back);
        StandIn.await();
        assertEquals("new-tk", StandIn.last("main", "api/user.motion/useOpenAppNum").params.get("token"));
    }

    @Test
    public void customPageRoutesByLinkNameOrTab() {
        // The surrounding spaces are trimmed, and a link opens CustomWebViewActivity with the
        // trimmed link in path_url.
        Utils.jumpCustomPage(app, " https://h5.example/a?b=1 ");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velmetix.bjh.activity.CustomWebViewActivity", web.getComponent().getClassName());
        assertEquals("https://h5.example/a?b=1", web.getStringExtra("path_url"));

        // A bare activity name is resolved in the activity package, and the query pairs become
        // string extras of the same names: bean_id=5 and from=home.
        Utils.jumpCustomPage(app, "GoodsDetailActivity?bean_id=5&from=home");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velmetix.bjh.activity.GoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals("5", goods.getStringExtra("bean_id"));
        assertEquals("home", goods.getStringExtra("from"));

        // A fragment class name is not started directly: MainActivity comes up with
        // FLAG_ACTIVITY_CLEAR_TOP, and a broadcast selects the tab.
        Utils.jumpCustomPage(app, "com.velmetix.bjh.fragment.main.YZFragment?bean_id=3");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velmetix.bjh.MainActivity", main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The tab broadcast becomes visible only after the main looper runs; the latest one
        // carries action jump_yz and the query's bean_id.
        shadowOf(getMainLooper()).idle();
        Intent tab = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("jump_yz", tab.getAction());
        assertEquals("3", tab.getStringExtra("bean_id"));

        // An empty target starts nothing.
        Utils.jumpCustomPage(app, "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void liveRoomRouteLoadsViewerFirst() throws Exception {
        StandIn.start();
        // For LiveActivity the link's id first goes to getUserInfoToKo as session; the started
        // intent then has id as bean_id, stream_url as path_url and user_id taken from that reply.
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"42\",\"nickname\":\"Ann\",\"is_old\":\"1\"}");
        Utils.jumpCustomPage(app, "LiveActivity?id=9&stream_url=rtmp://s/9");
        StandIn.await();
        assertEquals("9", new JSONObject(StandIn.last("live", "api/user/getUserInfoToKo").body).getString("session"));
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velmetix.bjh.activity.LiveActivity", live.getComponent().getClassName());
        assertEquals("9", live.getStringExtra("bean_id"));
        assertEquals("rtmp://s/9", live.getStringExtra("path_url"));
        assertEquals("42", live.getStringExtra("user_id"));
    }

    @Test
    public void adapterBindsRowsAndPassesClicks() {
        // setup() runs the lifecycle through resume, so the activity has a window to hold the
        // RecyclerView.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(a, Arrays.asList("ring", "pearl", "jade"),
                R.layout.list_item_attr) {
            @Override
            public void convert(MyViewHolder holder, String item, int position) {
                // position is the adapter position, so row 1 reads "1:pearl".
                holder.setText(R.id.tv_name, position + ":" + item);
            }
        };
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long clicks are recorded negated to tell them apart from clicks; position 0
                // would record 0 either way, which is why the long click goes to row 1.
                clicks.add(-position);
            }
        });
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // Idling the main looper runs the pending layout pass, so the three rows exist as children
        // before they are counted.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, rv.getChildCount());
        assertEquals("1:pearl", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(2).performClick();
        // performLongClick returns true, so the adapter's long-click path consumed the event.
        assertTrue(rv.getChildAt(1).performLongClick());
        assertEquals(Arrays.asList(2, -1), clicks);
    }
}
