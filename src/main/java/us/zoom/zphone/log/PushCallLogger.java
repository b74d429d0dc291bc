/*
 * Reports push-call events as real-time logs, and keeps them in a file when the main board is not
 * yet initialized so they can be reported later. logPushCall stamps the local time and checks
 * readiness. Ready entries go through printPushCallLog to ZPhoneEventLogger on the main thread;
 * the others are appended as one JSON line each to a file in the app data directory.
 * printSavedPushCallLogs later replays every stored entry and deletes the file, holding the same
 * class monitor that write uses.
 */
package us.zoom.zphone.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.cmmlib.MemLogEx;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import unnamed.AppHelper;
import com.google.gson.Gson;
import unnamed.MessageFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;

public class PushCallLogger {
    private static final String LOG_TAG = "PBXPushLogger";
    public static final String FILE_NAME = "pushcalllog.txt";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PushCallLogger instance;
    /**
     * Bound to the main looper; used to move event logging onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns true when the entry was sent now and false when it was saved to the file instead. In
     * both cases the short summary goes to the push log service first, if that service is
     * available.
     */
    private boolean checkAndLogPush(int type, String time, String sid, String traceId, String fail, long nRecvPushElapse) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("checkAndPrintPushCallLog,%d, %s,%s,%s", type, sid, traceId, fail));

        boolean bIsOK = false;
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.zmfirebasePushLog(LOG_TAG, builder.toString());
        }

        IMainService iMainService = (IMainService) AppHelper.getBridgeInstance(LOG_TAG,
                "checkAndPrintPushCallLog,%d, %s, %s, %s, %s,%d", new Object[]{type, time, sid, traceId, fail, nRecvPushElapse}, IMainService.class);
        // Sending is attempted only when the service exists and reports the main board
        // initialized; otherwise bIsOK stays false.
        if (iMainService != null && iMainService.isMainBoardInitialized()) {
            bIsOK = printPushCallLog(type, time, sid, traceId, fail, nRecvPushElapse);
        }

        if (!bIsOK) {
            // not ready yet: keep the log on disk until it can be sent
            mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.zmfirebasePushLog(LOG_TAG, "checkAndPrintPushCallLog,!CmmSIPCallManager.isInit()");
            }
            LogHelper.log(LOG_TAG, "checkAndPrintPushCallLog,!CmmSIPCallManager.isInit(), %s", sid);
            // The time from the original call is stored, so a replayed entry keeps the moment the
            // push was logged, not the moment it was sent.
            PushCallLog pushCallInfo = new PushCallLog();
            pushCallInfo.setType(type);
            pushCallInfo.setTime(time);
            pushCallInfo.setSid(sid);
            pushCallInfo.setTraceId(traceId);
            pushCallInfo.setFail(fail);
            pushCallInfo.setnRecvPushElapse(nRecvPushElapse);
            savePushCallLog(pushCallInfo);
        }
        return bIsOK;
    }

    /**
     * Always returns true; it has no failure path of its own.
     */
    private boolean printPushCallLog(int type, String time, String sid, String traceId, String fail, long nRecvPushElapse) {
        LogHelper.log(LOG_TAG, "printPushCallLog,%d, %s, %s, %s, %s,%d", type, time, sid, traceId, fail, nRecvPushElapse);
        sendPushCallLog(type, time, sid, traceId, fail, nRecvPushElapse);

        return true;
    }

    public void printSavedPushCallLogs() {

        LogHelper.log(LOG_TAG, "printSavedPushCallLogs");
        // Held from read() to delete() so no entry can be appended in between and lost.
        synchronized (PushCallLogFileUtils.class) {
            List<PushCallLog> pushCallLogs = PushCallLogFileUtils.read();
            // A null list covers a missing file, an unavailable path and a read or parse error; in
            // those cases any existing file is left in place.
            if (pushCallLogs == null || pushCallLogs.isEmpty()) {
                LogHelper.log(LOG_TAG, "printSavedPushCallLogs, no push call logs");
                MemLogEx.memlog("2Ey93bjG4On", 1001, 2,
                        LOG_TAG + ".printSavedPushCallLogs no push call logs");

                return;
            }

            LogHelper.log(LOG_TAG, "printSavedPushCallLogs,size:%d", pushCallLogs.size());
            MemLogEx.memlog("2Ey93bjG4Om", 1001, 2,
                    LOG_TAG + ".printSavedPushCallLogs", ",size=", pushCallLogs.size());

            // Entries are sent in file order, which is the order they were written; the file is
            // deleted only after all of them have been sent.
            for (PushCallLog log : pushCallLogs) {
                printPushCallLog(log.getType(), log.getTime(), log.getSid(), log.getTraceId(), log.getFail(), log.getnRecvPushElapse());
            }
            PushCallLogFileUtils.delete();
        }
    }

    public static class PushCallLogFileUtils {

        /**
         * Synchronized on the PushCallLogFileUtils class, the same monitor printSavedPushCallLogs
         * holds, so an append cannot fall between its read and delete. A null entry, or a file
         * that cannot be created, is skipped silently.
         */
        public static synchronized void write(PushCallLog pushCallLog) {
            if (pushCallLog == null) {
                return;
            }

            File file = getLogFile(true);
            if (file == null) {
                return;
            }

            // Gson writes compact JSON without line breaks, so each entry fills exactly one line,
            // which read relies on.
            String content = new Gson().toJson(pushCallLog);

            try (PrintWriter writer = new PrintWriter(new FileWriter(file, true));) {  // append to the existing file
                writer.write(content);
                writer.println();
            } catch (Exception e) {
                LogHelper.logError(LOG_TAG, e, "PushCallLogFileUtils.write");
            }
        }

        /**
         * Parses each line as one PushCallLog, and an empty file gives an empty list. Any
         * exception while reading or parsing discards the entries read so far and returns null.
         */
        public static List<PushCallLog> read() {
            File file = getLogFile(false);
            if (file == null) {
                return null;
            }

            if (!file.exists()) {
                return null;
            }

            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file));) {
                List<PushCallLog> pushCallLogList = new ArrayList<>();
                String content;

                Gson jsonHelper = new Gson();
                while ((content = bufferedReader.readLine()) != null) {
                    pushCallLogList.add(jsonHelper.fromJson(content, PushCallLog.class));
                }
                return pushCallLogList;
            } catch (Exception e) {
                LogHelper.logError(LOG_TAG, e, "PushCallLogFileUtils.read");
            }

            return null;
        }

        /**
         * With createIfNew false, the File is returned whether or not it exists. With true, the
         * parent directories and the file are created, and null is returned if there is no parent
         * or creation throws.
         */
        private static File getLogFile(boolean createIfNew) {
            String dir = AppUtil.getDataPath(createIfNew, false);
            String targetPath = MessageFormatter.concat(File.separator, FILE_NAME,
                    new StringBuilder().append(dir));
            File file = new File(targetPath);
            if (createIfNew && !file.exists()) {
                try {
                    File parentDir = file.getParentFile();
                    if (parentDir == null) {
                        return null;
                    }

                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    file.createNewFile();

                    return file;

                } catch (IOException e) {
                    return null;
                }
            }
            return file;
        }

        /**
         * Returns quietly when the file is absent; the result of delete is not checked.
         */
        public static void delete() {
            File file = getLogFile(false);
            if (file == null) {
                return;
            }

            if (!file.exists()) {
                return;
            }

            file.delete();
        }
    }

    /**
     * The outer check avoids taking the lock once the instance exists, and the inner one stops two
     * threads that both saw null from each creating one.
     */
    public static PushCallLogger getInstance() {
        if (instance == null) {
            synchronized (PushCallLogger.class) {
                if (instance == null) {
                    instance = new PushCallLogger();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty sid is rejected with false before anything is sent or saved.
     */
    public boolean logPushCall(int type, String sid, String traceId, String fail, long nRecvPushElapse) {
        if (TextUtils.isEmpty(sid)) {
            LogHelper.log(LOG_TAG, "printPushCallLog sid is empty");
            return false;
        }
        String time = formatTimestamp();

        return checkAndLogPush(type, time, sid, traceId, fail, nRecvPushElapse);
    }

    /**
     * A new SimpleDateFormat per call avoids sharing one across threads, since it is not
     * thread-safe. The pattern gives local time to the millisecond followed by a numeric offset
     * such as +0000.
     */
    private String formatTimestamp() {
        String time;
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getDefault());
        time = format.format(System.currentTimeMillis());
        return time;
    }

    /**
     * fail is passed as the event id and traceId as the uuId; only type, time, elapse, sid and
     * traceId go into the data map.
     */
    private void sendPushCallLog(int type, String time, String sid, String traceId, String fail, long nRecvPushElapse) {
        final HashMap<String, String> data = new HashMap<String, String>();
        data.put("type", String.valueOf(type));
        data.put("time", time);
        data.put("nRecvPushElapse", String.valueOf(nRecvPushElapse));
        data.put("sid", sid);
        data.put("traceId", traceId);

        // On the main thread the event is logged at once. From any other thread it is posted to
        // mainHandler, so logEvent always runs on the main thread, in that case after this method
        // returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ZPhoneEventLogger.INSTANCE.logEvent(
                    "PUSH_CALL",
                    fail,
                    data,
                    null,
                    traceId
            );
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZPhoneEventLogger.INSTANCE.logEvent(
                            "PUSH_CALL",
                            fail,
                            data,
                            null,
                            traceId
                    );
                }
            });
        }
    }

    /**
     * Same as logPushCall with an elapse of 0.
     */
    public boolean logPushCallWithoutElapse(int type, String sid, String traceId, String fail) {
        return logPushCall(type, sid, traceId, fail, 0);
    }

    /**
     * Notes the save in the push log service when it is available, then appends the entry to the
     * log file.
     */
    private void savePushCallLog(PushCallLog pushCallInfo) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.zmfirebasePushLog(LOG_TAG, "savePushCallLog");
        }
        LogHelper.log(LOG_TAG, "savePushCallLog");
        PushCallLogFileUtils.write(pushCallInfo);
    }
}
