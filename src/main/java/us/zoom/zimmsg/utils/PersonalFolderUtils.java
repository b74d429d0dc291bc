package us.zoom.zimmsg.utils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The user's personal folders of chats (the sidebar's folders), as the Team Chat messenger keeps
 * them.
 */
public final class PersonalFolderUtils {

    private PersonalFolderUtils() {
    }

    /** The folders, each with its name and the sort it keeps; null while the messenger is not running. */
    @Nullable
    public static List<IMProtos.PersonalFolderInfo> getPersonalFolders() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        return folderMgr == null ? null : folderMgr.getAllFolders();
    }
}
