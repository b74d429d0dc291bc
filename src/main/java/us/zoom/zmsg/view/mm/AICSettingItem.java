package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * What a meeting card hands on when one of its AI Companion settings is picked
 * (MessageItemClickOpenAICPannel): the setting and the card's message.
 */
public class AICSettingItem implements MessageItemBase {

    @NonNull
    private final ZMsgProtos.AICConfSetting setting;
    @NonNull
    private final MessageItem message;

    public AICSettingItem(@NonNull ZMsgProtos.AICConfSetting setting, @NonNull MessageItem message) {
        this.setting = setting;
        this.message = message;
    }

    @NonNull
    public ZMsgProtos.AICConfSetting getSetting() {
        return setting;
    }

    @NonNull
    public MessageItem getMessage() {
        return message;
    }
}
