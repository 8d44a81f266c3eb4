package com.velmetix.bjh.view;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * Socket of the live room (HttpUtil.SOCKET_URL) and the auction room (HttpUtil.PM_SOCKET_URL).
 * Callers override onMessage, onError and onOpen; connect, reconnect, isOpen, send and
 * close come from WebSocketClient.
 */
public class MyWebSocketClient extends WebSocketClient {

    private static final String TAG = "MyWebSocketClient";

    public MyWebSocketClient(URI serverUri) {
        // The handshake runs on the client's own thread: give up the TCP connect after 10 s.
        super(serverUri, new Draft_6455(), null, 10000);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "open " + getURI());
    }

    @Override
    public void onMessage(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "close " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "error " + getURI(), ex);
    }
}
