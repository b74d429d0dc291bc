package us.zoom.zphone.zpbx.ui.efax.listener;

import java.util.List;

import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;

/**
 * Empty implementation of the fax event listener; subclasses override only the callbacks they need.
 */
public class FaxEventSinkAdapter implements IPBXFaxEventSinkUI.FaxEventListener {

    public static final int NO_FLAGS = 0;

    @Override
    public void onFaxUpdated(String faxId) {
        // do nothing
    }

    @Override
    public void onFaxRemoved(String faxId) {
        // do nothing
    }

    @Override
    public void onFaxResendResult(boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxSearchResult(boolean success, byte[] data, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxReadStateChanged(String faxId, boolean read) {
        // do nothing
    }

    @Override
    public void onFaxListLoaded(boolean success, byte[] data, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxDeleteResult(boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxServiceReady() {
        // do nothing
    }

    @Override
    public void onFaxesDeleted(List<String> faxIds) {
        // do nothing
    }

    @Override
    public void onFaxSettingsChanged() {
        // do nothing
    }

    /**
     * Received, added, changed, status and send-failure events deliver raw byte arrays, and any
     * parsing is left to the overriding subclass.
     */
    @Override
    public void onFaxReceived(byte[] data, boolean isNew) {
        // do nothing
    }

    @Override
    public void onFaxDataCleared() {
        // do nothing
    }

    @Override
    public void onFaxMarkReadResult(boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxSendResult(boolean success, byte[] data, String requestId) {
        // do nothing
    }

    /**
     * Progress comes as current out of total plus an error code, and this default ignores all
     * three.
     */
    @Override
    public void onFaxProgress(String faxId, int current, int total, int errorCode) {
        // do nothing
    }

    /**
     * Unlike onFaxSearchResult, onFaxListLoaded and onFaxSendResult, the data array comes before
     * the success flag here, so keep this order when overriding.
     */
    @Override
    public void onFaxDetailLoaded(byte[] data, boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxDownloadFinished(String faxId, boolean success) {
        // do nothing
    }

    @Override
    public void onFaxAdded(byte[] data) {
        // do nothing
    }

    @Override
    public void onUnreadCountChanged(long count) {
        // do nothing
    }

    @Override
    public void onFaxChanged(byte[] data) {
        // do nothing
    }

    @Override
    public void onFaxStatusChanged(byte[] data) {
        // do nothing
    }

    @Override
    public void onFaxSendFailed(byte[] data) {
        // do nothing
    }

    @Override
    public void onFaxCancelResult(boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onFaxRestoreResult(boolean success, String requestId) {
        // do nothing
    }

    @Override
    public void onTotalCountChanged(long count) {
        // do nothing
    }
}
