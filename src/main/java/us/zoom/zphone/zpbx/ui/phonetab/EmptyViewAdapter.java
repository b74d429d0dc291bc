/*
 * Draws the phone-tab empty-state row from a PhoneTabEmptyItem. It inflates
 * ZmPhoneTabListEmptyViewBinding into an EmptyViewHolder, then sets the icon, title and message.
 * The icon visibility and the title margin differ between tablets and other devices.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPhoneTabListEmptyViewBinding;

public final class EmptyViewAdapter extends MultipleTypeRenderer<PhoneTabEmptyItem, EmptyViewHolder> {
    public static final int $stable = 0;

    @Override
    public EmptyViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new EmptyViewHolder(Objects.requireNonNull(ZmPhoneTabListEmptyViewBinding.inflate(inflater, parent, false)));
    }

    @Override
    public void bindViewHolder(EmptyViewHolder holder, int position, PhoneTabEmptyItem item) {
        // The icon shows only on non-tablets.
        holder.getIconView().setVisibility(!ZmDeviceUtils.isTabletNew() ? View.VISIBLE : View.GONE);
        // Page type 0 picks the call-history empty icon; any other value picks the voicemail one.
        holder.getIconView().setImageResource(item.getPageTypeValue() == 0 ? R.drawable.ic_pbx_history_empty_new_nav : R.drawable.ic_pbx_voicemail_empty_new_nav);
        holder.getTitleView().setText(item.getTitleText());
        holder.getMsgView().setText(item.getMessage());
        ViewGroup.LayoutParams layoutParams = holder.getTitleView().getLayoutParams();
        // The cast assumes the title's layout params are MarginLayoutParams; any other kind throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        // Sets a 104dp top margin off tablets and 0 on tablets. It is written on every bind so
        // that a recycled holder never keeps the margin from an earlier bind.
        lp.topMargin = !ZmDeviceUtils.isTabletNew() ? UiUtils.dpToPx(104.0f) : 0;
        holder.getTitleView().setLayoutParams(lp);
    }
}
