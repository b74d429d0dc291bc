package us.zoom.zmsg.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Opens the contact picker from a chat screen, through the contacts module.
 */
public final class SelectContactsLauncher {

    private SelectContactsLauncher() {
    }

    /** Nothing opens without the contacts module. */
    public static void showSelectContacts(@NonNull ZMDialogFragment fragment, @NonNull SelectContactsParamter parameter,
            @Nullable Bundle extras, @Nullable String resultTargetId, int requestCode) {
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (contactsService != null) {
            contactsService.showSelectContacts(fragment, parameter, extras, resultTargetId, requestCode);
        }
    }
}
