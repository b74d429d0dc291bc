package unnamed;

import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragmentBase;

/**
 * Dispatches on kind to one of the fragment's static helpers; any kind outside 0 to 5 calls
 * refreshInputVisibility on the fragment instead.
 */
public final class ChatInputRunnable implements Runnable {
    public final byte kind;
    public final ZmPhoneChatInputFragmentBase fragment;

    public ChatInputRunnable(ZmPhoneChatInputFragmentBase fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ZmPhoneChatInputFragmentBase fragment = this.fragment;
        switch (kind) {
            case 0: {
                ZmPhoneChatInputFragmentBase.focusInputStep(fragment);
                return;
            }
            case 1: {
                ZmPhoneChatInputFragmentBase.refreshAttachmentsStep(fragment);
                return;
            }
            case 2: {
                ZmPhoneChatInputFragmentBase.refreshShortcutsStep(fragment);
                return;
            }
            case 3: {
                ZmPhoneChatInputFragmentBase.updateSendButtonStep(fragment);
                return;
            }
            case 4: {
                ZmPhoneChatInputFragmentBase.closeInputPanelStep(fragment);
                return;
            }
            case 5: {
                ZmPhoneChatInputFragmentBase.refreshEmojiButtonStep(fragment);
                return;
            }
            default: {
                fragment.refreshInputVisibility();
                return;
            }
        }
    }
}
