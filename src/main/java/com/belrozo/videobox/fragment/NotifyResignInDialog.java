/*
 * Dialog showing a message with an OK button and a sign-out button. The factories store either
 * literal text or resource IDs as arguments, and literal text wins in onCreateDialog. Sign-out
 * registers a static app-event listener and starts LogoutHandler. When the logout callback or
 * event 70 arrives, the ZR service is told and the listener removed; then every stacked activity
 * except the meeting one is finished and WelcomeActivity is shown. The listener is static, so
 * every instance shares it.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.ptapp.LogoutHandler;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.interfaces.PTUiListener;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * a dialog to show a notification message and allow user to signout.
 *
 */
public class NotifyResignInDialog extends ZMDialogFragment {

    /**
     * Resolved once per instance at construction and null-checked before use in signOut.
     */
    private IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TITLE_ID = "titleId";
    private static final String KEY_MESSAGE_ID = "messageId";
    private static final String KEY_FINISH_ACTIVITY_ON_DISMISS = "finishActivityOnDismiss";

    private final static String TAG = "NotifyResignInDialog";

    /**
     * Static, so it stays registered after the dialog is gone; only event type 70 triggers the
     * teardown, and other events are ignored.
     */
    static private PTAppEventListener ptListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(final int eventType, final long p1) {
            if (eventType == 70) {
                IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
                if (service != null) {
                    service.onLogout();
                }
                onSignedOut();
            }
        }
    };

    /**
     * Shared endpoint of both the app-event listener and the LogoutHandler callback.
     */
    public static void onSignedOut() {
        removeListenerAndReset();
    }

    /**
     * The convenience factories below forward to newInstanceWithTexts or newInstanceWithIds, with
     * a null title or title ID 0 and no finishing unless a flag is given.
     */
    public static NotifyResignInDialog newInstanceWithMessage(String message) {
        return newInstanceWithTextsNoFinish(message, null);
    }

    public static NotifyResignInDialog newInstanceWithMessageIdOnly(int messageId) {
        return newInstanceWithIdsNoFinish(messageId, 0);
    }

    public static NotifyResignInDialog newInstanceWithMessageIdAndFinish(int messageId, boolean finishActivity) {
        return newInstanceWithIds(messageId, 0, finishActivity);
    }

    public static NotifyResignInDialog newInstanceWithMessageAndFinish(String message, boolean finishActivity) {
        return newInstanceWithTexts(message, null, finishActivity);
    }

    public static NotifyResignInDialog newInstanceWithTextsNoFinish(String message, String title) {
        return newInstanceWithTexts(message, title, false);
    }

    public static NotifyResignInDialog newInstanceWithIdsNoFinish(int messageId, int titleId) {
        return newInstanceWithIds(messageId, titleId, false);
    }

    /**
     * A null title makes onCreateDialog fall back to the title ID, which is absent here and reads
     * as 0, so no title is set.
     */
    public static NotifyResignInDialog newInstanceWithTexts(String message, String title, boolean finishActivityOnDismiss) {
        NotifyResignInDialog dialog = new NotifyResignInDialog();
        dialog.setCancelable(true);
        Bundle args = AppHelper.createBundle(KEY_MESSAGE, message, KEY_TITLE, title);
        args.putBoolean(KEY_FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * IDs of 0 or less are treated as absent by onCreateDialog.
     */
    public static NotifyResignInDialog newInstanceWithIds(int messageId, int titleId, boolean finishActivityOnDismiss) {
        NotifyResignInDialog dialog = new NotifyResignInDialog();
        dialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE_ID, messageId);
        args.putInt(KEY_TITLE_ID, titleId);
        args.putBoolean(KEY_FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments an empty dialog is returned instead of the alert.
        final Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        String message = args.getString(KEY_MESSAGE);
        String title = args.getString(KEY_TITLE);
        final boolean finishActivityOnDismiss = args.getBoolean(KEY_FINISH_ACTIVITY_ON_DISMISS, false);
        // A resource ID is read only when its string is null and is used only if positive.
        if (message == null) {
            int messageId = args.getInt(KEY_MESSAGE_ID);
            if (messageId > 0) {
                message = getActivity().getString(messageId);
            }
        }
        if (title == null) {
            int titleId = args.getInt(KEY_TITLE_ID);
            if (titleId > 0) {
                title = getString(titleId);
            }
        }

        CommonAlertDialog dlg = new CommonAlertDialog.Builder(requireActivity()).setMessage((CharSequence) message).setTitle((CharSequence) title).setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {

            // OK just closes the dialog, and also finishes the host activity when requested and
            // still attached.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (finishActivityOnDismiss) {
                    activity.finish();
                }
            }
        }).setPositiveButton(R.string.zm_btn_signout, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                signOutFromDialog(NotifyResignInDialog.this);

            }
        }).create();


        return dlg;
    }

    public static void signOutFromDialog(NotifyResignInDialog notifyResignInDialog) {
        notifyResignInDialog.signOut();
    }

    /**
     * The listener is removed before the stack is torn down, so a later event 70 does not repeat
     * the teardown.
     */
    private static void removeListenerAndReset() {
        IMainService mainService2 = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService2 != null) {
            mainService2.removePTUIListener(ptListener);
        }
        /*
         * finish the activities in the stack and show the login screen.
         */
        finishActivitiesAndShowLogin();
    }

    private static void finishActivitiesAndShowLogin() {
        // Walks the stack from top to bottom, finishing each activity except instances of the
        // meeting service's conference activity class; if that service is missing, all are
        // finished.
        int activityCount = ZMActivity.getInProcessActivityCountInStack();
        if (activityCount > 0) {
            IZmMeetingService mm = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            for (int i = activityCount - 1; i >= 0; i--) {
                Activity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity != null && mm != null && activity.getClass() == mm.getConfActivityImplClass()) {
                    // the meeting activity is kept open
                    continue;
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        // The login screen starts from the global context, since the activities may all be
        // finishing.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            WelcomeActivity.show(mainService.getGlobalContext(), false, false);
        }
    }

    /**
     * Does nothing without an attached activity, and reports a host that is not a ZMActivity
     * instead of signing out. The listener is added before startLogout, so event 70 can also end
     * the flow.
     */
    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportRuntimeException(new ClassCastException("NotifyResignInDialog-> signOut: " + getActivity()));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) getActivity();

        if (mainService != null) {
            mainService.addPTUIListener(ptListener);
        }

        LogoutHandler.getInstance().startLogout(zmActivity, new LogoutHandler.IListener() {

            @Override
            public void afterLogout() {
                IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
                if (service != null) {
                    service.onLogout();
                }
                onSignedOut();
            }

        }, 0);
    }

}
