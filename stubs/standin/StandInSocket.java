/*
 * Stand-in for the live-room and auction websockets (ws://127.0.0.1:PORT/live and /pm, see HttpUtil.standin): relays
 * what a client sends to the other clients of the same path, records what it received and lets a run push messages.
 */
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class StandInSocket extends WebSocketServer {
    /** Each received message as "path message", e.g. "live {...}". */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong activity = new AtomicLong();

    public StandInSocket() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
        setDaemon(true);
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

    @Override
    public void onMessage(WebSocket conn, String message) {
        activity.incrementAndGet();
        received.add(path(conn) + " " + message);
        for (WebSocket c : getConnections())
            if (c != conn && c.isOpen() && path(c).equals(path(conn))) c.send(message);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        activity.incrementAndGet();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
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
