package us.zoom.module.api.businesscommon;

import androidx.annotation.NonNull;

/**
 * What the modules share of the client's common business state, looked up through the service
 * bridge.
 */
public interface IBusinessCommonService {

    /** The web token (ZAK) issued to this device; empty when none is. */
    @NonNull
    String getDigitalSignageZak();
}
