/*
 * Supplies the four IZAutoFeatures parts, building each one on its first getter call and caching
 * it in a field, so later calls return the same object. Audio and meeting info come from the
 * do-nothing classes NoOpAudioController and NoOpMeetingInfo. Extras and status come from
 * AutoExtras and AutoStatusProvider.
 */
package us.zoom.component.businessline.meeting.feature.auto;

import com.belrozo.zauto.api.IZAutoAudio;
import com.belrozo.zauto.api.IZAutoExtras;
import com.belrozo.zauto.api.IZAutoFeatures;
import com.belrozo.zauto.api.IZAutoMeeting;
import com.belrozo.zauto.api.IZAutoStatus;

public class MeetingAutoFeatures implements IZAutoFeatures {
    private IZAutoAudio audio = null;
    private IZAutoStatus statusProvider = null;
    private IZAutoMeeting meetingInfo = null;
    private IZAutoExtras extras = null;

    /**
     * Has an empty body, so no cached part is released or cleared, and getters called afterwards
     * still return the same instances.
     */
    @Override
    public void release() {
    }

    @Override
    public IZAutoExtras getExtras() {
        if (extras == null) {
            extras = new AutoExtras();
        }
        return extras;
    }

    @Override
    public IZAutoMeeting getMeetingInfo() {
        if (meetingInfo == null) {
            meetingInfo = new NoOpMeetingInfo();
        }
        return meetingInfo;
    }

    @Override
    public IZAutoStatus getStatusProvider() {
        if (statusProvider == null) {
            statusProvider = new AutoStatusProvider();
        }
        return statusProvider;
    }

    @Override
    public IZAutoAudio getAudio() {
        if (audio == null) {
            audio = new NoOpAudioController();
        }
        return audio;
    }
}
