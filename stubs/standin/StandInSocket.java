/*
 * Stand-in for the live-room and auction websockets (ws://127.0.0.1:PORT/live and /pm, see HttpUtil.standin): relays
 * what a client sends to the other clients of the same path, records what it received and lets a run push messages;
 * sync() pings every client and waits for the answers (a client reads and sends in order).
 */
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class StandInSocket extends WebSocketServer {
    /** Each received message as "path message", e.g. "live {...}". */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong activity = new AtomicLong();
    /** Pings sent to and pongs received from each client. */
    private final Map<WebSocket, Long> pings = new ConcurrentHashMap<>(), pongs = new ConcurrentHashMap<>();

    public StandInSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
        setDaemon(true);
        setConnectionLostTimeout(0); // every pong then answers a ping of sync()
    }

    /** Starts and waits until bound; gives ws://127.0.0.1:PORT */
    public String open() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return "ws://127.0.0.1:" + getPort();
    }

    private static String path(WebSocket c) {
        String d = c.getResourceDescriptor();
        return StandInServer.key(d.contains("?") ? d.substring(0, d.indexOf('?')) : d);
    }

    /** Sends message to every client of path ("live" or "pm"); gives how many got it. */
    public int push(String path, String message) {
        int n = 0;
        for (WebSocket c : getConnections())
            if (c.isOpen() && path(c).equals(StandInServer.key(path))) {
                c.send(message);
                n++;
            }
        activity.incrementAndGet();
        return n;
    }

    public List<String> received() {
        return new ArrayList<>(received);
    }

    public void clear() {
        received.clear();
    }

    /** Counts connections and messages: unchanged over a span means nothing came in it. */
    public long activity() {
        return activity.get();
    }

    /**
     * Pings every open client and waits up to ms for each pong: a client handles frames in order, so what was pushed
     * to it before has then been handed to its listener, and what it sent before has been received here.
     */
    public boolean sync(long ms) throws InterruptedException {
        Map<WebSocket, Long> want = new HashMap<>();
        for (WebSocket c : getConnections())
            if (c.isOpen()) want.put(c, ping(c));
        long end = System.currentTimeMillis() + ms, again = System.currentTimeMillis() + 200;
        synchronized (pongs) {
            while (true) {
                List<WebSocket> missing = new ArrayList<>();
                for (Map.Entry<WebSocket, Long> e : want.entrySet()) {
                    WebSocket c = e.getKey();
                    if (c.isOpen() && pongs.getOrDefault(c, 0L) < e.getValue()) missing.add(c);
                }
                if (missing.isEmpty()) return true;
                long now = System.currentTimeMillis();
                if (now >= end) return false;
                // A frame sent off the selector thread can lose its write demand to the selector's own write and wait
                // in the client's queue; each new ping is a new demand, so what waits goes out with it.
                if (now >= again) {
                    for (WebSocket c : missing) ping(c);
                    again = now + 200;
                }
                pongs.wait(50);
            }
        }
    }

    /** Sends a ping; gives how many pings c has been sent. */
    private long ping(WebSocket c) {
        long n = pings.merge(c, 1L, Long::sum);
        c.sendFrame(new PingFrame());
        return n;
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        synchronized (pongs) {
            pongs.merge(conn, 1L, Long::sum);
            pongs.notifyAll();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(path(conn) + " " + message);
        for (WebSocket c : getConnections())
            if (c != conn && c.isOpen() && path(c).equals(path(conn))) c.send(message);
        activity.incrementAndGet();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        activity.incrementAndGet();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        pings.remove(conn);
        pongs.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
