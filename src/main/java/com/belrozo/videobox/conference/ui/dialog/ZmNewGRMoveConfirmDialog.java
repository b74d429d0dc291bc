/*
 * Adds a show helper and one conference-command observer to ZmBaseGRMoveConfirmDialog. showDialog
 * uses the class's full name as the fragment tag, while getTagName gives the base the short name.
 * Before the base builds the view, onCreateView registers an observer for conference command 234
 * that calls the inherited dismissIfNoBOPanel. onDestroyView removes that observer.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewGRMoveConfirmDialog extends ZmBaseGRMoveConfirmDialog {

    /**
     * Created on the first view creation and reused afterward, so later views register into the
     * same holder. It stays null until then, which is why onDestroyView checks it.
     */
    protected ConfLiveDataHolder confCmdLiveData = null;

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        String tag = ZmNewGRMoveConfirmDialog.class.getName();

        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            ZmNewGRMoveConfirmDialog dialog = new ZmNewGRMoveConfirmDialog();
            dialog.showNow(fragmentManager, tag);
        }
    }

    @Override
    public String getTagName() {
        return "ZmNewGRMoveConfirmDialog";
    }

    private void initConfLiveData() {
        if (confCmdLiveData == null) {
            confCmdLiveData = new ConfLiveDataHolder();
        }

        SparseArray<Observer> hashMap = new SparseArray<>();

        hashMap.put(234, new Observer() {
            // A null Boolean is reported and ignored. Any non-null value, true or false, triggers
            // the dismiss check.
            public void handleEvent(@Nullable Boolean info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_PANELIST_ENTER_GR_FREELY_CHANGED");
                    return;
                }
                dismissIfNoBOPanel();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((Boolean) o);
            }
        });

        confCmdLiveData.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this),
                hashMap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super so the observer is in place as the base view is built. Each new view
        // registers again, balanced by the removal in onDestroyView.
        initConfLiveData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (confCmdLiveData != null) {
            confCmdLiveData.removeObservers();
        }
    }
}
