package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI;

/**
 * Stand-in for the native messaging engine's document-view manager: it keeps the sinks the code
 * adds and the files' conversion info the engine knows, and tells the sinks about the info of the
 * messages asked for.
 */
public class ZoomMessengerDocumentViewMgr {
    private final List<ZoomMessengerDocumentViewSinkUI> sinks = new CopyOnWriteArrayList<>();
    private final List<ZMsgProtos.MsgFileInfo> fileInfos = new CopyOnWriteArrayList<>();

    public void addUISink(ZoomMessengerDocumentViewSinkUI sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
            sink.setOwner(this);
        }
    }

    public void removeUISink(ZoomMessengerDocumentViewSinkUI sink) {
        sinks.remove(sink);
    }

    /** Keeps (or replaces, by session, message and file index) what the engine knows of a file. */
    public void putFileInfo(ZMsgProtos.MsgFileInfo info) {
        for (ZMsgProtos.MsgFileInfo kept : fileInfos) {
            if (kept.getSessionId().equals(info.getSessionId()) && kept.getMsgId().equals(info.getMsgId())
                    && kept.getFileIndex() == info.getFileIndex()) {
                fileInfos.remove(kept);
            }
        }
        fileInfos.add(info);
    }

    /** Tells the sinks the kept info of the files of those messages (an empty list when none). */
    public void notifyFileInfo(List<ZMsgProtos.ZVisibleMsgItem> items) {
        List<ZMsgProtos.MsgFileInfo> result = new ArrayList<>();
        for (ZMsgProtos.ZVisibleMsgItem item : items) {
            for (ZMsgProtos.MsgFileInfo info : fileInfos) {
                if (info.getSessionId().equals(item.getSessionId()) && info.getMsgId().equals(item.getMsgId())) {
                    result.add(info);
                }
            }
        }
        for (ZoomMessengerDocumentViewSinkUI sink : sinks) {
            sink.Indicate_MsgFileCvtInfoUpdate(result, true);
        }
    }
}
