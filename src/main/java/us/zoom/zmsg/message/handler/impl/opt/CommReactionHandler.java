/*
 * Routes a chat message's reaction-bar actions to handlers. handleItemAction picks a branch for
 * each MessageItemAction and either calls an abstract hook that a subclass supplies or runs shared
 * behaviour here, such as the reaction-limit alert, opening a chat app, or a context menu that
 * lists chat apps. The menu path runs showContextMenuWhenReady, which checks web sign-on and an
 * optional 100 ms delay. It then runs showReactionContextMenu, which turns ChatAppInfo entries
 * into MenuItem2 rows, builds a ReactionContextMenuDialog and stores the shown dialog in
 * reactionMenu. Subclasses can override shouldDelayContextMenu and onContextMenuCreated to adjust
 * that path.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.impl.base.BaseReactionMenuHandler;
import us.zoom.zmsg.message.handler.itf.opt.ReactionOptionHandler;
import us.zoom.zmsg.util.ChatEventTrackingUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ReactionActionData;
import us.zoom.zmsg.view.mm.ShowContextMenuData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmsg.view.mm.message.ReactionMenuAdapter;

public abstract class CommReactionHandler extends BaseReactionMenuHandler implements ReactionOptionHandler {

    /**
     * Log tag for the error written when the chat-app menu is refused before web sign-on.
     */
    private static final String TAG = "CommReactionHandler";

    public CommReactionHandler(MessageContext messageContext) {
        super(messageContext);
    }

    public abstract void onReactionClicked(View view, MessageItem messageItem, MessageSegment messageSegment, boolean isSelected);

    public abstract boolean onReactionLongClicked(MessageItem messageItem, MessageSegment messageSegment);

    public abstract void onAddReaction(View view, MessageItem messageItem);

    public abstract boolean onAddReactionLongClick(View view, MessageItem messageItem);

    public abstract void onAddReply(View view, MessageItem messageItem);

    public abstract void onMoreReply(View view, MessageItem messageItem);

    public abstract void onMenuItemSelected(MessageItem messageItem, int index);

    public abstract void openChatApp(ChatAppInfo chatAppInfo);

    /**
     * Each branch reads only the fields of data it needs. Only the two long-click actions return
     * the subclass result; every other action, including one that matches no branch, ends with
     * false.
     */
    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, ReactionActionData data) {
        if (action == MessageItemAction.ReactionAddReactionLabel) {
            onAddReaction(data.getView(), data.getMessageItem());
        } else if (action == MessageItemAction.ReactionAddReplyLabel) {
            onAddReply(data.getView(), data.getMessageItem());
        } else if (action == MessageItemAction.ReactionClickMoreActionLabel) {
            // Builds no menu here; the item goes back to the view callback as
            // MessageItemShowContextMenu, and showMessageContextMenu drops a null item.
            showMessageContextMenu(viewCallback, data.getMessageItem());
        } else if (action == MessageItemAction.ReactionClickMoreReply) {
            onMoreReply(data.getView(), data.getMessageItem());
        } else if (action == MessageItemAction.ReactionClickReactionLabel) {
            onReactionClicked(data.getView(), data.getMessageItem(), data.getSegment(), data.isSelected());
        } else if (action == MessageItemAction.ReactionLongClickReactionLabel) {
            return onReactionLongClicked(data.getMessageItem(), data.getSegment());
        } else if (action == MessageItemAction.ReactionLongClickAddReactionLabel) {
            return onAddReactionLongClick(data.getView(), data.getMessageItem());
        } else if (action == MessageItemAction.ReactionReachReactionLimit) {
            onReachReactionLimit();
        } else if (action == MessageItemAction.ReactionClickThreadShortcutsAction) {
            handleChatAppInfo(data.getChatAppInfo());
        } else if (action == MessageItemAction.ReactionClickMoreThreadShortcuts) {
            // Opens the chat-app menu with the list carried by data; showContextMenuWhenReady may
            // defer the menu or drop it.
            showContextMenuWhenReady(data.getMessageItem(), data.getChatAppInfos());
        }
        return false;
    }

    /**
     * Lists the same ten actions that handleItemAction branches on, so the two must be kept in
     * step when an action is added. A new list is built on each call.
     */
    @Override
    public List<MessageItemAction> getSupportedActions() {
        List<MessageItemAction> actions = new ArrayList<>();
        actions.add(MessageItemAction.ReactionAddReactionLabel);
        actions.add(MessageItemAction.ReactionAddReplyLabel);
        actions.add(MessageItemAction.ReactionClickMoreActionLabel);
        actions.add(MessageItemAction.ReactionClickMoreReply);
        actions.add(MessageItemAction.ReactionClickReactionLabel);
        actions.add(MessageItemAction.ReactionLongClickReactionLabel);
        actions.add(MessageItemAction.ReactionLongClickAddReactionLabel);
        actions.add(MessageItemAction.ReactionReachReactionLimit);
        actions.add(MessageItemAction.ReactionClickThreadShortcutsAction);
        actions.add(MessageItemAction.ReactionClickMoreThreadShortcuts);
        return actions;
    }

    /**
     * A null app is ignored. The tracking call, with the fixed codes 154 and 53 and the app's
     * session id, runs only when isNotCloseOnClickModal is true. openChatApp runs for every
     * non-null app either way.
     */
    private void handleChatAppInfo(ChatAppInfo chatAppInfo) {
        if (chatAppInfo != null) {
            if (chatAppInfo.isNotCloseOnClickModal()) {
                ChatEventTrackingUtils.trackChatInteraction(getMessengerInst(),
                        154,
                        53,
                        chatAppInfo.getSessionId());
            }
            openChatApp(chatAppInfo);
        }
    }

    private void showMessageContextMenu(AbsMessageView.OnMessageActionListener viewCallback, MessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        viewCallback.onMessageAction(MessageItemAction.MessageItemShowContextMenu, new ShowContextMenuData(messageItem));
    }

    private void onReachReactionLimit() {
        showReachReactionLimitDialog();
    }

    /**
     * Shows an alert with the reaction-limit title and message. It is skipped silently when there
     * is no host activity or the activity is not active. The positive button's handler is empty.
     */
    public void showReachReactionLimitDialog() {
        ZMActivity activity = getHostActivity();
        if (activity == null || !activity.isActive()) {
            return;
        }
        new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_lbl_reach_reaction_limit_title_88133)
                .setMessage(R.string.zm_lbl_reach_reaction_limit_message_88133)
                .setPositiveButton(R.string.zm_btn_got_it, (dialog, which) -> {})
                .create()
                .show();
    }

    /**
     * Refuses with an error log while the messenger is not web signed on. When
     * shouldDelayContextMenu is true, the menu is posted to viewOwner after 100 ms, and nothing is
     * shown if viewOwner is null at that point. Otherwise the menu is shown at once.
     */
    private void showContextMenuWhenReady(MessageItem messageItem, List<ChatAppInfo> chatAppInfos) {
        if (!getMessengerInst().isWebSignedOn()) {
            LogHelper.e(TAG, "onShowContextMenu before web sign on, ignore");
            return;
        }
        if (shouldDelayContextMenu()) {
            MMViewOwner owner = viewOwner;
            if (owner != null) {
                owner.postDelayed(() -> showReactionContextMenu(messageItem, chatAppInfos), 100L);
            }
            return;
        }
        showReactionContextMenu(messageItem, chatAppInfos);
    }

    /**
     * Hook for subclasses; the default false shows the menu with no delay.
     */
    public boolean shouldDelayContextMenu() {
        return false;
    }

    /**
     * Returns without showing anything when there is no host activity, when the chat-app list
     * yields no rows, or when no FragmentManager is found. refreshMenu runs before the
     * FragmentManager lookup, so it still runs when that lookup fails.
     */
    public void showReactionContextMenu(MessageItem messageItem, List<ChatAppInfo> chatAppInfos) {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }

        ReactionMenuAdapter<MenuItem2> menuAdapter = new ReactionMenuAdapter(activity, getMessengerInst(), messageItem);

        List<MenuItem2> chatAppMenuItems = buildChatAppMenuItems(chatAppInfos);
        // buildChatAppMenuItems returns null for a null or empty list, and this check covers that
        // null as well as an empty list.
        if (CollectionUtils.isCollectionEmpty(chatAppMenuItems)) {
            return;
        }

        menuAdapter.setData(chatAppMenuItems);

        refreshMenu();
        FragmentManager fragmentManager = findFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        boolean isTablet = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
        boolean useWideLayout = useWideLayout();
        // Width mode is 0 on non-tablets, 1 on tablets and 2 on tablets when useWideLayout is
        // true; for example, a tablet with the wide layout gives 2.
        int menuWidth = isTablet ? useWideLayout ? 2 : 1 : 0;
        ReactionContextMenuDialog.Builder builder = new ReactionContextMenuDialog.Builder(activity)
                .setHeader(buildMenuHeader(messageItem))
                .setAdapter(menuAdapter, new ReactionContextMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onMessageClick(View view, MessageItem item) {
                    }

                    @Override
                    public void onItemSelected(int index) {
                        CommReactionHandler.this.onMenuItemSelected(messageItem, index);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // Clicks are ignored when the fragment field is null or not added to an
                        // activity.
                        if (fragment == null || !fragment.isAdded()) {
                            return;
                        }

                        // Auto-dismiss is off, so the dialog stays open after a click, and
                        // refreshMenu is called again once the item is handled.
                        handleMenuItemClick((MenuItem2) menuAdapter.getItem(position), messageItem);
                        refreshMenu();
                    }

                    @Override
                    public void onActionItemClick(View view, int position, CharSequence label, String str, Object obj) {
                    }
                })
                .setMessageItem(messageItem)
                .setAutoDismiss(false)
                .setWidthMode(menuWidth);
        // Subclasses may change the builder here before it is shown. The dialog returned by the
        // navigation helper is kept in reactionMenu.
        onContextMenuCreated(builder);
        reactionMenu = getNavContext().getNavigationHelper().showReactionContextMenu(fragmentManager, builder);
    }

    public void onContextMenuCreated(ReactionContextMenuDialog.Builder builder) {
    }

    /**
     * Keeps the input order and makes one row per app. Each row shows its icon, uses the app label
     * as text and action code 81, and carries the app itself.
     */
    private List<MenuItem2> buildChatAppMenuItems(List<ChatAppInfo> chatAppInfos) {
        if (CollectionUtils.isListEmpty(chatAppInfos)) {
            return null;
        }

        List<MenuItem2> list = new ArrayList<>();

        for (ChatAppInfo chatAppInfo : chatAppInfos) {
            MenuItem2 menuItem2 = new MenuItem2(chatAppInfo.getLabel(), 81, chatAppInfo.getIconPath(), chatAppInfo);
            menuItem2.setShowIcon(true);
            // Fall back to the default icon when the app has no icon path
            if (StringUtils.isEmptyOrNull(chatAppInfo.getIconPath())) {
                menuItem2.setIconRes(R.drawable.zm_zoom_apps_default_icon);
            }

            list.add(menuItem2);
        }

        return list;
    }
}
