package us.zoom.biz_interface_protocol.record;

/**
 * Listener that RecordController.addRecordListener takes for the recording scene's events.
 */
public interface RecordListener {
}
