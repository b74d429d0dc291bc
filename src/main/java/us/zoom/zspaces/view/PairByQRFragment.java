/*
 * Dialog fragment that starts a QR scan through the ZR service the first time it resumes, hands
 * the result back to that service, and then dismisses itself. onCreate registers an
 * activity-result launcher whose callback goes through onScanResult into processScanResult, and
 * startScan passes that launcher to scanQRCode. Results arriving through onActivityResult take the
 * same handleScanResult-then-dismiss path. Two static flags are shared by every instance:
 * scanStarted stops later resumes from relaunching the scan, and isDismissing marks a dismissal in
 * progress. On destroy the host activity is notified if it implements ZRCFragmentCallback.
 */
package us.zoom.zspaces.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.AppHelper;
import unnamed.MessageFormatter;
import unnamed.BundleFactory;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zspaces.interfaces.ZRCFragmentCallback;

public class PairByQRFragment extends ZMDialogFragment {
    /**
     * Static, so it is shared by all instances. It is set by dismissIfShowing and cleared in
     * onResume and onDestroy.
     */
    public static boolean isDismissing;
    /**
     * Set on the first onResume and reset in onDestroy or dismissIfShowing, so each new dialog
     * scans once.
     */
    public static boolean scanStarted = false;
    private static final String TAG = "PairByQRFragment";
    private ActivityResultLauncher<Intent> mScanQRResLauncher;

    private void processScanResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // The service is obtained through AppHelper here, while startScan uses ServiceBridge. A
        // null service skips result handling, but the dialog is still dismissed.
        IZmZRService service = (IZmZRService) AppHelper.getBridgeInstance(
                "PairByQRFragment",
                BundleFactory.concat(resultCode, "ActivityResultLauncher: resultCode="),
                new Object[0],
                IZmZRService.class
        );
        if (service != null) {
            service.handleScanResult(this, resultCode, data);
        }
        dismiss();
    }

    /**
     * isDismissing is set even when no dialog with this tag exists. scanStarted is reset only when
     * one is found and dismissed.
     */
    public static void dismissIfShowing(FragmentActivity activity) {
        if (activity != null) {
            isDismissing = true;
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment log = fm.findFragmentByTag(TAG);
            if (log instanceof PairByQRFragment) {
                ((PairByQRFragment) log).dismiss();
                scanStarted = false;
            }
        }
    }

    public static void show(FragmentActivity activity) {
        if (activity != null) {
            PairByQRFragment fragment = new PairByQRFragment();
            // showNow commits synchronously, so findFragmentByTag(TAG) can find the dialog as soon
            // as this returns.
            fragment.showNow(activity.getSupportFragmentManager(), TAG);
        }
    }

    public static void onScanResult(PairByQRFragment receiver, ActivityResult result) {
        receiver.processScanResult(result);
    }

    /**
     * Only a false return from scanQRCode dismisses the dialog. A missing activity or service
     * leaves it open with no scan running.
     */
    public void startScan() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (service != null &&
                    !service.scanQRCode(activity, this, mScanQRResLauncher)) {
                LogHelper.e(TAG, "dismiss on scanQRCode fail");
                dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request code and result code before delegating to the superclass.
        LogHelper.e(TAG, MessageFormatter.format(requestCode, resultCode, "onActivityResult: requestCode=", ", resultCode="));
        super.onActivityResult(requestCode, resultCode, data);
        IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (service != null) {
            service.handleScanResult(this, resultCode, data);
        }
        // Dismissal happens whatever the result code, so a cancelled scan also closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult must run before the fragment is started, which is why the
        // launcher is created here and not in startScan.
        mScanQRResLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onScanResult(this, result));
    }

    @Override
    public void onDestroy() {
        LogHelper.e(TAG, "onDestroy");
        // Resetting before super.onDestroy lets the next instance start a fresh scan.
        scanStarted = false;
        super.onDestroy();
        isDismissing = false;

        FragmentActivity activity = getActivity();
        if (activity instanceof ZRCFragmentCallback) {
            ((ZRCFragmentCallback) activity).onZRCFragmentFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.e(TAG, "onResume");
        // Returning from the scanner activity resumes this fragment again. The flag keeps that
        // second resume from launching another scan.
        if (scanStarted == false) {
            startScan();
        }
        scanStarted = true;
        isDismissing = false;
    }
}
