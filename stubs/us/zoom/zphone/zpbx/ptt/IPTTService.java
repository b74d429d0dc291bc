// Stand-in for the native phone engine's push-to-talk service (IPTTService), which the PBX module
// hands out. The engine keeps the account's channels (synced from the server), each channel's
// status (0 stopped, 2 started, 4 joined), the channel the user is in and who holds the mic, and
// reports each request's result through IPTTServiceEventSinkUI. Without the engine there is no
// server to sync channels from: the stand-in keeps the state the code sets and reports each
// request as the engine would, on the main thread after the call returns.
package us.zoom.zphone.zpbx.ptt;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPTTService {
    private final List<PhoneProtos.ISIPPTTChannelProto> channels = new ArrayList<>();
    private final Map<String, Integer> statusById = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String joinedChannelId;
    private long lastSpeechId;
    private PhoneProtos.PTTPushInfoProto pushInfo;

    private IPTTServiceEventSinkUI sink() {
        return IPTTServiceEventSinkUI.getInstance();
    }

    private PhoneProtos.ISIPPTTChannelProto find(String channelId) {
        for (PhoneProtos.ISIPPTTChannelProto channel : channels) {
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    /** The longest a user may hold the mic, in seconds (the server's default of 60). */
    public synchronized int getMaxSpeakingDuration() {
        return 60;
    }

    /** The service's status: 0 when it holds no channel, else the status of the channel the user is in. */
    public synchronized int getCurrentStatus() {
        return joinedChannelId == null ? 0 : getChannelStatus(joinedChannelId);
    }

    public synchronized int getChannelStatus(String channelId) {
        Integer status = statusById.get(channelId);
        return status == null ? 0 : status;
    }

    public synchronized PhoneProtos.ISIPPTTChannelProto getJoinedChannel() {
        return joinedChannelId == null ? null : find(joinedChannelId);
    }

    public synchronized PhoneProtos.ISIPPTTChannelProto getChannel(String channelId) {
        return find(channelId);
    }

    public synchronized int getChannelCount() {
        return channels.size();
    }

    public synchronized PhoneProtos.ISIPPTTChannelProto getChannelAt(int index) {
        return index >= 0 && index < channels.size() ? channels.get(index) : null;
    }

    /** Syncs the channel list with the server; returns 0 when the sync was sent. There is no server here. */
    public synchronized int syncChannel(boolean allChannel, int retryCount, int curRetryTimes) {
        return 0;
    }

    /** Starts the channel (status 2); it becomes the channel the user is in. */
    public synchronized boolean startChannel(String channelId) {
        if (find(channelId) == null) {
            return false;
        }
        joinedChannelId = channelId;
        statusById.put(channelId, 2);
        handler.post(() -> sink().OnStartChannelResult(0, channelId));
        return true;
    }

    public synchronized boolean stopChannel(String channelId) {
        if (getChannelStatus(channelId) == 0) {
            return false;
        }
        statusById.put(channelId, 0);
        handler.post(() -> sink().OnStopChannelResult(0, channelId));
        return true;
    }

    /** Joins a started channel (status 4). */
    public synchronized boolean joinChannel(String channelId) {
        if (getChannelStatus(channelId) == 0) {
            return false;
        }
        statusById.put(channelId, 4);
        handler.post(() -> sink().OnJoinChannelResult(0, channelId));
        return true;
    }

    /** Leaves a joined channel; it stays started (status 2). */
    public synchronized boolean leaveChannel(String channelId) {
        if (getChannelStatus(channelId) == 0) {
            return false;
        }
        statusById.put(channelId, 2);
        handler.post(() -> sink().OnLeaveChannelResult(0, channelId));
        return true;
    }

    /** Asks for the mic of a joined channel; the grant carries a new speech id. */
    public synchronized boolean getMic(String channelId) {
        if (getChannelStatus(channelId) != 4) {
            return false;
        }
        long speechId = ++lastSpeechId;
        handler.post(() -> sink().OnGetMicResult(0, channelId, speechId));
        return true;
    }

    public synchronized boolean releaseMic(String channelId, long speechId) {
        if (getChannelStatus(channelId) != 4) {
            return false;
        }
        handler.post(() -> sink().OnReleaseMicResult(0, channelId, speechId));
        return true;
    }

    /** Fetches a speech to play back; with no server, no speech can be fetched. */
    public synchronized boolean getSpeech(String channelId, long speechId) {
        if (getChannelStatus(channelId) == 0) {
            return false;
        }
        handler.post(() -> sink().OnGetSpeechResult(1, channelId, speechId));
        return true;
    }

    public synchronized void setPushInfo(PhoneProtos.PTTPushInfoProto info) {
        pushInfo = info;
    }

    /** Drops the state of the channels (every channel stopped, none joined). */
    public synchronized void reset() {
        statusById.clear();
        joinedChannelId = null;
    }

    public synchronized void release() {
        reset();
    }

    public synchronized void unInit() {
        reset();
        channels.clear();
    }
}
