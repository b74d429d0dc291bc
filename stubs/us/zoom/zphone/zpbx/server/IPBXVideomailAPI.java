// Stand-in for the native phone engine's videomail API (IPBXVideomailAPI), which the PBX module hands
// out: the user's greeting and call greeting files, the videomails made for calls, and their uploads to
// the phone servers. It keeps what the code sets; with no phone server here nothing is uploaded, sent or
// deleted there (those calls start no request and answer 0 / false).
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import us.zoom.libtools.utils.DigestUtils;

public class IPBXVideomailAPI {
    private final Map<String, String> myGreetings = new HashMap<>();
    private final Map<String, String> callGreetings = new HashMap<>();
    private final Map<Long, String> videomailCalls = new HashMap<>();
    private String myGreetingInCache;
    private long nextId;

    /** The MD5 (hex) of the file's bytes, null when it can't be read. */
    public String getFileMd5(String filepath) {
        try {
            return DigestUtils.md5Hex(Files.readAllBytes(new File(filepath).toPath()));
        } catch (Exception e) {
            return null;
        }
    }

    public long getCurrentUtcTime() {
        return System.currentTimeMillis() / 1000;
    }

    public boolean setMyGreeting(String userId, String filepath) {
        myGreetings.put(userId, filepath);
        myGreetingInCache = filepath;
        return true;
    }

    public boolean setCallGreeting(String userId, String filepath) {
        callGreetings.put(userId, filepath);
        return true;
    }

    public boolean isMyGreetingSet() {
        return myGreetingInCache != null;
    }

    public boolean deleteMyGreetingInCache() {
        boolean had = myGreetingInCache != null;
        myGreetingInCache = null;
        return had;
    }

    /** A videomail made for the call; its id, 0 for no call. */
    public long createVideomail(String callId, PhoneProtos.CmmCallVideomailProto proto) {
        if (callId == null) {
            return 0;
        }
        videomailCalls.put(++nextId, callId);
        return nextId;
    }

    public PhoneProtos.IPBXVideomailProto getVideomail(long id) {
        return videomailCalls.containsKey(id) ? PhoneProtos.IPBXVideomailProto.getDefaultInstance() : null;
    }

    /** Marks the videomail read: it leaves the pending ones. */
    public boolean markVideomailRead(long id) {
        return videomailCalls.remove(id) != null;
    }

    public boolean hasPendingVideomail() {
        return !videomailCalls.isEmpty();
    }

    public void clearVideomailCache() {
        videomailCalls.clear();
    }

    public boolean isVideomailReady() {
        return false;
    }

    public long uploadVideomail(long id, PhoneProtos.IPBXVideomailParamsProto params) {
        return 0;
    }

    public long uploadMyGreeting(PhoneProtos.IPBXVideomailParamsProto params) {
        return 0;
    }

    public long submitMyGreeting() {
        return 0;
    }

    public void cancelMyGreetingUpload() {
    }

    public long deleteVideomail(long id) {
        return 0;
    }

    public String deleteMyGreeting() {
        return null;
    }

    public long getPendingUploadId() {
        return 0;
    }

    public boolean attachVideomailToCallLog(long id) {
        return false;
    }

    public PhoneProtos.IPBXUploadableProto getUploadableVideomail(long uploadId) {
        return null;
    }

    public PhoneProtos.IPBXDownloadableProto getDownloadableVideomail() {
        return null;
    }

    public PhoneProtos.IPBXMyGreetingProto getMyGreeting() {
        return null;
    }
}
