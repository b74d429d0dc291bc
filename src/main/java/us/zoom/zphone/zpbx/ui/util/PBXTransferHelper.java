/*
 * Starts call transfers of type 0 (transfer), 1 (blind) and 2 (in meeting). Each goes through an
 * optional caller-ID-block hint dialog, and a meeting transfer first asks for confirmation while a
 * meeting is active. Every path ends in doTransfer, which asks PhoneServerUtil to transfer the
 * call. On success it shows a loading toast for types 0 and 1, notifies the callback and labels
 * the call with the number. On failure it reports an action code. The context and callback are
 * held until release() clears them. After that, caller-ID-checked transfers stop early and no
 * callback fires.
 */
package us.zoom.zphone.zpbx.ui.util;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.interfaces.SimpleOnButtonClickListener;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.dialog.BlockCallerIdHintDialog;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.server.SipCallItemRegistry;
import us.zoom.zphone.zpbx.PBXThirdPartyResHelper;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;

public class PBXTransferHelper {
    private static final String TAG = "PBXTransferHelper";
    private static final int TRANSFER_TIMEOUT_MS = 9000;
    private Context context;
    private TransferCallback callback;

    public PBXTransferHelper(Context context, TransferCallback transferCallback) {
        this.context = context;
        this.callback = transferCallback;
    }

    /**
     * Static entry point that the anonymous dialog listeners use to reach the private doTransfer.
     */
    public static void invokeDoTransfer(PBXTransferHelper pBXTransferHelper, String callId, String number, String name, int numberType, int transferType) {
        pBXTransferHelper.doTransfer(callId, number, name, numberType, transferType);
    }

    /**
     * Always uses type 2 and skips the meeting check, so a transfer the user has already confirmed
     * is not asked about again.
     */
    public static void invokeTransferInMeeting(PBXTransferHelper pBXTransferHelper, String callId, String number, String name, int numberType) {
        pBXTransferHelper.transferWithCallerIdCheck(callId, number, name, numberType, 2);
    }

    private void doTransfer(String callId, String number, String name, int numberType, int transferType) {
        LogHelper.e("PBXTransferHelper", "doTransfer, type:%d", (Object[])new Object[]{transferType});
        if (PhoneServerUtil.transferCall(callId, number, name, numberType, transferType)) {
            // A successful meeting transfer (type 2) shows no loading toast.
            if (transferType == 1 || transferType == 0) {
                PBXTransferHelper.showTransferLoading(this.context);
            }
            TransferCallback transferCallback = this.callback;
            // The callback is null after release(), and it is told the type only on success.
            if (transferCallback != null) {
                transferCallback.onTransferResult(transferType);
            }
            // Records the dialed number as the label of the transferred call.
            SipCallItemRegistry.getInstance().setLabel(callId, number);
        } else {
            this.showTransferFailed(callId, transferType, number);
            LogHelper.e("PBXTransferHelper", "transfer fail, type:%d", (Object[])new Object[]{transferType});
        }
    }

    private void transferWithCallerIdCheck(final String callId, final String number, final String name, final int numberType, final int transferType) {
        // After release() the context is null, so no transfer starts from here.
        if (this.context == null) {
            return;
        }
        final ISIPCallConfigration iSIPCallConfigration = PhoneServerUtil.getCallConfiguration();
        // Numbers starting with "*67" or "*mp" count as caller-ID-blocked dialing. When the new
        // hint setting exists, the hint is shown only if the configuration says to show it.
        // Otherwise it is shown unless the configuration disables it. A null configuration always
        // transfers directly. For example, "*67555" with the new setting and show-hint true opens
        // the dialog.
        boolean bl = number.startsWith("*67") || number.startsWith("*mp");
        // A caller-ID block prefix shows a hint first unless the configuration says it is not needed
        if (!bl || (CmmSIPLineMgr.getInstance().hasNewCallerIdHintSetting() ? iSIPCallConfigration == null || !iSIPCallConfigration.isShowBlockCallerIdHint() : iSIPCallConfigration == null || iSIPCallConfigration.isBlockCallerIdHintDisabled())) {
            this.doTransfer(callId, number, name, numberType, transferType);
            return;
        }
        // The configuration is non-null here, because a null one transfers directly. Both buttons
        // transfer; the positive one also turns the hint off for later calls.
        BlockCallerIdHintDialog.show(this.context, new SimpleOnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                iSIPCallConfigration.setShowBlockCallerIdHint(false);
                PBXTransferHelper.invokeDoTransfer(PBXTransferHelper.this, callId, number, name, numberType, transferType);
            }

            @Override
            public void onNegativeClick() {
                PBXTransferHelper.invokeDoTransfer(PBXTransferHelper.this, callId, number, name, numberType, transferType);
            }
        });
    }

    public void blindTransfer(String callId, String number, String name, int numberType) {
        this.transferWithCallerIdCheck(callId, number, name, numberType, 1);
    }

    public void transfer(String callId, String number, String name, int numberType) {
        this.transferWithCallerIdCheck(callId, number, name, numberType, 0);
    }

    /**
     * Does nothing when the context or the drawable is null. The icon is a square of
     * zm_padding_normal pixels, tinted and passed with the transferring text for 9000 ms.
     */
    public static void showTransferLoading(Context context) {
        if (context == null) return;
        Drawable drawable = (AnimatedVectorDrawable)context.getDrawable(R.drawable.zm_ic_loading_animated);
        if (drawable == null) return;
        int size = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_normal);
        drawable.setBounds(0, 0, size, size);
        drawable.setTint(context.getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
        CmmSIPCallManager.getInstance().showToast(context.getString(R.string.zm_sip_transferring_31432), 9000, false, drawable);
    }

    private void showTransferFailed(String callId, int transferType, String number) {
        // The message is empty when no application context is available.
        String message = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_transfer_failed_410246) : "";
        // Maps the transfer type to a reported action code: 0 becomes 16, 1 becomes 17, 2 becomes
        // 13 and any other type becomes 0. For example, a failed blind transfer reports 17.
        int actionType = transferType != 0 ? (transferType != 2 ? (transferType != 1 ? 0 : 17) : 13) : 16;
        PBXThirdPartyResHelper.INSTANCE.reportCallActionWithNumber(callId, actionType, false, message, number);
    }

    /**
     * Drops the references so the helper no longer holds the context. Later transfers that go
     * through the caller ID check return without acting.
     */
    public void release() {
        this.context = null;
        this.callback = null;
    }

    public void transferInMeeting(final String callId, final String number, final String name, final int numberType) {
        // A confirmation is shown only when there are meetings, a conference is active and the
        // context is still set. Otherwise the transfer goes straight to the caller ID check as
        // type 2.
        if (CmmSIPCallManager.getInstance().hasMeetings() && CallServiceManager.getInstance().isConfActive()) {
            Context context = this.context;
            if (context != null) {
                ConfirmAlertDialog.show(context, context.getString(R.string.zm_sip_callpeer_inmeeting_title_108086), this.context.getString(R.string.zm_sip_transfer_inmeeting_msg_108086), new OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        PBXTransferHelper.invokeTransferInMeeting(PBXTransferHelper.this, callId, number, name, numberType);
                    }
                });
                return;
            }
        }
        this.transferWithCallerIdCheck(callId, number, name, numberType, 2);
    }

    /**
     * Receives the transfer type after the server accepts the transfer; it is not called on
     * failure.
     */
    public static interface TransferCallback {
        public void onTransferResult(int transferType);
    }
}
