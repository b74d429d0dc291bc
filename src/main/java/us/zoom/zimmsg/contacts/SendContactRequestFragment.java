package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;

/**
 * The page that sends a contact request to the user a scanned QR code names: the add-contact page
 * opened on the code's contact information, which it looks up and shows before the request is sent.
 */
public class SendContactRequestFragment extends MMAddBuddySearchFragment {

    /**
     * Opens the page for the contact in content (the scanned code's contact information). Nothing
     * opens without an activity or content.
     */
    public static void show(@Nullable Context context, @Nullable String content) {
        if (!(context instanceof Activity) || StringUtils.isEmptyOrNull(content)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_INVITE_CONTACT_LINK, content);
        SimpleActivity.show((Activity) context, SendContactRequestFragment.class.getName(), args, 0, true, 1);
    }
}
