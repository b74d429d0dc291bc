package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.model.MMZoomFile;

/**
 * The images of a message with several pictures, laid out in a column.
 */
public class MessageMultiImageLayout extends LinearLayout {

    /** One picture of the layout: its file, its size as the server reports it, and how it is scaled. */
    public static class ImageItem {
        @Nullable
        private ZMsgProtos.zImageSize imageSize;
        @Nullable
        private MMZoomFile zoomFile;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

        public ImageItem(@Nullable MMZoomFile zoomFile, @Nullable ZMsgProtos.zImageSize imageSize) {
            this.zoomFile = zoomFile;
            this.imageSize = imageSize;
        }

        @Nullable
        public ZMsgProtos.zImageSize getImageSize() {
            return imageSize;
        }

        public void setImageSize(@Nullable ZMsgProtos.zImageSize imageSize) {
            this.imageSize = imageSize;
        }

        @Nullable
        public MMZoomFile getZoomFile() {
            return zoomFile;
        }

        public ImageView.ScaleType getScaleType() {
            return scaleType;
        }

        public void setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    public MessageMultiImageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MessageMultiImageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
