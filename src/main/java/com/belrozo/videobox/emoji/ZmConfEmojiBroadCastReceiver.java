package com.belrozo.videobox.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.common.emoji.EmojiHelper;

/**
 * Hears, inside the meeting, that the app finished installing a new emoji package, and hands the
 * package's folder to the meeting's emoji helper.
 */
public class ZmConfEmojiBroadCastReceiver extends BroadcastReceiver {

    /** The action sent, within this app, when an emoji package was installed. */
    public static final String ACTION_EMOJI_PACKAGE_INSTALLED = ".action.EMOJI_PACKAGE_INSTALLED";

    /** The extra that names the installed package's folder. */
    public static final String EXTRA_PACKAGE_DIR = "emoji_package_dir";

    @Nullable
    private EmojiHelper emojiHelper;

    public void register(@NonNull Context context, @NonNull EmojiHelper helper) {
        emojiHelper = helper;
        IntentFilter filter = new IntentFilter(actionOf(context));
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EmojiHelper helper = emojiHelper;
        if (helper == null || intent == null || !actionOf(context).equals(intent.getAction())) {
            return;
        }
        helper.onEmojiPackageInstalled(intent.getStringExtra(EXTRA_PACKAGE_DIR));
    }

    @NonNull
    private static String actionOf(@NonNull Context context) {
        return context.getPackageName() + ACTION_EMOJI_PACKAGE_INSTALLED;
    }
}
