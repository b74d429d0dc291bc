/*
 * Answers the universal UI's emoji status queries by reporting a status back through the
 * process-emoji listener. Action 1 is always answered with status 2. Action 2 checks whether the
 * emoji URL is already available locally through the meeting messenger: if it is, it reports
 * status 2; if not, it starts a load and reports status 1 at once. Any other action value gets no
 * reply.
 */
package com.belrozo.videobox.compat;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiListener;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.MeetingStatusListener;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.CustomEmojiDownloadedResult;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.customemoji.EmojiLoadObserver;

public final class UniversalUiCompat  implements UniversalUiListener {
    @NotNull
    public static final UniversalUiCompat INSTANCE = new UniversalUiCompat();
    public static final int DEFAULT_VALUE = 0;

    private UniversalUiCompat() {
    }

    /**
     * Looked up from the service container on every call rather than stored, so each reply goes to
     * whatever emoji UI the container holds at that moment.
     */
    private MeetingStatusListener getUniversalUi() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getProcessEmojiUi();
    }

    @Override
    public void onQueryEmojiStatus(@NotNull ConfInstInfo confInstInfo, @NotNull String emojiUrl, int actionType) {
        switch (actionType) {
            case 1:
                getUniversalUi().setEmojiStatus(confInstInfo, emojiUrl, actionType, 2);
                break;
            case 2: {
                CustomEmojiDownloadedResult result = ZoomCustomEmojiHelper.resolveLocalEmoji(
                        MeetingMessenger.getInstance(), emojiUrl);
                if (result.getDownloaded()) {
                    getUniversalUi().setEmojiStatus(confInstInfo, emojiUrl, actionType, 2);
                } else {
                    // start the download; the listener itself ignores all events
                    ZoomCustomEmojiHelper.showEmojiWithListener(MeetingMessenger.getInstance(), emojiUrl,
                            new EmojiLoadObserver() {
                                @Override
                                public void onLoadStarted(@NotNull String str) {
                                }

                                @Override
                                public void onResult(@NotNull String str, @NotNull String str2) {
                                }

                                @Override
                                public void onError(@NotNull String str, int i) {
                                }

                                @Override
                                public void onDestroy() {
                                }
                            });
                    // Status 1 is sent right after the load is requested, without waiting for it,
                    // and the actionType passed back is the query's own value, 2.
                    getUniversalUi().setEmojiStatus(confInstInfo, emojiUrl, actionType, 1);
                }
                break;
            }
        }
    }
}
