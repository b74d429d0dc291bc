package us.zoom.business.interfaces;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Receives the sign-in service's request for a second sign-in step (multi-factor authentication).
 */
public interface MultiFactorAuthListener {

    /** The account must finish a second step: on the first time through the link auth gives, else on the step's screen. */
    void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth auth);
}
