package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.msgapp.MsgAppFileUtil;

/**
 * A message screen's handler that shows a menu of its own for a message (the menu now open is
 * kept in zoomPhoneCallInited) and saves a message's image into the device's pictures, asking for
 * the storage permission first when it is not held.
 */
public abstract class BaseMessageMenuHandler extends ChatMessageModule {

    /** The request code of the storage permission asked for before an image is saved. */
    public static final int REQUEST_SAVE_IMAGE = 126;

    /** The menu now open, or null. */
    @Nullable
    protected us.zoom.zmsg.view.BaseContextMenuDialog zoomPhoneCallInited;

    /** The image waiting for the storage permission, and the name it is saved under. */
    @Nullable
    private File pendingImage;
    @Nullable
    private String pendingImageName;

    public BaseMessageMenuHandler(@NonNull MessageContext messageContext) {
        super(messageContext);
    }

    /** The screen's own fragment manager, where its menus show; null while it is not added. */
    @Nullable
    public FragmentManager findFragmentManager() {
        Fragment host = getHostFragment();
        return host != null && host.isAdded() ? host.getChildFragmentManager() : null;
    }

    /** The open menu's entries are drawn again (an entry's state may have changed). */
    public void refreshMenu() {
        us.zoom.zmsg.view.BaseContextMenuDialog menu = zoomPhoneCallInited;
        if (menu != null && menu.getAdapter() != null) {
            menu.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Saves the image file into the device's pictures under name (its own file name when empty),
     * once the storage permission is held; a toast tells whether it was saved.
     */
    public void saveImage(@NonNull File imageFile, @Nullable String name) {
        pendingImage = imageFile;
        pendingImageName = name;
        if (ZmPermissionUIUtils.checkStoragePermission(getHostFragment(), REQUEST_SAVE_IMAGE)) {
            savePendingImage();
        }
    }

    /** Saves the image that waited for the storage permission, when it was granted. */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_SAVE_IMAGE && pendingImage != null
                && ZmPermissionUIUtils.isStoragePermissionGranted(getHostFragment())) {
            savePendingImage();
        }
    }

    private void savePendingImage() {
        File image = pendingImage;
        pendingImage = null;
        if (image == null) {
            return;
        }
        boolean saved = MsgAppFileUtil.saveFileToGallery(image, pendingImageName, getMessengerInst());
        ToastUtils.show(saved ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }
}
