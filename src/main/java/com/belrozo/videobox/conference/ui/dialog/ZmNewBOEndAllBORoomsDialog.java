/*
 * Shows a confirmation dialog for ending all breakout rooms. showDialog shows it under its tag
 * when shouldShow allows. onAttach registers observers for user commands 1 and 53 on the hosting
 * activity. Each observer dismisses the dialog once ZmMoreActionMultiInstHelper no longer allows
 * the end-all panel, and onDetach removes them. The message includes the remaining seconds from
 * BOHelper when that value is positive. The positive button asks ConfBoModel to end every room.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.conference.helper.BOHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ConfBoModel;

import androidx.lifecycle.Observer;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOEndAllBORoomsDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOEndAllBORoomsDialog";

    /**
     * Holds the user-command observers. Registration in onAttach and removal in onDetach follow
     * the fragment's attachment, not its view.
     */
    protected ConfLiveDataHolder confCmdLiveData = new ConfLiveDataHolder();

    public static void showDialog(FragmentManager fragmentManager) {
        ZmNewBOEndAllBORoomsDialog fragment = new ZmNewBOEndAllBORoomsDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            fragment.showNow(fragmentManager, TAG);
        }
    }

    private void endAllBORooms() {
        // Looks up the model against the hosting activity. When none is found, nothing is ended.
        ConfBoModel model = (ConfBoModel) ConfViewModelProvider.getInstance().getViewModel(this.getActivity(), ConfBoModel.class.getName());
        if (model != null) {
            model.endAllBO();
        }
    }

    private void dismissIfNoBOPanel() {
        if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel()) {
            dismiss();
        }
    }

    private void initConfLiveData() {
        SparseArray<Observer> hashMap = new SparseArray<>();

        FragmentActivity activity = getActivity();
        // Observers are registered only when the host is a ZMActivity, because the activity below
        // serves as both context and lifecycle owner. With any other host, the dialog never
        // dismisses itself on these events.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        hashMap.put(1, new Observer() {
            public void handleEvent(@Nullable UserEvent info) {
                // The event payload is ignored; only the current panel check decides whether to
                // dismiss.
                dismissIfNoBOPanel();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((UserEvent) o);
            }
        });

        hashMap.put(53, new Observer() {
            public void handleEvent(@Nullable UserEvent info) {
                dismissIfNoBOPanel();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((UserEvent) o);
            }
        });

        // The activity is passed as the lifecycle owner instead of a view owner, which is why
        // onDetach removes the observers explicitly.
        confCmdLiveData.addUserCmdObservers(activity, activity, hashMap);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initConfLiveData();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // createEmptyDialog covers the case with no host activity, because the builder needs
            // one.
            return createEmptyDialog();
        }
        // Example: 45 remaining seconds selects the message that includes a time, formatted with
        // 45. A value of 0 or below selects the message without a time.
        int remaindTimeInSecond = BOHelper.getRemainingSeconds();
        String dialogMessage = remaindTimeInSecond <= 0 ? getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718) :
                getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718, remaindTimeInSecond);
        return new CommonAlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.zm_bo_close_dialog_title_331718))
                .setMessage(dialogMessage).setCancelable(false).setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718, this::onEndAllConfirmed)
                .create();
    }

    @Override
    public void onDetach() {
        // Observers are removed before super.onDetach, the reverse of onAttach, which registers
        // them after super.
        confCmdLiveData.removeObservers();
        super.onDetach();
    }

    /**
     * The dialog and button index are unused; confirming only triggers endAllBORooms.
     */
    private void onEndAllConfirmed(DialogInterface dialog, int which) {
        endAllBORooms();
    }
}
