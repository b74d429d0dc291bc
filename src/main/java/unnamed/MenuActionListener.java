package unnamed;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.MessageItem;

public final class MenuActionListener implements Function1 {
    public final byte type;
    public final MMCommentsFragment fragment;

    public MenuActionListener(MMCommentsFragment mMCommentsFragment, byte type) {
        this.type = type;
        this.fragment = mMCommentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MMCommentsFragment mMCommentsFragment = this.fragment;
        switch (this.type) {
            case 0:
                return MMCommentsFragment.handleTextResult(mMCommentsFragment, (String) obj);
            default:
                return MMCommentsFragment.forwardMessageEditable(mMCommentsFragment, (MessageItem) obj);
        }
    }
}
