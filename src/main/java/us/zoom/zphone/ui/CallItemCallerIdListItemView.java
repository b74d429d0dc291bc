/*
 * Shows one caller-ID row by inflating its layout into itself and looking up three text views once
 * in every constructor, so the setters and bindItem work right after construction. bindItem copies
 * a BaseCallItem's label, subtitle and verified flag into those views and installs a long-press
 * handler that reports action code 13 to the given listener.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class CallItemCallerIdListItemView extends LinearLayout {

    protected BaseCallItem item;

    private TextView labelView;
    private TextView subLabelView;
    private TextView verifiedCallerView;

    public CallItemCallerIdListItemView(Context context) {
        super(context);
        initViews();
    }

    public CallItemCallerIdListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CallItemCallerIdListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflateLayout();

        labelView = findViewById(R.id.txtLabel);
        subLabelView = findViewById(R.id.txtSubLabel);
        verifiedCallerView = findViewById(R.id.verifiedCallerText);
    }

    private void inflateLayout() {
        // Passing this as the root attaches the inflated views under this LinearLayout, which is
        // why findViewById on this finds them in initViews.
        inflate(getContext(), R.layout.zm_sip_caller_list_item, this);
    }

    public void bindItem(final BaseCallItem callItem, final IZMListItemView.Listener listener) {
        // A null item leaves the previous item, texts and long-press handler in place.
        if (callItem == null) {
            return;
        }

        item = callItem;
        setTxtLabel(callItem.getLabel());
        setTxtSubLabel(callItem.getSubtitle());

        verifiedCallerView.setVisibility(callItem.isVerifiedCaller() ? VISIBLE : GONE);

        // Each bind replaces the earlier long-click listener; returning false when there is no
        // listener leaves the long press unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAction(callItem, 13);
                    return true;
                }
                return false;
            }
        });
    }

    public void setTxtLabel(String str) {
        // findViewById returns null when the layout has no such id, so the text is then silently
        // dropped.
        if(labelView != null){
            labelView.setText(str);
        }
    }


    public void setTxtSubLabel(String str){
        if(subLabelView != null){
            subLabelView.setText(str);
        }
    }
}
