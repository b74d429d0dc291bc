/*
 * Binds the three views of an option row and sends clicks on the row to a dispatcher that holds
 * this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.app.R;

/**
 * View holder showing a main text, a sub text and an icon.
 */
public final class PlaybackViewHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView iconView;

    public PlaybackViewHolder(OptionsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // From API 26 a clickable view is focusable by default, so only older versions set
        // focusability explicitly.
        if (MediaUtil.SDK_INT < 26) {
            view.setFocusable(true);
        }

        // findViewById returns null if the row layout lacks an id, leaving that field null.
        this.mainText = (TextView) view.findViewById(R.id.exo_main_text);
        this.subText = (TextView) view.findViewById(R.id.exo_sub_text);
        this.iconView = (ImageView) view.findViewById(R.id.exo_icon);
        // The ClickDispatcher is built from this holder and kind byte 29.
        view.setOnClickListener(new ClickDispatcher(this, (byte) 29));
    }
}
