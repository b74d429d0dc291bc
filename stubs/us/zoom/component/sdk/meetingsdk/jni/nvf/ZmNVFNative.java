/*
 * Stand-in for the native engine's meeting feedback (NVF) session object, whose body lives in the
 * engine's libraries, which can't be had. It keeps one session per conference instance: a start
 * makes it active and counts it; flags and values stay unset, as no engine reports any.
 */
package us.zoom.component.sdk.meetingsdk.jni.nvf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.component.sdk.meetingsdk.api.feedback.FeedbackCallback;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public class ZmNVFNative implements FeedbackCallback {

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;

    /** Sessions started so far, by conference instance (type and room). */
    private final Map<String, Integer> startCounts = new ConcurrentHashMap<>();

    private static String key(ConfInstInfo confInst) {
        return confInst == null ? "" : confInst.getConfInstType() + ":" + confInst.getRoomID();
    }

    @Override
    public void onSessionStart(ConfInstInfo confInst) {
        startCounts.merge(key(confInst), 1, Integer::sum);
    }

    @Override
    public boolean isSessionActive(ConfInstInfo confInst) {
        return startCounts.containsKey(key(confInst));
    }

    @Override
    public int getSessionState(ConfInstInfo confInst) {
        return isSessionActive(confInst) ? STATE_ACTIVE : STATE_IDLE;
    }

    @Override
    public int getSessionCount(ConfInstInfo confInst) {
        Integer count = startCounts.get(key(confInst));
        return count == null ? 0 : count;
    }

    @Override
    public boolean checkSessionFlag(ConfInstInfo confInst, int flag) {
        return false;
    }

    @Override
    public int getSessionValue(ConfInstInfo confInst, int valueId) {
        return 0;
    }
}
