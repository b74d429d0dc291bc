/*
 * Stand-in for the clips engine's settings provider (the engine's libraries can't be had). Without the engine's
 * settings the recording quality is the default level, 0 (recorded in 720p; level 5 would be 1080p).
 */
package us.zoom.zclips.utils;

public class ZClipsMgrProvider {

    public int getVideoQuality() {
        return 0;
    }
}
