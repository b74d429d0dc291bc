/*
 * Shows a bottom sheet of meeting apps with real-time access and updates their icons and
 * learn-more links. While its view exists, the sheet registers a handler for two conference UI
 * commands: app icon updated and learn-more link requested. The handler holds the sheet only
 * weakly. It passes each event to a sink method, which posts a task to the activity's event task
 * manager. When the task runs it finds the showing sheet by tag and calls updateAppIcon or
 * updateLearnMoreLink. Registration is added in onViewCreated and removed in onDestroyView.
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
import com.belrozo.videobox.conference.ui.dialog.ZmBaseAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.HashSet;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * Bottom sheet for meeting app with realtime access
 */
public class ZmAppsWithRealTimeAccessBottomSheet extends ZmBaseAppsWithRealTimeAccessBottomSheet {

    /**
     * Fragment tag used to show the sheet and to find it again when posted tasks run.
     */
    private static final String TAG = "ZmAppsWithRealTimeAccessBottomSheet";
    /**
     * Command types this sheet subscribes to. The set is shared by all instances and filled once
     * in the static block, so the add and remove calls pass the same set.
     */
    private static final HashSet<ZmConfUICmdType> uiCommands = new HashSet<>();

    static {
        uiCommands.add(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
        uiCommands.add(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK);
    }

    /**
     * No arguments are passed, so shouldShow decides with a null bundle. showNow commits at once
     * so later tag lookups find the sheet.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmAppsWithRealTimeAccessBottomSheet fragment = new ZmAppsWithRealTimeAccessBottomSheet();
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Applies an icon change to a sheet already found by tag; it is called only from the posted
     * task.
     */
    public static void onAppIconUpdated(ZmAppsWithRealTimeAccessBottomSheet dialog, AppUserChangeEvent appUserChangeEvent) {
        dialog.updateAppIcon(appUserChangeEvent);
    }

    /**
     * Applies a learn-more change to a sheet already found by tag; it is called only from the
     * posted task.
     */
    public static void onLearnMoreUpdated(ZmAppsWithRealTimeAccessBottomSheet dialog, AppUserChangeEvent appUserChangeEvent) {
        dialog.updateLearnMoreLink(appUserChangeEvent);
    }

    /**
     * Lets the static handler class reach the private sink. It applies nothing itself and only
     * schedules work.
     */
    public static void postAppIconUpdated(ZmAppsWithRealTimeAccessBottomSheet dialog, AppUserChangeEvent appUserChangeEvent) {
        dialog.sinkConfAppIconUpdated(appUserChangeEvent);
    }

    public static void postLearnMoreUpdated(ZmAppsWithRealTimeAccessBottomSheet dialog, AppUserChangeEvent appUserChangeEvent) {
        dialog.sinkConfAppLearnMoreUpdated(appUserChangeEvent);
    }

    /**
     * Defers the icon update to a task on the activity's event task manager. With no activity it
     * just returns. A host that is not a ZMActivity is reported as a ClassCastException instead of
     * being cast.
     */
    private void sinkConfAppIconUpdated(AppUserChangeEvent appUserChangeEvent) {
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmAppsWithRealTimeAccessBottomSheet-> sinkConfAppIconUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // The name carries the app id; for example, app id 7 gives sinkConfAppIconChanged-7.
        String taskName = "sinkConfAppIconChanged-" + appUserChangeEvent.getAppId();
        activity.getNonNullEventTaskManagerOrThrowException().post(taskName, new EventTask(taskName) {
            @Override
            public void run(@NonNull EventData eventData) {
                // The sheet is looked up by tag at run time rather than using this, so a sheet
                // dismissed before the task runs is skipped. The event data is cast to ZMActivity.
                ZmAppsWithRealTimeAccessBottomSheet dialog = (ZmAppsWithRealTimeAccessBottomSheet) ((ZMActivity) eventData).getSupportFragmentManager().findFragmentByTag(TAG);
                if (dialog != null) {
                    // The event is captured from the enclosing method's parameter.
                    onAppIconUpdated(dialog, appUserChangeEvent);
                }
            }
        });
    }

    /**
     * Follows the same pattern as the icon sink, but the task ends in updateLearnMoreLink.
     */
    private void sinkConfAppLearnMoreUpdated(AppUserChangeEvent appUserChangeEvent) {
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmAppsWithRealTimeAccessBottomSheet-> sinkConfAppLearnMoreUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // The post name carries the app id; for example, app id 7 gives
        // sinkConfAppLearnMoreUpdated-7.
        String taskName = "sinkConfAppLearnMoreUpdated-" + appUserChangeEvent.getAppId();
        activity.getNonNullEventTaskManagerOrThrowException().post(taskName, new EventTask("sinkConfAppLearnMoreUpdated") {
            @Override
            public void run(@NonNull EventData eventData) {
                // The sheet is found by tag when the task runs, so if it was dismissed earlier no
                // update happens.
                ZmAppsWithRealTimeAccessBottomSheet dialog = (ZmAppsWithRealTimeAccessBottomSheet) ((ZMActivity) eventData).getSupportFragmentManager().findFragmentByTag(TAG);
                if (dialog != null) {
                    onLearnMoreUpdated(dialog, appUserChangeEvent);
                }
            }
        });
    }

    /**
     * Created on the first onViewCreated and retargeted on later ones.
     */
    private AppsRealTimeCommandHandler handler;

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
        LogHelper.log(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        // Reusing the handler keeps the registered and removed objects identical across view
        // re-creation.
        if (handler == null) {
            handler = new AppsRealTimeCommandHandler(this);
        } else {
            handler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, handler, uiCommands);
        LogHelper.log(TAG, "onViewCreated, end");
    }

    private static class AppsRealTimeCommandHandler extends WeakTargetHandler<ZmAppsWithRealTimeAccessBottomSheet> {

        public AppsRealTimeCommandHandler(ZmAppsWithRealTimeAccessBottomSheet target) {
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
            ZmAppsWithRealTimeAccessBottomSheet fragment = mRef.get();
            if (null == fragment) {
                return false;
            }

            ZmConfUICmdType type = cmd.getArgs().getType();
            T data = cmd.getData();
            // A matching type counts as handled even if the payload is not an AppUserChangeEvent,
            // in which case nothing is posted. For example, an icon-updated command with null data
            // returns true without any update.
            if (type == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED) {
                if (data instanceof AppUserChangeEvent) {
                    postAppIconUpdated(fragment, (AppUserChangeEvent) data);
                }
                return true;
            } else if (type == ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK) {
                if (data instanceof AppUserChangeEvent) {
                    postLearnMoreUpdated(fragment, (AppUserChangeEvent) data);
                }
                return true;
            }
            // Only types other than the two subscribed ones reach this point and return false.
            return false;
        }
    }
}
