// Stand-in for the native phone engine's line manager (CmmSIPLineMgr): the user's own and shared
// lines, the line calls on them and the line options. Without the engine it keeps the lines and
// line calls reported to it (none at start), answers the option checks as off, and hands line
// listeners to the engine's line manager sink.
package us.zoom.zphone.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public final class CmmSIPLineMgr {
    private static CmmSIPLineMgr instance;

    /** The user's own line ids. */
    private final Set<String> ownLineIds = new HashSet<>();
    /** Line id to the line's phone number, for every line the user has. */
    private final Map<String, String> lineNumbers = new HashMap<>();
    /** Ids of the line calls on the user's lines, to the local call each one is connected to. */
    private final Map<String, String> lineCallLocalIds = new HashMap<>();
    /** Ids of the calls on partner (PSI) lines. */
    private final Set<String> psiCallIds = new HashSet<>();
    @Nullable
    private PhoneProtos.SipPhoneIntegration sipPhoneIntegration;
    private int regErrorCode;
    @Nullable
    private String lineNumber;
    /** The last park event the engine reported for each shared call: its type and park parameters. */
    private final Map<String, Integer> sharedCallParkEventTypes = new HashMap<>();
    private final Map<String, us.zoom.zphone.zpbx.ui.CmmCallParkParamBean> sharedCallParkParams = new HashMap<>();

    public static synchronized CmmSIPLineMgr getInstance() {
        if (instance == null) {
            instance = new CmmSIPLineMgr();
        }
        return instance;
    }

    private final us.zoom.zphone.zpbx.server.ISIPLineMgrAPI lineMgrAPI = new us.zoom.zphone.zpbx.server.ISIPLineMgrAPI();

    /** The engine's line manager API. */
    public us.zoom.zphone.zpbx.server.ISIPLineMgrAPI getSIPLineMgrAPI() {
        return lineMgrAPI;
    }

    public void addListener(@Nullable ISIPLineMgrEventSinkUI.Listener listener) {
        ISIPLineMgrEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@Nullable ISIPLineMgrEventSinkUI.Listener listener) {
        ISIPLineMgrEventSinkUI.getInstance().removeListener(listener);
    }

    /** Whether one of the user's lines has this phone number. */
    public synchronized boolean hasLine(@Nullable String number) {
        return number != null && lineNumbers.containsValue(number);
    }

    /** The ids of the user's lines with this phone number; empty when none has it. */
    public synchronized List<String> getLinesByNumber(@Nullable String number) {
        List<String> ids = new java.util.ArrayList<>();
        for (Map.Entry<String, String> line : lineNumbers.entrySet()) {
            if (number != null && number.equals(line.getValue())) {
                ids.add(line.getKey());
            }
        }
        return ids;
    }

    public synchronized boolean isOwnLine(@Nullable String lineId) {
        return lineId != null && ownLineIds.contains(lineId);
    }

    /** Whether the call with this id is on a partner (PSI) line. */
    public synchronized boolean isPsiLine(@Nullable String callId) {
        return callId != null && psiCallIds.contains(callId);
    }

    public synchronized boolean hasLineCall(@Nullable String callId) {
        return callId != null && lineCallLocalIds.containsKey(callId);
    }

    /** The local call a line call is connected to; any other id is returned as it is. */
    @Nullable
    public synchronized String resolveCallId(@Nullable String callId) {
        String localId = callId == null ? null : lineCallLocalIds.get(callId);
        return localId != null && !localId.isEmpty() ? localId : callId;
    }

    /** Asks the engine for the members of these conference calls; the answer comes to the sink. */
    public void queryConferenceMemberList(@Nullable List<String> callIds) {
    }

    @Nullable
    public synchronized PhoneProtos.SipPhoneIntegration getSipPhoneIntegration() {
        return sipPhoneIntegration;
    }

    /** The user's lines the engine reported, by line id (none at start). */
    private final Map<String, CmmSIPLine> lines = new HashMap<>();
    /** The line calls on the user's lines the engine reported, by line call id (none at start). */
    private final Map<String, PhoneProtos.CmmSIPLineCallItem> lineCalls = new HashMap<>();

    /** The user's shared lines with their numbers, as the lines page lists them (none at start). */
    public synchronized List<us.zoom.zphone.zpbx.server.SipCallerInfo> getSharedLines() {
        List<us.zoom.zphone.zpbx.server.SipCallerInfo> sharedLines = new java.util.ArrayList<>();
        for (CmmSIPLine line : lines.values()) {
            if (line.isSharedLine()) {
                String number = lineNumbers.get(line.getLineId());
                sharedLines.add(new us.zoom.zphone.zpbx.server.SipCallerInfo(number != null ? number : line.getSipUri(), null));
            }
        }
        return sharedLines;
    }

    /** The line call with this id, read from the engine's record of it; null when there is none. */
    @Nullable
    public synchronized us.zoom.zphone.zpbx.LineCallItem findLineCall(@Nullable String lineCallId) {
        PhoneProtos.CmmSIPLineCallItem proto = lineCallId == null ? null : lineCalls.get(lineCallId);
        return proto == null ? null : new us.zoom.zphone.zpbx.LineCallItem(proto);
    }

    /** The engine's line call object with this id; null when there is none. */
    @Nullable
    public synchronized SipLineCall getCmmLineCallItem(@Nullable String lineCallId) {
        PhoneProtos.CmmSIPLineCallItem proto = lineCallId == null ? null : lineCalls.get(lineCallId);
        return proto == null ? null : new SipLineCall(proto);
    }

    /**
     * Asks the engine to move the user's line call from the device it is on to this one; false when
     * the engine holds no such line call.
     */
    public synchronized boolean switchLineCall(@Nullable String lineCallId) {
        return lineCallId != null && lineCalls.containsKey(lineCallId);
    }

    /** The id of the user's own main line, as the engine reports it. */
    @Nullable
    private String primaryLineId;

    @Nullable
    public synchronized CmmSIPLine getLineById(@Nullable String lineId) {
        return lineId == null ? null : lines.get(lineId);
    }

    /** The line with this SIP address, null when the user has none. */
    @Nullable
    public synchronized CmmSIPLine getLineState(@Nullable String sipUri) {
        for (CmmSIPLine line : lines.values()) {
            if (sipUri != null && sipUri.equals(line.getSipUri())) {
                return line;
            }
        }
        return null;
    }

    /** The id of the user's primary (own) line, null when the user has none. */
    @Nullable
    public synchronized String getPrimaryLineId() {
        return primaryLineId;
    }

    /** The SIP status code of the last failed line registration, 0 when none failed. */
    /** Keeps a park event on a shared call (the engine's park service reports it). */
    public synchronized void handleSharedCallParkedEvent(int type, @Nullable String callId,
            @Nullable us.zoom.zphone.zpbx.ui.CmmCallParkParamBean param) {
        if (callId == null) {
            return;
        }
        sharedCallParkEventTypes.put(callId, type);
        sharedCallParkParams.put(callId, param);
    }

    public synchronized int getRegErrorCode() {
        return regErrorCode;
    }

    /** The phone number of the user's main line, null when the user has none. */
    @Nullable
    public synchronized String getLineNumber() {
        return lineNumber;
    }

    public boolean isZphoneBlocking() {
        return false;
    }

    public boolean isHideCallerIdSupported() {
        return false;
    }

    public boolean isExtensionHidden() {
        return false;
    }

    public boolean isDefaultCallerIdEnabled() {
        return false;
    }

    public boolean isBlockLineModeEnabled() {
        return false;
    }

    public boolean hasNewCallerIdHintSetting() {
        return false;
    }

    /** The caller ids the account may show; without the engine the account has none. */
    public synchronized List<PhoneProtos.SipCallerIDProto> getCallerIdList() {
        return null;
    }
}
