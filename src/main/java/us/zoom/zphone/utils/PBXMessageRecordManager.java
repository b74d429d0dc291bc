/*
 * Stores a small per-session record, made of text, a timestamp and a list of strings, as JSON on a
 * PBX message session, and reads it back. sendRecord serializes with Gson, stores the JSON on the
 * session found through CmmSIPMessageManager, and notifies that the session changed. readRecord
 * and parseRecord turn JSON back into a Record and return null for an empty or unreadable record.
 * Access goes through the lazily created singleton.
 */
package us.zoom.zphone.utils;

import java.util.List;

import com.google.gson.Gson;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class PBXMessageRecordManager {

    /**
     * Created on the first getInstance call.
     */
    private static PBXMessageRecordManager instance;

    /**
     * Returns null, and stores nothing, when the session id is empty or no session has that id.
     * Otherwise the record is stamped with CmmTime's current time.
     */
    public Record sendRecord(String sessionId, String text, List<String> list) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        Record record = new Record(text, CmmTime.getCurrentTime(), list);
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        // The new JSON replaces the session's previous record, and the notify call lets observers
        // of that session refresh.
        session.setRecordJson(new Gson().toJson(record));
        CmmSIPMessageManager.getInstance().notifySessionUpdated(sessionId);
        return record;
    }

    /**
     * Malformed JSON is swallowed and yields null instead of an exception.
     */
    public Record parseRecord(String content) {
        if (StringUtils.isEmptyOrNull(content)) {
            return null;
        }
        Record obj = null;
        try {
            obj = new Gson().fromJson(content, Record.class);
        } catch (Exception ignore) {

        }
        return obj;
    }

    public Record readRecord(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        // Gson returns null for null content, so a session without a record reads as null.
        String content = session.getRecordJson();
        Record obj = null;
        try {
            obj = new Gson().fromJson(content, Record.class);
        } catch (Exception ignore) {

        }
        return obj;
    }

    /**
     * Stores a record with null text and a null list but a fresh time. Gson omits null fields by
     * default, so the stored JSON holds only the time.
     */
    public void sendEmptyRecord(String sessionId) {
        sendRecord(sessionId, null, null);
    }

    /**
     * Gson maps the JSON keys to these field names, so renaming a field changes the stored format
     * and stops older records from reading back.
     */
    public static class Record {
        private String text;
        private long time;
        private List<String> list;

        public Record(String text, long time, List<String> list) {
            this.text = text;
            this.time = time;
            this.list = list;
        }

        public List<String> getList() {
            return list;
        }

        public String getText() {
            return text;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setText(String text) {
            this.text = text;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PBXMessageRecordManager getInstance() {
        if (instance == null) {
            instance = new PBXMessageRecordManager();
        }
        return instance;
    }
}
