/*
 * Holds one parked call's details, copied from a PhoneProtos.CmmCallParkParam together with a call
 * id, in a Serializable form. The constructor accepts a null proto and then fills in empty
 * strings, zeros, false, and -1 for attestLevel. The two display-name getters resolve a name
 * lazily. They prefer a contact lookup through ZMPhoneSearchHelper on the normalized number, then
 * the proto's name, then the number itself, and cache any non-empty result in a private field.
 */
package us.zoom.zphone.zpbx.ui;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public class CmmCallParkParamBean implements Serializable {

    private String callId;
    private String id;
    private String locNum;
    private String peerName;
    private String peerNumber;
    private String pickupName;
    private boolean isPrivate;
    private String pickupNumber;
    private long beginTime;
    private int timeout;
    private int callParkEvent;

    private int attestLevel;
    private long callOptions;
    private boolean isAnonymous;

    public CmmCallParkParamBean(String callId, PhoneProtos.CmmCallParkParam bean) {
        locNum = bean != null ? bean.getLocNum() : "";
        peerName = bean != null ? bean.getPeerName() : "";
        peerNumber = bean != null ? bean.getPeerNumber() : "";
        pickupName = bean != null ? bean.getPickupName() : "";
        isPrivate = bean != null ? bean.getIsPrivate() : false;
        pickupNumber = bean != null ? bean.getPickupNumber() : "";
        // Scaled by 1000 in long arithmetic; a null proto gives 0.
        beginTime = (bean != null ? bean.getBeginTime() : 0) * 1000L;
        timeout = bean != null ? bean.getTimeOut() : 0;
        callParkEvent = bean != null ? bean.getEvent() : 0;

        this.callId = callId;
        // id mirrors locNum and has no setter, so it keeps the value from the proto.
        this.id = locNum;

        this.attestLevel = bean != null ? bean.getAttestLevel() : -1;
        this.callOptions = bean != null ? bean.getCallOptions() : 0;
        this.isAnonymous = bean != null ? bean.getIsAnonymous() : false;
    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCallId() {
        return callId;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public int getCallParkEvent() {
        return callParkEvent;
    }

    private String displayPeerName;

    /**
     * The cache short-circuits only on a non-empty value, so an empty result is recomputed on
     * every call.
     */
    public String getDisplayPeerName() {
        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }
        // Anonymous callers always get the localized anonymous label, or an empty string when
        // there is no app context, regardless of name or number.
        if (isAnonymous) {
            displayPeerName = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
            return displayPeerName;
        }
        // The contact lookup is skipped when peerNumber is empty or the call carries park option
        // 32, and the getter goes straight to peerName.
        if (!StringUtils.isEmptyOrNull(peerNumber)
            && !CallOptionUtils.hasParkCallOption(this, 32L)) {
            String carrieredNumber = AsrEngineNames.normalizeNumber(peerNumber);
            displayPeerName = ZMPhoneSearchHelper.getInstance().getDisplayName(carrieredNumber, false);
        }
        if (!TextUtils.isEmpty(displayPeerName)) return displayPeerName;
        if (!TextUtils.isEmpty(peerName)) {
            displayPeerName = peerName;
            return displayPeerName;
        }
        // The last resort is the peer number formatted for display.
        displayPeerName = AsrEngineNames.formatNumberForDisplay(peerNumber);
        return displayPeerName;
    }

    private String displayPickupName;

    /**
     * Same order as getDisplayPeerName but with no anonymous or option check; the final fallback
     * is the pickup number passed through StringUtils.safeString, unformatted.
     */
    public String getDisplayPickupName() {
        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }
        if (!StringUtils.isEmptyOrNull(pickupNumber)) {
            String carrieredNumber = AsrEngineNames.normalizeNumber(pickupNumber);
            displayPickupName = ZMPhoneSearchHelper.getInstance().getDisplayName(carrieredNumber, false);
        }
        if (!TextUtils.isEmpty(displayPickupName)) return displayPickupName;
        if (!TextUtils.isEmpty(pickupName)) {
            displayPickupName = pickupName;
            return displayPickupName;
        }
        displayPickupName = StringUtils.safeString(pickupNumber);
        return displayPickupName;
    }

    public String getId() {
        return id;
    }

    public String getLocNum() {
        return locNum;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public String getPickupName() {
        return pickupName;
    }

    public String getPickupNumber() {
        return pickupNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallParkEvent(int callParkEvent) {
        this.callParkEvent = callParkEvent;
    }

    /**
     * Once a non-empty display pickup name is cached, these setters do not change what
     * getDisplayPickupName returns.
     */
    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }
}
