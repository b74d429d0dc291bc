package us.zoom.zimmsg.chatlist.module;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.TeamChatMenuBase;
import us.zoom.zmsg.dataflow.MMViewBinder;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.model.ContextMenuItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The context menu of a chat listed on a page (a long press on it): mark it read or unread (read
 * while it has unread or marked-unread messages) and star or unstar it, as the chat list's row menu
 * does. The page binds it; it closes with the page.
 */
public class MMCLContextMenu extends TeamChatMenuBase implements MMViewBinder {
    public static final int ACTION_STAR = 1;
    public static final int ACTION_UNSTAR = 2;
    public static final int ACTION_MARK_READ = 5;
    public static final int ACTION_MARK_UNREAD = 6;

    /** A page whose list items can show a context menu; true when one was shown. */
    public interface ContextMenuListener {
        boolean onShowContextMenu(@NonNull Object item);
    }

    @NonNull
    private final Fragment fragment;
    @Nullable
    private final DeepLinkViewModel deepLinkViewModel;
    @Nullable
    private SimpleContextMenuDialog dialog;

    public MMCLContextMenu(@NonNull Fragment fragment, @Nullable DeepLinkViewModel deepLinkViewModel) {
        this.fragment = fragment;
        this.deepLinkViewModel = deepLinkViewModel;
    }

    @Override
    public void bind(@NonNull Fragment fragment, @NonNull MMViewOwner owner) {
        owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** Shows the chat's menu; false when there is no chat or page to show it on. */
    public boolean show(@NonNull ChatListItem item) {
        dismiss();
        Context context = fragment.getContext();
        FragmentManager fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        ZoomMessenger messenger = getMsgApp().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(item.getSessionId());
        if (context == null || fragmentManager == null || session == null) {
            return false;
        }
        ListAdapter2<ContextMenuItem> adapter = new ListAdapter2<>(context);
        if (session.getUnreadMessageCount() > 0 || session.getMarkUnreadMessageCount() > 0) {
            adapter.addItem(new ContextMenuItem(ACTION_MARK_READ, getString(R.string.zm_mm_lbl_mark_as_read_14491)));
        } else {
            adapter.addItem(new ContextMenuItem(ACTION_MARK_UNREAD, getString(R.string.zm_mm_lbl_mark_as_unread_95574)));
        }
        if (messenger.isStarSession(item.getSessionId())) {
            adapter.addItem(new ContextMenuItem(ACTION_UNSTAR, getString(R.string.zm_mm_lbl_unstar_chat_chat5)));
        } else {
            adapter.addItem(new ContextMenuItem(ACTION_STAR, getString(R.string.zm_mm_lbl_star_chat_chat5)));
        }
        dialog = SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, (view, position) -> {
                    ContextMenuItem picked = adapter.getItem(position);
                    if (picked != null) {
                        performAction(picked.getAction(), item.getSessionId());
                    }
                })
                .build();
        dialog.show(fragmentManager);
        return true;
    }

    /** Runs a picked action on the chat. */
    public void performAction(int action, String sessionId) {
        ZoomMessenger messenger = getMsgApp().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        if (action == ACTION_MARK_READ) {
            session.cleanUnreadMessageCount(false);
        } else if (action == ACTION_MARK_UNREAD) {
            if (session.getLastMessage() != null) {
                session.markMessageAsUnread(session.getLastMessage().getMessageID());
            }
        } else if (action == ACTION_STAR || action == ACTION_UNSTAR) {
            messenger.starSessionSetStarV2(sessionId, action == ACTION_STAR, null);
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static String getString(int resId) {
        String text = AppContextProvider.getString(resId);
        return text == null ? "" : text;
    }
}
