/*
 * A silent-mode state screen with a title area and a leave button, which also watches for the
 * local user's name being changed. Attach, resume, updateUI and inset handling work as in the
 * other silent states: they register the leave flow, wire the button, repaint the title controller
 * and pad the top bar. While the container is visible, it subscribes through observerHelper to
 * user command 49. Hiding it removes those observers, so name-change events are handled only while
 * the screen shows. Each accepted event shows or updates one reusable, non-cancelable dialog. Its
 * negative button leads into the same leave flow as the leave button.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class OnHoldStateContainer extends SilentStateContainer implements View.OnClickListener {
    private View leaveButton = null;
    private ViewGroup centerView = null;
    private TextView meetingNumberView = null;
    private View topbarView = null;

    private MeetingTitleContainer controller = new MeetingTitleContainer();
    private CommonAlertDialog dialog;

    @Override
    public void onAttachView(ViewGroup container) {
        super.onAttachView(container);

        // Registers the normal-meeting leave flow under this state's name before any click or
        // visibility change can call into it.
        leaveContainer.attach(
            container,
            LeaveMeetingType.NORMAL_MEETING_LEAVE,
            ZmLeaveContainer.Priority.HIGH,
            getStateName(),
            R.id.tipLayerForSilentMode
        );

        leaveButton = container.findViewById(R.id.btnLeave);
        meetingNumberView = container.findViewById(R.id.txtMeetingNumber);
        centerView = container.findViewById(R.id.center);

        controller.bindViews(centerView);
        topbarView = container.findViewById(R.id.topbar);

        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
    }

    @Override
    public void setContainerVisibility(int visibility) {
        // Visibility is sampled before super applies the new value, so the leave container and
        // ConfActivityHelper.updateVisibility run only on a real flip, such as GONE to VISIBLE,
        // and not on a repeated VISIBLE.
        int oldVisibility = getContainerVisibility();
        boolean visibilityChanged = visibility != oldVisibility;

        super.setContainerVisibility(visibility);

        if (visibilityChanged) {
            leaveContainer.onVisibilityChanged(visibility == View.VISIBLE);
            if (containerView != null) {
                ConfActivityHelper.updateVisibility(visibility, containerView);
            }
        }

        // Unlike the flip check above, this branch runs on every call. Each VISIBLE call builds a
        // fresh observer map and hands it to observerHelper, and any other value removes the
        // observers.
        if (visibility == View.VISIBLE) {
            SparseArray<Observer> observerSparseArray = new SparseArray<>();
            ZMActivity activity = getActivity();
            // 49: user name changed event
            observerSparseArray.put(49,
                new Observer<UserEvent>() {
                    @Override
                    public void onChanged(UserEvent event) {
                        // A null event is reported under the command name and dropped, since
                        // showNameChangedDialog needs a user id.
                        if (event == null) {
                            ErrorReporter.report("CMD_USER_NAME_CHANGED");
                            return;
                        }
                        showNameChangedDialog(event.getUserId());
                    }
                });

            observerHelper.addUserCmdObservers(activity, activity, observerSparseArray);
        } else {
            observerHelper.removeObservers();
        }
    }

    /**
     * Shows the alert only when there is an activity, the local user is in silent mode, the id
     * belongs to the local user and the conference still returns a user for it; any failed check
     * returns early. The dialog is built once and kept in the field. Later calls change only its
     * title and message, then show it if it is not already showing.
     */
    public void showNameChangedDialog(long userId) {
        LogHelper.debug(getStateName(), "onNameIsChanged ", new Object[0]);

        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (!ConfHelper2.isMyselfInSilentMode()) {
            LogHelper.debug(getStateName(), "is not  isInSilentMode return", new Object[0]);
            return;
        }

        // check me
        if (!ConfHelper2.isMyself(1, userId)) {
            LogHelper.debug(getClass().getName(), "is not MySelf userId return", new Object[0]);
            return;
        }

        LogHelper.debug(getClass().getName(),
            "CMD_USER_NAME_CHANGED", new Object[0]);

        // update
        CmmUser cmmUser = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(userId);
        if (cmmUser == null) {
            return;
        }

        String title = context.getString(R.string.zm_tip_title_name_is_changed_338890, StringUtils.safeString(cmmUser.getScreenName()));
        String message = context.getString(R.string.zm_tip_message_name_is_changed_338890, StringUtils.safeString(cmmUser.getScreenName()));

        // The first call builds the dialog with the context of that moment, and later calls keep
        // that dialog and its buttons. Only the title and message follow the newest name.
        if (dialog == null) {
            dialog = new CommonAlertDialog.Builder(context)
                .setTitle((CharSequence) title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener reaches the leave container through the static accessor
                        // with this instance, so choosing leave runs the same flow as the leave
                        // button.
                        getLeaveContainer(OnHoldStateContainer.this).onLeaveClick();
                    }
                })
                .create();
        } else {
            dialog.updateTitle(title);
            dialog.updateMessage(message);
        }

        // The isShowing check keeps a second event from calling show on a dialog already on
        // screen; its updated text appears in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public String getStateName() {
        return "ZmOnHoldStateContainer";
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.refresh();
    }

    @Override
    public void updateUI() {
        LogHelper.info(getStateName(), "updateUI");

        // With an activity present, the title controller repaints and the center group's content
        // description is cleared. Without one, only the meeting number is blanked.
        if (getActivity() != null) {
            controller.refresh(false, false);
            if (centerView != null) {
                centerView.setContentDescription(null);
            }
        } else if (meetingNumberView != null) {
            meetingNumberView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leaveContainer.onLeaveClick();
        }
    }

    /**
     * Returns the given container's leave container; the dialog's leave button uses it from inside
     * its anonymous listener.
     */
    public static ZmLeaveContainer getLeaveContainer(OnHoldStateContainer container) {
        return container.leaveContainer;
    }

    @Override
    public void onInsetsChanged(@NonNull PaddingInfo paddingInfo) {
        super.onInsetsChanged(paddingInfo);

        // Padding is applied only once attached, when topbarView has been looked up.
        if (attached && topbarView != null) {
            topbarView.setPadding(
                paddingInfo.getPaddingLeft(),
                paddingInfo.getPaddingTop(),
                paddingInfo.getPaddingRight(),
                paddingInfo.getPaddingBottom()
            );
        }
    }
}
