/*
 * Holds the card's root view and finds its icon, name and description children once, by the ids
 * FileCardHelper assigns, so binding does not search the view tree again.
 */
package us.zoom.zmsg.view.mm.message.filecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public final class FileCardViewHolder {
    public static final int DEFAULT_SIZE = 8;
    private final TextView descriptionView;
    private final TextView fileNameView;
    private final ImageView iconView;
    private final View rootView;

    /**
     * findViewById returns null when an id is absent, and the getters hand that null on, which is
     * why bindFileCard checks each view before use.
     */
    public FileCardViewHolder(View view) {
        this.rootView = view;
        this.iconView = (ImageView) view.findViewById(R.id.fileCardIcon);
        this.fileNameView = (TextView) view.findViewById(R.id.fileCardFileName);
        this.descriptionView = (TextView) view.findViewById(R.id.fileCardDescription);
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final TextView getFileNameView() {
        return this.fileNameView;
    }

    public final TextView getDescriptionView() {
        return this.descriptionView;
    }
}
