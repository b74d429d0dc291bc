/*
 * Answers the compose box's yes/no questions (which menus to show, whether editing, formatting and
 * sending are on, whether the text fits) by reading live state from the chat input fragment
 * reached through the owning ViewPanelFactory. Nothing is cached, so each call reflects the
 * fragment's fields at that moment.
 */
package us.zoom.zmsg.fragment;

import android.widget.TextView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.fragment.composebox.ComposeInputController;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public final class PanelConditions  extends ComposeInputController {

    private final ViewPanelFactory viewPanelFactory;

  public PanelConditions(ViewPanelFactory viewPanelFactory) {
    this.viewPanelFactory = viewPanelFactory;
  }

  /**
   * A missing buddy record counts as not a room contact, so the app menu then depends only on the
   * fragment's own hidden flag.
   */
  private boolean isZoomRoomContactCheck() {
    ZmBuddyMetaInfo buddyInfo = viewPanelFactory.chatInputFragment.mBuddyMetaInfo;
    return buddyInfo != null && buddyInfo.isZoomRoomContact();
  }

  @Override
  public boolean canShowAttach() {
    return viewPanelFactory.chatInputFragment.canShowAttachMenu();
  }

  @Override
  public boolean canShowEmoji() {
    return viewPanelFactory.chatInputFragment.canShowEmojiMenu();
  }

  @Override
  public boolean canShowVoice() {
    return viewPanelFactory.chatInputFragment.canShowVoiceMenu();
  }

  @Override
  public boolean canShowApp() {
    return !viewPanelFactory.chatInputFragment.isAppMenuHidden() && !isZoomRoomContactCheck();
  }

  @Override
  public boolean isEditEnabled() {
    return viewPanelFactory.chatInputFragment.editEnabled;
  }

  @Override
  public boolean hasDraftText() {
    // A draft counts as present only when the draft string is neither null nor empty.
    return !StringUtils.isEmptyOrNull(viewPanelFactory.chatInputFragment.draftText);
  }

  @Override
  public boolean canShowMention() {
    return viewPanelFactory.chatInputFragment.canShowMentionMenu();
  }

  /**
   * @return whether the length check applies and the input text is within the maximum length
   */
  @Override
  public boolean isTextWithinLimit() {
    // When the fragment says length checking does not apply, this reports false rather than true,
    // so callers also see "not within limit" in that state.
    if (!viewPanelFactory.chatInputFragment.canCheckTextLength()) {
      return false;
    }
    TextView commandEditText = viewPanelFactory.chatInputFragment.mEditMessage;
    // A missing edit field is treated as length 0. For example, with a maximum of 4096, a text of
    // 4096 characters passes and 4097 fails.
    int inputLength = commandEditText != null ? commandEditText.length() : 0;
    return inputLength <= viewPanelFactory.chatInputFragment.getMaxMessageLength();
  }

  @Override
  public boolean canShowCommand() {
    return viewPanelFactory.chatInputFragment.canShowCommandMenu();
  }

  @Override
  public boolean isRichTextEnabled() {
    return viewPanelFactory.chatInputFragment.getMessengerInst().isRichTextEnable();
  }

  @Override
  public boolean isFormatEnabled() {
    return viewPanelFactory.chatInputFragment.formatEnabled;
  }

  @Override
  public boolean isSendEnabled() {
    return viewPanelFactory.chatInputFragment.isSendAllowed();
  }


}
