package us.zoom.zimmsg.module;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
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
     * The recent chats and contacts picker (MMSelectRecentSessionAndBuddyFragment), as its builder
     * describes it: its title, button, hint, counts, who it lets in and what it was opened for (the
     * builder's parameter, which also says whether the picker does the work itself); its result
     * comes back to fragment under the builder's request code.
     */
    @Override
    public void showSelectRecentSessionAndBuddy(@NonNull Fragment fragment, @Nullable String resultTargetId,
            @NonNull RecentSessionPickerBuilder builder, int mode, boolean fromTablet) {
        SelectRecentSessionParameter parameter = builder.getParameter() != null ? builder.getParameter()
                : new SelectRecentSessionParameter();
        parameter.isNotReturnSelectedData = builder.isNotReturnSelectedData();
        parameter.isNewChat = parameter.isNewChat || builder.isNewChat();
        Bundle args = new Bundle();
        args.putSerializable("recent_session_parameter", parameter);
        args.putString("titleName", builder.getTitle());
        args.putString("buttonOkTxt", builder.getButtonText());
        args.putString("editHint", builder.getEditHint());
        args.putInt("max", builder.getMaxSelectCount());
        args.putInt("min", builder.getMinSelectCount());
        args.putBoolean("onlysameorg", builder.isOnlySameOrganization());
        args.putBoolean("mIsExternalUsersCanAddExternalUsers", builder.isExternalUsersCanAdd());
        args.putBoolean("containBlock", builder.isContainBlock());
        if (builder.getPreSelectedItems() != null) {
            args.putStringArrayList("preSelected", builder.getPreSelectedItems());
        }
        SimpleActivity.show(fragment, MMSelectRecentSessionAndBuddyFragment.class.getName(), args,
                builder.getRequestCode());
    }

    @Override
    public void showSelectContacts(@NonNull Fragment fragment, @NonNull SelectContactsParamter parameter,
            @Nullable Bundle extras, @Nullable String resultTargetId, int requestCode) {
        // A message or file to forward or share is picked for on the share screen, which previews it.
        if (extras != null && (!TextUtils.isEmpty(extras.getString(MMSelectSessionAndBuddyFragment.ARG_MESSAGE_ID))
                || !TextUtils.isEmpty(extras.getString(MMSelectSessionAndBuddyFragment.ARG_FILE_ID)))) {
            Bundle args = new Bundle(extras);
            args.putString(MMSelectSessionAndBuddyFragment.ARG_TITLE, parameter.title);
            SimpleActivity.show(fragment, MMSelectSessionAndBuddyFragment.class.getName(), args, requestCode);
            return;
        }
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
