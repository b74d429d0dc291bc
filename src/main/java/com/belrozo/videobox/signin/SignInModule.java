/*
 * Sign-in module that only passes its name and mainboard type to BusinessCommonModule.
 */
package com.belrozo.videobox.signin;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.core.model.ZmMainboardType;

public class SignInModule extends BusinessCommonModule {
    public SignInModule(String str, ZmMainboardType zmMainboardType) {
        super(str, zmMainboardType);
    }
}
