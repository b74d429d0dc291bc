/*
 * Sends log lines to the native memory log in the PT app and keeps the lines it refuses in a
 * static list. memLog acts only in the PT app process and only for a non-blank message.
 * flushPendingLogs later replays the list, stamping each line with the time it was captured, and
 * then empties it.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.MessageFormatter;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.StringUtils;

/**
 * Forwards logs to the native memory log, buffering entries that cannot be written yet
 */
public class MemLog {

    private static final List<LogEntry> pendingLogs = new ArrayList<>();

    /**
     * Each entry is prefixed with its capture time in ISO-like form with a zone offset, so
     * replayed lines keep their original timing. The replay result is not checked, and the list is
     * cleared afterwards.
     */
    public static void flushPendingLogs() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        dateFormat.setTimeZone(TimeZone.getDefault());
        for (LogEntry entry : pendingLogs) {
            String msg = MessageFormatter.concat(
                    "[",
                    dateFormat.format(new Date(entry.timeMillis)),
                    "] ",
                    entry.message);
            ZmPTApp.getInstance().getCommonApp().memlog(entry.logType, msg);
        }
        pendingLogs.clear();
    }

    public static void memLog(int type, String msg) {
        VideoBoxApplication appContext = VideoBoxApplication.getNonNullSelfInstance();
        if (StringUtils.isBlank(msg) || appContext == null) {
            return;
        }
        if (CommonConfigManager.getInstance().isPTApp()) {
            if (!ZmPTApp.getInstance().getCommonApp().memlog(type, msg)) {
                pendingLogs.add(new LogEntry(type, msg));
            }
        }
    }

    private static class LogEntry {
        int logType;
        String message;
        long timeMillis;

        public LogEntry(int logType, String message) {
            this.logType = logType;
            this.message = message;
            // Set at construction, which is when the native log refused the write.
            timeMillis = System.currentTimeMillis();
        }
    }
}
