/*
 * Stand-in for the native video engine's SDK video session (JNI: the engine creates the render
 * units of the SDK's video views, subscribes them to users' video and captures the camera; its
 * libraries can't be had here). It hands out render handles and keeps, per handle, the unit, the
 * user it is subscribed to, its aspect mode and whether it renders, so the SDK's video code runs.
 * Nothing is drawn or captured.
 */
package com.belrozo.videobox.sdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import us.zoom.common.render.units.RenderRect;
import us.zoom.internal.SDKVideoUnit;

public final class SDKVideoSessionMgr {

    private static final Map<Long, SDKVideoUnit> units = new HashMap<>();
    private static final Map<Long, Long> subscribedUsers = new HashMap<>();
    private static final Map<Long, Integer> aspectModes = new HashMap<>();
    private static final Set<Long> videoUnits = new HashSet<>();
    private static final Set<Long> rendering = new HashSet<>();
    private static final Set<Long> capturing = new HashSet<>();
    private static long nextHandle = 0;
    private static boolean initialized;

    private SDKVideoSessionMgr() {
    }

    /** Prepares the session for the SDK's units; called once. */
    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Creates a render unit at the rectangle, in a view of parentWidth x parentHeight, for the
     * view's slot. A capture unit also starts the camera capture for the slot.
     */
    public static synchronized RenderUnit createUnit(boolean isCapture, int parentWidth, int parentHeight, RenderRect rect, int slotIndex) {
        long handle = ++nextHandle;
        SDKVideoUnit unit = new SDKVideoUnit(handle, isCapture, slotIndex, rect, parentWidth, parentHeight);
        units.put(handle, unit);
        if (isCapture) {
            capturing.add(handle);
        }
        return unit;
    }

    public static synchronized SDKVideoUnit getUnit(long renderHandle) {
        return units.get(renderHandle);
    }

    /** How the unit fits the video into its rectangle (the SDK's aspect mode value). */
    public static synchronized void setAspectMode(int confInstType, long renderHandle, int aspectMode) {
        if (units.containsKey(renderHandle)) {
            aspectModes.put(renderHandle, aspectMode);
        }
    }

    public static synchronized int getAspectMode(long renderHandle) {
        Integer mode = aspectModes.get(renderHandle);
        return mode == null ? 0 : mode;
    }

    /** Registers the unit as one that shows a user's video in the session. */
    public static synchronized void addVideoUnit(long renderHandle) {
        if (units.containsKey(renderHandle)) {
            videoUnits.add(renderHandle);
        }
    }

    public static synchronized boolean isVideoUnit(long renderHandle) {
        return videoUnits.contains(renderHandle);
    }

    /** Subscribes the unit to the user's video; 0 unsubscribes it. */
    public static synchronized void subscribe(long renderHandle, long userId) {
        if (!units.containsKey(renderHandle)) {
            return;
        }
        if (userId == 0) {
            subscribedUsers.remove(renderHandle);
        } else {
            subscribedUsers.put(renderHandle, userId);
        }
    }

    public static synchronized long getSubscribedUser(long renderHandle) {
        Long userId = subscribedUsers.get(renderHandle);
        return userId == null ? 0 : userId;
    }

    public static synchronized void setRendering(long renderHandle, boolean render) {
        if (render && units.containsKey(renderHandle)) {
            rendering.add(renderHandle);
        } else {
            rendering.remove(renderHandle);
        }
    }

    public static synchronized boolean isRendering(long renderHandle) {
        return rendering.contains(renderHandle);
    }

    public static synchronized boolean isCapturing(long renderHandle) {
        return capturing.contains(renderHandle);
    }

    /** Stops the camera capture of a capture unit; the unit stays. */
    public static synchronized void stopCapture(SDKVideoUnit unit) {
        if (unit != null) {
            capturing.remove(unit.getRenderHandle());
        }
    }

    /** Stops the capture and destroys the capture unit. */
    public static synchronized void destroyCaptureUnit(SDKVideoUnit unit) {
        if (unit != null) {
            stopCapture(unit);
            destroyUnit(unit.getRenderHandle());
        }
    }

    /** The engine drops the unit and everything it keeps for it. */
    public static synchronized void destroyUnit(long renderHandle) {
        units.remove(renderHandle);
        subscribedUsers.remove(renderHandle);
        aspectModes.remove(renderHandle);
        videoUnits.remove(renderHandle);
        rendering.remove(renderHandle);
        capturing.remove(renderHandle);
    }
}
