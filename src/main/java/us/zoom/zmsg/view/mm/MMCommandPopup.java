package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.emoji.CommonEmojiHelper;
import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The list that opens over a chat's input while the user types a command: the chat apps' slash
 * commands (type 1), the people to mention (type 2), the channels to mention (type 3) or the
 * emojis (type 4). A picked entry goes to the listener: a CommandItem, a ZmBuddyMetaInfo, an
 * MMZoomGroup or an EmojiItem.
 */
public class MMCommandPopup {

    public static final int TYPE_SLASH_COMMAND = 1;
    public static final int TYPE_MENTION = 2;
    public static final int TYPE_CHANNEL = 3;
    public static final int TYPE_EMOJI = 4;

    /**
     * Told which entry was picked, where the command was typed in the input (the position just
     * after its character, as the cursor stood when the list opened) and the list's type.
     */
    public interface OnCommandClickListener {
        void onCommandClick(Object item, int position, int action);
    }

    /** A slash command of a chat app: the command, the app's command name, its kind and the app's jid. */
    public static class CommandItem {
        private final IMProtos.RobotCommand command;
        private final String commandName;
        private final int type;
        private final String jid;

        public CommandItem(IMProtos.RobotCommand command, String commandName, int type, String jid) {
            this.command = command;
            this.commandName = commandName;
            this.type = type;
            this.jid = jid;
        }

        public IMProtos.RobotCommand getCommand() {
            return command;
        }

        public String getCommandName() {
            return commandName;
        }

        public int getType() {
            return type;
        }

        public String getJid() {
            return jid;
        }
    }

    protected final Context context;
    protected final View anchor;
    protected final int type;
    protected final String sessionId;
    @Nullable
    protected final String threadId;
    protected final boolean isGroup;
    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;
    @Nullable
    private OnCommandClickListener listener;
    @Nullable
    private ListPopupWindow popup;
    /** The entries the list offers and the part of them that matches the typed text. */
    private final List<Object> items = new ArrayList<>();
    private final List<Object> shownItems = new ArrayList<>();
    @Nullable
    private ArrayAdapter<String> adapter;
    /** The text typed after the command's character; the entries whose text holds it show. */
    private String filter = "";
    /** The input's cursor when the list opened: just after the typed command character. */
    private int triggerPosition;

