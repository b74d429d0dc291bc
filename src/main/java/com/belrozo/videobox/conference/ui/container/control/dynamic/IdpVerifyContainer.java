/*
 * Shows an identity-provider verification panel whose text and OK button depend on a mode integer
 * kept in shared conference storage. refresh maps mode 1 (only while IdP verification is enabled)
 * to an authenticate prompt, mode 2 to success text with no button, and mode 3 to failure text
 * with a retry button. Any other mode, or missing views, removes the panel. Close removes the
 * panel and resets the mode to 0; OK does the same after starting authentication in modes 1 and 3.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.videomeetings.R;

public class IdpVerifyContainer extends DynamicControl implements  View.OnClickListener{

    private TextView infoText;
    private Button okButton;
    private View closeButton;

    public IdpVerifyContainer(ContainerHost host) {
        super(host);
    }

    /**
     * Removing the view and resetting the stored mode to 0 go together, so later refreshes see no
     * pending prompt.
     */
    private void resetVerifyPanel() {
      containerHost.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
      ConfMultiInstStorageManagerForJava.getSharedStorage().setIdpVerifyPanelMode(0);
    }

    @Override
    public void bindViews(ViewGroup parent) {
        super.bindViews(parent);
        // Without an activity the views stay unbound, and a later refresh with an activity then
        // removes the panel through its final else branch.
        if (getActivity() == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }

        infoText = parent.findViewById(R.id.txtInfo);
        okButton = parent.findViewById(R.id.btnOK);
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        closeButton = parent.findViewById(R.id.idpBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Refreshing right away makes a newly created panel match the stored mode.
        refresh();
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicLegalTranscriptContainer";
    }

    @Override
    public void refresh() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (infoText != null && okButton != null && closeButton != null) {
            int verifyPanelMode = ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode();
            String displayName = MeetingHelper.getIdpDisplayName();
            if (verifyPanelMode == 1) {
              boolean idpEnabled = ConfHelper2.isIdpVerifyEnabled();
              // In this case the panel is removed but the stored mode stays 1.
              if (!idpEnabled) {
                containerHost.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
                return;
              }
              infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_460172, displayName));
              okButton.setText(activity.getResources().getString(R.string.zm_btn_authenticate_291884));
              okButton.setVisibility(View.VISIBLE);
            } else if (verifyPanelMode == 2) {
              infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_success_291884, displayName));
              okButton.setVisibility(View.GONE);
            } else if (verifyPanelMode == 3) {
              infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_fail_291884, displayName));
              okButton.setText(activity.getResources().getString(R.string.zm_btn_retry));
              okButton.setVisibility(View.VISIBLE);
            } else {
              containerHost.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            }
        } else {
          containerHost.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
        }
    }

      @Override
      public void onClick(View v) {
          if (getActivity() == null) {
              return;
          }
        if (v == closeButton) {
          resetVerifyPanel();
        } else if (v == okButton) {
          int verifyPanelMode = ConfMultiInstStorageManagerForJava.getSharedStorage().getIdpVerifyPanelMode();
          // Authentication starts only in the modes that show the button. The panel is reset in
          // every case, so a stray OK tap in mode 2 just closes it.
          if (verifyPanelMode == 1 || verifyPanelMode == 3) {
            ConfInstMgr.getInstance().getDefaultConfInst().authenticateMyIdp();
          }
          resetVerifyPanel();
        }
    }
}
