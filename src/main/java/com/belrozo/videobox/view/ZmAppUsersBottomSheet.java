/*
 * Shows a bottom sheet of meeting app users and keeps its header current when app icons change.
 * While the sheet's view exists, a handler that holds the sheet only weakly is registered for the
 * app-icon-updated conference UI command. The handler calls updateAppName, which posts a task to
 * the activity's event task manager. When that task runs it finds the showing sheet by tag and
 * refreshes its header. Registration is added in onViewCreated and removed in onDestroyView, so
 * commands reach the sheet only between those calls.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.AppUserChangeEvent;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseAppUsersBottomSheet;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.HashSet;

import unnamed.BundleFactory;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * Bottom sheet for meeting app users
 */
public class ZmAppUsersBottomSheet extends ZmBaseAppUsersBottomSheet {

    /**
     * Fragment tag used to show, find and dismiss the sheet, so every lookup reaches the same
     * single instance.
     */
    private static final String TAG = "ZmAppUsersBottomSheet";
    /**
     * Command types this sheet subscribes to. The set is shared by all instances and filled once
     * in the static block, so the add and remove calls pass the same set.
     */
    private static final HashSet<ZmConfUICmdType> uiCommands = new HashSet<>();

    static {
        uiCommands.add(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
    }

    /**
     * Shows nothing unless shouldShow allows it for this tag and bundle. showNow commits at once,
     * so a later findFragmentByTag(TAG) can find the sheet.
     */
    public static void showAtPosition(FragmentManager fragmentManager, int position) {
        // The bundle carries the given position, and setting it as fragment arguments keeps it
        // across fragment re-creation.
        Bundle bundle = BundleFactory.createBundle(position, "postion");
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, bundle)) {
            ZmAppUsersBottomSheet fragment = new ZmAppUsersBottomSheet();
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Lets the base class apply the event first, then schedules a header refresh. With no activity
     * it just returns. A host that is not a ZMActivity is reported as a ClassCastException instead
     * of being cast.
     */
    @Override
    public void updateAppName(AppUserChangeEvent appUserChangeEvent) {
        super.updateAppName(appUserChangeEvent);
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmAppUsersBottomSheet-> sinkConfAppIconUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // The task name includes the app id, so tasks for different apps get distinct names; for
        // example, app id 42 gives a name ending in -42.
        String taskName = "ZmAppUsersBottomSheet-sinkConfAppIconChanged-" + appUserChangeEvent.getAppId();
        activity.getNonNullEventTaskManagerOrThrowException().post(taskName, new EventTask(taskName) {
            @Override
            public void run(@NonNull EventData eventData) {
                // The sheet is looked up by tag when the task runs rather than captured, so a
                // sheet dismissed in the meantime is simply skipped. The event data is cast to
                // ZMActivity.
                ZmAppUsersBottomSheet dialog = (ZmAppUsersBottomSheet) ((ZMActivity) eventData).getSupportFragmentManager().findFragmentByTag(TAG);
                if (dialog != null) {
                    refreshSheet(dialog);
                }
            }
        });
    }

    /**
     * Static so the posted task can refresh the instance it found by tag.
     */
    public static void refreshSheet(ZmAppUsersBottomSheet dialog) {
        dialog.refreshHeader();
    }


    /**
     * Back dismisses the sheet by tag through the activity's fragment manager; without an activity
     * there is nothing to dismiss.
     */
    @Override
    public void onBack() {
        if (getActivity() != null) {
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Created on the first onViewCreated and kept across view re-creation.
     */
    private AppUsersCommandHandler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when no view was ever created, since nothing was registered then.
        if (handler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, handler, uiCommands, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reusing and retargeting the handler means onDestroyView removes the same object that was
        // added here.
        if (handler == null) {
            handler = new AppUsersCommandHandler(this);
        } else {
            handler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, handler, uiCommands);
    }

    private static class AppUsersCommandHandler extends WeakTargetHandler<ZmAppUsersBottomSheet> {

        public AppUsersCommandHandler(ZmAppUsersBottomSheet target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(ConfUiCommand<T> cmd) {
            LogHelper.logf(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            // Leaves the command unhandled when there is no reference or the sheet has been
            // collected.
            if (null == mRef) {
                return false;
            }
            ZmAppUsersBottomSheet fragment = mRef.get();
            if (null == fragment) {
                return false;
            }

            ZmConfUICmdType type = cmd.getArgs().getType();
            T data = cmd.getData();
            // A command counts as handled only when it is an icon update whose payload is an
            // AppUserChangeEvent; any other type or payload returns false.
            if (type == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED && data instanceof AppUserChangeEvent) {
                fragment.updateAppName((AppUserChangeEvent) data);
                return true;
            }
            return false;
        }
    }
}
