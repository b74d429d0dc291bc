package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

/**
 * Receives the events of the meeting's production studio mode.
 */
public interface ProductionStudioCtrlListener extends IListener {
}
