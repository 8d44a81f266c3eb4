/*
 * Sends two requests through the app's request facade, one stubbed to succeed and one to fail. It
 * waits for both to be delivered, then checks the parsed reply, the failure message, the HTTP
 * method and a parameter the app sent.
 */
package com.velmetix.bjh.testutil;

import static org.junit.Assert.assertEquals;

import com.velmetix.bjh.entity.WelcomeConfigInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StandInSmokeTest {

    @Test
    public void requestReachesStandInAndReplyIsParsed() {
        StandIn.start();
        StandIn.ok("main", "api/index.new_index/getConfig", "{\"startup_page_img_new\":\"w.png\",\"login_img\":\"\"}");
        // `status` false with message "closed" makes the app call `onFiled` with that message.
        StandIn.fail("main", "api/user.motion/useOpenAppNum", 20003, "closed");
        List<Object> got = new ArrayList<>();
        VollayRequest.getWelcomeConfig(callback(got));
        VollayRequest.updataOpenTimes(callback(got));
        StandIn.await();
        assertEquals(2, got.size());
        // The delivery order is not fixed, so the index is picked by whether the first item is the
        // `String` failure message.
        assertEquals("w.png", ((WelcomeConfigInfo) got.get(got.get(0) instanceof String ? 1 : 0)).getStartup_page_img_new());
        assertEquals("closed", got.get(got.get(0) instanceof String ? 0 : 1));
        assertEquals("GET", StandIn.last("main", "api/index.new_index/getConfig").method);
        // The app adds `platform` 3 to this request.
        assertEquals("3", StandIn.last("main", "api/user.motion/useOpenAppNum").params.get("platform"));
    }

    /**
     * Both callbacks add to the same list, so the size check counts every delivery whatever the
     * outcome.
     */
    private static VollayInterface.AsynCallBack callback(List<Object> got) {
        return new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                got.add(o);
            }

            @Override
            public void onFiled(Object o) {
                got.add(o);
            }
        };
    }
}
