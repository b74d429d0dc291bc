package unnamed;

import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragmentBase;

/**
 * Dispatches on kind to one of the fragment's static helpers; any kind outside 0 to 5 calls b3 on
 * the fragment instead.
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
                ZmPhoneChatInputFragmentBase.c6(fragment);
                return;
            }
            case 1: {
                ZmPhoneChatInputFragmentBase.l6(fragment);
                return;
            }
            case 2: {
                ZmPhoneChatInputFragmentBase.n6(fragment);
                return;
            }
            case 3: {
                ZmPhoneChatInputFragmentBase.p6(fragment);
                return;
            }
            case 4: {
                ZmPhoneChatInputFragmentBase.o6(fragment);
                return;
            }
            case 5: {
                ZmPhoneChatInputFragmentBase.i6(fragment);
                return;
            }
            default: {
                fragment.b3();
                return;
            }
        }
    }
}
