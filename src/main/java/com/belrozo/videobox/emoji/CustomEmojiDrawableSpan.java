package com.belrozo.videobox.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows a custom emoji in text as a picture of width x height: the loading icon, the downloaded
 * emoji or an error icon, whichever drawable the loaders set last. It stands where the text
 * had a CustomEmojiSpan (EmojiSpanManager replaces those). Without a drawable it keeps its room
 * empty.
 */
public class CustomEmojiDrawableSpan extends ReplacementSpan {
    private final String text;
    private final String fileId;
    private int index = -1;
    @Nullable
    private String resourceUrl;
    @Nullable
    private String previewUrl;
    @Nullable
    private String messageId;
    @Nullable
    private String sessionId;
    public int width;
    public int height;
    @Nullable
    private Drawable drawable;

    public CustomEmojiDrawableSpan(CharSequence text, String fileId) {
        this.text = text == null ? "" : text.toString();
        this.fileId = fileId;
    }

    public String getText() {
        return text;
    }

    public String getFileId() {
        return fileId;
    }

    /** The emoji's index among its message's files (-1: not a file of a message). */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Nullable
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(@Nullable String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Nullable
    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(@Nullable String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /** The message whose text holds the emoji (its download goes through that message). */
    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Shows drawable from now on; callback hears its invalidations (animation frames), null for a
     * still picture.
     */
    public void setDrawable(@Nullable Drawable drawable, @Nullable Drawable.Callback callback) {
        if (this.drawable != null && this.drawable != drawable) {
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.setCallback(callback);
        }
    }

    public void clearDrawable() {
        setDrawable(null, null);
    }

    /** Drops the picture so the emoji is loaded again when shown. */
    public void reset() {
        onStop();
        clearDrawable();
    }

    /** The span left its text: the picture and its animation are dropped. */
    public void release() {
        reset();
    }

    /** The screen is started: an animated emoji plays. */
    public void onStart() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void onStop() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Stands on the baseline and rises height above it, as a letter does.
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int descent = textMetrics.descent;
            int ascent = Math.min(textMetrics.ascent, descent - height);
            fm.ascent = ascent;
            fm.top = Math.min(textMetrics.top, ascent);
            fm.descent = descent;
            fm.bottom = Math.max(textMetrics.bottom, descent);
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, @NonNull Paint paint) {
        Drawable current = drawable;
        if (current == null) {
            return;
        }
        canvas.save();
        canvas.translate(x, y + paint.getFontMetricsInt().descent - height);
        current.draw(canvas);
        canvas.restore();
    }
}
