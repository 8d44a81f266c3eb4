// Stand-in for JVerification's VerifyListener (not served).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String token, String operator);
}
