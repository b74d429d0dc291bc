package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A file card of the attachments strip: the file's name and size. Its listener hears of each
 * card bound.
 */
public class CardView2 extends AppCompatTextView {

    /** Hears of the cards of the strip. */
    public interface CardListener {
        void onViewBound(@NonNull View view, @NonNull CardData data);

        void onItemRemoved(@NonNull CardData data);
    }

    @Nullable
    private CardListener listener;

    public CardView2(@NonNull Context context) {
        super(context);
    }

    public void setIClickListener(@Nullable CardListener listener) {
        this.listener = listener;
    }

    /** Shows data's name and size, then tells the listener. */
    public void bindData(@NonNull CardData data) {
        String name = data.getName() == null ? "" : data.getName();
        setText(name + "  " + Formatter.formatShortFileSize(getContext(), data.getSize()));
        if (listener != null) {
            listener.onViewBound(this, data);
        }
    }
}
