package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's shared spaces callback sink: the engine is not here,
 * so init() marks the sink ready without a native handle and no event ever arrives; the listeners
 * that the code adds are kept and can be read back.
 */
public class SharedSpaceHelperUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's shared spaces events. */
    public interface SharedSpacesUICallback extends ListenerArrayProvider {
        /** A shared space's data (its channels and members) changed; byCreate: the space was just made. */
        default void NotifySharedSpaceDataUpdated(com.belrozo.videobox.ptapp.IMProtos.SharedSpaceDataUpatedInfo info, boolean byCreate) {
        }

        /** A shared space's properties (its name) changed (result 0: done). */
        default void NotifySharedSpacePropertyUpdate(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpacesResultInfo info) {
        }

        /** A shared space was made. */
        default void NotifySharedSpaceCreated(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpacesResultInfo info) {
        }

        /** Channels were added to or removed from a shared space. */
        default void NotifyChannelsUpdateInSharedSpace(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceChannelUpdateInfo info) {
        }

        default void NotifyMembersUpdateInSharedSpace(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceMemberUpdateInfo info) {
        }

        default void NotifySharedSpaceDeleted(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceDeletedInfo info) {
        }

        default void NotifySharedSpaceMemeberDataUpdated(com.belrozo.videobox.ptapp.IMProtos.SharedSpaceMemberDataUpdateInfo info, boolean byCreate) {
        }

        default void NotifySharedSpaceTranferToNewOwner(long result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceTransferResultInfo info) {
        }

        default void NotifySharedSpaceMemberQuit(long result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceMemberQuitInfo info) {
        }

        default void NotifySharedSpaceAssignMemberRole(long result, com.belrozo.videobox.ptapp.IMProtos.SharedSpaceAssignRoleInfo info) {
        }

        /** The sorted channel data of these shared spaces is ready. */
        default void NotifySharedSpaceChannelSortDataReady(java.util.List<String> sharedSpaceIds) {
        }

        default void NotifySharedSpaceChannelDataUpdated(com.belrozo.videobox.ptapp.IMProtos.SharedSpaceChannelDataUpdateInfo info, boolean byCreate) {
        }

        default void NotifySharedSpaceChannelSortDataUpdated(com.belrozo.videobox.ptapp.IMProtos.SharedSpaceChannelSortDataInfo info) {
        }
    }

    public SharedSpaceHelperUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean isInitialized() {
        return ready;
    }

    public void addListener(SharedSpacesUICallback listener) {
        listeners.add(listener);
    }

    public void removeListener(SharedSpacesUICallback listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
