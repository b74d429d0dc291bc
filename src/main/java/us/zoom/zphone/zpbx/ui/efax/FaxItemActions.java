package us.zoom.zphone.zpbx.ui.efax;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SharedLineState;
import us.zoom.zphone.zpbx.efax.PBXFaxManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;

/**
 * What the fax pages do with a fax row: which folder it belongs to, whether it is still being sent,
 * and opening its file or its party's contact.
 */
public final class FaxItemActions {
    public static final Helper INSTANCE = new Helper();

    private FaxItemActions() {
    }

    public static final class Helper {
        /** The name as shown before a number, or null when there is no name. */
        @Nullable
        public String formatName(@Nullable String name) {
            return TextUtils.isEmpty(name) ? null : name;
        }

        /**
         * True while the fax is on its way: a fax with status 3 or 4, or a draft with count 3 (the
         * rows that show the loading spinner).
         */
        public boolean isSending(AbstractContact item) {
            if (item instanceof FaxContactItem) {
                int status = ((FaxContactItem) item).getFaxStatus();
                return status == 3 || status == 4;
            }
            return item instanceof PBXFaxHistoryItem && ((PBXFaxHistoryItem) item).getCount() == 3;
        }
    }

    /**
     * The faxes of the list that belong to the folder: 2 the followed-up ones that are not deleted,
     * 4 the deleted ones, any other the ones of that type that are not deleted.
     */
    public static List<FaxContactItem> filterForFolder(int folder, List<FaxContactItem> items) {
        List<FaxContactItem> result = new ArrayList<>();
        for (FaxContactItem item : items) {
            boolean inFolder;
            if (folder == 2) {
                inFolder = item.isFollowedUp() && !item.isDeleted();
            } else if (folder == 4) {
                inFolder = item.isDeleted();
            } else {
                inFolder = item.getType() == folder && !item.isDeleted();
            }
            if (inFolder) {
                result.add(item);
            }
        }
        return result;
    }

    /** The line the fax requests are made for: the user's main number ("" when there is none). */
    public static String getRequestTag() {
        String number = CmmSIPCallManager.getInstance().getLocalNumber();
        return number == null ? "" : number;
    }

    /** The user's numbers a new fax can be sent from, as the sender picker lists them. */
    public static List<SharedLineState> getFromNumbers() {
        return CmmSIPMessageManager.getInstance().getSharedLines();
    }

    /** Whether the fax's party number is blocked (its actions are offered disabled); false without a fax. */
    public static boolean isBlocked(@Nullable FaxContactItem item) {
        return item != null && CmmPBXCallHistoryNewManager.getInstance().getBlockState(item.getNumber()) == 1;
    }

    /**
     * Opens an SMS conversation with the number, on its own page over the activity (the calling
     * page's fragmentManager keeps its own state). Nothing happens without a number.
     */
    public static void openSmsChat(@Nullable ZMActivity activity, FragmentManager fragmentManager, @Nullable String number) {
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(number);
        PBXSMSActivity.showAsToNumbers(activity, numbers);
    }

    /** Rows that can't be selected or counted: the ones still being sent. */
    public static boolean isExcluded(AbstractContact item) {
        return INSTANCE.isSending(item);
    }

    /** Opens the fax's downloaded file (a path, or a name in the fax data folder) in a viewer app. */
    public static void openFaxFile(Context context, @Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(PBXFaxManager.INSTANCE.getDataFolder(), path);
        }
        if (file.exists()) {
            ZmMimeTypeUtils.openFileWithOtherApp(context, file, false);
        }
    }

    /** Opens the device's contacts to add the number to a new or existing contact. */
    public static void openContact(Context context, @Nullable String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No contacts app.
        }
    }
}
