package us.zoom.module.api.zapp;

/**
 * The apps module's service inside a meeting.
 */
public interface IZmZappConfService extends IZmZappService {
}
