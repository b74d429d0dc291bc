package com.belrozo.videobox.presentation.contracts;

import com.belrozo.videobox.ptapp.VerifyCertEvent;

import java.util.ArrayList;

/**
 * The certificate-failure dialog's contract: the dialog (the view) shows the certificates that
 * failed to verify and waits for the user's choice; the presenter hands each choice to the engine.
 */
public interface VerifyCertFailureContract {

    interface VerifyCertFailureContractPresenter {
        /** The user accepted (or rejected) the shown certificate. */
        void handleCertification(boolean acceptCertItem);

        void setView(VerifyCertFailureView view);

        /** The dialog shows this failed certificate. */
        void attach(VerifyCertFailureView view, VerifyCertEvent certEvent);

        void detach();
    }

    interface VerifyCertFailureView {
        /** The failed certificates still waiting for the user's choice. */
        ArrayList<VerifyCertEvent> getPendingEvents();

        /** Shows the failed certificates still waiting. */
        void updateEvents(ArrayList<VerifyCertEvent> events);

        /** Shows the shown certificate's details (issuer, serial number, fingerprint). */
        void showCertificateDetails();

        void dismiss();
    }
}
