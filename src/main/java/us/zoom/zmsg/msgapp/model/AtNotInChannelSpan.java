/*
 * A chat mention of a user who is not in the channel. The span stores a jid and a display label
 * and carries them through copy, parcelling and Java serialization. Clicks are forwarded to a
 * listener set with setOnClickListener. Drawing is left to the text's own paint because
 * updateDrawState is empty.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.core.interfaces.MessageSpan;
import us.zoom.libtools.span.SpanStyle;

public class AtNotInChannelSpan extends ClickableSpan
        implements MessageSpan, Serializable, Parcelable, SpanStyle {

    private static final long serialVersionUID = 6230084340060258219L;

    public static final Creator<AtNotInChannelSpan> CREATOR = new Creator<AtNotInChannelSpan>() {
        @Override
        public AtNotInChannelSpan createFromParcel(Parcel parcel) {
            return new AtNotInChannelSpan(parcel);
        }

        @Override
        public AtNotInChannelSpan[] newArray(int i) {
            return new AtNotInChannelSpan[i];
        }
    };

    /**
     * Transient and never parcelled, so a span restored from a Parcel or a stream, or made by
     * copy(), ignores clicks until a listener is set again.
     */
    @Nullable
    private transient View.OnClickListener clickListener;

    @NonNull
    public String jId;

    @NonNull
    public String label;

    public boolean isFromReplaceByAtSpan;

    public AtNotInChannelSpan() {
    }

    public AtNotInChannelSpan(@NonNull String jId, @NonNull String label) {
        this.jId = jId;
        this.label = label;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them (jId, then label), so the two
     * methods must change together.
     */
    public AtNotInChannelSpan(Parcel parcel) {
        this.jId = parcel.readString();
        this.label = parcel.readString();
    }

    /**
     * Only jId and label are copied; isFromReplaceByAtSpan and the click listener start at their
     * defaults on the copy.
     */
    public AtNotInChannelSpan copy() {
        AtNotInChannelSpan atNotInChannelSpan = new AtNotInChannelSpan();
        atNotInChannelSpan.jId = this.jId;
        atNotInChannelSpan.label = this.label;
        return atNotInChannelSpan;
    }

    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getLabel() {
        return this.label;
    }

    @Override
    public int getSpanType() {
        return 2;
    }

    public boolean hasCustomBackgroundColor() {
        return true;
    }

    public boolean hasCustomTextColor() {
        return true;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void onClick(@NonNull View view) {
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public boolean showUnderline() {
        return false;
    }

    /**
     * Left empty, so ClickableSpan's default link color and underline are not applied to the text.
     */
    public void updateDrawState(@Nullable TextPaint textPaint) {
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.jId);
        parcel.writeString(this.label);
    }
}
