package us.zoom.zmsg.model;

import java.io.Serializable;

/**
 * A folder of a chat's file storage, as the files page takes it in its arguments
 * (MMSessionFilesDialogFragment.show puts it under "fileStorageInfo") and the file list hands it to
 * its folder callbacks. No file reads anything of it yet, so it holds nothing more.
 */
public class ZmFolder implements Serializable {
    private static final long serialVersionUID = 1L;
}
