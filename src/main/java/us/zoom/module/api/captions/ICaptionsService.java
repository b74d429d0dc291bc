package us.zoom.module.api.captions;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * The meeting's captions module, found through the service bridge: a page that shows the
 * meeting's captions attaches to it while it is shown, and may have this user's captions start
 * as soon as the meeting lets them.
 */
public interface ICaptionsService extends BridgeTemplate {

    void initialize(FragmentActivity activity);

    void uninitialize(FragmentActivity activity);

    void autoStartCaptions();
}
