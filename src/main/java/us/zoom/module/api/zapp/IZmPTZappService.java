package us.zoom.module.api.zapp;

/**
 * The apps module's service in the main process (outside a meeting), looked up through the
 * service bridge.
 */
public interface IZmPTZappService extends IZmZappService {
}
