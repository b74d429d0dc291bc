package us.zoom.zmsg.mediaplayer;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Still pictures of videos, sent along with a video message.
 */
public final class ZmVideoThumbnailUtils {

    private ZmVideoThumbnailUtils() {
    }

    /**
     * Writes a JPEG (of that quality, 0-100) of the video's first frame to outPath, scaled down to
     * fit maxWidth x maxHeight; false when the video can't be read or the picture can't be written.
     */
    public static boolean createVideoThumbnail(String videoPath, String outPath, int maxWidth, int maxHeight, int quality) {
        if (videoPath == null || outPath == null) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // the frame is read already
            }
        }
        if (frame == null) {
            return false;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) frame.getWidth(), maxHeight / (float) frame.getHeight()));
        Bitmap picture = scale < 1f ? Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                Math.max(1, Math.round(frame.getHeight() * scale)), true) : frame;
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
