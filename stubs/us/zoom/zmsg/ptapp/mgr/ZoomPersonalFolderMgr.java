package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * Stand-in for the native messaging engine's personal folders (the user's own groupings of chats
 * in the sidebar, each with the sort it keeps). The stand-in account has no folders: it keeps the
 * list the engine would sync, empty here.
 */
public class ZoomPersonalFolderMgr {
    private final List<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();

    /** The user's folders, in sidebar order. */
    public List<IMProtos.PersonalFolderInfo> getAllFolders() {
        return new ArrayList<>(folders);
    }
}
