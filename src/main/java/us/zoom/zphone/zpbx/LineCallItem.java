/*
 * Builds an immutable snapshot of one shared-line call from a SIP line call proto. Names and
 * numbers are formatted once at construction, while getDisplayName and getOwnerDisplayName resolve
 * a name lazily through ZMPhoneSearchHelper and cache it in the object. Monitoring rights come
 * from one permission value passed to MonitorPermissionUtils, and getMonitorTypes turns them into
 * an ordered array of codes. Validity and establishment are not stored; each call asks the
 * CmmSIPLineMgr line manager about the line call id again.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.monitor.MonitorPermissionUtils;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;

public class LineCallItem {
    private String lineCallId;
    private String lineId;
    private String userId;
    private String peerName;
    private String peerNumber;
    private String peerNumberFormatted;
    private String ownerName;
    private String ownerNumber;
    private String ownerNumberFormatted;
    private String ownerDisplayName;
    private String displayName;
    private int status;
    private int previousStatus;
    private boolean belongsToMe;
    private String relatedLocalCallId;
    private boolean mergedMember;
    private boolean mergedHost;
    private String anotherMergedItemId;
    private long startTimeMillis;
    /**
     * Raw permission value from the proto; every can* method decodes it through
     * MonitorPermissionUtils instead of reading it directly.
     */
    private long monitorPermission;
    private String traceId;
    private int peerAttestLevel;
    private boolean isE2EEncrypted;
    private boolean fxoEnabled;
    private boolean anonymous;
    private boolean locked;
    private boolean confBelongsToLine;

    private long getMonitorPermission() {
        return this.monitorPermission;
    }

    /**
     * Copies the proto once. Later changes to the call require building a new instance, because
     * there are no setters.
     */
    public LineCallItem(PhoneProtos.CmmSIPLineCallItem cmmSIPLineCallItem) {
        this.lineCallId = cmmSIPLineCallItem.getLineCallID();
        this.lineId = cmmSIPLineCallItem.getLineID();
        this.userId = cmmSIPLineCallItem.getUserID();
        this.peerName = cmmSIPLineCallItem.getPeerName();
        this.peerNumber = cmmSIPLineCallItem.getPeerNumber();
        // When the peer name is only the raw number, it is replaced by the formatted number so
        // name and number read the same way in the UI.
        if (StringUtils.isSameString(this.peerName, this.peerNumber)) {
            this.peerName = AsrEngineNames.formatPhoneNumber(this.peerNumber);
        }
        this.peerNumberFormatted = AsrEngineNames.formatPhoneNumber(this.peerNumber);
        this.ownerName = cmmSIPLineCallItem.getOwnerName();
        this.ownerNumber = cmmSIPLineCallItem.getOwnerNumber();
        if (StringUtils.isSameString(this.ownerName, this.ownerNumber)) {
            this.ownerName = AsrEngineNames.formatPhoneNumber(this.ownerNumber);
        }
        this.ownerNumberFormatted = AsrEngineNames.formatPhoneNumber(this.ownerNumber);
        this.status = cmmSIPLineCallItem.getStatus();
        this.previousStatus = cmmSIPLineCallItem.getPreviousStatus();
        this.belongsToMe = cmmSIPLineCallItem.getIsItBelongToMe();
        this.relatedLocalCallId = cmmSIPLineCallItem.getRelatedLocalCallID();
        this.mergedMember = cmmSIPLineCallItem.getIsMergedLineCallMember();
        this.mergedHost = cmmSIPLineCallItem.getIsMergedLineCallHost();
        this.anotherMergedItemId = cmmSIPLineCallItem.getAnotherMergedLineCallItemID();
        // The proto duration is multiplied by 1000, so it is read as seconds. For example, a
        // duration of 90 gives a start time 90000 ms before construction, and elapsed time can
        // later be taken as now minus this value.
        this.startTimeMillis =
                System.currentTimeMillis() - cmmSIPLineCallItem.getDurationTime() * 1000L;
        this.monitorPermission = cmmSIPLineCallItem.getMonitorPermission();
        this.traceId = cmmSIPLineCallItem.getTraceID();
        // -1 is used when the proto field is unset, so callers can tell an absent level apart from
        // a default 0.
        if (cmmSIPLineCallItem.hasPeerAttestLevel()) {
            this.peerAttestLevel = cmmSIPLineCallItem.getPeerAttestLevel();
        } else {
            this.peerAttestLevel = -1;
        }

        this.isE2EEncrypted = cmmSIPLineCallItem.getIsE2EEncrypted();
        this.fxoEnabled = cmmSIPLineCallItem.getIsEnableFXO();
        this.anonymous = cmmSIPLineCallItem.getIsAnonymous();
        this.locked = cmmSIPLineCallItem.getIsLocked();
        this.confBelongsToLine = cmmSIPLineCallItem.getIsConfBelongToLine();
    }

    public boolean isFxoEnabled() {
        return this.fxoEnabled;
    }

    public boolean isBelongToMe() {
        return this.belongsToMe;
    }

    public boolean canBarge() {
        return MonitorPermissionUtils.hasBargePermission(getMonitorPermission());
    }

    public boolean canListen() {
        return MonitorPermissionUtils.hasListenPermission(getMonitorPermission());
    }

    public boolean canWhisperOrCoach() {
        return MonitorPermissionUtils.hasWhisperOrCoachPermission(getMonitorPermission());
    }

    public boolean canRecord() {
        return MonitorPermissionUtils.hasRecordPermission(getMonitorPermission());
    }

    public boolean canMonitorFour() {
        return MonitorPermissionUtils.hasMonitorFourPermission(getMonitorPermission());
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isMergedHost() {
        return this.mergedHost;
    }

    public boolean isMergedMember() {
        return this.mergedMember;
    }

    public boolean isConnected() {
        // Connected requires status 2 and a call the line manager still reports as valid.
        return this.status == 2 && isLineCallValid();
    }

    /**
     * Returns false when the line manager API is unavailable, which also makes isConnected false
     * in that case.
     */
    public boolean isLineCallValid() {
        ISIPLineMgrAPI iSipLineMgrAPI = CmmSIPLineMgr.getInstance().getSIPLineMgrAPI();
        if (iSipLineMgrAPI == null) {
            return false;
        }
        return iSipLineMgrAPI.isLineCallValid(this.lineCallId);
    }

    public boolean isLineCallEstablished() {
        ISIPLineMgrAPI iSipLineMgrAPI = CmmSIPLineMgr.getInstance().getSIPLineMgrAPI();
        if (iSipLineMgrAPI == null) {
            return false;
        }
        return iSipLineMgrAPI.isLineCallEstablished(this.lineCallId);
    }

    public String getAnotherMergedItemId() {
        return this.anotherMergedItemId;
    }

    public long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    /**
     * Adds codes in a fixed priority order: 1 listen, 2 canMonitorFour, 3 barge, 4 record, 5
     * canCoach. For example, listen and barge rights alone give [1, 3]. When there are no rights,
     * the result is an empty array rather than null.
     */
    public int[] getMonitorTypes() {
        ArrayList arrayList = new ArrayList();
        if (canListen()) {
            arrayList.add(Integer.valueOf(1));
        }
        if (canMonitorFour()) {
            arrayList.add(Integer.valueOf(2));
        }
        if (canBarge()) {
            arrayList.add(Integer.valueOf(3));
        }
        if (canRecord()) {
            arrayList.add(Integer.valueOf(4));
        }
        if (canCoach()) {
            arrayList.add(Integer.valueOf(5));
        }
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((Integer) arrayList.get(i)).intValue();
        }
        return iArr;
    }

    /**
     * Keeps the two highest-priority codes. For example, [1, 3, 4] becomes [1, 3], and arrays of
     * length 0 to 2 are returned as they are.
     */
    public int[] getTopMonitorTypes() {
        int[] monitorTypes = getMonitorTypes();
        if (monitorTypes.length <= 2) {
            return monitorTypes;
        }
        return Arrays.copyOf(monitorTypes, 2);
    }

    public String getLineCallId() {
        return this.lineCallId;
    }

    public String getLineId() {
        return this.lineId;
    }

    /**
     * Resolution order is cached value, then contact lookup by normalized owner number, then
     * ownerName, then formatted number, then the raw number or an empty string via safeString. A
     * non-empty result stays cached, so a contact added later is not picked up by this instance,
     * while an empty result makes the next call try again.
     */
    public String getOwnerDisplayName() {
        if (!StringUtils.isEmptyOrNull(this.ownerDisplayName)) {
            return this.ownerDisplayName;
        }
        if (!StringUtils.isEmptyOrNull(this.ownerNumber)) {
            this.ownerDisplayName =
                    ZMPhoneSearchHelper.getInstance()
                            .getDisplayName(AsrEngineNames.normalizeNumber(this.ownerNumber), false);
        }
        if (!StringUtils.isEmptyOrNull(this.ownerDisplayName)) {
            return this.ownerDisplayName;
        }
        if (!StringUtils.isEmptyOrNull(this.ownerName)) {
            this.ownerDisplayName = this.ownerName;
            return this.ownerDisplayName;
        } else if (!StringUtils.isEmptyOrNull(this.ownerNumberFormatted)) {
            this.ownerDisplayName = this.ownerNumberFormatted;
            return this.ownerDisplayName;
        } else {
            this.ownerDisplayName = StringUtils.safeString(this.ownerNumber);
            return this.ownerDisplayName;
        }
    }

    public String getOwnerNumberFormatted() {
        return this.ownerNumberFormatted;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getOwnerNumber() {
        return this.ownerNumber;
    }

    public int getPeerAttestLevel() {
        return this.peerAttestLevel;
    }

    /**
     * Resolution order is cached value, then anonymous label or contact lookup (only for a
     * non-empty number on a non-FXO call), then peerName, then formatted number, then the
     * formatted raw number. A non-empty result is cached for the life of the object.
     */
    public String getDisplayName() {
        if (!StringUtils.isEmptyOrNull(this.displayName)) {
            return this.displayName;
        }
        if (!StringUtils.isEmptyOrNull(this.peerNumber) && !this.fxoEnabled) {
            if (this.anonymous) {
                // Without an app context the label is an empty string. The empty result is not
                // kept, so the next call tries again.
                this.displayName = ZmBaseApplication.getAppContext() != null ?
                        ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
                return this.displayName;
            }
            String normalizedNumber = AsrEngineNames.normalizeNumber(this.peerNumber);
            this.displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(normalizedNumber, false);
            // The lookup returns the normalized number itself when no contact matches; formatting
            // it keeps the fallback consistent with peerNumberFormatted.
            if (StringUtils.isSameString(this.displayName, normalizedNumber)) {
                this.displayName = AsrEngineNames.formatPhoneNumber(normalizedNumber);
            }
        }
        if (!StringUtils.isEmptyOrNull(this.displayName)) {
            return this.displayName;
        }
        if (!StringUtils.isEmptyOrNull(this.peerName)) {
            this.displayName = this.peerName;
            return this.displayName;
        } else if (!StringUtils.isEmptyOrNull(this.peerNumberFormatted)) {
            this.displayName = this.peerNumberFormatted;
            return this.displayName;
        } else {
            this.displayName = AsrEngineNames.formatPhoneNumber(StringUtils.safeString(this.peerNumber));
            return this.displayName;
        }
    }

    public String getPeerNumberFormatted() {
        return this.peerNumberFormatted;
    }

    public String getPeerName() {
        return this.peerName;
    }

    public String getPeerNumber() {
        return this.peerNumber;
    }

    public int getPreviousStatus() {
        return this.previousStatus;
    }

    public String getRelatedLocalCallId() {
        return this.relatedLocalCallId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isConfBelongsToLine() {
        return this.confBelongsToLine;
    }

    /**
     * Differs from canWhisperOrCoach; getMonitorTypes uses this check for code 5.
     */
    public boolean canCoach() {
        return MonitorPermissionUtils.hasCoachPermission(getMonitorPermission());
    }

    public boolean isE2EEncryptedFlag() {
        return this.isE2EEncrypted;
    }
}
