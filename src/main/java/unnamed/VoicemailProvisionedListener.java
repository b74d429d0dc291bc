package unnamed;

import us.zoom.business.interfaces.ProvisionedListener;
import us.zoom.zphone.zpbx.VoicemailCryptoManager;

/**
 * The voicemail crypto manager's provisioning listener: once the keys are provisioned, the
 * decrypt state of the voicemails is checked again.
 */
public final class VoicemailProvisionedListener implements ProvisionedListener {

    @Override
    public void onProvisioned() {
        VoicemailCryptoManager.refreshDecryptState();
    }
}
