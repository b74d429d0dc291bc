package unnamed;

import us.zoom.zphone.zpbx.ptt.PttAudioManager;

public final class PttStateListener implements PttAudioManager.AudioDeviceListener {
    public final PttChannelDetailFragment host;

    public PttStateListener(PttChannelDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onAudioDeviceChanged(int i) {
        host.updateAudioSourceImage(i);
    }
}
