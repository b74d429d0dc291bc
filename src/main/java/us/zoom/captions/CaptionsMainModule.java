/*
 * Creates a business module under a fixed name for the given mainboard type. initialize and
 * unInitialize always log first. They forward to the base class only when the module is not yet
 * initialized, or is still initialized, so repeated calls do nothing further.
 */
package us.zoom.captions;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.model.ZmMainboardType;

public class CaptionsMainModule extends BusinessCommonModule {
    private static final String MODULE_NAME = "ZmCaptionsBusinessMainModule";

    public CaptionsMainModule(ZmMainboardType zmMainboardType) {
        super(MODULE_NAME, zmMainboardType);
    }

    @Override
    public void initialize() {
        LogHelper.info(getName(), "initialize: ", new Object[0]);
        if (isInitialized()) {
            return;
        }
        super.initialize();
    }

    @Override
    public void unInitialize() {
        LogHelper.info(getName(), "unInitialize: ", new Object[0]);
        if (!isInitialized()) {
            return;
        }
        super.unInitialize();
    }
}
