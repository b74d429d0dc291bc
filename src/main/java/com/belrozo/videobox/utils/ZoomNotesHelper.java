/*
 * Wraps the meeting notes service registered with ServiceBridge and looks it up anew on every
 * call. When none is registered, permission checks answer false, lock checks answer true and
 * actions do nothing. The availability and collaboration checks return false early when meeting
 * helpers report a restriction. Several lookups store the service as IZoomNotesService, so they
 * call only that interface's methods.
 */
package com.belrozo.videobox.utils;

import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfPboHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zoomnotes.IConfZoomNotesService;
import us.zoom.module.api.zoomnotes.IZoomNotesService;

public final class ZoomNotesHelper {
    /**
     * A missing service means the option is reported as not allowed.
     */
    public static boolean isAllowAttendeeShareOption(int option) {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iConfZoomNotesService != null && iConfZoomNotesService.isAllowAttendeeShareOption(option);
    }

    /**
     * A missing service counts as locked, so this check errs toward locked.
     */
    public static boolean isLockedNotesShareOption(int option) {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iConfZoomNotesService == null || iConfZoomNotesService.isLockedNotesShareOption(option);
    }

    public static boolean isAttendeeShareAllowed() {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iConfZoomNotesService != null && iConfZoomNotesService.isAllowAttendeeShareOption();
    }

    /**
     * Returns false before any lookup when ConfBoHelper or ConfPboHelper reports its meeting
     * state, or notes are restricted.
     */
    public static boolean isZoomNotesAvailable() {
        if (ConfBoHelper.isInBOMeeting() || ConfPboHelper.isInPBOMeeting() || ConfHelper2.isNotesRestricted()) {
            return false;
        }
        IZoomNotesService iZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iZoomNotesService != null && iZoomNotesService.isZoomNotesAvailable();
    }

    /**
     * Like isLockedNotesShareOption, but without an option, and a missing service also reads as
     * locked.
     */
    public static boolean isNotesShareLocked() {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iConfZoomNotesService == null || iConfZoomNotesService.isLockedNotesShareOption();
    }

    /**
     * Notes restriction is checked first, so a restricted meeting never reaches the service.
     */
    public static boolean isCollaborationSupported() {
        if (ConfHelper2.isNotesRestricted()) {
            return false;
        }
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        return iConfZoomNotesService != null && iConfZoomNotesService.isSuportCollaboration();
    }

    /**
     * Without the service the setting is silently dropped, and no result tells the caller.
     */
    public static void setAllowAttendeeShareOption(boolean allow) {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iConfZoomNotesService != null) {
            iConfZoomNotesService.setAllowAttendeeShareOption(allow);
        }
    }

    /**
     * Does nothing when the service is not registered, so later queries fall back to their
     * defaults.
     */
    public static void initNotesModule() {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iConfZoomNotesService != null) {
            iConfZoomNotesService.initConfNotesModule();
        }
    }

    public static void showZoomNotesPage() {
        IZoomNotesService iZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iZoomNotesService != null) {
            iZoomNotesService.directShowZoomNotesPage();
        }
    }

    /**
     * notesId is passed through unchanged; nothing opens without the service.
     */
    public static void showCollaborationNotesPage(String notesId) {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iConfZoomNotesService != null) {
            iConfZoomNotesService.directShowCollaborationNotesPage(notesId);
        }
    }

    /** Opens the notes page of the meeting's notes service; nothing without the service. */
    public static void openZoomNotes() {
        IZoomNotesService iZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iZoomNotesService != null) {
            iZoomNotesService.directShowZoomNotesPage();
        }
    }
}
