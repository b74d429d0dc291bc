/*
 * Shows a cancelable "join failed" alert carrying a caller-supplied message. The static helper
 * does not build the fragment right away. It posts a task to the activity's event task manager,
 * and only when that task runs with a ZMActivity does it create the fragment, store the message in
 * its arguments and show it with the class name as tag. onCreateDialog then reads the message back
 * from those arguments.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotJoinDialog extends ZMDialogFragment {

    public CannotJoinDialog() {
        setCancelable(true);
    }

    public static void showCannotJoinDialog(ZMActivity activity, final String message) {
        activity.getNonNullEventTaskManagerOrThrowException().post(new EventTask() {
            @Override
            public void run(EventData ui) {
                // When the delivered EventData is not a ZMActivity, the task does nothing and no
                // dialog appears.
                if (ui instanceof ZMActivity) {
                    CannotJoinDialog cannotJoinDialog = new CannotJoinDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    cannotJoinDialog.setArguments(bundle);
                    // There is no check for an existing instance here, so each call that reaches
                    // this line adds another copy under the same tag.
                    cannotJoinDialog.show(((ZMActivity) ui).getSupportFragmentManager(), CannotJoinDialog.class.getName());
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // A fragment without arguments gets the empty dialog instead of an alert with no
            // message.
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(requireActivity()).setTitle(R.string.zm_alert_join_failed).setMessage(arguments.getString("message")).setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