    public MMCommandPopup(@NonNull Context context, @NonNull View anchor, int type, String sessionId,
            @Nullable String threadId, boolean isGroup, MessengerInstance messengerInst, NavContext navContext) {
        this.context = context;
        this.anchor = anchor;
        this.type = type;
        this.sessionId = sessionId;
        this.threadId = threadId;
        this.isGroup = isGroup;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    public MMCommandPopup(@NonNull Context context, @NonNull View anchor, int type, String sessionId, boolean isGroup,
            MessengerInstance messengerInst, NavContext navContext) {
        this(context, anchor, type, sessionId, null, isGroup, messengerInst, navContext);
    }

    public void setOnCommandClickListener(@Nullable OnCommandClickListener listener) {
        this.listener = listener;
    }

    /** Opens the list under the input; nothing opens when there is nothing to offer. */
    public void show() {
        items.clear();
        items.addAll(loadItems());
        if (items.isEmpty()) {
            return;
        }
        triggerPosition = anchor instanceof android.widget.EditText
                ? Math.max(((android.widget.EditText) anchor).getSelectionStart(), 0) : 0;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        applyFilter();
        ListPopupWindow window = new ListPopupWindow(context);
        window.setAnchorView(anchor);
        window.setModal(false);
        window.setAdapter(adapter);
        window.setOnItemClickListener((parent, view, position, id) -> {
            OnCommandClickListener l = listener;
            Object item = shownItems.get(position);
            dismiss();
            if (l != null) {
                l.onCommandClick(item, triggerPosition, type);
            }
        });
        popup = window;
        window.show();
    }

    /**
     * The input's text up to the cursor changed: the entries that hold the text typed after the
     * last command character (the one this popup opened for) show.
     */
    public void updateFilter(String text, int cursor, @Nullable android.widget.EditText editText) {
        String typed = text == null ? "" : text.substring(0, Math.max(0, Math.min(cursor, text.length())));
        char trigger = type == TYPE_CHANNEL ? '#' : type == TYPE_SLASH_COMMAND ? '/' : type == TYPE_EMOJI ? ':' : '@';
        int at = typed.lastIndexOf(trigger);
        filter = at < 0 ? "" : typed.substring(at + 1).trim().toLowerCase(java.util.Locale.ROOT);
        applyFilter();
    }

    /** The server's search of all contacts found these (by JID): they are offered too. */
    public void onExhaustiveSearchResponse(String reqId, String searchKey, @Nullable List<String> result,
            @Nullable List<String> jids) {
        addFoundContacts(jids);
    }

    /** The search of the channel's members found these. */
    public void onChannelMemberSearchResponse(String sessionId, int error,
            @Nullable IMProtos.ChannelMemberSearchResponse response) {
        if (error != 0 || response == null) {
            return;
        }
        List<String> jids = new ArrayList<>();
        for (IMProtos.ChannelMemberSearchResult member : response.getMembersList()) {
            jids.add(member.getJid());
        }
        addFoundContacts(jids);
    }

    /** The search of the local contacts found these (by JID). */
    public void onLocalSearchResponse(String searchKey, @Nullable List<String> jids) {
        addFoundContacts(jids);
    }

    /**
     * Offers the found contacts that the list does not hold yet (mentions only); in a group, one
     * who is not a member is offered as such (a mention may then add the contact to the group).
     */
    private void addFoundContacts(@Nullable List<String> jids) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (type != TYPE_MENTION || jids == null || zoomMessenger == null) {
            return;
        }
        List<String> listed = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ZmBuddyMetaInfo) {
                listed.add(((ZmBuddyMetaInfo) item).getJid());
            }
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        for (String jid : jids) {
            ZoomBuddy buddy = jid == null || listed.contains(jid) ? null : zoomMessenger.getBuddyWithJID(jid);
            if (buddy == null || (myself != null && jid.equals(myself.getJid()))) {
                continue;
            }
            ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
            info.setNotInChannelMember(isGroup && !zoomMessenger.isBuddyWithJIDInGroup(jid, sessionId));
            items.add(info);
            listed.add(jid);
        }
        applyFilter();
    }

    /** Shows the entries whose text holds the filter. */
    private void applyFilter() {
        shownItems.clear();
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            String label = getLabel(item);
            if (filter.isEmpty() || label.toLowerCase(java.util.Locale.ROOT).contains(filter)) {
                shownItems.add(item);
                labels.add(label);
            }
        }
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(labels);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** The entries of this popup's type. */
    @NonNull
    protected List<Object> loadItems() {
        List<Object> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        switch (type) {
            case TYPE_SLASH_COMMAND:
                if (zoomMessenger != null) {
                    for (IMProtos.RobotCommand command : zoomMessenger.getRobotCommands(sessionId)) {
                        String text = command.getCommand().trim();
                        int space = text.indexOf(' ');
                        items.add(new CommandItem(command, space < 0 ? text : text.substring(0, space), 0, command.getJid()));
                    }
                }
                break;
            case TYPE_MENTION:
                items.addAll(loadMentionBuddies(zoomMessenger));
                break;
            case TYPE_CHANNEL:
                for (int i = 0; zoomMessenger != null && i < zoomMessenger.getGroupCount(); i++) {
                    ZoomGroup group = zoomMessenger.getGroupAt(i);
                    if (group != null && group.isRoom()) {
                        items.add(MMZoomGroup.initWithZoomGroup(group, messengerInst));
                    }
                }
                break;
            case TYPE_EMOJI:
                List<EmojiCategory> categories = CommonEmojiHelper.getInstance().getCategories();
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    List<EmojiItem> emojis = categories.get(i).getEmojis();
                    if (emojis != null) {
                        items.addAll(emojis);
                    }
                }
                break;
            default:
                break;
        }
        return items;
    }

    /** The people of the session other than the user: a group's members, or the other person of a chat. */
    @NonNull
    protected List<ZmBuddyMetaInfo> loadMentionBuddies(@Nullable ZoomMessenger zoomMessenger) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        if (zoomMessenger == null) {
            return buddies;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        String myJid = myself == null ? null : myself.getJid();
        if (isGroup) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            for (int i = 0; group != null && i < group.getBuddyCount(); i++) {
                ZoomBuddy buddy = group.getBuddyAt(i);
                if (buddy != null && (myJid == null || !myJid.equals(buddy.getJid()))) {
                    buddies.add(ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst));
                }
            }
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null) {
                buddies.add(ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst));
            }
        }
        return buddies;
    }

    /** The text an entry shows. */
    @NonNull
    protected String getLabel(Object item) {
        if (item instanceof CommandItem) {
            IMProtos.RobotCommand command = ((CommandItem) item).getCommand();
            String description = command.getShortDescription();
            return description == null || description.isEmpty() ? command.getCommand() : command.getCommand() + "  " + description;
        }
        if (item instanceof ZmBuddyMetaInfo) {
            return ((ZmBuddyMetaInfo) item).getDisplayName();
        }
        if (item instanceof MMZoomGroup) {
            return ((MMZoomGroup) item).getGroupName();
        }
        if (item instanceof EmojiItem) {
            EmojiItem emoji = (EmojiItem) item;
            return emoji.getContent() + "  " + emoji.getLabel();
        }
        return String.valueOf(item);
    }
}
