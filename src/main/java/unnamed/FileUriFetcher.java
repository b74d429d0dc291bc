/*
 * Turns a local File into a FetchResult that reads it through the default FileStore, with its MIME
 * type taken from the file extension and its origin marked as disk.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileUriFetcher implements SuspendCallback {

    public final File file;

    public FileUriFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object fetch(FetchContinuation continuation) {
        String separator = DataStoreFile.SEPARATOR;
        File file = this.file;
        DataStoreFile path = ParamHolder.fromFile(file);
        FileStore fileSystem = FileStores.DEFAULT;
        // getMimeTypeFromExtension returns null for unknown extensions, so the result can carry a
        // null MIME type.
        return new FetchResult(new FileSource(path, fileSystem, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileNames.extension(file)), DataOrigin.DISK);
    }
}
