package us.zoom.zimmsg.adapter;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailAdapter;

/**
 * Only supplies the reaction detail fragment; all other behaviour comes from
 * ReactionEmojiDetailAdapter.
 */
public class ReactionEmojiAdapter extends ReactionEmojiDetailAdapter {

    public ReactionEmojiAdapter(List<String> detailItems, FragmentManager fragmentManager, BaseEmojiHandler baseEmojiHandler) {
        super(detailItems, fragmentManager, baseEmojiHandler);
    }

    @Override
    public ReactionEmojiDetailListFragment createDetailFragment(String tabId, String msgXml, String emojiId, String sessionId) {
        // All four arguments go to the IM detail list unchanged.
        return ChatNavigationHelper.newInstance(tabId, msgXml, emojiId, sessionId);
    }
}
