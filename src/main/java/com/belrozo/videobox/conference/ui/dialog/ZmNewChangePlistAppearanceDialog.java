/*
 * Configures and shows ZmBaseChangePlistAppearanceDialog. showDialog puts the user id, the
 * template id and a type of 1 into the arguments and shows the dialog directly with show, not
 * through shouldShow. onCreateDialog runs prepareDialog before the base builds the dialog.
 * onDestroyView removes any observers in the holder before the base teardown.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

public class ZmNewChangePlistAppearanceDialog extends ZmBaseChangePlistAppearanceDialog {

    private static final String TAG = "ZmNewChangePlistAppearanceDialog";

    private ConfLiveDataHolder confCmdLiveData = new ConfLiveDataHolder();

    public static void showDialog(FragmentManager manager, long userId, String templateid) {
        // A null manager makes the call a no-op.
        if (manager == null) {
            return;
        }

        ZmNewChangePlistAppearanceDialog dlg = new ZmNewChangePlistAppearanceDialog();
        final Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("templateid", templateid);
        args.putInt("type", 1);
        dlg.setArguments(args);
        dlg.show(manager, TAG);
    }

    private void prepareDialog() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        prepareDialog();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView(){
        confCmdLiveData.removeObservers();
        super.onDestroyView();
    }

}
