package us.zoom.module.api.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Keep;

import android.os.Bundle;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.bridge.template.IZmService;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder;

/** The contacts module's service: its pickers, as the chat screens open them. */
@Keep
public interface IContactsService extends IZmService {

    /**
     * Opens the picker of recent chats and contacts from fragment; the result goes to the target
     * id with the builder's request code.
     */
    void showSelectRecentSessionAndBuddy(@NonNull Fragment fragment, @Nullable String resultTargetId,
            @NonNull RecentSessionPickerBuilder builder, int mode, boolean fromTablet);

    /**
     * Opens the contact picker from fragment with the parameter; the result goes to the target id
     * with the request code.
     */
    void showSelectContacts(@NonNull Fragment fragment, @NonNull SelectContactsParamter parameter,
            @Nullable Bundle extras, @Nullable String resultTargetId, int requestCode);

    /** The result extra under which the picker hands back the ids (JIDs) of the picked chats, as a string list. */
    @NonNull
    String getSelectedItemsResultArg();

    /** Contacts may carry a billing client code (the account's setting). */
    boolean enableClientCode();

    /** The kind of cloud contacts account linked: 1 Google, 2 to 4 Outlook (Exchange, Office 365, ...), else none. */
    int getCloudContactType();
}
