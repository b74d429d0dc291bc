package us.zoom.module.api.chat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/** The team chat module's service, as other modules and the shared chat screens reach it. */
@Keep
public interface IIMChatService extends IZmService {

    /** Opens the message translation settings from fragment. */
    void navigateToTranslationSetting(@NonNull Fragment fragment);

    /** Opens the chat of sessionId (a group when isGroup) from activity; extras go to the chat screen. */
    void startChat(@NonNull android.app.Activity activity, String sessionId, boolean isGroup, android.os.Bundle extras);

    /**
     * Opens sessionId at message msgId (in the thread rootMsgId when it is a reply): time is the
     * thread's server time, msgTime the message's (0 when not known).
     */
    void commonJumpToMessage(@NonNull android.app.Activity activity, String sessionId, String msgId, long time,
            String rootMsgId, long msgTime);
}
