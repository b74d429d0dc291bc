/*
 * Stand-in for the native client engine's board type (the engine's libraries can't be had): a
 * board of the engine, as the app hands it to the business scenes to wrap (Mainboard is one).
 */
package com.belrozo.videobox.mainboard;

public interface IMainBoard {
}
