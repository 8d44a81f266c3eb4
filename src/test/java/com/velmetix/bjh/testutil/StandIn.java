package com.velmetix.bjh.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.luck.picture.lib.tools.DoubleUtils;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.CommonServerVolleyRequest;
import com.velmetix.bjh.vollaydata.QuestionVolleyRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayResponse;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.StandInServer;
import standin.StandInSocket;

/**
 * Starts the backend stand-ins once per test JVM and points HttpUtil at them (setting bjh.standin). Replies come from
 * what a test puts, else from the sample folder stubs/standin/replies (or the folder in bjh.standin.replies).
 */
public final class StandIn {
    public static final StandInServer http;
    public static final StandInSocket ws;

    static {
        try {
            http = new StandInServer(Paths.get(System.getProperty("bjh.standin.replies", "stubs/standin/replies")));
            ws = new StandInSocket();
            System.setProperty("bjh.standin", http.url() + " " + ws.open());
            HttpUtil.standin();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Call first in each test (before the app makes requests): starts once, listens on the app's request queues,
     * drops earlier replies, records, requests left pending and the last tap of an earlier test.
     */
    public static void start() {
        hook();
        pending.clear();
        http.clear();
        ws.clear();
        try { // the app's double-tap guard keeps the last tap's wall-clock time in a static: none yet in this test
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whole envelope reply for host ("main", "live", "common", ...) and path, e.g. "api/index.new_index/getConfig". */
    public static void put(String host, String path, String envelope) {
        http.put(host + "/" + path, envelope);
    }

    /** Whole envelope reply for the next request to host/path only. */
    public static void once(String host, String path, String envelope) {
        http.once(host + "/" + path, envelope);
    }

    /** Success reply carrying data (JSON text) and msg. */
    public static void ok(String host, String path, String data, String msg) {
        put(host, path, "{\"status\":true,\"code\":200,\"msg\":\"" + msg + "\",\"data\":" + data + "}");
    }

    public static void ok(String host, String path, String data) {
        ok(host, path, data, "");
    }

    public static void fail(String host, String path, int code, String msg) {
        put(host, path, "{\"status\":false,\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}");
    }

    public static List<StandInServer.Req> requests() {
        return http.requests();
    }

    public static List<StandInServer.Req> requests(String host, String path) {
        String key = StandInServer.key(host + "/" + path);
        return http.requests().stream().filter(r -> r.key.equals(key)).collect(Collectors.toList());
    }

    /** Last request to host/path, or null. */
    public static StandInServer.Req last(String host, String path) {
        List<StandInServer.Req> l = requests(host, path);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /**
     * Waits for the app's own work: every request queued on the app's Volley queues answered and delivered (Volley's
     * REQUEST_QUEUED vs REQUEST_FINISHED, which Request.finish sends on the main thread after the listener ran), every
     * socket client caught up (ws.sync) and the main looper idle; fails after LIMIT_S with what is pending.
     */
    public static void await() {
        hook();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + LIMIT_S * 1_000_000_000L;
        try {
            for (;;) {
                long before = ws.activity();
                for (long seen = events.get(); ; seen = events.get()) {
                    main.idle();
                    if (pending.isEmpty()) break;
                    synchronized (events) {
                        while (events.get() == seen && System.nanoTime() < end) events.wait(100);
                    }
                    if (System.nanoTime() >= end) throw unsettled(pending + " not delivered");
                }
                if (!ws.sync(Math.max(1, (end - System.nanoTime()) / 1_000_000)))
                    throw unsettled("a socket client did not answer a ping");
                if (ws.activity() == before && pending.isEmpty() && main.isIdle()) return;
                if (System.nanoTime() >= end) throw unsettled("socket messages or main-looper work went on");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw unsettled("interrupted");
        }
    }

    /**
     * Waits through await() rounds until cond holds, for work the app runs on its own threads (await can't see it),
     * then once more for what that work queued.
     */
    public static void until(BooleanSupplier cond) throws InterruptedException {
        long end = System.nanoTime() + LIMIT_S * 1_000_000_000L;
        for (await(); !cond.getAsBoolean(); await()) {
            if (System.nanoTime() >= end) throw unsettled("condition not met; requests " + requests());
            Thread.sleep(10); // poll interval while the app's thread runs
        }
        await();
    }

    /** A finger dragged over the view from y0 to y1 (after the list's pending layout), then the app's work. */
    public static void drag(View v, float y0, float y1) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y1, 0));
        await();
    }

    private static final int LIMIT_S = 30;
    private static final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    private static final AtomicLong events = new AtomicLong();
    private static final Set<RequestQueue> hooked = ConcurrentHashMap.newKeySet();

    private static AssertionError unsettled(String what) {
        return new AssertionError("the app's work did not settle in " + LIMIT_S + " s: " + what);
    }

    /** Listens on the queue of each request facade (all app requests go through their static VollayResponse). */
    private static void hook() {
        try {
            Field queue = VollayResponse.class.getDeclaredField("queue");
            queue.setAccessible(true);
            for (Class<?> c : new Class<?>[]{com.velmetix.bjh.vollaydata.VollayRequest.class, QuestionVolleyRequest.class,
                    CommonServerVolleyRequest.class, CasketVolleyRequest.class, VollayRequest.class}) {
                Field f = c.getDeclaredField("vollayInterface");
                f.setAccessible(true);
                RequestQueue q = (RequestQueue) queue.get(f.get(null));
                if (hooked.add(q)) q.addRequestEventListener((r, e) -> {
                    if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(r);
                    if (e == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(r);
                    synchronized (events) {
                        events.incrementAndGet();
                        events.notifyAll();
                    }
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
