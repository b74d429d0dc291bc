/*
 * Abstract RecyclerView holder base; calling getClass() on itemView throws NullPointerException
 * when itemView is null.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int STABILITY = 0;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.getClass();
    }
}
