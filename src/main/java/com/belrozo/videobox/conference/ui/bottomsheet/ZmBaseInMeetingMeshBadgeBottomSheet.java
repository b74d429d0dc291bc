/*
 * Bottom sheet base that explains the mesh badge. onGetContentView inflates the layout, and
 * onViewCreated fills in the title and a description that holds a clickable privacy link. onResume
 * calls refreshOrDismiss, which closes the sheet once the conference reports no unsigned mesh
 * participants. The back button calls refreshContent, which subclasses supply. Both the link setup
 * and the dismiss check read the default conference instance or context from ConfInstMgr.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ZmViewUtil;
import com.belrozo.videobox.utils.BrowserUtils;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingMeshBadgeBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmBaseInMeetingMeshBadgeBottomSheet";

    private TextView descView;
    private TextView titleView;

    public void refreshOrDismiss() {
        LogHelper.debug(TAG, "refresh", new Object[0]);
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean hasUnsignedParticipants = confInst.hasMeshUnSignedParticipants();
        int unsignedCount = confInst.getMeshUnSignedCount();
        LogHelper.debug(TAG, "refresh() called, hasMeshUnSignedParticipants = " + hasUnsignedParticipants + ", getMeshUnSignedCount = " + unsignedCount, new Object[0]);
        // Dismisses when either signal says none remain, so a true flag with a count of 0 still
        // closes the sheet. A true flag with a count of 2 keeps it open.
        if (!hasUnsignedParticipants || unsignedCount < 1) {
            this.dismiss();
        }
    }

    /**
     * The back click does not close the sheet here; it only asks the subclass to redraw through
     * refreshContent.
     */
    private void onBackClick(View view) {
        this.refreshContent();
    }

    public abstract void refreshContent();

    @Override
    public View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_in_meeting_info_mesh, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshOrDismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView backView = (TextView) view.findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
            // Formats the button's current text into the zm_accessibility_button_99142 string, so
            // the spoken label follows whatever text the layout gives the back button.
            backView.setContentDescription(this.getResources().getString(R.string.zm_accessibility_button_99142, new Object[]{backView.getText()}));
        }
        this.titleView = (TextView)view.findViewById(R.id.txtTitle);
        this.descView = (TextView)view.findViewById(R.id.txtDesc);
        // Both views must exist before any text is set; if either is missing, the layout is shown
        // as inflated.
        if(this.descView != null && this.titleView != null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // With no conference context, the privacy URL is an empty string and the description
            // is still formatted with it.
            String privacyUrl = confContext == null ? "" : confContext.getMeshMeetingPrivacyUrl();
            LogHelper.debug(ZmBaseInMeetingMeshBadgeBottomSheet.TAG, ListUtils.concat("meshMeetingPrivacyUrl=", privacyUrl), new Object[0]);
            int titleRes = R.string.zm_mesh_badge_client_found_421788;
            int infoRes = R.string.zm_mesh_badge_info_421788;
            // The client wording is the default. The meeting variants replace title and
            // description together, so the two strings stay paired.
            if(!ConfHelper2.useClientMeshBadgeText()) {
                titleRes = R.string.zm_mesh_badge_client_found_meeting_765940;
                infoRes = R.string.zm_mesh_badge_info_meeting_765940;
            }
            this.titleView.setText(titleRes);
            // The privacy URL is substituted into the info string. LinkSpanUtils then turns its
            // links into spans coloured zm_v2_txt_action. A click opens the URL in a browser from
            // the hosting ZMActivity, and nothing happens when the view has no such activity.
            this.descView.setText(LinkSpanUtils.buildClickableText(this.descView.getContext(), this.getResources().getString(infoRes, new Object[]{StringUtils.safeString(privacyUrl)}), new LinkSpanUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(View linkView, String url, String title) {
                    ZMActivity activity = ZmViewUtil.getActivity(descView);
                    if(activity != null) {
                        BrowserUtils.openUrl(activity, url, title);
                    }
                }
            }, R.color.zm_v2_txt_action, false));
            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            this.descView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
