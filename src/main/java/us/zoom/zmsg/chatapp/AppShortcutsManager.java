/*
 * Shows a chat app's shortcuts for a host fragment and reports the chosen one to an
 * OnClickActionListener. showShortcuts first dismisses any dialog under DIALOG_TAG. With exactly
 * one shortcut it calls the listener at once. With two or more it builds a header with the app's
 * name and icon, fills a ShortcutAdapter with one ShortcutItem per shortcut, and shows a
 * SimpleContextMenuDialog. updateIcon later finds that dialog by the same tag and swaps in a newly
 * available icon, either for the header or for the item whose action id matches. Clicks are
 * dropped while no listener is set.
 */
package us.zoom.zmsg.chatapp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.bumptech.glide.Glide;

import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.reactions.ChatAppUtils;

public class AppShortcutsManager {
    /**
     * Shared by showShortcuts, dismissDialog and updateIcon to find the one shortcuts dialog shown
     * at a time.
     */
    private final static String DIALOG_TAG = "appShortcutsDialog";
    /**
     * Supplies the activity and fragment manager. Without an attached activity or a manager, no
     * dialog is shown.
     */
    private final Fragment fragment;
    /**
     * Read at click time, not when the dialog is built, so setting it later still affects an open
     * dialog.
     */
    private OnClickActionListener clickListener;

    public AppShortcutsManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showShortcuts(MessengerInstance chatApp, ZMsgProtos.OneChatAppShortcuts shortcuts) {
        // Delegates with appManageExists set to false.
        showShortcuts(chatApp, shortcuts, false);
    }

