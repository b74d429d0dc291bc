/*
 * Shows a dialog that asks for a carrier phone number and hands an ongoing call, identified by the
 * callId argument, over to that number. show adds at most one instance under the class-name tag,
 * which dismissIfShowing also uses to find and close it. Once the activity exists, phone-state
 * permissions are requested where needed. The number field is then filled from CmmSIPCallManager,
 * either right away or after the permission result comes back through the event task manager. The
 * positive button is enabled only while the field has text. On click it validates and stores the
 * number, asks the call manager to switch the call, and shows an error dialog on failure.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BundleFactory;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public class CallToCarrierFragment extends ZMDialogFragment {

    /**
     * Used when asking for phone permissions and again in onPermissionsResult to pick out this
     * fragment's result.
     */
    public static final int PERMISSION_REQUEST_CODE = 463;

    private static final String TAG = CallToCarrierFragment.class.getSimpleName();

    private CommonAlertDialog dialog = null;
    private EditText numberEditText;
    private String callId;

    /**
     * Does nothing for a null activity or empty callId; if a fragment with this tag already exists
     * nothing new is added, so repeated calls still show one dialog.
     */
    public static void show(ZMActivity zmActivity, String callId) {
        if (zmActivity == null || TextUtils.isEmpty(callId)) {
            return;
        }
        final String tag = CallToCarrierFragment.class.getName();
        FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
        final Fragment callToCallFragment = fragmentManager.findFragmentByTag(tag);
        if (callToCallFragment == null) {
            CallToCarrierFragment fragment = new CallToCarrierFragment();
            // Read back under the same key in onCreate.
            Bundle bundle = BundleFactory.createWithString("callId", callId);
            fragment.setArguments(bundle);
            FragmentActionDispatcher bcf = new FragmentActionDispatcher(fragmentManager);
            FragmentActionDispatcher.FragmentAction fragmentAction = ops -> addFragment(fragment, tag, ops);
            bcf.dispatch(fragmentAction);
        }
    }

    private void showErrorDialog(String title, String message, int dialogId) {
        ErrorMsgConfirmDialog.ErrorInfo errorInfo =
                new ErrorMsgConfirmDialog.ErrorInfo(title, message, dialogId);
        // Closing the error message leaves the host activity open.
        errorInfo.setFinishActivityOnDismiss(false);
        ErrorMsgConfirmDialog.show((us.zoom.uicommon.activity.ZMActivity) getActivity(), errorInfo);
    }

    /**
     * Target of the dispatched fragment action; the FragmentOps setup is in commitFragment.
     */
    public static void addFragment(CallToCarrierFragment callToCarrierFragment, String str, FragmentOps fragmentOpsWrapper) {
        commitFragment(callToCarrierFragment, str, fragmentOpsWrapper);
        return;
    }

    /**
     * These static accessors let the anonymous listeners reach instance state by passing the
     * fragment explicitly.
     */
    public static CommonAlertDialog getDialog(CallToCarrierFragment callToCarrierFragment) {
        return callToCarrierFragment.dialog;
    }


    public static EditText getNumberEditText(CallToCarrierFragment callToCarrierFragment) {
        return callToCarrierFragment.numberEditText;
    }


    public static String getCallIdOf(CallToCarrierFragment callToCarrierFragment) {
        return callToCarrierFragment.callId;
    }

    public static void onNumberTextChanged(CallToCarrierFragment callToCarrierFragment, Editable editable) {
        callToCarrierFragment.setConfirmEnabled(editable);
    }

    public static void showErrorDialogFor(CallToCarrierFragment callToCarrierFragment, String title, String message, int dialogId) {
        callToCarrierFragment.showErrorDialog(title, message, dialogId);
    }

    public static void refreshNumber(CallToCarrierFragment callToCarrierFragment) {
        callToCarrierFragment.initNumberField();
    }

    /**
     * Called after onActivityCreated when permissions are already held and again from
     * onPermissionsResult; it returns early if the fragment is detached or the dialog view has not
     * been created yet.
     */
    private void initNumberField() {
        if (!isAdded() || numberEditText == null) {
            return;
        }
        // A null number leaves the field as it is; otherwise the text is replaced and the cursor
        // moved to its end.
        String callerNumber = CmmSIPCallManager.getInstance().getCarrierNumber(getActivity());
        if (callerNumber != null) {
            numberEditText.setText(callerNumber);
            numberEditText.setSelection(numberEditText.length());
        }

        if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
            numberEditText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String announceText = numberEditText.getText().toString();
                    if (announceText.length() <= 0) {
                        if (numberEditText.getHint() != null) {
                            announceText = numberEditText.getHint().toString();
                        }
                    } else {
                        // Separate the characters so screen readers spell the number out
                        announceText = StringUtils.join(announceText.split(""), ",");
                    }
                    // For text "123" the node text becomes "1,2,3"; empty text falls back to the
                    // hint, or stays empty if there is no hint.
                    info.setText(announceText);
                    info.setContentDescription(announceText);
                }
            });
            // Two 3000 ms steps: first the dialog title is announced, then focus moves to the
            // field and its hint is announced, giving the title time before the interrupting
            // second announcement.
            numberEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each delayed step rechecks attachment, since the dialog may have been
                    // dismissed during the delay.
                    if (numberEditText == null || !isAdded()) {
                        return;
                    }
                    if (getContext() != null) {
                        AccessibilityUtils.announceForAccessibilityInterrupt(numberEditText, getContext().getString(R.string.zm_pbx_switch_to_carrier_title_102668));
                    }

                    numberEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (numberEditText == null || !isAdded()) {
                                return;
                            }
                            numberEditText.requestFocus();
                            if (getContext() != null) {
                                AccessibilityUtils.announceForAccessibilityInterrupt(numberEditText, numberEditText.getHint());
                            }
                        }
                    }, 3000);
                }
            }, 3000);
        } else {
            // Without a screen reader, focus comes after 300 ms and the keyboard opens only when
            // the field is empty; a prefilled field gets focus but no keyboard.
            numberEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (numberEditText == null || !isAdded()) {
                        return;
                    }
                    numberEditText.requestFocus();

                    if (numberEditText.getText().length() <= 0) {
                        SoftInputUtils.showSoftInput(getActivity(), numberEditText, 2);
                    }
                }
            }, 300);
        }

        // Posted so the positive button's enabled state is synced with the prefilled text once the
        // dialog's buttons exist; setConfirmEnabled does nothing when the button is missing.
        numberEditText.post(new Runnable() {
            @Override
            public void run() {
                if (numberEditText == null || !isAdded()) {
                    return;
                }
                onNumberTextChanged(CallToCarrierFragment.this, numberEditText.getText());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {

        super.onActivityCreated(bundle);
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the checks if the fragment is no longer attached.
                if (!isAdded()) {
                    return;
                }
                // API 30 and up needs both READ_PHONE_STATE and READ_PHONE_NUMBERS; API 23 to 29
                // only READ_PHONE_STATE; below 23 there is no runtime check and the number is read
                // at once.
                if (ZmOsUtils.isAtLeastR()) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                        zm_requestPermissions(
                                new String[]{
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_PHONE_NUMBERS
                                }, PERMISSION_REQUEST_CODE);
                        // Returning leaves the field empty for now; initNumberField runs again
                        // from onPermissionsResult.
                        return;
                    }
                } else if (ZmOsUtils.isAtLeastM()) {
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        zm_requestPermissions(
                                new String[]{
                                        Manifest.permission.READ_PHONE_STATE,
                                }, PERMISSION_REQUEST_CODE);
                        return;
                    }
                }
                refreshNumber(CallToCarrierFragment.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        if (getArguments() != null) {
            // Missing arguments leave callId null; show never creates the fragment without one.
            callId = getArguments().getString("callId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View inflate = View.inflate(themeWrapper, R.layout.fragment_call_to_carrier, null);
        this.numberEditText = (EditText) inflate.findViewById(R.id.editNumber);
        if (this.numberEditText == null) {
            dismiss();
        }
        this.numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit re-evaluates whether the switch button is enabled.
                onNumberTextChanged(CallToCarrierFragment.this, editable);
            }
        });

        // With a screen reader on, the root view can take focus so the dialog content is
        // reachable.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getActivity())) {
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
        }

        this.dialog = new CommonAlertDialog.Builder(getActivity())
                .setView(inflate)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Hides the keyboard, using whatever view in the dialog has focus.
                        if (getDialog(CallToCarrierFragment.this) != null) {
                            SoftInputUtils.hideSoftInput(getActivity(), getDialog(CallToCarrierFragment.this).getCurrentFocus());
                        }
                    }
                })
                .setPositiveButton(R.string.zm_pbx_switch_button_102668, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (getDialog(CallToCarrierFragment.this) != null) {
                            SoftInputUtils.hideSoftInput(getActivity(), getDialog(CallToCarrierFragment.this).getCurrentFocus());
                        }
                        // Works on the trimmed text, e.g. " 5551234 " becomes "5551234";
                        // whitespace-only input returns without doing anything.
                        String trim = getNumberEditText(CallToCarrierFragment.this).getText().toString().trim();
                        if (TextUtils.isEmpty(trim) || getDialog(CallToCarrierFragment.this) == null) {
                            return;
                        }

                        // Invalid input shows error dialog id 0, and nothing is stored.
                        if (!AsrEngineNames.isPhoneNumber(trim)) {
                            Resources resources = getDialog(CallToCarrierFragment.this).getContext().getResources();
                            showErrorDialogFor(CallToCarrierFragment.this,
                                    resources.getString(R.string.zm_sip_callout_failed_27110),
                                    resources.getString(R.string.zm_pbx_call_failed_msg_102668), 0);
                            return;
                        }
                        // The number is stored in the manager and under the preference key as
                        // trimmed, before normalization; only the normalized form is passed to
                        // switchCallToCarrier.
                        CmmSIPCallManager.getInstance().setCarrierNumber(trim);
                        PreferenceUtil.saveStringValue("sip_switch_to_carrier_number", trim);

                        trim = AsrEngineNames.normalizeNumber(trim);

                        boolean success = CmmSIPCallManager.getInstance().switchCallToCarrier(getCallIdOf(CallToCarrierFragment.this), trim);

                        // Failure shows error dialog id 1; the stored number is kept.
                        if (!success) {
                            Resources resources = getDialog(CallToCarrierFragment.this).getContext().getResources();
                            showErrorDialogFor(CallToCarrierFragment.this,
                                    resources.getString(R.string.zm_sip_callout_failed_27110),
                                    resources.getString(R.string.zm_pbx_switch_to_carrier_error_des_new_928549), 1);

                            return;
                        }
                        // Only a PBXInCallActivity host is told about the success.
                        if (getActivity() instanceof PBXInCallActivity) {
                            ((PBXInCallActivity) getActivity()).switchToCarrierSendSuccess();
                        }
                    }
                })
                .create();

        // Touching outside does not close the dialog; only the buttons do.
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Hides the keyboard whenever the fragment pauses.
        if (this.dialog != null) {
            SoftInputUtils.hideSoftInput(getActivity(), this.dialog.getCurrentFocus());
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to a named event task instead of being handled here; the task calls
        // onPermissionsResult only when the delivered data is a CallToCarrierFragment. With no
        // manager, the result is dropped.
        EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post("CallToCarrierFragmentPermissionResult",
                    new EventTask("CallToCarrierFragmentPermissionResult") {
                        @Override
                        public void run(EventData data) {
                            if (data instanceof CallToCarrierFragment) {
                                ((CallToCarrierFragment) data).onPermissionsResult(
                                        requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    /**
     * Configures the ops and adds the fragment under the tag that show and dismissIfShowing look
     * up.
     */
    private static void commitFragment(CallToCarrierFragment callToCarrierFragment, String tag, FragmentOps fragmentOpsWrapper) {
        fragmentOpsWrapper.setReorderingAllowed(true);
        fragmentOpsWrapper.setAnimated(true);
        fragmentOpsWrapper.addWithTag(callToCarrierFragment, tag);
    }

    public static void dismissIfShowing(ZMActivity zmActivity) {
        if (zmActivity == null) {
            return;
        }
        String tag = CallToCarrierFragment.class.getName();
        FragmentManager frgMgr = zmActivity.getSupportFragmentManager();
        Fragment fragment = frgMgr.findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            } else {
                // A fragment of another type under this tag is reported, not dismissed.
                ErrorReporter.reportThrowable(new ClassCastException("CallToCarrierFragment-> dismiss: " + fragment));
            }
        }
    }

    private void setConfirmEnabled(CharSequence charSequence) {
        if (dialog != null) {
            View confirmBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (confirmBtn != null) {
                // Length is checked before trimming, so a lone space enables the button, but the
                // click handler then trims it to empty and returns.
                confirmBtn.setEnabled(charSequence.length() > 0);
            }
        }
    }

    public void onPermissionsResult(int i, String[] strArr, int[] iArr) {

        // Any other request code is ignored; for this one the field is refreshed whether or not
        // the permissions were granted.
        if (i == PERMISSION_REQUEST_CODE) {
            initNumberField();
        }
    }
}
