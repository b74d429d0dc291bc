/*
 * Module registered under the key MODULES_CLINICAL_NOTES for the given mainboard type; its
 * initialize and unInitialize only defer to the shared business module.
 */
package us.zoom.clinical.notes;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.core.model.ZmMainboardType;

public final class ClinicalNotesModule extends BusinessCommonModule {
    public static final int MODULE_TYPE = 0;

    public ClinicalNotesModule(ZmMainboardType zmMainboardType) {
        super("MODULES_CLINICAL_NOTES", zmMainboardType);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void unInitialize() {
        super.unInitialize();
    }
}
