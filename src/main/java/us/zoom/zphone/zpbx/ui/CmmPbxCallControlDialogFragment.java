/*
 * Asks the user how to proceed with a call gated by the app named in a DirectCallControl, and
 * reports the answer. show puts the item in the arguments and adds the fragment to the content
 * container. onCreateView builds one radio button per CallActionGate option. onActivityCreated
 * restores the item and writes its app name into the title and content. A checked radio sets
 * selectedOption. OK sends the result through the call-control API, then resumes or cancels the
 * call, and submit drops the item's callback. Cancel removes the pending command and reports a UI
 * rejection.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.DirectCallControl;
import us.zoom.zphone.zpbx.PBXThirdPartyResHelper;
import us.zoom.zphone.zpbx.CallActionGate;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CmmPbxCallControlDialogFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "CmmPbxCallControlDialogFragment";
    private static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    private DirectCallControl callControlItem;

    private TextView titleView;
    private TextView contentView;
    private RadioGroup optionsGroup;
    /**
     * Read from CallActionGate when the view is created. Index i of this list is also the id of
     * the i-th radio button.
     */
    private List<CallActionGate.CallOption> options;

    /**
     * Stays null until the user checks a radio button, and while it is null the OK button does
     * nothing.
     */
    @Nullable
    private CallActionGate.CallOption selectedOption;

    private TextView detailsButton;
    private TextView okButton;
    private TextView cancelButton;

    public static CmmPbxCallControlDialogFragment show(FragmentActivity activity, @Nullable DirectCallControl item) {
        if (activity == null) {
            return null;
        }
        final CmmPbxCallControlDialogFragment fragment = new CmmPbxCallControlDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CALL_CONTROL_ITEM, item);
        fragment.setArguments(args);

        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(
                ops -> attach(fragment, ops));
        return fragment;
    }

    public static void attach(CmmPbxCallControlDialogFragment fragment, FragmentOps ops) {
        commitFragment(fragment, ops);
    }

    /**
     * Returns the raw list, which is null until onCreateView has run with an options group
     * present.
     */
    public static List getOptions(CmmPbxCallControlDialogFragment fragment) {
        return fragment.options;
    }

    public static void setSelectedOption(CmmPbxCallControlDialogFragment fragment, CallActionGate.CallOption option) {
        fragment.selectedOption = option;
    }

    /**
     * Removes this item's callback from CallActionGate after OK has resumed or cancelled the call,
     * then closes the fragment.
     */
    private void submit() {
        CallActionGate.getInstance().removeCallback(callControlItem);
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            callControlItem = getArguments().getParcelable(ARG_CALL_CONTROL_ITEM);
        }
        // Without an item there is nothing to decide, so the fragment closes before any text is
        // filled in.
        if (callControlItem == null) {
            finishFragment(true);
            return;
        }
        if (titleView != null) {
            titleView.setText(String.format(getString(R.string.zm_sip_call_control_dialog_title_277291),
                    callControlItem.getAppName()));
        }
        if (contentView != null) {
            contentView.setText(String.format(getString(R.string.zm_sip_call_control_dialog_content_263745),
                    callControlItem.getAppName()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel rejects the call even if no option was chosen. It does not go through submit, so
        // cancelCall is its only cleanup.
        if (id == R.id.tvCancel) {
            if (callControlItem != null) {
                cancelCall(callControlItem);
            }
            finishFragment(true);
        } else if (id == R.id.tvOk) {
            // Example: with options A and B and B checked, the API receives isValid(B's value),
            // sanitizeValue(B's value), and the item's app id, name and trace id.
            if (selectedOption != null) {
                final ISIPCallControlAPI sipCallControlAPI = PhoneServerUtil.getCallControlAPI();
                if (sipCallControlAPI != null && callControlItem != null) {
                    sipCallControlAPI.sendCallControlResult(callControlItem.getAppId(), callControlItem.getAppName(),
                            CallActionGate.CallOption.isValid(selectedOption.getValue()),
                            CallActionGate.CallOption.sanitizeValue(selectedOption.getValue()),
                            callControlItem.getTraceId());
                }
                // isSelectable on the chosen option decides the outcome. True invokes the gated
                // callback so the call continues; false cancels it the same way the Cancel button
                // does.
                if (selectedOption.isSelectable()) {
                    // continue
                    CallActionGate.getInstance().invokeCallback(callControlItem);
                } else {
                    // cancel
                    if (callControlItem != null) {
                        cancelCall(callControlItem);
                    }
                }
                // Runs after both branches, so the callback is removed whether the call continued
                // or was cancelled.
                submit();
            }
        } else if (id == R.id.tvDetails) {
            // Replaces this dialog with the details fragment for the same item. That fragment's
            // back button opens a fresh instance of this one.
            CmmPbxCallControlDetailsDialogFragment.show(requireActivity(), callControlItem);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.zm_fragment_call_control_dialog, container, false);
        titleView = view.findViewById(R.id.tvTitle);
        detailsButton = view.findViewById(R.id.tvDetails);
        contentView = view.findViewById(R.id.tvContent);
        optionsGroup = view.findViewById(R.id.rgOptions);
        okButton = view.findViewById(R.id.tvOk);
        cancelButton = view.findViewById(R.id.tvCancel);

        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (detailsButton != null) {
            detailsButton.setOnClickListener(this);
        }

        // Each button's id is its list index, which lets the listener map checkedId straight back
        // to a list entry. For example, checking the third button gives id 2 and selects
        // options.get(2).
        if (optionsGroup != null) {
            // Add radio buttons
            options = CallActionGate.getInstance().getOptions();
            for (int i = 0; i < options.size(); i++) {
                final RadioButton radioButton = new RadioButton(
                        requireContext(), null,0, R.style.CallControlDialogOptionsRadio);
                radioButton.setId(i);
                radioButton.setText(options.get(i).getLabel());
                radioButton.setClickable(true);
                optionsGroup.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            }

            optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    setSelectedOption(CmmPbxCallControlDialogFragment.this, options.get(checkedId));
                }
            });
        }
        return view;
    }

    private static void commitFragment(CmmPbxCallControlDialogFragment fragment, FragmentOps ops) {
        ops.setAnimated(true);
        ops.addToContainerWithTag(android.R.id.content, fragment, TAG);
    }

    /**
     * Drops the pending entry for the item's command from CallActionGate and reports the rejection
     * through PBXThirdPartyResHelper.
     */
    private void cancelCall(@NonNull DirectCallControl item) {
        CallActionGate.getInstance().removeByCmd(item.getCmd());
        PBXThirdPartyResHelper.INSTANCE.reportUIReject(item);
    }
}
