/*
 * Stand-in for the native client engine's board as the business scenes see it (the engine's
 * libraries can't be had): the board of one process type (ZmMainboardType).
 */
package us.zoom.biz_wrraper.mainboard;

public interface BizMainBoard {
}
