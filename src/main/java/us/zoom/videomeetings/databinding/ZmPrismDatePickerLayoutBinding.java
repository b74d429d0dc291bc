package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.datetimepicker.ZMPrismMothYearSelectorView;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismGridLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Binds the date picker: the month header with its buttons, the calendar grid and the month and
 * year selector that replaces it.
 */
public final class ZmPrismDatePickerLayoutBinding implements ViewBinding {
    private final ZMPrismLinearLayout rootView;
    public final ZMPrismFrameLayout calendarContainer;
    public final ZMPrismGridLayout calendarGrid;
    public final ZMPrismLinearLayout header;
    public final ZMPrismImageView headerChevron;
    public final ZMPrismTextView headerTitle;
    public final ZMPrismMothYearSelectorView monthYearSelector;
    public final ZMPrismImageButton nextMonth;
    public final ZMPrismImageButton previousMonth;

    private ZmPrismDatePickerLayoutBinding(ZMPrismLinearLayout rootView, ZMPrismFrameLayout calendarContainer, ZMPrismGridLayout calendarGrid, ZMPrismLinearLayout header, ZMPrismImageView headerChevron, ZMPrismTextView headerTitle, ZMPrismMothYearSelectorView monthYearSelector, ZMPrismImageButton nextMonth, ZMPrismImageButton previousMonth) {
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.calendarGrid = calendarGrid;
        this.header = header;
        this.headerChevron = headerChevron;
        this.headerTitle = headerTitle;
        this.monthYearSelector = monthYearSelector;
        this.nextMonth = nextMonth;
        this.previousMonth = previousMonth;
    }

    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    public static ZmPrismDatePickerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmPrismDatePickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_prism_date_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPrismDatePickerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.calendarContainer;
            ZMPrismFrameLayout calendarContainer = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.calendarGrid;
            ZMPrismGridLayout calendarGrid = (ZMPrismGridLayout) ViewBindings.findChildViewById(rootView, id);
            if (calendarGrid == null) {
                break missingId;
            }

            id = R.id.header;
            ZMPrismLinearLayout header = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerChevron;
            ZMPrismImageView headerChevron = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerChevron == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            ZMPrismTextView headerTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.monthYearSelector;
            ZMPrismMothYearSelectorView monthYearSelector = (ZMPrismMothYearSelectorView) ViewBindings.findChildViewById(rootView, id);
            if (monthYearSelector == null) {
                break missingId;
            }

            id = R.id.nextMonth;
            ZMPrismImageButton nextMonth = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (nextMonth == null) {
                break missingId;
            }

            id = R.id.previousMonth;
            ZMPrismImageButton previousMonth = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (previousMonth == null) {
                break missingId;
            }

            return new ZmPrismDatePickerLayoutBinding((ZMPrismLinearLayout) rootView, calendarContainer, calendarGrid, header, headerChevron, headerTitle, monthYearSelector, nextMonth, previousMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
