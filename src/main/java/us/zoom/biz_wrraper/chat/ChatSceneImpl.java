/*
 * Reports whether meeting chat is on by asking the shared chat helper singleton, and accepts chat
 * listener registration through the ChatFeature contract.
 */
package us.zoom.biz_wrraper.chat;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import kotlin.NotImplementedError;

import us.zoom.biz_interface_protocol.chat.ChatFeature;
import us.zoom.biz_interface_protocol.chat.ChatListener;

public final class ChatSceneImpl implements ChatFeature {
    public static final int $stable = 0;

    @Override
    public void registerChatListener(ChatListener listener) {
        // Registering a listener is not supported yet.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public boolean isChatEnabled() {
        // Inverts the helper's disabled flag, so any state the helper does not mark as disabled
        // counts as enabled.
        return !ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }
}
