/*
 * Specializes PbxMergeSelectDialog for a single line call. Every hook the base dialog calls is
 * answered from the one lineCallId given to the constructor: the monitoring check, the participant
 * count, the caller and callee names, item clicks and the conference info. The context and id are
 * checked for null up front, so a null argument fails at construction instead of inside a later
 * hook.
 */
package us.zoom.zphone.zpbx.ui.merge;

import android.content.Context;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean;
import us.zoom.zphone.zpbx.monitor.CallMonitor;

public final class PbxMergeParticipantDialog extends PbxMergeSelectDialog {
    public static final int SPAN_COUNT = 8;
    private final Context appContext;
    private final boolean isMergeEnabled;
    private final String lineCallId;

    public PbxMergeParticipantDialog(Context context, String lineCallId, boolean isMergeEnabled) {
        super(context, "", isMergeEnabled);
        context.getClass();
        lineCallId.getClass();
        this.appContext = context;
        this.lineCallId = lineCallId;
        this.isMergeEnabled = isMergeEnabled;
    }

    @Override // us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog
    public boolean isCallMonitored() {
        String callId = this.lineCallId;
        // Looks the call item up by id in the SIP call manager singleton, then asks the call
        // monitor singleton whether that item is being monitored.
        return CallMonitor.getInstance().isMonitoring(CmmSIPCallManager.getInstance().getCallItem(callId));
    }

    @Override // us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog
    public void updateParticipantCount() {
        updateParticipantCountFor(this.lineCallId);
    }

    @Override // us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog
    public void updateCallerName() {
        // The caller field gets the resolved display name of the line call, and the callee field
        // gets the self label for that same call.
        getMergeCallCallerName().setText(resolveDisplayName(this.lineCallId));
        getMergeCalleeName().setText(getSelfLabel(this.lineCallId));
    }

    public final String getLineCallId() {
        return this.lineCallId;
    }

    @Override // us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog
    public void onCallItemClick(String callId) {
        // Opens the call dialog for this dialog's lineCallId.
        showCallDialog(this.lineCallId);
    }

    @Override // us.zoom.zphone.zpbx.ui.merge.PbxMergeSelectDialog
    public void resolveConferenceInfo() {
        // Sets the conference info from a merge unit built on this dialog's line call id.
        setConferenceInfo(new MergeCallUnitBean(this.lineCallId, 0));
    }
}
