package us.zoom.zimmsg;

import us.zoom.zimmsg.fragment.IMContentFileViewerFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.MessengerFileActionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Team Chat's file rules, read from the Team Chat messenger.
 */
public class ZimChatFactory extends MessengerFileActionHandler {

    private static final ZimChatFactory INSTANCE = new ZimChatFactory();

    private ZimChatFactory() {
    }

    public static ZimChatFactory getInstance() {
        return INSTANCE;
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected String getFileViewerName() {
        return IMContentFileViewerFragment.class.getName();
    }
}
