package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * Stand-in for the native messaging engine's helpers over message text: it finds the parts of a
 * typed message the client marks (numbers, dates, links). The stand-in has no text parser and
 * finds none.
 */
public class ZoomChatBusinessMgr {

    /**
     * The marked parts of text, given the mentions in it (a ZMsgProtos.MessageInput, serialized):
     * an empty list here, never null.
     */
    public IMProtos.MsgHighlightInfoList parseHighlightInfoInMsgWithAtInfo(String text, byte[] messageInput) {
        return IMProtos.MsgHighlightInfoList.newBuilder().build();
    }
}
