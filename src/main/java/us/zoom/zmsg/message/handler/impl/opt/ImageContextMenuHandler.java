/*
 * Shows a context menu for an image in a template message. handleItemAction reacts only to
 * MessageItemTemplateImageUrl. previewImage then finds the image's cached file by URL through the
 * markdown image loader. Only when that file path is non-empty and holds a valid image does
 * showImageMenu build the allowed entries and show a SimpleContextMenuDialog. executeMenuAction
 * maps a tapped entry by its action code to copy, save, open with another app, or a full image
 * preview.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.message.handler.impl.base.BaseMessageMenuHandler;
import us.zoom.zmsg.message.MessageActionProvider;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.TemplateImageData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public abstract class ImageContextMenuHandler extends BaseMessageMenuHandler implements MessageActionProvider<TemplateImageData>, PermissionResultListener {

    public ImageContextMenuHandler(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Collections.singletonList(MessageItemAction.MessageItemTemplateImageUrl);
    }

    /**
     * A null or empty cache path, or a file that is not a valid image, means no menu is shown at
     * all.
     */
    private void previewImage(TemplateImageData templateMessageItem) {
        String mediaFileName = getMessengerInst().getMarkdownImageLoader().getCacheFilePath(templateMessageItem.getImageUrl());
        if (!StringUtils.isEmptyOrNull(mediaFileName) && BitmapUtils.isValidImage(mediaFileName)) {
            showImageMenu(new File(mediaFileName), templateMessageItem);
        }
    }

    @Override
    public boolean handleItemAction(Fragment fragment, AbsMessageView.OnMessageActionListener viewCallback, MessageItemAction action, TemplateImageData data) {
        if (action == MessageItemAction.MessageItemTemplateImageUrl) {
            previewImage(data);
        }
        return false;
    }

    /**
     * Needs a host activity, at least one menu entry and a FragmentManager; if any is missing,
     * nothing is shown. refreshMenu runs before the entries are built. The shown dialog is kept in
     * the inherited field zoomPhoneCallInited.
     */
    public void showImageMenu(File mediaFile, TemplateImageData message) {
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        refreshMenu();

        // Row text is resolved by BuddyAvatarHelper.getMenuItemText with this handler's messenger
        // instance.
        final ListAdapter2<MenuItem2> menuAdapter = new ListAdapter2<MenuItem2>(activity) {
            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(ImageContextMenuHandler.this.getMessengerInst(), item);
            }
        };
        ArrayList<MenuItem2> menuItemList = buildFileMenuItems(activity, mediaFile, message);
        if (CollectionUtils.isCollectionEmpty(menuItemList)) {
            return;
        }
        menuAdapter.addAll(menuItemList);
        FragmentManager fragmentManager = findFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        BaseContextMenuDialog dialog = SimpleContextMenuDialog
                .builder(getHostActivity())
                .setAdapter(menuAdapter, (view, position) -> onMenuItemClick(menuAdapter, mediaFile, message, view, position))
                .build();
        dialog.show(fragmentManager);
        zoomPhoneCallInited = dialog;
    }

    private void onMenuItemClick(ListAdapter2<MenuItem2> adapter, File mediaFile, TemplateImageData message, View view, int position) {
        // A null item at the tapped position is ignored.
        MenuItem2 action = (MenuItem2) adapter.getItem(position);
        if (action != null) {
            executeMenuAction(action, mediaFile, message);
        }
    }

    private void executeMenuAction(MenuItem2 action, File mediaFile, TemplateImageData message) {
        // The codes match those set in buildFileMenuItems: 16 is copy, 27 is save, 57 is open with
        // another app and 624 is view image. Any other code does nothing.
        switch (action.getAction()) {
            case 16:
                getNavContext().getFileNavigator().copyFile(getHostActivity(), mediaFile.getAbsolutePath(), true, null);
                break;
            case 27:
                saveImage(mediaFile, message.getImageName());
                break;
            case 57:
                getNavContext().getFileNavigator().openWithOtherApp(getHostActivity(), mediaFile);
                break;
            case 624:
                // The cache path is looked up again and checked at click time instead of reusing
                // mediaFile, and the preview opens only if the file is still a valid image.
                String mediaFileName = getMessengerInst().getMarkdownImageLoader().getCacheFilePath(message.getImageUrl());
                if (BitmapUtils.isValidImage(mediaFileName)) {
                    getNavContext().getChatNavigator().showImagePreview(getHostFragment(), message.getSessionId(),
                            message.getMessageId(), message.getImageKey(), message.getPosition());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Entries come in this order: view image when the message allows it; copy unless copying is
     * restricted; save only when copying is allowed and saving files is permitted; open-with when
     * the chat option accepts this path and extension. For example, restricted copying with saving
     * allowed gives neither a copy nor a save entry.
     */
    private ArrayList<MenuItem2> buildFileMenuItems(FragmentActivity activity, File mediaFile, TemplateImageData message) {
        ArrayList<MenuItem2> list = new ArrayList<>();
        if (message.canViewImage()) {
            list.add(new MenuItem2(AppContextProvider.getString(R.string.zm_im_message_view_image_870842), 624));
        }

        boolean canSaveToGallery = getMessengerInst().canSaveFile();
        if (!getMessengerInst().isCopyRestricted()) {
            list.add(new MenuItem2(AppContextProvider.getString(R.string.zm_btn_copy), 16));
            if (canSaveToGallery) {
                list.add(new MenuItem2(AppContextProvider.getString(R.string.zm_mm_btn_save_image), 27));
            }
        }
        if (getChatOption().canOpenWithApp(mediaFile.getAbsolutePath(), FileUtils.getFileExtension(mediaFile.getName()), getMessengerInst(), getHostActivity())) {
            list.add(new MenuItem2(AppContextProvider.getString(R.string.zm_btn_open_with_app_617960), 57));
        }
        return list;
    }
}
