package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * Stand-in for the native messaging engine's normal-message manager: it keeps the messages the
 * list last showed and answers their files' state through the document-view manager's sinks.
 */
public class ZoomNormalMessageMgr {
    private final ZoomMessengerDocumentViewMgr documentViewMgr;
    private List<ZMsgProtos.ZVisibleMsgItem> visibleMessages = new ArrayList<>();

    public ZoomNormalMessageMgr(ZoomMessengerDocumentViewMgr documentViewMgr) {
        this.documentViewMgr = documentViewMgr;
    }

    /** The messages now on screen; the engine answers with their files' conversion info. */
    public void handleVisibleMessages(List<ZMsgProtos.ZVisibleMsgItem> items) {
        visibleMessages = items == null ? new ArrayList<>() : new ArrayList<>(items);
        documentViewMgr.notifyFileInfo(visibleMessages);
    }

    public List<ZMsgProtos.ZVisibleMsgItem> getVisibleMessages() {
        return visibleMessages;
    }
}
