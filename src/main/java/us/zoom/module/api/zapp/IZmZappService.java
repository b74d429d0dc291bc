package us.zoom.module.api.zapp;

import android.app.Activity;

import us.zoom.bridge.template.IZmService;

/**
 * The apps (zapp) module's service, looked up through the service bridge.
 */
public interface IZmZappService extends IZmService {

    /** The meeting's apps enable state changed (as the conference instance reports it; 0 when none). */
    void onToggleZappFeature(int zappEnableState);

    /**
     * Shows an invitation to open an app: the app's id, an extra the opener may pass (none for
     * an invitation a chat message carries), the app's display name and the invitation's id.
     */
    void showAppInvitation(Activity activity, String appId, String extra, String displayName, String invitationId);
}
