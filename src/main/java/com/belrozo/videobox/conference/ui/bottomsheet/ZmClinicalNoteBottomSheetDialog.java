/*
 * Shows a bottom action sheet that controls a clinical note and forwards the chosen action to
 * ZmClinicalNoteHelper. initDataSet creates the adapter and fills it through setData, which reads
 * the helper's current state. onActionClick maps the tapped item's action id back to a helper
 * call. Once the view exists, two user-event observers dismiss the sheet and a status observer
 * calls refreshSheet. All of these are held in liveDataHelper and removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ActionSheetAdapter;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

public class ZmClinicalNoteBottomSheetDialog extends ZmBaseClientActionSheet {
    private static final String TAG = "ZmClinicalNoteBottomSheetDialog";
    /**
     * Holds every observer this sheet registers, so the single removeObservers call in
     * onDestroyView detaches them all together.
     */
    protected ConfLiveDataHolder liveDataHelper = new ConfLiveDataHolder();

    private void reset() {
    }

    /**
     * Observers are keyed by user command id, and both registered ids simply dismiss the sheet. If
     * the host is not a ZMActivity nothing is registered. The activity is passed as both context
     * and lifecycle owner, so these observers follow the activity rather than the fragment view.
     */
    private void registerObservers() {
        SparseArray<Observer> observers = new SparseArray<>();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        observers.put(1, new Observer() {
            public void onUserEvent(UserEvent event) {
                ZmClinicalNoteBottomSheetDialog.this.dismiss();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        observers.put(53, new Observer() {
            public void onUserEvent(UserEvent event) {
                ZmClinicalNoteBottomSheetDialog.this.dismiss();
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });

        liveDataHelper.addUserCmdObservers(activity, activity, observers);
    }

    /**
     * Rebuilds the menu from scratch; the adapter is emptied first, so repeated calls never stack
     * items. A started note gets pause (167) then finish (169), a paused note gets resume (168)
     * then finish, and any other state gets finish alone. Nothing happens before initDataSet has
     * created the adapter.
     */
    @Override
    public void setData(Context context) {
        ActionSheetAdapter menuAdapter = this.mMenuAdapter;
        if (menuAdapter == null) {
            return;
        }
        menuAdapter.setData(null);
        if (!ZmClinicalNoteHelper.INSTANCE.isClinicalNoteInProgress()) {
            dismiss();
        }
        if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
            MenuActionItem pauseClinicalNote = new MenuActionItem(context.getString(R.string.zm_clinical_note_action_sheet_pause_940523), 167, context.getResources().getColor(R.color.zm_v2_txt_primary));
            this.mMenuAdapter.add(pauseClinicalNote);
        } else if (ZmClinicalNoteHelper.INSTANCE.isClinicalNotePaused()) {
            MenuActionItem resumeClinicalNote = new MenuActionItem(context.getString(R.string.zm_clinical_note_action_sheet_resume_940523), 168, context.getResources().getColor(R.color.zm_v2_txt_primary));
            this.mMenuAdapter.add(resumeClinicalNote);
        }
        // The finish item is added in every state and uses the destructive text color.
        MenuActionItem stopClinicalNote = new MenuActionItem(context.getString(R.string.zm_clinical_note_action_sheet_finish_940523), 169, context.getResources().getColor(R.color.zm_v2_txt_desctructive));
        this.mMenuAdapter.add(stopClinicalNote);
    }

    /**
     * Keyed by UI command type rather than numeric id, and bound to the view lifecycle owner,
     * unlike the observers in registerObservers.
     */
    public void observeClinicalNoteStatus() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer() {
            public void onStatusChanged(Boolean changed) {
                ZmClinicalNoteBottomSheetDialog.refreshSheet(ZmClinicalNoteBottomSheetDialog.this);
            }

            @Override
            public void onChanged(Object value) {
                onStatusChanged((Boolean) value);
            }
        });

        liveDataHelper.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    public static void refreshSheet(ZmClinicalNoteBottomSheetDialog zmClinicalNoteBottomSheetDialog) {
        zmClinicalNoteBottomSheetDialog.reset();
    }

    /**
     * The adapter must exist before setData runs, because setData returns early on a null adapter.
     * With no context attached, neither step happens.
     */
    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
        setData(context);
    }

    /**
     * Ids other than 167, 168 and 169 are ignored. Every path returns true, including a missing
     * activity, adapter or token, and the sheet is not dismissed here.
     */
    @Override
    public boolean onActionClick(Object token) {
        if (getActivity() == null || this.mMenuAdapter == null || !(token instanceof MenuActionItem)) {
            return true;
        }
        MenuActionItem item = (MenuActionItem) token;
        LogHelper.i(TAG, "onClick: item : " + item.getAction(), new Object[0]);
        int action = item.getAction();
        if (action == 167) {
            ZmClinicalNoteHelper.INSTANCE.pauseClinicalNote();
        } else if (action == 168) {
            ZmClinicalNoteHelper.INSTANCE.resumeClinicalNote();
        } else if (action == 169) {
            ZmClinicalNoteHelper.INSTANCE.stopClinicalNote();
        }
        return true;
    }

    /**
     * Drops the registered observers before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        liveDataHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    /**
     * Observers are registered after the base setup, so a view lifecycle owner is available to
     * observeClinicalNoteStatus.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        registerObservers();
        observeClinicalNoteStatus();
    }

    /**
     * Creates and synchronously attaches a new sheet only when the base shouldShow check on TAG
     * passes.
     */
    public static void showSheet(FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmClinicalNoteBottomSheetDialog().showNow(fragmentManager, TAG);
        }
    }
}
