/*
 * Stand-in for the native client engine's present-to-room listener (the engine calls it from its
 * libraries, which can't be had): the status codes of sharing to a room device.
 */
package com.belrozo.videobox.ptapp;

public interface IPresentToRoomStatusListener {
    void presentToRoomStatusUpdate(int statusID);
}
