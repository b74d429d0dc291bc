package us.zoom.zmsg.mediaplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

import us.zoom.libtools.ZmBaseApplication;

/**
 * What the picker's thumbnails tell of a video: its length.
 */
public final class VideoThumbnailer {

    private VideoThumbnailer() {
    }

    /**
     * The video's length in milliseconds: a content: or file: uri, or a plain file path; 0 when it
     * can't be read.
     */
    public static long getVideoDuration(@Nullable Uri uri) {
        if (uri == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Context context = ZmBaseApplication.getAppContext();
            if ("content".equals(uri.getScheme()) && context != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(uri.getScheme() == null ? uri.toString() : uri.getPath());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // the length is read already
            }
        }
    }
}
