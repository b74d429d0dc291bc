package us.zoom.zimmsg.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.zimmsg.navigation.IMFragmentFactory;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zmsg.view.mm.BaseReactionEmojiAdapter;

/**
 * Only supplies the reaction detail fragment; all other behaviour comes from
 * BaseReactionEmojiAdapter.
 */
public class ReactionEmojiAdapter extends BaseReactionEmojiAdapter {

    public ReactionEmojiAdapter(Context context, FragmentManager fragmentManager, BaseEmojiHandler baseEmojiHandler) {
        super(context, fragmentManager, baseEmojiHandler);
    }

    @Override
    public ReactionEmojiDetailListFragment createDetailFragment(String tabId, String msgXml, String emojiId, String sessionId) {
        // All four arguments go to the IM fragment factory unchanged.
        return IMFragmentFactory.createReactionEmojiDetailListFragment(tabId, msgXml, emojiId, sessionId);
    }
}
