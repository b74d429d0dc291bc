/*
 * Stand-in for the native client engine's settings of the signed-in user (JNI; the engine can't be
 * had). ZmPTApp's user app hands out the one instance.
 */
package com.belrozo.videobox.common.user;

public class PTUserSetting {
}
