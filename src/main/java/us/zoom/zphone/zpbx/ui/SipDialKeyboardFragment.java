package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * The phone's dial keypad: a number typed or keyed in is called through the phone service. Phones
 * open it in its own activity, tablets as a dialog; the call, once placed, is the phone service's, and the keypad
 * closes.
 */
public class SipDialKeyboardFragment extends ZMDialogFragment {

    private EditText txtDialNum;
    /** In the tablet phone tab's right pane: the keypad stays after a call, cleared for the next number. */
    private boolean tabletMode;
    /** The number fillNumber put in the field and the name of its contact. */
    private String filledNumber;
    private String filledName;

    public void setTabletMode(boolean tabletMode) {
        this.tabletMode = tabletMode;
    }

    public static void showAsActivity(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, SipDialKeyboardFragment.class.getName(), new Bundle(), requestCode);
    }

    /** Tablets show the keypad as a dialog over the phone tab (cancelable: a tap outside closes it). */
    public static void showAsDialog(@Nullable androidx.fragment.app.FragmentManager fragmentManager, boolean cancelable) {
        if (fragmentManager == null) {
            return;
        }
        SipDialKeyboardFragment fragment = new SipDialKeyboardFragment();
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, SipDialKeyboardFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_sip_dial_keyboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtDialNum = view.findViewById(R.id.txtDialNum);
        // Each key types the character it shows.
        ViewGroup panelKeys = view.findViewById(R.id.panelKeys);
        for (int i = 0; i < panelKeys.getChildCount(); i++) {
            panelKeys.getChildAt(i).setOnClickListener(v -> txtDialNum.append(((TextView) v).getText()));
        }
        view.findViewById(R.id.btnDial).setOnClickListener(v -> onClickDial());
    }

    /** Puts a number picked elsewhere (a contact's, from the number sheet) in the dial field; the call shows the contact's name. */
    public void fillNumber(@Nullable String number, @Nullable String displayName) {
        if (txtDialNum == null || number == null) {
            return;
        }
        txtDialNum.setText(number);
        filledNumber = number;
        filledName = displayName;
    }

    /**
     * The dial field's editor action: a number is called only through the dial button, so the Enter
     * key of a hardware keyboard is consumed here and does nothing.
     */
    public static boolean d6(TextView v, int actionId, @Nullable KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private void onClickDial() {
        String number = txtDialNum.getText().toString().trim();
        if (number.isEmpty()) {
            return;
        }
        if (AsrEngineNames.callNumber(number, number.equals(filledNumber) ? filledName : null)) {
            if (tabletMode) {
                txtDialNum.setText("");
            } else {
                finishFragment(true);
            }
        } else {
            ToastUtils.show(R.string.zm_sip_callout_failed_27110);
        }
    }
}
