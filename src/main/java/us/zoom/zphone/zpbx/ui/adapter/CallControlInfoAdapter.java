/*
 * Shows call control preferences in a list with a header text row above them and a footer tooltip
 * row below them. Adapter positions are shifted by one: position 0 is the header (view type -2),
 * the last position is the footer (-3), and each position in between maps to data index position -
 * 1 (view type 2). The constructor reads the user's phone number once, and the footer formats it
 * into a tooltip whose links open in a browser. Taps on data rows go to mListener with the adapter
 * position.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.CallControlPreference;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CallControlInfoAdapter extends BaseRecyclerAdapter<CallControlPreference> {
    /**
     * Stays empty when no call control API is available. The footer tooltip is built from it when
     * its holder is created.
     */
    private String userPhoneNumber = "";

    /**
     * Holder for data rows, showing a preference's app name and status text.
     */
    public static class CallControlSettingViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private final View rootView;
        private final TextView nameText;
        private final TextView infoText;

        public CallControlSettingViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameText = (TextView) itemView.findViewById(R.id.tvSettingName);
            this.infoText = (TextView) itemView.findViewById(R.id.tvSettingInfo);
        }

        public void bind(CallControlPreference item) {
            // A null item is ignored, so the row keeps whatever text it showed before.
            if (item != null) {
                this.nameText.setText(item.getAppName());
                this.infoText.setText(item.getStatusText());
            }
        }

        public View getRootView() {
            return this.rootView;
        }
    }

    public static class CallControlInfoViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * Builds both non-data rows. viewType -2 gets the fixed header string, and any other type
         * (only -3 reaches here) gets the footer tooltip. The text is set once here, not in
         * onBindViewHolder, so the phone number at creation time is the one shown.
         */
        public CallControlInfoViewHolder(final View itemView, int viewType, String userPhoneNumStr) {
            super(itemView);
            TextView textTv = (TextView) itemView;
            if (viewType == -2) {
                textTv.setText(R.string.zm_sip_call_control_setting_header_263745);
                textTv.setPadding(UiUtils.dpToPxWithContext(itemView.getContext(), 16.0f), UiUtils.dpToPxWithContext(itemView.getContext(), 24.0f), UiUtils.dpToPxWithContext(itemView.getContext(), 16.0f), UiUtils.dpToPxWithContext(itemView.getContext(), 4.0f));
                return;
            }
            String infoStr = String.format(itemView.getContext().getString(R.string.zm_sip_call_control_tooltip_319270), new Object[]{StringUtils.safeString(userPhoneNumStr)});
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            textTv.setMovementMethod(LinkMovementMethod.getInstance());
            textTv.setText(LinkSpanUtils.buildClickableText(itemView.getContext(), infoStr, new LinkSpanUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String url, String tag) {
                    // Links open only when the row's context is a ZMActivity; in any other context
                    // a tap does nothing.
                    if (itemView.getContext() instanceof ZMActivity) {
                        BrowserUtils.openUrl((ZMActivity) itemView.getContext(), url, tag);
                    }
                }
            }, R.color.zm_v2_txt_action, false));
            textTv.setPadding(UiUtils.dpToPxWithContext(itemView.getContext(), 16.0f), UiUtils.dpToPxWithContext(itemView.getContext(), 8.0f), UiUtils.dpToPxWithContext(itemView.getContext(), 16.0f), 0);
        }
    }

    public CallControlInfoAdapter(Context context) {
        super(context);
        // Read only once, so later phone number changes are not reflected in footers built from
        // this value.
        ISIPCallControlAPI callAPI = PhoneServerUtil.getCallControlAPI();
        if (callAPI != null) {
            this.userPhoneNumber = callAPI.getUserPhoneNumber();
        }
    }

    public CallControlPreference findByAppId(String appId) {
        // An empty id or an empty list gives null without scanning.
        if (TextUtils.isEmpty(appId) || CollectionUtils.isListEmpty(this.mData)) {
            return null;
        }
        for (int i = 0; i < this.mData.size(); i++) {
            CallControlPreference item = this.mData.get(i);
            // The first match wins, so with duplicate ids the earliest preference is returned.
            if (TextUtils.equals(item.getAppId(), appId)) {
                return item;
            }
        }
        return null;
    }

    // One header row and one footer row surround the data rows
    @Override
    public int getItemCount() {
        // For example, three preferences give 5 rows: 0 is the header, 1 to 3 are data, and 4 is
        // the footer. No data still gives 2 rows.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -2;
        }
        // With no data the count is 2, so position 1 is the footer.
        if (position == getItemCount() - 1) {
            return -3;
        }
        return 2;
    }

    public boolean hasHeader() {
        return true;
    }

    public boolean hasFooter() {
        return true;
    }

    @Override
    public CallControlPreference getItem(int position) {
        // The header, the footer and out-of-range positions give null. Position 2 reads mData
        // index 1.
        if (this.mData == null || position >= getItemCount() - 1 || position <= 0) {
            return null;
        }
        return this.mData.get(position - 1);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, final int position) {
        // Header and footer rows are skipped because their text is fixed when they are created.
        if (position != 0 && position != getItemCount() - 1 && (holder instanceof CallControlSettingViewHolder)) {
            CallControlSettingViewHolder viewHolder = (CallControlSettingViewHolder) holder;
            // The listener is replaced on each bind and captures the position of that bind.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            viewHolder.bind(getItem(position));
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 2 (the header and the footer) gets the info holder.
        if (viewType == 2) {
            return new CallControlSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_intergreated_phone_normal, parent, false));
        }
        return new CallControlInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_call_control_info, parent, false), viewType, this.userPhoneNumber);
    }
}
