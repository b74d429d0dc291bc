/*
 * Shows a bottom sheet for expelling a participant or a chat attendee. showForUserId turns a user
 * id into a screen name, and showForAttendee reads the name, jid and node id from an attendee
 * item. Both build ExpelAndReportUserInfo with a kind of 1 or 2 and pass it through showWithInfo,
 * which stores it as a parcelable argument. When the dialog is created, observers for user
 * commands 1, 53 and 54 are registered against the view lifecycle. Each observer closes the sheet
 * through onBack, and onDestroyView removes them.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import androidx.lifecycle.Observer;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewExpelUserBottomSheet extends ZmBaseExpelUserBottomSheet {

    private static final String TAG = "ZmNewExpelUserBottomSheet";
    private ConfLiveDataHolder confCmdLiveData = new ConfLiveDataHolder();

    public static void showForUserId(FragmentManager fragmentManager, long userId) {
        // An id with no matching user returns without showing anything.
        CmmUser userById = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getUserById(userId);
        if (userById == null) {
            return;
        }
        String userName = userById.getScreenName();
        // A user found by id gets an empty second field and kind 1. showForAttendee fills that
        // field with the attendee's jid and uses kind 2.
        ExpelAndReportUserInfo info = new ExpelAndReportUserInfo(userName, "",
                userId, 1);
        showWithInfo(fragmentManager, info);
    }

    private void initConfLiveData() {
        SparseArray<Observer> hashMap = new SparseArray<Observer>();

        // All three observers behave the same way: a null payload is reported under its own label,
        // and any other payload closes the sheet through onBack.
        hashMap.put(1, new Observer() {
            public void handleEvent(@Nullable UserEvent info) {
                if (info == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                    return;
                }
                onBack();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((UserEvent) o);
            }
        });

        hashMap.put(53, new Observer() {
            public void handleEvent(@Nullable UserEvent info) {
                if (info == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                onBack();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((UserEvent) o);
            }
        });

        hashMap.put(54, new Observer() {
            public void handleEvent(@Nullable UserEvent info) {
                if (info == null) {
                    ErrorReporter.report("CMD_USER_REVOKECOHOST");
                    return;
                }
                onBack();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((UserEvent) o);
            }
        });

        // Bound to the view lifecycle owner and paired with the removal in onDestroyView.
        confCmdLiveData.addUserCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this),
                hashMap);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Registers observers each time a dialog is created, before the base builds it.
        // onDestroyView undoes this.
        initConfLiveData();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView(){
        // Observers are removed before the base teardown runs.
        confCmdLiveData.removeObservers();
        super.onDestroyView();
    }

    public static void showForAttendee(FragmentManager fragmentManager, ConfChatAttendeeItem attendeeItem) {
        // A null attendee shows nothing.
        if (attendeeItem == null) {
            return;
        }
        ExpelAndReportUserInfo info = new ExpelAndReportUserInfo(attendeeItem.name, attendeeItem.jid, attendeeItem.nodeID, 2);
        showWithInfo(fragmentManager, info);
    }

    private static void showWithInfo(@NonNull FragmentManager fragmentManager, ExpelAndReportUserInfo info) {
        // shouldShow receives the info along with TAG. Only when it returns true is a sheet
        // created and added at once with showNow.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, info)) {

            Bundle bundle = new Bundle();
            // Passing the info through fragment arguments lets it survive fragment recreation.
            bundle.putParcelable("bottom_sheet_fragment_parameters", info);

            ZmNewExpelUserBottomSheet f = new ZmNewExpelUserBottomSheet();
            f.setArguments(bundle);
            f.showNow(fragmentManager, TAG);
        }
    }
}
