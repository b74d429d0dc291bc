package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.colorpicker.ZMPrismColorGradientView;
import us.zoom.prism.colorpicker.ZMPrismColorGridView;
import us.zoom.prism.colorpicker.ZmPrismColorSliderView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the color picker: its title, the swatch grid, and the custom color panel with the
 * gradient, the hue slider, the preview and hex text and the cancel and add buttons.
 */
public final class ZmPrismColorPickerLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismLinearLayout zmPrismColorGradientLayout;
    public final ZMPrismColorGradientView zmPrismColorGradientView;
    public final ZMPrismColorGridView zmPrismColorGridView;
    public final ZMPrismButton zmPrismColorPickerAddButton;
    public final ZMPrismButton zmPrismColorPickerCancelButton;
    public final ZMPrismTextView zmPrismColorPickerTitle;
    public final View zmPrismColorPreviewSwatch;
    public final ZmPrismColorSliderView zmPrismColorSliderView;
    public final ZMPrismTextView zmPrismHexDisplay;

    private ZmPrismColorPickerLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismLinearLayout zmPrismColorGradientLayout, ZMPrismColorGradientView zmPrismColorGradientView, ZMPrismColorGridView zmPrismColorGridView, ZMPrismButton zmPrismColorPickerAddButton, ZMPrismButton zmPrismColorPickerCancelButton, ZMPrismTextView zmPrismColorPickerTitle, View zmPrismColorPreviewSwatch, ZmPrismColorSliderView zmPrismColorSliderView, ZMPrismTextView zmPrismHexDisplay) {
        this.rootView = rootView;
        this.zmPrismColorGradientLayout = zmPrismColorGradientLayout;
        this.zmPrismColorGradientView = zmPrismColorGradientView;
        this.zmPrismColorGridView = zmPrismColorGridView;
        this.zmPrismColorPickerAddButton = zmPrismColorPickerAddButton;
        this.zmPrismColorPickerCancelButton = zmPrismColorPickerCancelButton;
        this.zmPrismColorPickerTitle = zmPrismColorPickerTitle;
        this.zmPrismColorPreviewSwatch = zmPrismColorPreviewSwatch;
        this.zmPrismColorSliderView = zmPrismColorSliderView;
        this.zmPrismHexDisplay = zmPrismHexDisplay;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismColorPickerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismColorPickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_color_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismColorPickerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.zmPrismColorGradientLayout;
            ZMPrismLinearLayout zmPrismColorGradientLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientLayout == null) {
                break missingId;
            }

            id = R.id.zmPrismColorGradientView;
            ZMPrismColorGradientView zmPrismColorGradientView = (ZMPrismColorGradientView) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGradientView == null) {
                break missingId;
            }

            id = R.id.zmPrismColorGridView;
            ZMPrismColorGridView zmPrismColorGridView = (ZMPrismColorGridView) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorGridView == null) {
                break missingId;
            }

            id = R.id.zmPrismColorPickerAddButton;
            ZMPrismButton zmPrismColorPickerAddButton = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerAddButton == null) {
                break missingId;
            }

            id = R.id.zmPrismColorPickerCancelButton;
            ZMPrismButton zmPrismColorPickerCancelButton = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerCancelButton == null) {
                break missingId;
            }

            id = R.id.zmPrismColorPickerTitle;
            ZMPrismTextView zmPrismColorPickerTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPickerTitle == null) {
                break missingId;
            }

            id = R.id.zmPrismColorPreviewSwatch;
            View zmPrismColorPreviewSwatch = (View) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorPreviewSwatch == null) {
                break missingId;
            }

            id = R.id.zmPrismColorSliderView;
            ZmPrismColorSliderView zmPrismColorSliderView = (ZmPrismColorSliderView) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismColorSliderView == null) {
                break missingId;
            }

            id = R.id.zmPrismHexDisplay;
            ZMPrismTextView zmPrismHexDisplay = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (zmPrismHexDisplay == null) {
                break missingId;
            }

            return new ZmPrismColorPickerLayoutBinding((ZMPrismLinearLayout) rootView, zmPrismColorGradientLayout, zmPrismColorGradientView, zmPrismColorGridView, zmPrismColorPickerAddButton, zmPrismColorPickerCancelButton, zmPrismColorPickerTitle, zmPrismColorPreviewSwatch, zmPrismColorSliderView, zmPrismHexDisplay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
