package us.zoom.zimmsg.contacts;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashMap;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ExternalCollabSetting;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Who a contact picker may offer for a chat (groupId, or my own JID for no chat), from the account's
 * and the channel's external-user settings: the hint line shown under the picks, whether contacts
 * are offered at all, the account owner's setting and each channel's external setting.
 */
public class ContactsViewModel extends ViewModel {

    /** What the hint says: external users may not be added, may be added, only of the owner's organization, only by owner and admins, only by the account admin. */
    public static final String HINT_EXTERNAL_CANNOT_ADD = "external_cannot_add";
    public static final String HINT_EXTERNAL_CAN_ADD = "external_can_add";
    public static final String HINT_SAME_ORG = "same_org";
    public static final String HINT_OWNER_ADMIN = "owner_admin";
    public static final String HINT_ADMIN_PORTAL = "admin_portal";

    /** Who may add external users, as the account sets it (who_can). */
    private static final int WHO_NOBODY = 0;
    private static final int WHO_ADMINS = 3;

    /** Contacts are offered (not when only the owner's organization may join and I am not of the owner's account). */
    public final MutableLiveData<Boolean> showBuddiesLiveData = new MutableLiveData<>(true);

    @NonNull
    private final MutableLiveData<Pair<String, Boolean>> hintLiveData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Integer> ownerSettingsLiveData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<HashMap<String, ExternalCollabSetting>> externalSettingsLiveData = new MutableLiveData<>();
    @Nullable
    private String groupId;
    private boolean observing;

    private final SimpleZoomMessengerUIListener groupListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String updatedGroupId) {
            if (updatedGroupId != null && updatedGroupId.equals(groupId)) {
                refresh();
            }
        }
    };

    public ContactsViewModel(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    /** The hint kind (HINT_*) and whether a second line tells that the chat is shared with new members too. */
    @NonNull
    public LiveData<Pair<String, Boolean>> getHintLiveData() {
        return hintLiveData;
    }

    /** The account's who-may-invite-external-users setting, each time it is read. */
    @NonNull
    public LiveData<Integer> getOwnerSettingsLiveData() {
        return ownerSettingsLiveData;
    }

    /** Each channel's external setting, by channel id. */
    @NonNull
    public LiveData<HashMap<String, ExternalCollabSetting>> getExternalSettingsLiveData() {
        return externalSettingsLiveData;
    }

    /** Reads the account's setting of who may invite external users. */
    public void loadOwnerSettings() {
        IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult info = getInviteSetting();
        ownerSettingsLiveData.setValue(info == null ? WHO_NOBODY : info.getWhoCan());
    }

    /** Reads the chat's external setting (who may add external users to it). */
    public void loadExternalSettings() {
        HashMap<String, ExternalCollabSetting> settings = new HashMap<>();
        ZoomGroup group = getGroup();
        if (group != null && group.getGroupProperty() != null) {
            settings.put(group.getGroupID(), new ExternalCollabSetting(group.getGroupProperty().getWhoCanAddExternal()));
        }
        externalSettingsLiveData.setValue(settings);
    }

    /** The chat's external setting; 0 (anyone) when none is known. */
    public int getExternalSetting(@Nullable String channelId) {
        HashMap<String, ExternalCollabSetting> settings = externalSettingsLiveData.getValue();
        ExternalCollabSetting setting = settings == null || channelId == null ? null : settings.get(channelId);
        return setting == null ? 0 : setting.getAccountSetting();
    }

    /** External users may be invited at all (the account lets someone invite them). */
    public boolean isExternalCollabCanAddExternal() {
        IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult info = getInviteSetting();
        return info == null || (info.getIsInviteEXternalUserEnabled() && info.getWhoCan() != WHO_NOBODY);
    }

    /** Only users of the owner's organization may join the chat. */
    public boolean isExternalCollabCanOnlySameOrg() {
        ZoomGroup group = getGroup();
        return group != null && group.getGroupProperty() != null && group.getGroupProperty().getIsRestrictSameOrg();
    }

    /** Only the account's admins may invite external users. */
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal() {
        IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult info = getInviteSetting();
        return info != null && info.getWhoCan() == WHO_ADMINS;
    }

    /** Reads the settings again and tells the hint and whether contacts are offered. */
    public void refresh() {
        String hint;
        boolean onlySameOrg = isExternalCollabCanOnlySameOrg();
        if (!isExternalCollabCanAddExternal()) {
            hint = HINT_EXTERNAL_CANNOT_ADD;
        } else if (isOnlyAccountAdminCanAddExternalUsersInAdminPortal()) {
            hint = HINT_ADMIN_PORTAL;
        } else if (onlySameOrg) {
            hint = HINT_SAME_ORG;
        } else if (getExternalSetting(groupId) == WHO_ADMINS) {
            hint = HINT_OWNER_ADMIN;
        } else {
            hint = HINT_EXTERNAL_CAN_ADD;
        }
        ZoomGroup group = getGroup();
        hintLiveData.setValue(new Pair<>(hint, group != null && group.isRoom()));
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        boolean sameAccount = group == null || ZmMessengerHelper.amISameAccountWithGroupOwner(messenger, groupId);
        showBuddiesLiveData.setValue(sameAccount || !onlySameOrg);
    }

    /** Follows the chat's changes (its settings read again on each). */
    public void startObserving() {
        if (!observing) {
            observing = true;
            MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().addListener(groupListener);
        }
    }

    public void stopObserving() {
        if (observing) {
            observing = false;
            MessengerModule.getMessengerInstance().getMessengerUIListenerMgr().removeListener(groupListener);
        }
    }

    /** The page is gone: no more changes are followed. */
    public void clear() {
        stopObserving();
    }

    @Override
    protected void onCleared() {
        clear();
    }

    @Nullable
    private ZoomGroup getGroup() {
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        return messenger == null || groupId == null ? null : messenger.getGroupById(groupId);
    }

    @Nullable
    private static IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult getInviteSetting() {
        ZoomMessenger messenger = MessengerModule.getMessengerInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getWebSettingAccountAdminInviteExternalUsersSettingInfo();
    }
}
