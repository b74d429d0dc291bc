/*
 * Stand-in for the native client engine's virtual backgrounds (JNI; the engine can't be had). It
 * keeps the images the app added, as files on the device, and which one is in use (none at
 * first); drawing them behind the video is the engine's and is not done.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

public class ZoomMeetingSDKVirtualBackgroundHelper {

    private static final ZoomMeetingSDKVirtualBackgroundHelper instance = new ZoomMeetingSDKVirtualBackgroundHelper();

    private final List<String> imagePaths = new ArrayList<>();
    private String selectedPath;

    public static ZoomMeetingSDKVirtualBackgroundHelper getInstance() {
        return instance;
    }

    /** Backgrounds are put behind the video of a running meeting. */
    public boolean isSupportVirtualBG() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    /** Telling the person from the background without a green screen needs the engine's model. */
    public boolean isDeviceSupportSmartVirtualBG() {
        return false;
    }

    public synchronized void addImage(String path) {
        if (!imagePaths.contains(path)) {
            imagePaths.add(path);
        }
    }

    /** Removes an image; the one in use goes back to none. */
    public synchronized boolean removeImage(String path) {
        if (!imagePaths.remove(path)) {
            return false;
        }
        if (path.equals(selectedPath)) {
            selectedPath = null;
        }
        return true;
    }

    public synchronized List<String> getImagePaths() {
        return new ArrayList<>(imagePaths);
    }

    /** Uses one of the added images, or none for null. */
    public synchronized boolean selectImage(String path) {
        if (path != null && !imagePaths.contains(path)) {
            return false;
        }
        selectedPath = path;
        return true;
    }

    public synchronized String getSelectedPath() {
        return selectedPath;
    }
}
