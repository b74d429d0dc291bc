package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Change the signed-in user's personal meeting ID: the field holds the current one; Save (on only
 * for a number other than the current one) asks the engine for the change, and the page closes when
 * it is made, else an error says why not.
 */
public class PMIModifyIDFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String ERROR_TAG = "PMIModifyIDFragment error dialog";

    @Nullable
    private EditText edtPMI;

    @Nullable
    private Button btnSave;

    private long currentPMI;

    public static void show(@Nullable ZMActivity activity) {
        if (activity == null) {
            return;
        }
        PMIModifyIDFragment fragment = new PMIModifyIDFragment();
        fragment.setArguments(new Bundle());
        new FragmentActionDispatcher(activity.getSupportFragmentManager())
                .dispatch(ops -> handleFragmentAction(fragment, ops));
    }

    /** Adds the page over the activity's content, tagged with its class name. */
    public static void handleFragmentAction(PMIModifyIDFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, PMIModifyIDFragment.class.getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_pmi_modify_id, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_personal_meeting_id);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        btnSave = view.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        edtPMI = view.findViewById(R.id.edtPMI);
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        currentPMI = profile == null ? 0 : profile.getPMI();
        if (savedInstanceState == null && currentPMI > 0) {
            edtPMI.setText(String.valueOf(currentPMI));
        }
        edtPMI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        updateSaveButton();
    }

    /** The number typed, or 0 when the field holds none. */
    private long getInputPMI() {
        String text = edtPMI == null ? "" : edtPMI.getText().toString().trim();
        try {
            return text.isEmpty() ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void updateSaveButton() {
        if (btnSave != null) {
            long pmi = getInputPMI();
            btnSave.setEnabled(pmi > 0 && pmi != currentPMI);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            SoftInputUtils.hideSoftInput(getActivity(), getView());
            finishFragment(true);
        } else if (id == R.id.btnSave) {
            onClickSave();
        }
    }

    private void onClickSave() {
        SoftInputUtils.hideSoftInput(getActivity(), getView());
        int result = ZmPTApp.getInstance().getUserApp().modifyPMI(getInputPMI(), currentPMI);
        if (result == 0) {
            finishFragment(true);
        } else {
            showErrorDialog(result);
        }
    }

    /** The engine's error code in words: a meeting going on, the ID turned off, not valid, no service. */
    private void showErrorDialog(int errorCode) {
        String message;
        if (errorCode == 3002) {
            message = getString(R.string.zm_lbl_personal_meeting_id_change_fail_meeting_started);
        } else if (errorCode == 3411) {
            message = getString(R.string.zm_lbl_personal_meeting_change_fail_137135, getString(R.string.zm_lbl_personal_meeting_id));
        } else if (errorCode == 4106) {
            message = getString(R.string.zm_alert_pmi_disabled_153610);
        } else if (errorCode == 5000 || errorCode == 5003) {
            message = getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service);
        } else if (errorCode == 3015 || errorCode == 3016) {
            message = getString(R.string.zm_lbl_personal_meeting_id_change_fail_invalid);
        } else {
            message = getString(R.string.zm_lbl_personal_meeting_id_change_fail_unknown, errorCode);
        }
        ArrayList<String> messages = new ArrayList<>();
        messages.add(message);
        ZMErrorMessageDialog.show(getFragmentManager(), getString(R.string.zm_lbl_personal_info_unable_save_137135), messages, ERROR_TAG);
    }
}
