// Stand-in for JVerification's LoginSettings (not served): there is no auth page to finish.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    public void setAutoFinish(boolean autoFinish) {
    }
}
