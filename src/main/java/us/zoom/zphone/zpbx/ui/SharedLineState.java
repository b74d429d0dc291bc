package us.zoom.zphone.zpbx.ui;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * Busy, held, active, enabled, recording, parked and shared start false, and displayName starts
 * null, until set.
 */
public class SharedLineState {
    private String displayName;
    private boolean busy;
    private boolean held;
    private boolean visible;
    private boolean active;
    private boolean enabled;
    private String label;
    private String number;
    private boolean primary;
    private int sortOrder;
    private boolean recording;
    private long timestamp;
    private int type;
    private boolean parked;
    private boolean shared;
    /** The engine's record of the number, for a number the user sends messages from; null otherwise. */
    private PhoneProtos.SipCallerIDProto callerId;

    public boolean isShared() {
        return this.shared;
    }

    public SharedLineState(String number2, String label2, int sortOrder2, int type2, boolean primary2, boolean visible2) {
        // A number that is already formatted is kept as given, so formatting is never applied
        // twice.
        if (AsrEngineNames.isNumberFormatted(number2)) {
            this.number = number2;
        } else {
            this.number = AsrEngineNames.formatPhoneNumber(number2);
        }
        this.label = label2;
        this.sortOrder = sortOrder2;
        this.type = type2;
        this.primary = primary2;
        this.visible = visible2;
    }

    /**
     * Only this constructor sets shared. The other one leaves it false.
     */
    public SharedLineState(String number2, String label2, int sortOrder2, int type2, boolean primary2, boolean visible2, boolean isShared) {
        this(number2, label2, sortOrder2, type2, primary2, visible2);
        this.shared = isShared;
    }

    /**
     * One of the user's numbers to send messages from, as the engine reports it: its number, its
     * name as the label, shared or not, with what the engine says of its messages.
     */
    public SharedLineState(PhoneProtos.SipCallerIDProto callerId, int sortOrder2) {
        this(callerId.getNumber(), callerId.getName(), sortOrder2, callerId.getType(), callerId.getIsDefaultNumber(),
                true, callerId.getIsTypeShared());
        this.callerId = callerId;
    }

    /** The extension the number belongs to (the id sessions from it are kept under). */
    public String getId() {
        return callerId == null ? null : callerId.getSourceExtensionId();
    }

    /** The level of the number's extension: 2 a call queue, 3 an auto receptionist, else the user's own. */
    public int getLevel() {
        return callerId == null ? 0 : callerId.getExtensionLevel();
    }

    /** How likely the carrier rates messages from the number spam: 0 not at all, up to 4. */
    public int getSpamLevel() {
        return callerId == null ? 0 : callerId.getSmsSpamLevel();
    }

    public boolean isAutoReplyEnabled() {
        return callerId != null && callerId.getIsAutoReplyEnabled();
    }

    /** Sending messages from the number is restricted (by policy or the carrier). */
    public boolean isSendRestricted() {
        return callerId != null && callerId.getIsSmsRestricted();
    }

    /** The number lacks a business messaging (10DLC) registration, so its messages may not arrive. */
    public boolean needsTenDlcTip() {
        return callerId != null && callerId.getNeedsTenDlcTip();
    }

    /** The ISO code of the number's country. */
    public String getCountryCode() {
        return callerId == null ? null : callerId.getCountryCode();
    }

    /** The number is shown to recipients as hidden (a blocked caller id). */
    public boolean isHiddenNumber() {
        return callerId != null && callerId.getIsTypeBlock();
    }

    public void setSortOrder(int sortOrder2) {
        this.sortOrder = sortOrder2;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setPrimary(boolean primary2) {
        this.primary = primary2;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Unlike the constructor, this stores the number as given, without formatting.
     */
    public void setNumber(String number2) {
        this.number = number2;
    }

    public String getNumber() {
        return this.number;
    }

    public void setRecording(boolean recording2) {
        this.recording = recording2;
    }

    public boolean isRecording() {
        return this.recording;
    }

    public int getType() {
        return this.type;
    }

    /**
     * True for type 4, and also for every type whenever PhoneConfig reports direct dial support.
     */
    public boolean isDirectDial() {
        return this.type == 4 || PhoneConfig.isDirectDialSupported();
    }

    public void setParked(boolean parked2) {
        this.parked = parked2;
    }

    public boolean isParked() {
        return this.parked;
    }

    public void setTimestamp(long timestamp2) {
        this.timestamp = timestamp2;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setBusy(boolean busy2) {
        this.busy = busy2;
    }

    public boolean isBusy() {
        return this.busy;
    }

    public void setHeld(boolean held2) {
        this.held = held2;
    }

    public boolean isHeld() {
        return this.held;
    }

    public void setVisible(boolean visible2) {
        this.visible = visible2;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setActive(boolean active2) {
        this.active = active2;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName2) {
        this.displayName = displayName2;
    }
}
