// Stand-in for jsbridge's CallBackFunction (not served): carries an answer back to the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
