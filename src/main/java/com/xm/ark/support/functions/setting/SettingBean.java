/*
 * Carries nine visibility flags for the settings screen, each true by default, as a Serializable
 * object so it can travel as an Intent extra to SettingActivity. That activity reads the bean once
 * in onCreate and shows or hides one row per flag. The getters and setters read and write the
 * flags directly, and equals, hashCode and toString all go through the getters in the same fixed
 * field order. equals uses the canEqual handshake so that a subclass can refuse equality with a
 * plain SettingBean.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

public class SettingBean implements Serializable{

    /**
     * Fixed so that a bean serialized into an Intent still reads back against this class after its
     * members change; without it the runtime derives an id from the class shape, and any change
     * would break reading.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    /**
     * Every flag starts true, so a bean built with no setter calls shows every row.
     */
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;

    /**
     * Controls the logout text view, whose click calls AdCoreConfig.reportActivityStart in the
     * settings screen.
     */
    private boolean showLogoutAccount = true;

    /**
     * Besides the push row's visibility, this also decides whether the settings screen draws the
     * switch icon when it opens.
     */
    private boolean showPushMessage = true;
    private boolean userDataList = true;

    @Override
    public String toString() {
        // Builds the text from decoded literals interleaved with the nine flags in field order, so
        // only the flag values differ between beans.
        return StringDecoder.decode("")
                + isShowPrivacy() + StringDecoder.decode("") + isShowUserTerm() + StringDecoder.decode("")
                + isShowSDKList() + StringDecoder.decode("") + isShowPermission()
                + StringDecoder.decode("") + isShowRollback() + StringDecoder.decode("")
                + isShowFeedback() + StringDecoder.decode("") + isShowLogoutAccount()
                + StringDecoder.decode("") + isShowPushMessage()
                + StringDecoder.decode("") + isUserDataList()
                + StringDecoder.decode("");
    }


    /**
     * Flag for the privacy row, whose click opens the policy page.
     */
    public boolean isShowPrivacy() {
        boolean result = showPrivacy;
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public boolean isShowUserTerm() {
        boolean result = showUserTerm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isShowSDKList() {
        boolean result = showSDKList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isShowPermission() {
        boolean result = showPermission;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Flag for the rollback row, whose click calls AdCoreConfig.activateOnActivity.
     */
    public boolean isShowRollback() {
        boolean result = showRollback;
        for (int i = 0; i < 10;i++) {

        }
        return result;
    }

    public boolean isShowFeedback() {
        boolean result = showFeedback;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isShowLogoutAccount() {
        boolean result = showLogoutAccount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * SettingActivity checks this twice in onCreate: once for the row's visibility and once to
     * decide whether to draw the switch icon.
     */
    public boolean isShowPushMessage() {
        boolean result = showPushMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Named without the "show" prefix but used like the others, here for the personal data row.
     */
    public boolean isUserDataList() {
        boolean result = userDataList;
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * A setter change only shows on screen if it is made before the activity starts, since the
     * activity reads the flags once in onCreate.
     */
    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns true for any SettingBean, including subclasses; a subclass that adds state can
     * override it to return false for plain beans.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof SettingBean;
        for (int i = 0; i < 10;i++) {

        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof SettingBean)) return false;
        SettingBean other = (SettingBean) o;
        // Asks the other object rather than this one, so a subclass's override is honored on
        // whichever side equals is called, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
        if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
        if (this.isShowSDKList() != other.isShowSDKList()) return false;
        if (this.isShowPermission() != other.isShowPermission()) return false;
        if (this.isShowRollback() != other.isShowRollback()) return false;
        if (this.isShowFeedback() != other.isShowFeedback()) return false;
        if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
        if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
        if (this.isUserDataList() != other.isUserDataList()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds 79 for true or 97 for false. With all flags true, 1
        // becomes 138 after the first flag and 8221 after the second, and later steps wrap around
        // in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
        result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
        result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
        result = result * PRIME + (this.isShowPermission() ? 79 : 97);
        result = result * PRIME + (this.isShowRollback() ? 79 : 97);
        result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
        result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
        result = result * PRIME + (this.isUserDataList() ? 79 : 97);
        // Equal beans always give equal hashes, because both methods read the same nine flags
        // through the getters.
        return result;
    }
}
