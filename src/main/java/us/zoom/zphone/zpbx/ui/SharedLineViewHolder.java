/*
 * Holds the views of one shared-line row and fills them from a SharedLineSpeedDialItem. The
 * constructor finds the alias and number text views and the speed-dial button. It routes clicks on
 * both the row and the button through one listener, which passes the holder's current binding
 * adapter position to the item-click listener. bind shows the alias above the number, or only the
 * number when the alias is blank.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;
import android.widget.TextView;

import android.view.View.OnClickListener;

import kotlin.text.StringsKt;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.SipCallerInfo;

public final class SharedLineViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public static final int SPAN_COUNT = 8;
    private TextView aliasView;
    private TextView numberView;
    private ZMPrismButton speedDialButton;

    private static final void dispatchItemClick(AbstractSharedLineItem.OnItemClickListener listener, SharedLineViewHolder sharedLineViewHolder, View view) {
        if (listener != null) {
            // The position is read at click time, so a row that moved after binding still reports
            // where it is now. An unbound holder reports RecyclerView.NO_POSITION.
            listener.onItemClick(view, sharedLineViewHolder.getBindingAdapterPosition());
        }
    }

    public final void bind(SharedLineSpeedDialItem sharedLineSpeedDialItem) {
        SipCallerInfo sharedLine = sharedLineSpeedDialItem.getSharedLine();
        // A null shared line changes nothing, so the row keeps whatever an earlier bind put in it.
        if (sharedLine != null) {
            String alias = sharedLine.getAlias();
            // Without an alias the number takes the alias row and the number row is hidden
            if (alias == null || StringsKt.isBlank(alias)) {
                TextView textView = this.aliasView;
                if (textView != null) {
                    // Blank covers null, empty and whitespace-only aliases; all of them fall back
                    // to the number.
                    textView.setText(sharedLine.getNumber());
                }
                TextView textView2 = this.numberView;
                if (textView2 != null) {
                    // The number already fills the alias row.
                    textView2.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            TextView textView3 = this.aliasView;
            if (textView3 != null) {
                textView3.setText(sharedLine.getAlias());
            }
            TextView textView4 = this.numberView;
            if (textView4 != null) {
                // Shown again, because a recycled holder may have been hidden by an earlier bind
                // without an alias.
                textView4.setVisibility(View.VISIBLE);
            }
            TextView textView5 = this.numberView;
            if (textView5 != null) {
                textView5.setText(sharedLine.getNumber());
            }
        }
    }

    public static void handleClick(AbstractSharedLineItem.OnItemClickListener listener, SharedLineViewHolder sharedLineViewHolder, View view) {
        dispatchItemClick(listener, sharedLineViewHolder, view);
    }

    public SharedLineViewHolder(View itemView, AbstractSharedLineItem.OnItemClickListener listener) {
        super(itemView);
        // With a null itemView every view field stays null, and the null checks in bind turn it
        // into a no-op.
        if (itemView != null) {
            // One lambda serves both the row and the speed-dial button. A click on either reports
            // the same position, and a null listener is only checked when the click happens.
            OnClickListener viewClickListener = view -> handleClick(listener, this, view);
            itemView.setOnClickListener(viewClickListener);
            this.aliasView = (TextView) itemView.findViewById(R.id.tvAlias);
            this.numberView = (TextView) itemView.findViewById(R.id.tvNumber);
            ZMPrismButton button = (ZMPrismButton) itemView.findViewById(R.id.ivSpeedDial);
            if (button != null) {
                button.setOnClickListener(viewClickListener);
            }
            this.speedDialButton = button;
        }
    }
}
