package us.zoom.zimmsg.comm;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Which actions a message list's context menu offers: with configured actions, only the common
 * ones and those of the message's type (else the ones the menu handler supports), plus the extra
 * items the factories build for the message.
 */
public class CommMenuConfig {

    private boolean useConfiguredActions;
    private final Set<Integer> commonActions = new HashSet<>();
    private final Map<Integer, Set<Integer>> actionsByMessageType = new HashMap<>();
    private final List<Function1<MessageItem, MenuItem2>> extraItemFactories = new ArrayList<>();

    public CommMenuConfig(boolean useConfiguredActions) {
        this.useConfiguredActions = useConfiguredActions;
    }

    public boolean useConfiguredActions() {
        return useConfiguredActions;
    }

    public void setUseConfiguredActions(boolean useConfiguredActions) {
        this.useConfiguredActions = useConfiguredActions;
    }

    /** The actions offered for every message. */
    @NonNull
    public Set<Integer> getCommonActions() {
        return commonActions;
    }

    /** The actions offered for messages of a type, by message type. */
    @NonNull
    public Map<Integer, Set<Integer>> getActionsByMessageType() {
        return actionsByMessageType;
    }

    /** Builders of extra items for a message (a null result adds nothing). */
    @NonNull
    public List<Function1<MessageItem, MenuItem2>> getExtraItemFactories() {
        return extraItemFactories;
    }
}
