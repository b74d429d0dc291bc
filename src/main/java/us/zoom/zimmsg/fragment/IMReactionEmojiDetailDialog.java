/*
 * Plugs this module's pieces into the shared reaction detail dialog: the adapter behind its list
 * and the messenger instance singleton.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.adapter.ReactionEmojiAdapter;
import us.zoom.zimmsg.emoji.IMEmojiHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailAdapter;

public class IMReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {
    
    @Override
    public ReactionEmojiDetailAdapter createAdapter() {
        // Builds the adapter over the dialog's inherited detail items, passing the child fragment
        // manager and the module's emoji helper singleton.
        return new ReactionEmojiAdapter(this.mDetailItems, getChildFragmentManager(), IMEmojiHelper.getInstance());
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
