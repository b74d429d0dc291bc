package us.zoom.libtools.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's loader for {@link AvatarModel}: streams the picture file when the model's path names one,
 * else a PNG of the name's initials in white on the model's background colour.
 */
public final class AvatarModelLoader implements ModelLoader<AvatarModel, InputStream> {

    /** Side of the initials image when Glide asks for the original size. */
    private static final int DEFAULT_SIZE = 128;

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull AvatarModel model, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(model), new AvatarFetcher(model, width, height));
    }

    @Override
    public boolean handles(@NonNull AvatarModel model) {
        return true;
    }

    /** Registered with Glide's registry for {@link AvatarModel} to {@link InputStream}. */
    public static final class Factory implements ModelLoaderFactory<AvatarModel, InputStream> {
        @NonNull
        @Override
        public ModelLoader<AvatarModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AvatarModelLoader();
        }

        @Override
        public void teardown() {
        }
    }

    static final class AvatarFetcher implements DataFetcher<InputStream> {
        private final AvatarModel model;
        private final int width;
        private final int height;
        @Nullable
        private InputStream stream;

        AvatarFetcher(AvatarModel model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                String path = model.getPath();
                if (path != null && !path.isEmpty() && new File(path).isFile()) {
                    stream = new FileInputStream(path);
                } else {
                    stream = new ByteArrayInputStream(drawInitials());
                }
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        private byte[] drawInitials() {
            int w = width > 0 && width != Target.SIZE_ORIGINAL ? width : DEFAULT_SIZE;
            int h = height > 0 && height != Target.SIZE_ORIGINAL ? height : DEFAULT_SIZE;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(model.getBgColor());
            String initials = model.getInitials();
            if (!initials.isEmpty()) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(Math.min(w, h) * 0.4f);
                paint.setTextAlign(Paint.Align.CENTER);
                Rect bounds = new Rect();
                paint.getTextBounds(initials, 0, initials.length(), bounds);
                canvas.drawText(initials, w / 2f, h / 2f - bounds.exactCenterY(), paint);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return out.toByteArray();
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // Nothing left to release.
                }
            }
        }

        @Override
        public void cancel() {
            // The data is local and read at once; there is no request to stop.
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
