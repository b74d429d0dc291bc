/*
 * Drives a certificate-verification failure dialog. Button clicks become an accept or reject
 * decision, which is reported to the app for the event under review. The dialog is then refreshed
 * with the view's remaining pending events, or dismissed when none are left. attach must run
 * before a decision so that both the view and the event are set. detach clears only the view, so a
 * later decision still reaches the app but leaves the dialog alone.
 */
package com.belrozo.videobox.presentation.presenters;

import android.content.DialogInterface;

import com.belrozo.videobox.ptapp.ZmCommonApp;
import com.belrozo.videobox.presentation.contracts.VerifyCertFailureContract.VerifyCertFailureContractPresenter;
import com.belrozo.videobox.presentation.contracts.VerifyCertFailureContract.VerifyCertFailureView;
import com.belrozo.videobox.ptapp.VerifyCertEvent;

import java.util.ArrayList;

import us.zoom.core.helper.LogHelper;

public class VerifyCertFailurePresenter implements VerifyCertFailureContractPresenter, DialogInterface.OnClickListener {
    private static final String TAG = "VerifyCertFailurePresen";
    private final ZmCommonApp app;
    private VerifyCertFailureView view;
    /**
     * Event the user is reviewing; attach sets it and detach keeps it.
     */
    private VerifyCertEvent certEvent;

    public VerifyCertFailurePresenter(ZmCommonApp app) {
        this.app = app;
    }

    @Override
    public void handleCertification(boolean acceptCertItem) {
        String message = "handleCertification: " + acceptCertItem;
        LogHelper.log(TAG, message, new Object[0]);

        // The reviewed event is reported before the view check, so the decision reaches the app
        // even when no view is attached.
        app.VTLSConfirmAcceptCertItem(certEvent, acceptCertItem, acceptCertItem);
        if (view == null) {
            return;
        }

        ArrayList<VerifyCertEvent> events = view.getPendingEvents();
        if (certEvent != null && !acceptCertItem) {
            // Apply a rejection to pending events for the same certificate, ignoring host name;
            // an acceptance covers only the event the user reviewed
            for (int i = 0, count = events.size(); i < count; i++) {
                VerifyCertEvent event = events.get(i);
                if (certEvent.getZoomCertItem().equalsIgnoreHostName(event.cert_item_)) {
                    app.VTLSConfirmAcceptCertItem(event, acceptCertItem, acceptCertItem);
                    events.remove(i);
                    // After a removal, stepping i back and shrinking the bound keeps the element
                    // that shifted into slot i from being skipped.
                    i--;
                    count--;
                }
            }
        }

        int size = events.size();

        // When pending events remain the dialog shows them; when none remain, including after a
        // rejection that cleared them all, it closes.
        if (size > 0) {
            view.updateEvents(events);
        } else {
            view.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neutral accepts and positive rejects. The negative button only opens the details, and
        // any other value is ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                handleCertification(true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                handleCertification(false);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (certEvent != null && view != null) {
                    view.showCertificateDetails();
                }
                break;
        }
    }

    @Override
    public void setView(VerifyCertFailureView view) {
        this.view = view;
    }

    @Override
    public void attach(VerifyCertFailureView view, VerifyCertEvent certEvent) {
        this.setView(view);
        this.certEvent = certEvent;
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
