/*
 * Holds one app's call-control grant: the app's id and name, a bind code, a resource id, a start
 * time, a duration and a deny flag. getState combines these with the current CmmTime clock: it
 * returns 2 when denied, 3 once the window has ended and 1 while the window runs; getStatusText
 * and endNow both branch on that state. start, resetBeginTime and endNow move the window, and
 * toProto writes the fields back to a proto.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;

public class CallControlPreference {
    private static final long HOUR_MILLIS = 3600000;
    private long beginTime;
    private long duration;
    private String appId = null;
    private String appName = null;
    private String bindCode = null;
    private String resourceId = null;
    private boolean denyAutodial = false;

    public CallControlPreference(PhoneProtos.CmmPbxCallControlPreferenceData data) {
        this.appId = data.getAppId();
        this.appName = data.getAppName();
        this.bindCode = data.getBindCode();
        this.beginTime = data.getBeginTime();
        this.duration = data.getDuration();
        this.denyAutodial = data.getDenyAutodial();
        this.resourceId = data.getResourceId();
    }

    public PhoneProtos.CmmPbxCallControlPreferenceData toProto() {
        PhoneProtos.CmmPbxCallControlPreferenceData.Builder dataBuilder = PhoneProtos.CmmPbxCallControlPreferenceData.newBuilder();
        String appId = this.appId;
        // Null strings are left unset rather than passed to the builder, which would reject them;
        // the numeric and boolean fields are always written.
        if (appId != null) {
            dataBuilder.setAppId(appId);
        }
        String appName = this.appName;
        if (appName != null) {
            dataBuilder.setAppName(appName);
        }
        String bindCode = this.bindCode;
        if (bindCode != null) {
            dataBuilder.setBindCode(bindCode);
        }
        dataBuilder.setBeginTime(this.beginTime).setDuration(this.duration).setDenyAutodial(this.denyAutodial);
        String resourceId = this.resourceId;
        if (resourceId != null) {
            dataBuilder.setResourceId(resourceId);
        }
        return dataBuilder.build();
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public String getBindCode() {
        return this.bindCode;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getEndTime() {
        // The window is half-open: when the clock equals begin plus duration, getState already
        // reports 3.
        return this.beginTime + this.duration;
    }

    public String getStatusText() {
        int state = getState();
        Context context = ZmBaseApplication.getAppContext();
        String statusText = "";
        if (context != null) {
            if (state == 2) {
                statusText = context.getString(R.string.zm_lbl_repeat_never);
            } else if (state == 1) {
                // More than 12 hours counts as "always".
                if (getDuration() > 43200000) {
                    statusText = context.getString(R.string.zm_lbl_im_alert_always);
                } else {
                    // Integer division drops the remainder: 5400000 ms (1.5 h) gives 1, and any
                    // duration under an hour gives 0 for the plural lookup.
                    int hours = (int) (getDuration() / 3600000);
                    Resources res = context.getResources();
                    statusText = res.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, hours, hours);
                }
            } else if (state == 3) {
                // An ended window shows the once text only when its duration is zero, as endNow
                // leaves it; any other ended window shows an empty string.
                if (getDuration() == 0) {
                    statusText = context.getString(R.string.zm_sip_call_control_dialog_options_once_410246);
                }
            }
        }
        return statusText;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public int getState() {
        // The deny flag is checked first, so a denied grant reports 2 even after its window ends.
        if (this.denyAutodial) {
            return 2;
        }
        if (CmmTime.now() >= getEndTime()) {
            return 3;
        }
        return 1;
    }

    public boolean isDenyAutodial() {
        return this.denyAutodial;
    }

    /**
     * Requires a non-empty app id, a non-empty app name and a positive begin time. The name-and-id
     * constructor leaves begin time at 0, so such an object is invalid until start or
     * resetBeginTime runs.
     */
    public boolean isValid() {
        return (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appName) || this.beginTime <= 0) ? false : true;
    }

    public void resetBeginTime() {
        this.beginTime = CmmTime.now();
    }

    public CallControlPreference(String appName, String appId) {
        this.appId = appId;
        this.appName = appName;
    }

    /**
     * A false allowCallControl sets the deny flag, which makes getState return 2 whatever the
     * duration.
     */
    public void start(boolean allowCallControl, long duration) {
        this.beginTime = CmmTime.now();
        this.denyAutodial = !allowCallControl;
        this.duration = duration;
    }

    /**
     * Only an active grant (state 1) is changed. It moves the window to now with zero duration,
     * so the grant ends at once: begin 1000, duration 5000, now 3000 gives begin 3000,
     * duration 0, end 3000.
     */
    public boolean endNow() {
        if (getState() != 1) {
            return false;
        }
        long now = CmmTime.now();
        long end = getEndTime();
        // The clock is read again here, so a window that ends between the two reads is left
        // unchanged.
        if (now >= end) {
            return false;
        }
        this.duration = 0;
        this.beginTime = now;
        return true;
    }
}
