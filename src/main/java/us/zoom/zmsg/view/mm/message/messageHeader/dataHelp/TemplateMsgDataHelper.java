/*
 * Binds a template message's header view: the sender name becomes the screen name, and the
 * visible-to-you marker is always shown.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

public final class TemplateMsgDataHelper implements MessageDataHelper {
    private final TemplateMsgMetaInfoView metaInfoView;

    public TemplateMsgDataHelper(TemplateMsgMetaInfoView metaInfoView) {
        this.metaInfoView = metaInfoView;
    }

    @Override
    public void bindMessage(MessageItem message) {
        this.metaInfoView.setScreenName(message.getSenderName());

        this.metaInfoView.setVisibleToYouVisibility(0);
    }

    /**
     * Visibility changes leave this header untouched.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
