/*
 * Binds one button row of the button module list and sends its taps back to the adapter. The
 * constructor caches the child views once. bindItem first resets state left over from a recycled
 * row. It then shows the switch, state label or chevron according to the item's UI type, and sets
 * texts, colours and enabled flags from the item's status and type codes. Last, it installs the
 * click or switch listener and the accessibility description. The private dispatch helpers look up
 * the binding adapter when the event fires and forward the item, with either the switch or the
 * whole row as the source view.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewKt;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;

public final class AvayaButtonModuleItemViewHolder extends RecyclerView.ViewHolder {
    public static final int MAX_SPAN = 8;
    private View dividerView;
    private ZMPrismImageView iconView;
    /**
     * Button id of the last bound item, read and written through getButtonKey and setButtonKey;
     * null until the first bind.
     */
    private String itemId;
    private ZMPrismImageView nextIcon;
    private ZMPrismSwitch switchView;
    private ZMPrismTextView stateView;
    private ZMPrismTextView titleView;

    /**
     * Any lookup yields null when the inflated layout lacks that id, which is why every use in
     * bindItem is null-checked.
     */
    public AvayaButtonModuleItemViewHolder(View view) {
        super(view);
        this.titleView = (ZMPrismTextView) view.findViewById(R.id.tvTitle);
        this.switchView = (ZMPrismSwitch) view.findViewById(R.id.itemSwitch);
        this.stateView = (ZMPrismTextView) view.findViewById(R.id.tvState);
        this.nextIcon = (ZMPrismImageView) view.findViewById(R.id.ivNext);
        this.iconView = (ZMPrismImageView) view.findViewById(R.id.ivIcon);
        this.dividerView = view.findViewById(R.id.divider);
    }

    public final void bindItem(AvayaButtonModuleButtonItem item) {
        boolean z;
        this.itemId = item.getButtonId();
        // These resets come first because holders are reused: without them a row that was
        // disabled, highlighted or showing an icon for an earlier item would keep that look. The
        // single-clickable branch below may override them.
        this.itemView.setEnabled(true);
        this.itemView.setBackgroundResource(R.color.zm_psi_action_btn_bg);
        ZMPrismTextView zMPrismTextView = this.titleView;
        if (zMPrismTextView != null) {
            zMPrismTextView.setText(item.getName());
            zMPrismTextView.setEnabled(true);
        }
        View view = this.dividerView;
        if (view != null) {
            view.setBackgroundResource(R.color.fill_fill_contrary_subtle_transparent);
        }
        View view2 = this.iconView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        // Only the visibility of the switch, state label and chevron is decided here; the later
        // sections test isVisible, so their behaviour follows this choice.
        AvayaButtonModuleButtonItem.ButtonUIType buttonUIType2 = item.getButtonUiType();
        if (buttonUIType2 != AvayaButtonModuleButtonItem.ButtonUIType.SINGLE_CLICKABLE) {
            if (buttonUIType2 != AvayaButtonModuleButtonItem.ButtonUIType.NEXT_CLICKABLE) {
                if (buttonUIType2 != AvayaButtonModuleButtonItem.ButtonUIType.NEXT_CLICKABLE_WITH_STATUS) {
                    // A toggle row shows only the switch, which takes the item's label as its own
                    // content description.
                    if (buttonUIType2 == AvayaButtonModuleButtonItem.ButtonUIType.TOGGLE) {
                        View view3 = this.switchView;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        }
                        View view4 = this.switchView;
                        if (view4 != null) {
                            view4.setContentDescription(item.getLabel());
                        }
                        View view5 = this.stateView;
                        if (view5 != null) {
                            view5.setVisibility(View.GONE);
                        }
                        View view6 = this.nextIcon;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A status-bearing navigation row shows the state label plus the chevron, with
                    // no switch.
                    View view7 = this.switchView;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                    View view8 = this.stateView;
                    if (view8 != null) {
                        view8.setVisibility(View.VISIBLE);
                    }
                    View view9 = this.nextIcon;
                    if (view9 != null) {
                        view9.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A plain navigation row shows the chevron only.
                View view10 = this.switchView;
                if (view10 != null) {
                    view10.setVisibility(View.GONE);
                }
                View view11 = this.stateView;
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                }
                View view12 = this.nextIcon;
                if (view12 != null) {
                    view12.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A single-clickable row has no trailing control; z starts as whether the status code
            // is 3 and decides the highlight below.
            View view13 = this.switchView;
            if (view13 != null) {
                view13.setVisibility(View.GONE);
            }
            View view14 = this.stateView;
            if (view14 != null) {
                view14.setVisibility(View.GONE);
            }
            View view15 = this.nextIcon;
            if (view15 != null) {
                view15.setVisibility(View.GONE);
            }
            if (item.getStatus() == 3) {
                z = true;
            } else {
                z = false;
            }
            // For type code 3 the row's enabled state is recomputed: it is enabled when the status
            // is 2 or the service helper reports pickup available. For example, status 0 with
            // pickup available gives z true, an enabled row and a visible call icon; status 0
            // without pickup disables the row and hides the icon. Other types stay enabled from
            // the reset above.
            if (item.getType() == 3) {
                if (item.getStatus() == 2 || CmmAvayaServiceHelper.Companion.getInstance().isPickupAvailable()) {
                    z = true;
                } else {
                    z = false;
                }
                this.itemView.setEnabled(z);
                ZMPrismImageView zMPrismImageView = this.iconView;
                if (zMPrismImageView != null) {
                    zMPrismImageView.setImageResource(R.drawable.zm_sip_start_call1);
                }
                ZMPrismImageView zMPrismImageView2 = this.iconView;
                if (zMPrismImageView2 != null) {
                    zMPrismImageView2.setVisibility(z ? View.VISIBLE : View.GONE);
                }
            }
            // The row is highlighted when z is true, so for type 3 every enabled row is
            // highlighted, while for other types only status code 3 is.
            if (z) {
                this.itemView.setBackgroundResource(R.color.fill_fill_subtler_primary);
                View view16 = this.dividerView;
                if (view16 != null) {
                    view16.setBackgroundResource(R.color.border_border_primary);
                }
            }
            ZMPrismTextView zMPrismTextView2 = this.titleView;
            if (zMPrismTextView2 != null) {
                // The title mirrors the row, so a disabled row also dims its text.
                zMPrismTextView2.setEnabled(this.itemView.isEnabled());
            }
        }
        ZMPrismImageView zMPrismImageView3 = this.nextIcon;
        if (zMPrismImageView3 != null) {
            // The chevron defaults to disabled and is enabled below only when the state label is
            // visible and the status code is 3.
            zMPrismImageView3.setEnabled(false);
        }
        ZMPrismTextView zMPrismTextView3 = this.stateView;
        if (zMPrismTextView3 != null && ViewKt.isVisible(zMPrismTextView3)) {
            // The state label reads on in the action colour for status code 3, and off in the
            // secondary colour for any other code.
            if (item.getStatus() == 3) {
                zMPrismTextView3.setText(R.string.zm_switch_on_186458);
                zMPrismTextView3.setTextColor(zMPrismTextView3.getContext().getColor(R.color.zm_v2_txt_action));
                ZMPrismImageView zMPrismImageView4 = this.nextIcon;
                if (zMPrismImageView4 != null) {
                    zMPrismImageView4.setEnabled(true);
                }
            } else {
                zMPrismTextView3.setText(R.string.zm_switch_off_186458);
                zMPrismTextView3.setTextColor(zMPrismTextView3.getContext().getColor(R.color.zm_v2_txt_secondary));
            }
        }
        ZMPrismSwitch zMPrismSwitch = this.switchView;
        if (zMPrismSwitch != null && ViewKt.isVisible(zMPrismSwitch)) {
            ZMPrismSwitch zMPrismSwitch2 = this.switchView;
            if (zMPrismSwitch2 != null) {
                // The listener is cleared before setChecked so that restoring the bound state does
                // not fire a change into the adapter, including through a listener left over from
                // an earlier item.
                zMPrismSwitch2.setOnCheckedChangeListener(null);
            }
            // Tapping anywhere on the row flips the switch, which in turn fires the checked-change
            // listener attached below.
            this.itemView.setOnClickListener(v -> toggleSwitch());
            ZMPrismSwitch zMPrismSwitch3 = this.switchView;
            if (zMPrismSwitch3 != null) {
                // Type code 8 inverts the mapping: status 3 gives unchecked and any other status
                // gives checked; for other types, status 3 gives checked.
                if (item.getType() == 8) {
                    z = item.getStatus() != 3;
                } else {
                    if (item.getStatus() == 3) {
                        z = true;
                    } else {
                        z = false;
                    }
                }
                zMPrismSwitch3.setChecked(z);
            }
            ZMPrismSwitch zMPrismSwitch4 = this.switchView;
            if (zMPrismSwitch4 != null) {
                // This listener is attached last, so only changes made after binding reach the
                // adapter, with the switch as the source view.
                zMPrismSwitch4.setOnCheckedChangeListener((button, isChecked) -> dispatchCheckedChange(item, button));
            }
        } else {
            // Rows without a visible switch forward a click on the whole row, with the row as the
            // source view.
            this.itemView.setOnClickListener(v -> dispatchItemClick(item));
        }
        ZMPrismSwitch zMPrismSwitch5 = this.switchView;
        Boolean checked = null;
        if (zMPrismSwitch5 != null && ViewKt.isVisible(zMPrismSwitch5)) {
            View itemView = this.itemView;
            ZMPrismTextView zMPrismTextView4 = this.titleView;
            CharSequence text = zMPrismTextView4 == null ? null : zMPrismTextView4.getText();
            ZMPrismSwitch zMPrismSwitch6 = this.switchView;
            if (zMPrismSwitch6 != null) {
                checked = Boolean.valueOf(zMPrismSwitch6.isChecked());
            }
            // The spoken text is the title followed directly by the on or off string, chosen from
            // the checked state just set above.
            itemView.setContentDescription(((Object) text) + this.itemView.getContext().getString(Boolean.TRUE.equals(checked) ? R.string.zm_switch_on_186458 : R.string.zm_switch_off_186458));
            return;
        }
        // The description is cleared for non-switch rows so a recycled holder does not keep the
        // previous toggle description.
        this.itemView.setContentDescription(null);
    }

    public final View getDividerView() {
        return this.dividerView;
    }

    public final ZMPrismImageView getIconView() {
        return this.iconView;
    }

    public final String getButtonKey() {
        return this.itemId;
    }

    public final ZMPrismImageView getNextIcon() {
        return this.nextIcon;
    }

    public final ZMPrismTextView getStateView() {
        return this.stateView;
    }

    public final ZMPrismSwitch getSwitchView() {
        return this.switchView;
    }

    public final ZMPrismTextView getTitleView() {
        return this.titleView;
    }

    public final void setDividerView(View view) {
        this.dividerView = view;
    }

    public final void setIconView(ZMPrismImageView zMPrismImageView) {
        this.iconView = zMPrismImageView;
    }

    public final void setButtonKey(String str) {
        this.itemId = str;
    }

    public final void setNextIcon(ZMPrismImageView zMPrismImageView) {
        this.nextIcon = zMPrismImageView;
    }

    public final void setStateView(ZMPrismTextView zMPrismTextView) {
        this.stateView = zMPrismTextView;
    }

    public final void setSwitchView(ZMPrismSwitch zMPrismSwitch) {
        this.switchView = zMPrismSwitch;
    }

    public final void setTitleView(ZMPrismTextView zMPrismTextView) {
        this.titleView = zMPrismTextView;
    }

    private void toggleSwitch() {
        ZMPrismSwitch zMPrismSwitch = this.switchView;
        if (zMPrismSwitch != null) {
            // Changing the checked state here fires the listener set in bindItem, so a row tap
            // reaches the adapter the same way as a direct tap on the switch.
            zMPrismSwitch.setChecked(!zMPrismSwitch.isChecked());
        }
    }

    private void dispatchCheckedChange(AvayaButtonModuleButtonItem item, CompoundButton button) {
        // The adapter is resolved when the event fires; getBindingAdapter returns null once the
        // holder is no longer bound, and any adapter other than the button module adapter drops
        // the event.
        RecyclerView.Adapter<?> bindingAdapter = getBindingAdapter();
        AvayaButtonModuleAdapter adapter;
        if (bindingAdapter instanceof AvayaButtonModuleAdapter) {
            adapter = (AvayaButtonModuleAdapter) bindingAdapter;
        } else {
            adapter = null;
        }
        if (adapter != null) {
            adapter.dispatchItemClick(button, item);
        }
    }

    private void dispatchItemClick(AvayaButtonModuleButtonItem item) {
        // Same lookup as above, but the row itself is passed as the source view.
        RecyclerView.Adapter<?> bindingAdapter = getBindingAdapter();
        AvayaButtonModuleAdapter adapter;
        if (bindingAdapter instanceof AvayaButtonModuleAdapter) {
            adapter = (AvayaButtonModuleAdapter) bindingAdapter;
        } else {
            adapter = null;
        }
        if (adapter != null) {
            adapter.dispatchItemClick(this.itemView, item);
        }
    }
}
