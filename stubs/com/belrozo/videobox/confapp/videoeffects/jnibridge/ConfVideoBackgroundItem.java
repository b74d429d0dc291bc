/*
 * Stand-in for the native client engine's virtual background item (engine data; the engine can't
 * be had): its name, image and thumbnail paths, type, download status and index, and who put it in
 * the list, which the engine gives as one source code.
 */
package com.belrozo.videobox.confapp.videoeffects.jnibridge;

public class ConfVideoBackgroundItem {

    public static final int SOURCE_SELF = 1;
    public static final int SOURCE_ADMIN = 2;
    public static final int SOURCE_SYSTEM_DEFAULT = 3;
    public static final int SOURCE_FORCED = 4;
    public static final int SOURCE_SUMMIT = 5;
    public static final int SOURCE_BRANDING = 6;

    private String name;
    private final String path;
    private final String thumbPath;
    private final int type;
    private final int status;
    private final int index;
    private final int source;

    public ConfVideoBackgroundItem(String name, String path, String thumbPath, int type, int status, int index, int source) {
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.type = type;
        this.status = status;
        this.index = index;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelfAddedVB() {
        return source == SOURCE_SELF;
    }

    public boolean isAdminAddedVB() {
        return source == SOURCE_ADMIN;
    }

    public boolean isSystemDefaultVB() {
        return source == SOURCE_SYSTEM_DEFAULT;
    }

    public boolean isForceSelectedVB() {
        return source == SOURCE_FORCED;
    }

    public boolean isOnZoomSummitVB() {
        return source == SOURCE_SUMMIT;
    }

    public boolean isBrandingVB() {
        return source == SOURCE_BRANDING;
    }
}
