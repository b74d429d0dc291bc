package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

/** An image view that plays an animated GIF from a local file, with optionally rounded corners. */
public class ZMGifView extends AppCompatImageView {

    private int radius;

    public ZMGifView(@NonNull Context context) {
        super(context);
    }

    public ZMGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMGifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The corner radius in pixels of the GIFs shown from now on; 0 for square corners. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Plays the GIF at path; nothing is shown when no such file exists. */
    public void setGifResourse(@Nullable String path) {
        if (path == null || !new File(path).isFile()) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        RequestBuilder<GifDrawable> request = Glide.with(this).asGif().load(new File(path));
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        request.into(this);
    }
}
