package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.util.MMChatUtils;

/**
 * A contact's details page: its name, e-mail address and phone numbers, and Chat, which opens the chat
 * with the contact. The number sheet's "View profile" row opens it, the contacts tab's rows, and
 * IMainService.showBookItemDetailsActivity (the contact rows' "View profile").
 */
public class AddrBookItemDetailsActivity extends ZMActivity {

    private static final String ARG_CONTACT = "contact";

    /** Opens the page for the contact from fragment; its result goes to fragment under requestCode. */
    public static void show(@NonNull Fragment fragment, @NonNull ZmBuddyMetaInfo contact, int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), AddrBookItemDetailsActivity.class);
        intent.putExtra(ARG_CONTACT, contact);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the page for the contact from activity. */
    public static void show(@NonNull Activity activity, @NonNull ZmBuddyMetaInfo contact) {
        Intent intent = new Intent(activity, AddrBookItemDetailsActivity.class);
        intent.putExtra(ARG_CONTACT, contact);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_addrbook_item_details);
        ZmBuddyMetaInfo contact = (ZmBuddyMetaInfo) getIntent().getSerializableExtra(ARG_CONTACT);
        if (contact == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txtScreenName)).setText(contact.getDisplayName());
        ((TextView) findViewById(R.id.txtEmail)).setText(contact.getAccountEmail());
        IBuddyExtendInfo extendInfo = contact.getBuddyExtendInfo();
        String numbers = extendInfo == null ? ""
                : TextUtils.join("\n", extendInfo.getLabelledPhoneNumbersForInterface().values());
        ((TextView) findViewById(R.id.txtPhoneNumbers)).setText(numbers);
        findViewById(R.id.btnChat).setOnClickListener(
                v -> MMChatUtils.startChat(MessengerModule.getMessengerInst(), this, contact.getJid()));
    }
}
