/*
 * Stand-in for the native client engine's SDK board (the engine's libraries can't be had): the
 * part of the mainboard that runs the SDK's conference modules.
 */
package us.zoom.biz_wrraper.mainboard;

public interface SdkMainBoard {

    boolean isSDKConfAppCreated();
}
