package us.zoom.zmsg.repository;

/**
 * Where a message file's download view model gets its files from.
 */
public class FileDownloadRepository {
}
