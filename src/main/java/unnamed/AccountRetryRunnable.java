package unnamed;

import com.pelteza.app.ui.DashboardActivity;

import us.zoom.sdk.ZoomSDK;

/**
 * The steps of an account switch: kind 0 polls again for the meeting to tear down, kinds 1 and 2
 * go on to initialize the SDK for the new account.
 */
public final class AccountRetryRunnable implements Runnable {
    public final byte kind;
    public final DashboardActivity activity;
    public final ZoomSDK sdk;
    public final long startedAt;
    public final String sdkKey;
    public final String jwt;

    public AccountRetryRunnable(DashboardActivity activity, ZoomSDK sdk, long startedAt, String sdkKey, String jwt,
                                byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.sdk = sdk;
        this.startedAt = startedAt;
        this.sdkKey = sdkKey;
        this.jwt = jwt;
    }

    @Override
    public void run() {
        if (kind == 0) {
            DashboardActivity.switchAccount(activity, sdk, startedAt, sdkKey, jwt);
        } else {
            DashboardActivity.initializeZoomSdk(activity, sdk, startedAt, sdkKey, jwt);
        }
    }
}
