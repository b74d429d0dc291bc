/*
 * Stand-in for the native camera engine's capture base class (the engine's libraries and the
 * device's cameras can't be had here): the type of a camera capture the SDK hands the engine
 * through setCameraCapture().
 */
package com.belrozo.nydus.camera;

public abstract class AbsCameraCapture {
}
