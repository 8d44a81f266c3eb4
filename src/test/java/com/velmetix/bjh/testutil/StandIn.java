package com.velmetix.bjh.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnetro.common_base.volleyutils.HttpUtil;

import java.nio.file.Paths;
import java.util.List;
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

    /** Call first in each test (before the app makes requests): starts once, drops earlier replies and records. */
    public static void start() {
        http.clear();
        ws.clear();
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
     * Waits until the stand-ins have answered what is pending, then idles the main looper; repeated until a round
     * brings no new request or socket message.
     */
    public static void await() {
        long seen = http.activity() + ws.activity();
        try {
            for (int round = 0; round < 100; round++) {
                Thread.sleep(200);
                for (int i = 0; i < 2000 && http.busy(); i++) Thread.sleep(10);
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
                long now = http.activity() + ws.activity();
                if (now == seen) return;
                seen = now;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
