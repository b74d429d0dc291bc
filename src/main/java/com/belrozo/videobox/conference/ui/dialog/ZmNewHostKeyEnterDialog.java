/*
 * Shows a host key entry dialog and checks the typed key against the default conference instance.
 * showWithTag passes an optional result string under ARG_RESULT and shows the dialog under the
 * caller's tag. On confirm, an empty key leaves the dialog open. Otherwise the dialog closes and
 * either signals SHOW_VERIFY_HOST_KEY_DIALOG through the conference view model's dialog live data
 * or opens ZmNewHostKeyErrorDialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;

import us.zoom.libtools.utils.StringUtils;

public class ZmNewHostKeyEnterDialog extends ZmBaseHostKeyEnterDialog {

    public static void showWithTag(@NonNull FragmentManager fragmentManager, @Nullable String result,
            @NonNull String dialogTag) {
        Bundle bundle = new Bundle();

        ZmNewHostKeyEnterDialog f = new ZmNewHostKeyEnterDialog();
        bundle.putString(ARG_RESULT, result);
        f.setArguments(bundle);
        // Shown with show rather than through shouldShow, so the caller's tag alone identifies it.
        f.show(fragmentManager, dialogTag);
    }

    @Override
    public void onConfirmHostKey() {
        String hostKey = keyInput.getText().toString();
        // An empty or null key returns before dismissing, so the user can keep typing.
        if (StringUtils.isEmptyOrNull(hostKey)) {
            return;
        }
        // dismissAllowingStateLoss closes the dialog even after state has been saved, and it does
        // so before the key is verified.
        this.dismissAllowingStateLoss();
        if (ConfInstMgr.getInstance().getDefaultConfInst().verifyHostKey(hostKey)) {
            ZmBaseConfViewModel model = ConfViewModelProvider.getInstance().getConfViewModel(getActivity());
            if (model != null) {
                MutableLiveData<Object> liveData = model.getConfLiveDataHolder()
                        .getDialogLiveData(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG);
                if (liveData != null) {
                    // LiveData.setValue must be called on the main thread. The value true goes to
                    // observers of this dialog type.
                    liveData.setValue(true);
                }
            }
        } else {
            ZmNewHostKeyErrorDialog.showDialog(getFragmentManager());
        }
    }
}
