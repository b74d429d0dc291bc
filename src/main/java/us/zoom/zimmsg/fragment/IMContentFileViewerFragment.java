package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The IM chat's file viewer.
 */
public class IMContentFileViewerFragment extends MMContentFileViewerFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }
}
