/*
 * Sends conference monitor log events through MonitorLogService.eventTrack. Each public method
 * first calls buildEventParams to read the current meeting's id, number and webinar and
 * event-meeting flags from the default conference context. It then passes that map along with
 * fixed numeric codes. The leave-type methods turn their argument into the fourth code with
 * mapEventType. Nothing is cached between calls, so each event reflects the conference state at
 * the moment it is logged.
 */
package com.belrozo.videobox.utils;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.ptapp.MonitorLogService;

import java.util.HashMap;
import java.util.Map;

public class ConfDocsMonitorLog {

    /**
     * Maps a leave type to its monitor log event type; 4000 when there is no match.
     */
    private static int mapEventType(int eventType) {
        // The argument is overwritten in place and then returned. For example, leave type 0 yields
        // 138 and 16 yields 136. Leave type 10 has no case, so it falls to the default just like
        // any negative value or any value above 33.
        switch (eventType) {
        case 0:
            eventType = 138;
            break;
        case 1:
            eventType = 135;
            break;
        case 2:
            eventType = 142;
            break;
        case 3:
            eventType = 137;
            break;
        case 4:
            eventType = 140;
            break;
        case 5:
            eventType = 146;
            break;
        case 6:
            eventType = 145;
            break;
        case 7:
            eventType = 139;
            break;
        case 8:
            eventType = 143;
            break;
        case 9:
            eventType = 141;
            break;
        case 11:
            eventType = 148;
            break;
        case 12:
            eventType = 150;
            break;
        case 13:
            eventType = 151;
            break;
        case 14:
            eventType = 154;
            break;
        case 15:
            eventType = 155;
            break;
        case 16:
            eventType = 136;
            break;
        case 17:
            eventType = 156;
            break;
        case 18:
            eventType = 157;
            break;
        case 19:
            eventType = 158;
            break;
        case 20:
            eventType = 159;
            break;
        case 21:
            eventType = 160;
            break;
        case 22:
            eventType = 161;
            break;
        case 23:
            eventType = 162;
            break;
        case 24:
            eventType = 163;
            break;
        case 25:
            eventType = 164;
            break;
        case 26:
            eventType = 165;
            break;
        case 27:
            eventType = 144;
            break;
        case 28:
            eventType = 166;
            break;
        case 29:
            eventType = 167;
            break;
        case 30:
            eventType = 168;
            break;
        case 31:
            eventType = 169;
            break;
        case 32:
            eventType = 170;
            break;
        case 33:
            eventType = 147;
            break;
        default:
            eventType = 4000;
        }
        return eventType;
    }

    /**
     * The fixed third argument matches the number in the method name, and the leave type only
     * affects the fourth argument; for instance, leave type 9 is sent as 141. The four sibling
     * methods below have the same shape with a different third argument.
     */
    public static void logEvent141(int leaveType) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                141,
                mapEventType(leaveType), map);
    }


    public static void logEvent134(int leaveType) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                134,
                mapEventType(leaveType), map);
    }

    public static void logEvent136(int leaveType) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                136,
                mapEventType(leaveType), map);
    }

    public static void logEvent137(int leaveType) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                137,
                mapEventType(leaveType), map);
    }

    public static void logEvent138(int leaveType) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                138,
                mapEventType(leaveType), map);
    }

    /**
     * Unlike the leave-type methods, both codes are fixed, so the call takes no input. The other
     * logEvent139 methods differ only in the fourth code.
     */
    public static void logEvent139_131() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                139,
                131,
                map);
    }

    public static void logEvent139_134() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                139,
                134,
                map);
    }

    /**
     * Meeting parameters attached to every tracked event.
     */
    private static Map<Integer, Object> buildEventParams() {
        // The context can be null. Every field then keeps the default set below, so the map always
        // holds all four keys.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        String meetingID = "";
        boolean isEventMeeting = false;
        long meetingNo = 0L;
        boolean isWebinar = false;
        if (context != null) {
            meetingID = context.getMeetingId();
            // The meeting item is checked separately because the context can exist without one; in
            // that case only the meeting id is filled in.
            if (context.getMeetingItem() != null) {
                isEventMeeting = context.getMeetingItem().getIsEventDirectMeeting();
                isWebinar = context.getMeetingItem().getIsWebinar();
                meetingNo = context.getMeetingItem().getMeetingNumber();
            }
        }
        // A new map is built on every call, so one event's parameters are never shared with
        // another's.
        Map<Integer, Object> map = new HashMap<>();
        map.put(11, meetingID);
        // Flags are sent as the strings "1" and "0", while the meeting number goes in as a boxed
        // long. With no meeting item, an event therefore carries "0", 0 and "0" for these three
        // keys.
        map.put(66, isEventMeeting ? "1" : "0");
        map.put(32, meetingNo);
        map.put(63, isWebinar ? "1" : "0");
        return map;
    }

    /**
     * The caller's module id replaces the fixed 1 that most methods here pass as the second
     * argument; logEvent91_110 and logEvent91_96 do the same.
     */
    public static void logEvent91_83(int moduleID) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, moduleID,
                91,
                83,
                map);
    }

    /**
     * The reason is passed through unchanged as the fourth code, without mapEventType, so the
     * caller supplies the final code itself.
     */
    public static void logEvent91WithArg(int reason) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                91,
                reason,
                map);
    }

    public static void logEvent91_110(int moduleID) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, moduleID,
                91,
                110,
                map);
    }

    public static void logEvent135_149() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                135,
                149,
                map);
    }

    public static void logEvent139_133() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                139,
                133,
                map);
    }

    public static void logEvent139_132() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                139,
                132,
                map);
    }

    /**
     * The fourth code here is the same 4000 that mapEventType returns for an unmatched leave type.
     */
    public static void logEvent7_4000() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                7,
                4000,
                map);
    }

    /**
     * The second argument is fixed at 13, rather than the 1 or the caller-supplied module id used
     * elsewhere.
     */
    public static void logEvent91_111() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 13,
                91,
                111,
                map);
    }

    public static void logEvent135_130() {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, 1,
                135,
                130,
                map);
    }

    public static void logEvent91_96(int moduleID) {
        Map<Integer, Object> map = buildEventParams();
        MonitorLogService.eventTrack(0, moduleID,
                91,
                96,
                map);
    }
}
