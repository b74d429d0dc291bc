package us.zoom.zimmsg.module;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contacts module's service: opens the contact picker for the chat screens (the picked
 * contacts come back to the opening page's onActivityResult) and answers the account's contact
 * settings from the team chat's messenger.
 */
public class ZmContactsServiceImpl implements IContactsService {

    private static final String TAG = "ZmContactsServiceImpl";

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    /** The contacts share the team chat's messenger (MessengerModule): this service makes no module. */
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
        LogHelper.info(TAG, "onMessageReceived %s", message);
    }

    /**
     * The recent chats and contacts picker, as its builder describes it: the contact picker with the
     * builder's title, button, counts and who it lets in.
     */
    @Override
    public void showSelectRecentSessionAndBuddy(@NonNull ZMDialogFragment fragment, @Nullable String resultTargetId,
            @NonNull RecentSessionPickerBuilder builder, int mode, boolean fromTablet) {
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = builder.getTitle();
        parameter.btnOkText = builder.getButtonText();
        parameter.editHint = builder.getEditHint();
        parameter.preSelectedItems = builder.getPreSelectedItems();
        parameter.isAnimBottomTop = builder.isAnimBottomTop();
        parameter.isOnlySameOrganization = builder.isOnlySameOrganization();
        parameter.isExternalUsersCanAddExternalUsers = builder.isExternalUsersCanAdd();
        parameter.maxSelectCount = builder.getMaxSelectCount();
        parameter.minSelectCount = builder.getMinSelectCount();
        parameter.includeRobot = builder.isIncludeRobot();
        parameter.isContainBlock = builder.isContainBlock();
        parameter.isSingleChoice = builder.isSingleSelect();
        parameter.isNotReturnSelectedData = builder.isNotReturnSelectedData();
        parameter.isNewChat = builder.isNewChat();
        parameter.isCreateMUC = builder.isCreateMuc();
        MMSelectContactsActivity.show(fragment, parameter, builder.getRequestCode(), null);
    }

    @Override
    public void showSelectContacts(@NonNull Fragment fragment, @NonNull SelectContactsParamter parameter,
            @Nullable Bundle extras, @Nullable String resultTargetId, int requestCode) {
        MMSelectContactsActivity.show(fragment, parameter, requestCode, extras);
    }

    @NonNull
    @Override
    public String getSelectedItemsResultArg() {
        return MMSelectContactsFragment.RESULT_SELECTED_CONTACTS;
    }

    @Override
    public boolean enableClientCode() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        return messenger != null && messenger.isClientCodeEnabled();
    }

    @Override
    public int getCloudContactType() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        return messenger == null ? 0 : messenger.getCloudContactType();
    }
}
