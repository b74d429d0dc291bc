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
}
