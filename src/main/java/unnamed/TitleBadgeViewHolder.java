/*
 * RecyclerView view holder that looks up the title and badge TextViews in the item view once at
 * construction, and fails with NullPointerException if the layout lacks either id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.app.R;

import java.util.Objects;

public final class TitleBadgeViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView badgeView;

    public TitleBadgeViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.tvTitle);
        Objects.requireNonNull(title);
        this.titleView = (TextView) title;
        View badge = view.findViewById(R.id.tvBadge);
        Objects.requireNonNull(badge);
        this.badgeView = (TextView) badge;
    }
}
