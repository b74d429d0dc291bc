package us.zoom.zmsg.ptapp.mgr;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;

/**
 * Stand-in for the native messaging engine's personal folders (the user's own groupings of chats
 * in the sidebar, each with the sort it keeps). The stand-in plays the server: folders made, renamed
 * and filled here are kept for the process, and each request is answered later, on the main thread,
 * through ZoomPersonalFolderUI (then Notify_UpdateFolder with all folders when they changed).
 */
public class ZoomPersonalFolderMgr {
    private final List<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();
    private final Map<String, List<String>> members = new LinkedHashMap<>();

    /** The user's folders, in sidebar order. */
    public List<IMProtos.PersonalFolderInfo> getAllFolders() {
        return new ArrayList<>(folders);
    }

    /** The chats in the folder, in the order they were added; empty for an unknown folder. */
    public List<String> getFolderMembers(String folderId) {
        List<String> list = members.get(folderId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The folder's place among the user's folders; -1 for an unknown one. */
    public int getFolderIndex(String folderId) {
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getFolderId().equals(folderId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes a folder of each param (its name and chats) at the end of the user's folders: the
     * request id; the answer carries the made folders with their ids.
     */
    public String createFolder(List<IMProtos.CreatePersonalFolderParam> params) {
        final String requestId = UUID.randomUUID().toString();
        final List<IMProtos.CreatePersonalFolderParam> made = new ArrayList<>();
        for (IMProtos.CreatePersonalFolderParam param : params) {
            IMProtos.PersonalFolderInfo info = param.getInfo().toBuilder()
                    .setFolderId(UUID.randomUUID().toString()).setIndex(folders.size()).build();
            folders.add(info);
            members.put(info.getFolderId(), new ArrayList<>(param.getMembersList()));
            made.add(param.toBuilder().setInfo(info).build());
        }
        post(() -> {
            ZoomPersonalFolderUI.getInstance().onCreateFolder(made, requestId, 0);
            ZoomPersonalFolderUI.getInstance().onUpdateFolders(getAllFolders());
        });
        return requestId;
    }

    /**
     * Adds the chats to the folder (taking removedMembers out of it in the same request; indexes
     * are the places the added chats take, kept in their order here): the request id; the answer's
     * result is 1 for an unknown folder.
     */
    public String addMemberToFolder(String folderId, List<String> added, List<String> removedMembers,
            List<Integer> indexes) {
        final String requestId = UUID.randomUUID().toString();
        List<String> list = members.get(folderId);
        final int result = list == null ? 1 : 0;
        if (list != null) {
            list.removeAll(removedMembers);
            for (String id : added) {
                if (!list.contains(id)) {
                    list.add(id);
                }
            }
        }
        final IMProtos.AddMemberToPersonalFolderParam param = IMProtos.AddMemberToPersonalFolderParam.newBuilder()
                .setFolderId(folderId == null ? "" : folderId).addAllMembers(added).build();
        post(() -> ZoomPersonalFolderUI.getInstance().onAddMemberToFolder(param, requestId, result));
        return requestId;
    }

    /** Takes the chats out of the folder: the request id; the answer's result is 1 for an unknown folder. */
    public String deleteMemberFromFolder(String folderId, List<String> removed) {
        final String requestId = UUID.randomUUID().toString();
        List<String> list = members.get(folderId);
        final int result = list == null ? 1 : 0;
        if (list != null) {
            list.removeAll(removed);
        }
        final List<String> answer = new ArrayList<>(removed);
        post(() -> ZoomPersonalFolderUI.getInstance().onDeleteMemberFromFolder(folderId, answer, requestId, result));
        return requestId;
    }

    /**
     * Renames the folders (by folder id; what each info sets is changed, the rest kept): the request id; the
     * answer's result is 1 when one of them is unknown (the known ones are changed).
     */
    public String updateFolder(List<IMProtos.PersonalFolderInfo> changed) {
        final String requestId = UUID.randomUUID().toString();
        int result = 0;
        for (IMProtos.PersonalFolderInfo info : changed) {
            int index = getFolderIndex(info.getFolderId());
            if (index < 0) {
                result = 1;
            } else {
                folders.set(index, folders.get(index).toBuilder().mergeFrom(info).build());
            }
        }
        final int answer = result;
        final List<IMProtos.PersonalFolderInfo> list = new ArrayList<>(changed);
        post(() -> {
            ZoomPersonalFolderUI.getInstance().onUpdateFolder(list, requestId, answer);
            ZoomPersonalFolderUI.getInstance().onUpdateFolders(getAllFolders());
        });
        return requestId;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
