package us.zoom.zimmsg.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Builds the requests the picker sends to the user's personal folders of chats. */
public final class FolderParamHelper {

    private FolderParamHelper() {
    }

    /**
     * Asks for a new folder named name holding the chats members, in that order: the request's id,
     * or null without a name, a messenger or its folder manager.
     */
    @Nullable
    public static String createFolder(@Nullable String name, @Nullable List<String> members) {
        ZoomPersonalFolderMgr folderMgr = getFolderMgr();
        if (folderMgr == null || StringUtils.isEmptyOrNull(name)) {
            return null;
        }
        IMProtos.CreatePersonalFolderParam param = IMProtos.CreatePersonalFolderParam.newBuilder()
                .setInfo(IMProtos.PersonalFolderInfo.newBuilder().setName(name))
                .addAllMembers(members == null ? new ArrayList<>() : members)
                .build();
        return folderMgr.createFolder(Collections.singletonList(param));
    }

    /**
     * The chats of members to add: the ones the messenger knows (a chat, a contact or a channel),
     * without those the folder folderId holds already (none is left out for no folder).
     */
    @NonNull
    public static List<String> buildMemberParams(@Nullable ZoomMessenger messenger, @Nullable String folderId,
            @Nullable List<String> members) {
        List<String> params = new ArrayList<>();
        if (messenger == null || members == null) {
            return params;
        }
        ZoomPersonalFolderMgr folderMgr = messenger.getZoomPersonalFolderMgr();
        List<String> held = folderId == null || folderMgr == null ? new ArrayList<>() : folderMgr.getFolderMembers(folderId);
        for (String id : members) {
            boolean known = messenger.getSessionById(id) != null || messenger.getBuddyWithJID(id) != null
                    || messenger.getGroupById(id) != null;
            if (known && !held.contains(id) && !params.contains(id)) {
                params.add(id);
            }
        }
        return params;
    }

    /** The places the added chats take in the folder: the order they were picked in. */
    @NonNull
    public static List<Integer> buildMemberIndexes(@Nullable ZoomPersonalFolderMgr folderMgr, @Nullable List<String> members) {
        List<Integer> indexes = new ArrayList<>();
        int count = members == null ? 0 : members.size();
        for (int i = 0; i < count; i++) {
            indexes.add(i);
        }
        return indexes;
    }

    /** The folder's place among the user's folders; -1 for an unknown one or without a messenger. */
    public static int getFolderIndex(@Nullable String folderId) {
        ZoomPersonalFolderMgr folderMgr = getFolderMgr();
        return folderMgr == null || folderId == null ? -1 : folderMgr.getFolderIndex(folderId);
    }

    @Nullable
    private static ZoomPersonalFolderMgr getFolderMgr() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getZoomPersonalFolderMgr();
    }
}
