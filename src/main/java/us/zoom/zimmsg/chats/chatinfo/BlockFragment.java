/*
 * Asks the user to confirm blocking one contact and, on confirmation, blocks that contact through
 * the messenger. showBlockDialog stores the contact's ZmBuddyMetaInfo in the fragment arguments
 * and shows the dialog. onCreateDialog reads that info back to build the title and message, and
 * the Block button's listener reads it again when tapped. Blocking is skipped when the contact is
 * already blocked, and a toast is shown instead when the messenger reports a poor connection.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class BlockFragment extends ZMDialogFragment {

    /**
     * The one argument key, shared by showBlockDialog, onCreateDialog and the Block button
     * listener.
     */
    private static final String addrBookItemKey = "addrBookItem";

    public static void showBlockDialog(
            FragmentManager fragmentManager, ZmBuddyMetaInfo buddyMetaInfo) {

        // A null manager or contact means no dialog is shown.
        if (buddyMetaInfo == null || fragmentManager == null) return;
        Bundle b = new Bundle();
        // Stored in the fragment arguments, which the platform restores when the fragment is
        // recreated, so the dialog can be rebuilt from them.
        b.putSerializable(addrBookItemKey, buddyMetaInfo);
        BlockFragment fragment = new BlockFragment();
        fragment.setArguments(b);
        fragment.show(fragmentManager, BlockFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        FragmentActivity activity = getActivity();
        // When arguments or activity are missing, an empty dialog is returned instead of the
        // confirmation.
        if (args == null || activity == null) {
            return createEmptyDialog();
        }

        // The screen name fills the title and is passed twice into the message format string.
        ZmBuddyMetaInfo buddyMetaInfo = (ZmBuddyMetaInfo) args.getSerializable(addrBookItemKey);
        if (buddyMetaInfo == null) {
            return createEmptyDialog();
        }

        // Create the block confirmation dialog.
        Dialog dlg =
                new CommonAlertDialog.Builder(activity)
                        .setTitle(
                                (CharSequence) getString(
                                        R.string.zm_alert_block_confirm_title_127965,
                                        buddyMetaInfo.getScreenName()))
                        .setMessage(
                                getString(
                                        R.string.zm_alert_block_confirm_msg_127965,
                                        buddyMetaInfo.getScreenName(),
                                        buddyMetaInfo.getScreenName()))
                        .setNegativeButton(R.string.zm_btn_cancel, null)
                        .setPositiveButton(
                                R.string.zm_btn_block,
                                new DialogInterface.OnClickListener() {
                                    // The activity, messenger and arguments are fetched again at
                                    // tap time rather than captured, and a missing one ends the
                                    // click silently without blocking.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FragmentActivity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        ZoomMessenger messenger =
                                                MessengerModule.getMessengerInstance().getZoomMessenger();

                                        if (messenger == null) {
                                            return;
                                        }

                                        Bundle args = getArguments();

                                        if (args == null) {
                                            return;
                                        }

                                        final ZmBuddyMetaInfo buddyMetaInfo =
                                                (ZmBuddyMetaInfo)
                                                        args.getSerializable(addrBookItemKey);
                                        if (buddyMetaInfo == null) {
                                            return;
                                        }

                                        // The connection state is read before the blocked check
                                        // but only matters for a contact not yet blocked.
                                        boolean connectionHealth = messenger.isConnectionGood();
                                        String jid = buddyMetaInfo.getJid();
                                        // An already blocked contact causes no call and no toast.
                                        if (messenger.blockUserIsBlocked(jid)) return;

                                        if (!connectionHealth) {
                                            ToastUtils.show(
                                                    R.string
                                                            .zm_mm_msg_cannot_block_buddy_no_connection,
                                                    1);
                                        } else {
                                            // The block call takes a list; here it always holds
                                            // this single contact's JID.
                                            ArrayList<String> blockedJids = new ArrayList<>();
                                            blockedJids.add(jid);
                                            messenger.blockUserBlockUsers(blockedJids);
                                            // The tracking event is logged only on the connected
                                            // path, after the block request is sent.
                                            ZoomLogEventTracking.eventTrackBlockContact();
                                        }
                                    }
                                })
                        .create();
        // Lets a tap outside the dialog cancel it, with no block performed.
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }
}
