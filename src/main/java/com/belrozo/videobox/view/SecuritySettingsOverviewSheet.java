/*
 * Shows a bottom sheet that lists the current meeting's security settings as label and value rows,
 * read from the default conference context. onViewCreated fills one list of LabelValueItem rows in
 * a fixed order and hands it to a SettingsOverviewAdapter on a vertical RecyclerView. The adapter
 * and its list belong to the fragment instance, not to the view, so they outlive view recreation
 * and are cleared and refilled each time. The Done button only dismisses the sheet.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.model.LabelValueItem;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class SecuritySettingsOverviewSheet extends ZMBaseBottomSheetFragment {
    /**
     * show passes this tag to shouldShow and also uses it when the fragment is added.
     */
    public static final String TAG = "SecuritySettingsOverview";

    @Nullable
    private ZMRecyclerView settingsList;

    @Nullable
    private SettingsOverviewAdapter adapter;

    /**
     * Backing list for the adapter, created together with it and refilled in place on every
     * onViewCreated.
     */
    @Nullable
    private List<LabelValueItem> items;

    @Nullable
    private TextView doneButton;

    /**
     * Returns without doing anything when shouldShow says no. Otherwise it uses
     * DialogFragment.show, which commits the transaction asynchronously, so the sheet is not yet
     * in the manager when this returns.
     */
    public static void show(FragmentManager fm) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        SecuritySettingsOverviewSheet instance = new SecuritySettingsOverviewSheet();
        instance.show(fm, TAG);
    }

    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_security_settings_overview_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The base sheet's top image is hidden for this layout.
        View topImg = view.findViewById(R.id.zm_bottom_sheet_top_img);
        topImg.setVisibility(View.GONE);

        doneButton = view.findViewById(R.id.txtDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        settingsList = view.findViewById(R.id.sso_item_list);

        // Without a context the method returns before an adapter is attached, so the list stays
        // empty.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Adapter and items are created once per fragment. A recreated view attaches its new
        // RecyclerView to the same adapter.
        if (adapter == null) {
            adapter = new SettingsOverviewAdapter(context);
            items = new ArrayList<>();
        }

        if (settingsList != null) {
            settingsList.setLayoutManager(new LinearLayoutManager(getContext()));
            settingsList.setAdapter(adapter);
        }

        // With no conference context the adapter keeps whatever rows it already had, or none on
        // the first pass.
        IDefaultConfContext defaultConfContext =
                ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }

        // Clearing first keeps a recreated view from appending a second copy of every row.
        items.clear();
        // Each boolean flag yields one row with a fixed label and an enable or disable value. The
        // first eight rows are added on every pass, so the list always has 8 or 9 entries.
        if (defaultConfContext.isSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item1_299543,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item1_299543,
                    R.string.zm_btn_disable));
        }

        if (defaultConfContext.isWebClientSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item9_312303,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item9_312303,
                    R.string.zm_btn_disable));
        }
        if (defaultConfContext.isSpecificDomainBlockMeeting()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item8_312303,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item8_312303,
                    R.string.zm_btn_disable));
        }
        // The audio row picks one of four values from the two "not supported" flags. Both
        // supported gives VoIP and telephony. Only VoIP gives the VoIP value. Only telephony gives
        // the telephony value. Neither gives the third-party value.
        if (!defaultConfContext.notSupportVoIP() && !defaultConfContext.notSupportTelephony()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543,
                    R.string.zm_lbl_audio_option_voip_and_telephony_detail_127873));
        } else if (!defaultConfContext.notSupportVoIP()){
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543,
                    R.string.zm_lbl_audio_option_voip));
        } else {
            if (!defaultConfContext.notSupportTelephony()){
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543,
                        R.string.zm_lbl_audio_option_telephony));
            }else {
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543,
                        R.string.zm_lbl_audio_option_3rd_party_127873));
            }
        }
        // The password row counts as enabled only when the raw meeting password is neither null
        // nor empty.
        if (!StringUtils.isEmptyOrNull(defaultConfContext.getRawMeetingPassword())) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item3_299543,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item3_299543,
                    R.string.zm_btn_disable));
        }
        // Both conditions must hold for this row. For example, a non-empty H323 password with PSTN
        // protection off still shows disable.
        if (!StringUtils.isEmptyOrNull(defaultConfContext.getH323Password())
                && defaultConfContext.isPSTNPassWordProtectionOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item4_299543,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item4_299543,
                    R.string.zm_btn_disable));
        }
        if (defaultConfContext.isRequireEncryptionFor3rdEndpoints()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item5_299543,
                    R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item5_299543,
                    R.string.zm_btn_disable));
        }
        // The chime row has three outcomes: off, on for the host side only, or on for everyone.
        // The host-only check is made only when the chime is on.
        if (defaultConfContext.playChimeByDefault()) {
            if (defaultConfContext.playChimeInHostSideOnly()) {
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543,
                        R.string.zm_msg_meeting_security_settings_overview_enable_only_299543));
            } else {
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543,
                        R.string.zm_msg_meeting_security_settings_overview_enable_everyone_299543));
            }
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543,
                    R.string.zm_btn_disable));
        }
        // This row is added only when the flag is on. There is no disable variant, so the row
        // simply disappears.
        if (defaultConfContext.isNameAnnouncementVoiceEnabled()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item7_312303,
                    R.string.zm_msg_meeting_security_settings_overview_value7_312303));
        }
        // Runs only when both the context and the conference context exist, so the adapter here is
        // never null.
        adapter.setData(items);
    }
}
