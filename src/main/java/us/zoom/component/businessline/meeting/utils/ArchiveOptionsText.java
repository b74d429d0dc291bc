/*
 * Builds a localized sentence listing which meeting content is archived for a given user. It reads
 * the current conference's archive option status from the meeting SDK's feature accessor. It then
 * collects one label per enabled option in a fixed order (video, audio, chat, closed caption,
 * audio transcript) and joins them. It returns null when there is no status or nothing is enabled.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.Context;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.videomeetings.R;

public final class ArchiveOptionsText {

    private static final String TAG = "ZmArchiveUtils";
    public static final int DEFAULT_INT = 0;
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final ArchiveOptionsText INSTANCE = new ArchiveOptionsText();

    private ArchiveOptionsText() {
    }

    /**
     * Every string is loaded through the application context, so the labels follow the app's
     * resource locale. checkAudioSupport only changes when the audio label is listed; each other
     * label depends on its own archive flag alone.
     */
    public final String getArchiveOptionsText(long userId, boolean checkAudioSupport) {
        Context appContext = AppContextProvider.getAppContext();
        ConfInstInfoProvider infoProvider = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        ConfInstInfo currentConfInstInfo = infoProvider.getCurConfInstInfo();
        ConfAppProtos.archiveOptionStatus archiveOptionStatus = infoProvider.getMeetingFeatureAccessor().getArchiveOptionStatus(currentConfInstInfo, userId);
        if (archiveOptionStatus == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        String string = appContext.getString(R.string.zm_archive_video_236360);
        String string2 = appContext.getString(R.string.zm_archive_audio_236360);
        String string3 = appContext.getString(R.string.zm_archive_close_caption_715658);
        String string4 = appContext.getString(R.string.zm_archive_close_caption_294175);
        // The chat label is picked by the private-chat archive flag, but it is added only when
        // chat archiving itself is enabled.
        String string5 = appContext.getString(archiveOptionStatus.getIsPrivateChatArchiveEnabled() ? R.string.zm_archive_chat_236360 : R.string.zm_archive_private_chat_539980);
        if (archiveOptionStatus.getIsVideoArchiveEnabled()) {
            arrayList.add(string);
        }
        // With checkAudioSupport, audio is also listed when the feature accessor reports archived
        // audio support for the current conference, even if the audio archive flag is off.
        if (checkAudioSupport) {
            if (archiveOptionStatus.getIsAudioArchiveEnabled() || infoProvider.getMeetingFeatureAccessor().isArchiveAudioSupported(currentConfInstInfo)) {
                arrayList.add(string2);
            }
        } else if (archiveOptionStatus.getIsAudioArchiveEnabled()) {
            arrayList.add(string2);
        }
        if (archiveOptionStatus.getIsChatArchiveEnabled()) {
            arrayList.add(string5);
        }
        if (archiveOptionStatus.getIsCloseCaptionArchiveEnabled()) {
            arrayList.add(string3);
        }
        if (archiveOptionStatus.getIsAudioTranscriptArchiveEnabled()) {
            arrayList.add(string4);
        }
        // An empty list yields null rather than an empty string, the same result as a missing
        // status.
        if (arrayList.isEmpty()) {
            return null;
        }
        // All options but the last are joined with commas; the last one goes into the two-options tip
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append((String) arrayList.get(0));
        // size is the index of the last label. With video, audio and chat, the loop appends only
        // index 1, giving "video,audio", and chat becomes the tip's second argument. With exactly
        // two labels the loop does not run.
        int size = arrayList.size() - 1;
        for (int i = 1; i < size; i++) {
            stringBuffer.append(",");
            stringBuffer.append((String) arrayList.get(i));
        }
        if (arrayList.size() > 1) {
            String str2 = (String) arrayList.get(arrayList.size() - 1);
            int i2 = R.string.zm_archive_two_options_tip_236360;
            Object[] objArr = new Object[2];
            objArr[0] = stringBuffer.toString();
            objArr[1] = str2;
            return appContext.getString(i2, objArr);
        }
        // Reached only when there is a single label, which is returned without the tip format.
        return stringBuffer.toString();
    }
}
