package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What a message view hands on when the user taps an add-on's part of a message: the chat, the
 * add-on's label, and the nodes of its action menu and of its "more" menu (the first node of each
 * heads the menu).
 */
public class AddonActionData implements MessageItemBase {
    @Nullable
    private final String sessionId;
    @Nullable
    private final MMAddonMessage.Label label;
    @Nullable
    private final List<MMAddonMessage.Node> actionNodes;
    @Nullable
    private final List<MMAddonMessage.Node> moreActionNodes;

    public AddonActionData(@Nullable String sessionId, @Nullable MMAddonMessage.Label label,
            @Nullable List<MMAddonMessage.Node> actionNodes, @Nullable List<MMAddonMessage.Node> moreActionNodes) {
        this.sessionId = sessionId;
        this.label = label;
        this.actionNodes = actionNodes;
        this.moreActionNodes = moreActionNodes;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public MMAddonMessage.Label getLabel() {
        return label;
    }

    @Nullable
    public List<MMAddonMessage.Node> getActionNodes() {
        return actionNodes;
    }

    @Nullable
    public List<MMAddonMessage.Node> getMoreActionNodes() {
        return moreActionNodes;
    }
}
