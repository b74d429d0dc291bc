package us.zoom.zmsg.ptapp.callback;

import java.util.List;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * Stand-in for the native messaging engine's document-view callback sink: the engine tells a
 * registered sink when the conversion state of message files changed. The stand-in's manager
 * (ZoomMessengerDocumentViewMgr) calls it; release() detaches it from the manager it was added to.
 */
public class ZoomMessengerDocumentViewSinkUI {
    private us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr owner;

    /** The files' conversion info changed; result false when the engine's request failed. */
    public void Indicate_MsgFileCvtInfoUpdate(List<ZMsgProtos.MsgFileInfo> items, boolean result) {
    }

    public void setOwner(us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr owner) {
        this.owner = owner;
    }

    /** Detaches the sink from its manager; no further update reaches it. */
    public void release() {
        if (owner != null) {
            owner.removeUISink(this);
            owner = null;
        }
    }
}
