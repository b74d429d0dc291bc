package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The page that sets a password: the password typed twice; Save is on only when both match, and
 * hands the password to the opener as the fragment result under REQUEST_KEY, then closes.
 */
public class SetPasswordFragment extends ZMDialogFragment {

    public static final String REQUEST_KEY = "set_password";
    public static final String RESULT_PASSWORD = "password";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_set_password, container, false);
        EditText password = view.findViewById(R.id.edtPassword);
        EditText confirm = view.findViewById(R.id.edtConfirmPassword);
        View save = view.findViewById(R.id.btnSavePassword);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typed = password.getText().toString();
                save.setEnabled(!TextUtils.isEmpty(typed) && typed.equals(confirm.getText().toString()));
            }
        };
        password.addTextChangedListener(watcher);
        confirm.addTextChangedListener(watcher);
        save.setEnabled(false);
        save.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString(RESULT_PASSWORD, password.getText().toString());
            getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
            finishFragment(true);
        });
        return view;
    }
}
