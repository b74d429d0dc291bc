package us.zoom.business.common;

import androidx.annotation.NonNull;

import us.zoom.business.DigitalSignageZakManager;
import us.zoom.module.api.businesscommon.IBusinessCommonService;

/** The client's common business state for the modules: the device's web token from its manager. */
public class ZmBusinessCommonServiceImpl implements IBusinessCommonService {

    @NonNull
    @Override
    public String getDigitalSignageZak() {
        String zak = DigitalSignageZakManager.InstanceHolder.getInstance().getDigitalSignageZak();
        return zak == null ? "" : zak;
    }
}