    public void showShortcuts(MessengerInstance chatApp, ZMsgProtos.OneChatAppShortcuts shortcuts, boolean appManageExists) {
        // Dismissing first means a new call replaces the previous dialog rather than stacking
        // another. This happens even when the new list turns out null or empty.
        dismissDialog();
        final List<ZMsgProtos.OneChatAppShortcut> shortcutsList = shortcuts.getShortcutsList();
        final String robotJid = shortcuts.getRobotJid();
        if (shortcutsList == null) {
            return;
        }

        if (shortcutsList.isEmpty()) {
            return;
        }
        // A single shortcut skips the dialog and fires the listener with shortcut 0 right away.
        if (shortcutsList.size() == 1) {
            if (clickListener != null) {
                clickListener.onShortcutClick(robotJid, shortcuts.getShortcuts(0), appManageExists);
            }
            return;
        }
        final FragmentActivity activity = fragment.getActivity();
        String robotName = shortcuts.getRobotName();
        // The header icon path comes from ChatAppUtils, given the robot's light and dark local
        // icon paths and its jid.
        String iconPath = ChatAppUtils.getIconPath(chatApp, null, null, shortcuts.getRobotIconLocalPath(), shortcuts.getRobotDarkIconLocalPath(), shortcuts.getRobotJid());
        if (activity != null) {
            DialogHeader header = createHeader(activity, robotName, iconPath, shortcuts.getRobotJid());
            ShortcutAdapter adapter = new ShortcutAdapter(activity, chatApp, header);
            // Incremented once per shortcut, so each item's index equals its position in the
            // shortcut list.
            int index = 0;
            for (ZMsgProtos.OneChatAppShortcut shortcut : shortcutsList) {
                // Dark or light icon path is chosen once, when the item is built.
                String iconLocalPath = UiUtils.isDarkMode() ? shortcut.getDarkIconLocalPath() : shortcut.getIconLocalPath();
                ShortcutItem shortcutItem = new ShortcutItem(index,
                        shortcut.getLabel(),
                        iconLocalPath);
                // Kept so updateIcon can later find this item by action id.
                ShortcutItem.setActionId(shortcutItem, shortcut.getActionId());
                adapter.addItem(shortcutItem);
                index++;
            }
            FragmentManager fm = fragment.getFragmentManager();
            if (fm != null) {
                new SimpleContextMenuDialog.Builder(activity).setHeaderView(DialogHeader.getView(header))
                        .setAdapter(adapter, new AdapterListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (clickListener != null) {
                                    clickListener.onShortcutClick(robotJid,
                                            shortcuts.getShortcuts(position), appManageExists);
                                }
                            }
                        }).build().show(fm, DIALOG_TAG);
            }
        }
    }

    public void setOnClickActionListener(OnClickActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing when there is no fragment manager or when the tagged fragment is not a
     * DialogFragment.
     */
    public void dismissDialog() {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(DIALOG_TAG);
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * Acts only when the tagged dialog is a BaseContextMenuDialog backed by a ShortcutAdapter. The
     * icon's robot id must also equal the jid stored in that adapter's header. Icons for another
     * app, or arriving after the dialog is gone, are ignored.
     */
    public void updateIcon(ZMsgProtos.OneChatAppShortcutIcon shortcutIcon) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag(DIALOG_TAG);
            ShortcutAdapter adapter = null;
            if (fragment instanceof BaseContextMenuDialog) {
                BaseContextMenuDialog dialog = (BaseContextMenuDialog) fragment;
                if (dialog.getAdapter() instanceof ShortcutAdapter) {
                    adapter = (ShortcutAdapter) dialog.getAdapter();
                }

            }
            if (adapter != null) {
                DialogHeader header = ShortcutAdapter.getHeader(adapter);
                if (StringUtils.isSameString(DialogHeader.getJid(header), shortcutIcon.getRobotId())) {
                    List<ShortcutItem> data = adapter.getData();
                    if (CollectionUtils.isCollectionEmpty(data)) {
                        return;
                    }

                    // An empty or null action id means the icon belongs to the app itself, so the
                    // header icon is reloaded.
                    if (StringUtils.isEmptyOrNull(shortcutIcon.getActionId())) {
                        String iconPath = UiUtils.isDarkMode() ? shortcutIcon.getDarkIconPath() : shortcutIcon.getIconPath();
                        loadIcon(DialogHeader.getIconView(header), iconPath);
                    } else {
                        // Only the first item with a matching action id is updated.
                        // notifyDataSetChanged then rebinds rows so bind reloads the new path. No
                        // match changes nothing.
                        for (ShortcutItem item : data) {
                            if (StringUtils.isSameString(ShortcutItem.getActionId(item), shortcutIcon.getActionId())) {
                                String iconPath = UiUtils.isDarkMode() ? shortcutIcon.getDarkIconPath() : shortcutIcon.getIconPath();
                                ShortcutItem.setIconPath(item, iconPath);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                }

            }
        }

    }

    /**
     * Inflates the header layout, shows the title through StringUtils.safeString so a null title
     * is not passed to setText, and loads the icon. It keeps the jid so updateIcon can match later
     * icon events.
     */
    private DialogHeader createHeader(Context context, String title, String iconPath, String jid) {
        View view = View.inflate(context, R.layout.zm_drawable_dialog_header, null);
        final TextView txtName = (TextView) view.findViewById(R.id.txtName);
        txtName.setText(StringUtils.safeString(title));
        final ImageView icon = (ImageView) view.findViewById(R.id.appIcon);
        loadIcon(icon, iconPath);
        return new DialogHeader(view, txtName, icon, jid);
    }

    /**
     * Shows the default app icon both while loading and when loading fails. Skipping Glide's
     * memory cache means a repeat load of the same path is not served from memory.
     */
    public static void loadIcon(ImageView imageView, String iconPath) {
        Glide.with(imageView.getContext()).load(iconPath).placeholder(R.drawable.zm_zoom_apps_default_icon).error(R.drawable.zm_zoom_apps_default_icon).skipMemoryCache(true).into(imageView);
    }

    /**
     * Keeps the header so updateIcon can reach it through the dialog's adapter.
     */
    private static class ShortcutAdapter extends ListAdapter2<ShortcutItem> {
        private final DialogHeader header;
        private final MessengerInstance chatApp;

        public ShortcutAdapter(Context context, MessengerInstance chatApp, DialogHeader header) {
            super(context);
            this.chatApp = chatApp;
            this.header = header;
        }

        @Override
        public String getItemText(Object item) {
            // Item text comes from BuddyAvatarHelper.getMenuItemText.
            return BuddyAvatarHelper.getMenuItemText(chatApp, item);
        }

        static DialogHeader getHeader(ShortcutAdapter adapter) {
            return adapter.header;
        }

        @Override
        public void bind(BaseRecyclerAdapter.BaseViewHolder holder, final ShortcutItem item) {
            // A null item leaves the holder as it was.
            if (item == null) {
                return;
            }

            final TextView tvMenuText = holder.itemView.findViewById(R.id.menu_text);
            final ImageView imgMenuIcon = holder.itemView.findViewById(R.id.menu_icon);
            final TextView tvMenuDescription = holder.itemView.findViewById(R.id.menu_desc);
            if (tvMenuText != null) {
                tvMenuText.setText(item.getLabel());
                // A text color of 0 keeps the layout's default color.
                if (item.getTextColor() != 0) {
                    tvMenuText.setTextColor(item.getTextColor());
                }
                tvMenuText.setEnabled(!item.isDisabled());
                tvMenuText.setEllipsize(TextUtils.TruncateAt.END);
                tvMenuText.setSingleLine(true);
            }

            if (imgMenuIcon != null) {
                imgMenuIcon.setEnabled(!item.isDisabled());
                // With no icon path, any pending Glide load is cleared so a recycled row does not
                // show a previous shortcut's icon, and the view is hidden.
                if (!StringUtils.isEmptyOrNull(ShortcutItem.getIconPath(item))) {
                    imgMenuIcon.setVisibility(View.VISIBLE);
                    loadIcon(imgMenuIcon, ShortcutItem.getIconPath(item));
                } else {
                    Glide.with(holder.itemView.getContext()).clear(imgMenuIcon);
                    imgMenuIcon.setVisibility(View.GONE);
                }
                if (item.getContentDescription() != null) {
                    imgMenuIcon.setContentDescription(item.getContentDescription());
                }
            }
            if (tvMenuDescription != null) {
                // Shortcut rows never show a description line.
                tvMenuDescription.setVisibility(View.GONE);
            }

            // The position is read at click time via getAdapterPosition, so it reflects the
            // holder's current place in the adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            ShortcutItem item = getItem(position);
            this.bind(holder, item);
        }

        @NonNull
        @Override
        public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false);
            return new BaseRecyclerAdapter.BaseViewHolder(convertView);
        }
    }



    /**
     * Adds a mutable icon path and an action id to the base list item. Both are reached through
     * static accessors used by the outer class.
     */
    private static class ShortcutItem extends BaseListItem {
        private String iconPath;
        private String actionId;

        public static String getIconPath(ShortcutItem item) {
            return item.iconPath;
        }

        public static String getActionId(ShortcutItem item) {
            return item.actionId;
        }

        public static void setIconPath(ShortcutItem item, String iconPath) {
            item.iconPath = iconPath;
        }

        public static void setActionId(ShortcutItem item, String actionId) {
            item.actionId = actionId;
        }

        /**
         * The title doubles as the content description, which bind applies to the icon view.
         */
        public ShortcutItem(int index, String title, String iconPath) {
            super(index, title);
            this.iconPath = iconPath;
            this.setContentDescription(title);
        }
    }

    /**
     * Holds the inflated header view, its icon view reloaded by updateIcon, and the app jid used
     * to match icon events.
     */
    private static class DialogHeader {
        private final View view;
        private final TextView nameView;
        private final ImageView iconView;
        private final String jid;

        public DialogHeader(View view, TextView nameView, ImageView iconView, String jid) {
            this.view = view;
            this.nameView = nameView;
            this.iconView = iconView;
            this.jid = jid;
        }

        public static View getView(DialogHeader header) {
            return header.view;
        }

        public static ImageView getIconView(DialogHeader header) {
            return header.iconView;
        }

        public static String getJid(DialogHeader header) {
            return header.jid;
        }
    }

    public interface OnClickActionListener {

        /**
         * robotId is the shortcuts' robot jid. appManageExists is passed through unchanged from
         * showShortcuts.
         */
        void onShortcutClick(String robotId, ZMsgProtos.OneChatAppShortcut shortcut, boolean appManageExists);
    }

}
