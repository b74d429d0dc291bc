package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.CommonFileViewerFragment;

/**
 * The IM chat's viewer of a file on this device, named by its path.
 */
public class IMCommonFileViewerFragment extends CommonFileViewerFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
