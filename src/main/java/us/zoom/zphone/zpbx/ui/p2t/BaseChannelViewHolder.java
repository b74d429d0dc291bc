/*
 * Abstract RecyclerView holder for push-to-talk channel rows. Each subclass fills its view in bind
 * from a channel, its position and a click callback that receives that channel.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.zphone.zpbx.ptt.PttChannelBean;

public abstract class BaseChannelViewHolder extends RecyclerView.ViewHolder {

    public BaseChannelViewHolder(View view) {
        super(view);
        view.getClass();
    }

    public abstract void bind(
            PttChannelBean channel, int position,
            Function1<? super PttChannelBean, Unit> onItemClick);
}
