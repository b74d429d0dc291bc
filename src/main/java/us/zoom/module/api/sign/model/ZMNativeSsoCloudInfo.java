/*
 * Value holder for an SSO URL, a prefix, a postfix and a lock flag. It has no setters, so only the
 * full constructor fills it in. The no-argument constructor leaves the strings null and locked
 * false.
 */
package us.zoom.module.api.sign.model;

import us.zoom.core.helper.LogHelper;

public class ZMNativeSsoCloudInfo {
    private String ssoUrl;
    private String preFix;
    private String postFix;
    private boolean locked;

    public ZMNativeSsoCloudInfo() {
    }

    public ZMNativeSsoCloudInfo(String sso_url, String pre_fix, String post_fix, boolean cloudLocked) {
        this.ssoUrl = sso_url;
        this.preFix = pre_fix;
        this.postFix = post_fix;
        this.locked = cloudLocked;
        // Logs through toString, so every field value, the URL included, is written to the log
        // each time the full constructor runs.
        LogHelper.log(ZMNativeSsoCloudInfo.class.getName(), "the value is =" + toString(), new Object[0]);
    }

    public String getSsoUrl() {
        return this.ssoUrl;
    }

    public String getPreFix() {
        return this.preFix;
    }

    public String getPostFix() {
        return this.postFix;
    }

    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ZMNativeSsoCloudInfo{mSsoUrl='");
        sb.append(this.ssoUrl);
        sb.append("'mPre_fix='");
        sb.append(this.preFix);
        sb.append("', mPost_fix='");
        sb.append(this.postFix);
        sb.append("', mbLocked=");
        return sb.append(this.locked).append('}').toString();
    }
}
