package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * The menu of one file of a message: save (where files may be saved; images by the image entry),
 * open with another app, and delete for a message the user may delete. A file sent by a robot is
 * marked with the robot's icon where the context shows it.
 */
public class MsgMenuPolicy<T> implements MenuEntry<T> {

    public static final int ACTION_SAVE_IMAGE = 27;
    public static final int ACTION_SAVE_FILE = 19;
    public static final int ACTION_OPEN_WITH_APP = 57;
    public static final int ACTION_DELETE = 72;

    /** What a file menu is built for: the message, the activity showing the menu, and the file. */
    public static class InitParams {
        @NonNull
        private final MessageItem messageItem;
        @NonNull
        private final ZMActivity activity;
        @Nullable
        private final MMZoomFile file;

        public InitParams(@NonNull MessageItem messageItem, @NonNull ZMActivity activity, @Nullable MMZoomFile file) {
            this.messageItem = messageItem;
            this.activity = activity;
            this.file = file;
        }

        @NonNull
        public MessageItem getMessageItem() {
            return messageItem;
        }

        @NonNull
        public ZMActivity getActivity() {
            return activity;
        }

        @Nullable
        public MMZoomFile getFile() {
            return file;
        }
    }

    @NonNull
    private final InitParams init;

    public MsgMenuPolicy(@NonNull InitParams init) {
        this.init = init;
    }

    @NonNull
    public InitParams getInitParams() {
        return init;
    }

    /** Whether the robot's icon marks a robot's file; the context may keep it off. */
    public boolean shouldShowRobotIcon(boolean showRobotIcon, ZoomMessenger zoomMessenger) {
        return showRobotIcon && zoomMessenger != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addMenuItems(List<T> menuItems, MenuItemArguments args) {
        ZMActivity activity = init.getActivity();
        MessageItem item = init.getMessageItem();
        ZoomMessenger zoomMessenger = args.requireContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy sender = item.senderJid == null ? null : zoomMessenger.getBuddyWithJID(item.senderJid);
        boolean robotIcon = shouldShowRobotIcon(sender != null && sender.isRobot(), zoomMessenger);
        MMZoomFile file = init.getFile();
        if (file != null && args.requireContext().getMessengerInst().canSaveFile()) {
            FileMenuItem save = file.isImage()
                    ? new FileMenuItem(activity.getString(R.string.zm_mm_btn_save_image), ACTION_SAVE_IMAGE)
                    : new FileMenuItem(activity.getString(R.string.zm_btn_save), ACTION_SAVE_FILE);
            save.setShowIcon(robotIcon);
            menuItems.add((T) save);
            if (item.canOpenWithApp) {
                menuItems.add((T) new FileMenuItem(activity.getString(R.string.zm_btn_open_with_app_617960), ACTION_OPEN_WITH_APP));
            }
        }
        if ((args.isDeleteable() || args.isDeletableToAdmin()) && !item.isReadOnly()) {
            menuItems.add((T) new FileMenuItem(activity.getString(R.string.zm_lbl_delete), ACTION_DELETE));
        }
    }
}
