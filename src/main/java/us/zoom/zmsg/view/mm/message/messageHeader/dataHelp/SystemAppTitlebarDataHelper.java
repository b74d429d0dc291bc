/*
 * Binds a system-app message's titlebar. It runs the base binding first, then sets the screen name
 * and tally label from the title meta info, and sets the only-visible-to-you marker and app tag
 * visibility from the messenger's message template. Unlike the base class, onVisibilityChanged
 * leaves the read receipt, edited and unread labels alone.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.messageHeader.AbsMessageTitlebar;
import us.zoom.zmsg.view.mm.messageitem.MessageMetaInfo;
import us.zoom.zmsg.view.mm.messageitem.TitleMetaInfo;

public final class SystemAppTitlebarDataHelper extends TitlebarDataHelper {

    public SystemAppTitlebarDataHelper(AbsMessageTitlebar absMessageTitlebar) {
        super(absMessageTitlebar);
    }

    private final void bindScreenName(MessageItem messageItem) {
        // Reads the same title entry as the base class; a missing or differently typed entry
        // leaves the titlebar as the base binding set it.
        MessageMetaInfo metaInfoItem = (MessageMetaInfo) messageItem.getMetaInfoMap().get("title");
        if (metaInfoItem instanceof TitleMetaInfo) {
            AbsMessageTitlebar titlebar = getTitlebar();
            TitleMetaInfo metaInfo = (TitleMetaInfo) metaInfoItem;
            titlebar.setScreenName(metaInfo.getScreenName());
            getTitlebar().setTallyLabel(metaInfo.getTallyLabel());
        }
    }

    @Override
    public void bindMessage(MessageItem message) {
        super.bindMessage(message);
        // Runs after super.bindMessage, so these values replace the base ones.
        bindScreenName(message);
        ZoomMessageTemplate template = message.getMessengerInst().getZoomMessageTemplate();
        // A missing template counts as not only-visible-to-you, so the marker gets 8 (View.GONE's
        // value); 0 shows it.
        if (template == null || !template.isOnlyVisibleToYou(message.sessionId, message.messageGuid)) {
            getTitlebar().setVisibleToYouVisibility(8);
        } else {
            getTitlebar().setVisibleToYouVisibility(0);
        }
        ZoomMessageTemplate appTagTemplate = message.getMessengerInst().getZoomMessageTemplate();
        // Only hides the tally label; when the app tag is not disabled, the visibility set by the
        // base binding stays.
        if (appTagTemplate != null && appTagTemplate.isDisableAppTagForSystemApp(message.sessionId, message.messageGuid)) {
            getTitlebar().setTallyLabelVisibility(8);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibilityChanged) {
        if (visibilityChanged) {
            Integer screenNameVisibility = getTitlebar().getScreenNameVisibility();
            if (screenNameVisibility != null && screenNameVisibility.intValue() == 0) {
                getTitlebar().setScreenNameVisibility(4);
            }
            Integer tallylabelVisibility = getTitlebar().getTallylabelVisibility();
            if (tallylabelVisibility != null && tallylabelVisibility.intValue() == 0) {
                getTitlebar().setTallyLabelVisibility(8);
            }
            getTitlebar().setVisibleToYouVisibility(8);
        }
    }
}
