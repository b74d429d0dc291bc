package us.zoom.zmsg.ptapp.callback;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Stand-in for the native messaging engine's personal (chat) folders callback sink (one per
 * process): it hands the listeners the answers of the stand-in's folder manager
 * (ZoomPersonalFolderMgr), in the order the listeners were added.
 */
public class ZoomPersonalFolderUI {
    private static ZoomPersonalFolderUI instance;

    private final ListenerRegistry listeners = new ListenerRegistry();

    /** Receives the engine's folder events. */
    public interface IZoomPersonalFolderUIListener extends ListenerArrayProvider {
        /** The user's folders now are these. */
        void Notify_UpdateFolder(List<com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo> folders);

        /** The answer to adding members to a folder: 0 for success. */
        default void On_AddMemberToFolder(com.belrozo.videobox.ptapp.IMProtos.AddMemberToPersonalFolderParam param,
                String requestId, int result) {
        }

        /** The answer to making folders: 0 for success. */
        default void On_CreateFolder(List<com.belrozo.videobox.ptapp.IMProtos.CreatePersonalFolderParam> params,
                String requestId, int result) {
        }

        /** The answer to taking members out of a folder: 0 for success. */
        default void On_DeleteMemberFromFolder(String folderId, List<String> members, String requestId, int result) {
        }

        /** The answer to renaming or reordering folders: 0 for success. */
        default void On_UpdateFolder(List<com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo> folders,
                String requestId, int result) {
        }
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomPersonalFolderUIListener implements IZoomPersonalFolderUIListener {
        @Override
        public void Notify_UpdateFolder(List<com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo> folders) {
        }
    }

    public static synchronized ZoomPersonalFolderUI getInstance() {
        if (instance == null) {
            instance = new ZoomPersonalFolderUI();
        }
        return instance;
    }

    public void addListener(IZoomPersonalFolderUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomPersonalFolderUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    /** The user's folders changed: all of them now. */
    public void onUpdateFolders(List<com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo> folders) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomPersonalFolderUIListener) listener).Notify_UpdateFolder(folders);
        }
    }

    public void onCreateFolder(List<com.belrozo.videobox.ptapp.IMProtos.CreatePersonalFolderParam> params,
            String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomPersonalFolderUIListener) listener).On_CreateFolder(params, requestId, result);
        }
    }

    public void onAddMemberToFolder(com.belrozo.videobox.ptapp.IMProtos.AddMemberToPersonalFolderParam param,
            String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomPersonalFolderUIListener) listener).On_AddMemberToFolder(param, requestId, result);
        }
    }

    public void onDeleteMemberFromFolder(String folderId, List<String> members, String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomPersonalFolderUIListener) listener).On_DeleteMemberFromFolder(folderId, members, requestId, result);
        }
    }

    public void onUpdateFolder(List<com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo> folders,
            String requestId, int result) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomPersonalFolderUIListener) listener).On_UpdateFolder(folders, requestId, result);
        }
    }
}
