package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.FuzzySearchHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * The phone's dial keypad: a number typed or keyed in is called through the phone service. Phones
 * open it in its own activity, tablets as a dialog; the call, once placed, is the phone service's, and the keypad
 * closes. What is typed is also searched among the contacts (FuzzySearchHelper): the first contact
 * found shows under the field with the count of those found, and a tap on it puts its number in the
 * field.
 */
public class SipDialKeyboardFragment extends ZMDialogFragment {

    private EditText txtDialNum;
    /** In the tablet phone tab's right pane: the keypad stays after a call, cleared for the next number. */
    private boolean tabletMode;
    /** The number fillNumber put in the field and the name of its contact. */
    private String filledNumber;
    private String filledName;
    @Nullable
    private FuzzySearchHelper searchHelper;
    private TextView txtSearchMatch;
    private TextView txtSearchCount;
    private View btnDial;
    /** The first contact found: its number and name. */
    @Nullable
    private String matchNumber;
    @Nullable
    private String matchName;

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

    /** A dialog over the keypad was cancelled (Back or a tap outside): it closes. */
    public static void handleDialogCancel(@NonNull DialogInterface dialog) {
        dialog.dismiss();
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
        btnDial = view.findViewById(R.id.btnDial);
        btnDial.setOnClickListener(v -> onClickDial());
        txtSearchMatch = view.findViewById(R.id.txtSearchMatch);
        txtSearchCount = view.findViewById(R.id.txtSearchCount);
        txtSearchMatch.setOnClickListener(v -> fillNumber(matchNumber, matchName));
        searchHelper = new FuzzySearchHelper(this, txtDialNum);
        searchHelper.bindViewModel();
        txtDialNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchHelper.postSearch(FuzzySearchHelper.SEARCH_DELAY_MS);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchHelper != null) {
            searchHelper.registerListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchHelper != null) {
            searchHelper.unregisterListeners();
        }
    }

    @Override
    public void onDestroyView() {
        if (searchHelper != null) {
            searchHelper.unregisterHandlers();
            searchHelper.unregisterMessengerListener();
            searchHelper = null;
        }
        super.onDestroyView();
    }

    /** The contacts found for the typed text: the first shows under the field (none: hidden). */
    public void showBuddyMetaInfo(@Nullable List<ZmBuddyMetaInfo> list) {
        if (txtSearchMatch == null) {
            return;
        }
        ZmBuddyMetaInfo first = list == null || list.isEmpty() ? null : list.get(0);
        IBuddyExtendInfo extendInfo = first == null ? null : first.getBuddyExtendInfo();
        matchName = first == null ? null : first.getScreenName();
        matchNumber = extendInfo == null ? null
                : !TextUtils.isEmpty(extendInfo.getCloudDefaultPhoneNo()) ? extendInfo.getCloudDefaultPhoneNo()
                : !TextUtils.isEmpty(extendInfo.getExtensionNumber()) ? extendInfo.getExtensionNumber()
                : extendInfo.getNormalizedPhoneNumber(0);
        if (first == null) {
            txtSearchMatch.setVisibility(View.GONE);
            return;
        }
        txtSearchMatch.setText(matchNumber == null ? matchName : matchName + "  " + matchNumber);
        txtSearchMatch.setVisibility(View.VISIBLE);
    }

    /** How many contacts the directory search found (none: the count is hidden). */
    public void setSearchResultCount(int count) {
        if (txtSearchCount == null) {
            return;
        }
        txtSearchCount.setText(getString(R.string.zm_sip_dial_search_count, count));
        txtSearchCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The call's dial state changed: the dial button works only while no call is being dialed (state 0). */
    public void onDialStateChanged(int state, boolean speakerphoneOn) {
        if (btnDial != null) {
            btnDial.setEnabled(state == 0);
        }
    }

    /** A contact's information changed: the contact search's rows follow. */
    public void onIndicateInfoUpdatedWithJID(@Nullable String jid) {
        if (searchHelper != null) {
            searchHelper.onIndicateInfoUpdatedWithJID(jid);
        }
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
    public static boolean isEnterKey(TextView v, int actionId, @Nullable KeyEvent event) {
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
