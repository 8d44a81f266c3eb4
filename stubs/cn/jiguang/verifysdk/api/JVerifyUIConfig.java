// Stand-in for JVerification's JVerifyUIConfig (not served): the auth page is never shown here, so the
// builder only accepts the settings the code makes.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

public class JVerifyUIConfig {
    /**
     * Every setter ignores its argument and returns the builder, so build() always gives an empty
     * config, whereas JVerification uses these settings to lay out its login page.
     */
    public static class Builder {
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(Number n) { return this; }
        public Builder setNumberTextBold(boolean b) { return this; }
        public Builder enableHintToast(boolean b, Toast t) { return this; }
        public Builder setLogBtnImgPath(String s) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnWidth(int w) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setPrivacyText(String a, String b) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean b) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean b) { return this; }
        public Builder setPrivacyTextSize(int s) { return this; }
        public Builder setPrivacyOffsetX(int x) { return this; }
        public Builder setPrivacyCheckboxSize(int s) { return this; }
        public Builder addCustomView(View v, boolean finish, JVerifyUIClickCallback cb) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
