/*
 * Lets the user pick one tracking-field value, either from a list of preset values or as a single
 * custom value typed into a dialog, and hands the choice to a subclass through onValueConfirmed
 * when the back button is pressed. onViewCreated reads a TrackingFieldInfo from the arguments,
 * splits its value string into list items and binds the views. After that, the list rows, the
 * custom-value panel and the add/edit dialog all update the shared trackValueItems list and
 * selectedValue. Selecting one choice clears the marks on the others: a list item carries its own
 * flag, and the custom panel shows or hides a check mark.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;
import com.belrozo.videobox.view.adapter.TrackValueAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Subclasses only supply onValueConfirmed; the click and item-click callbacks implemented here
 * drive every state change.
 */
public abstract class ZmBaseTrackingFieldOptionFragment extends ZMDialogFragment
        implements View.OnClickListener, TrackValueAdapter.OnItemClickListener {
    private TextView trackValueText;
    private View inputValuePanel;
    private TextView editButton;
    private TrackValueAdapter adapter;

    /**
     * Parsed preset values in display order. The same list instance is handed back to the adapter
     * after each selection change, so the mSelect flags on its items are the list's selection
     * state.
     */
    private List<TrackValueItem> trackValueItems = new ArrayList<>();
    /**
     * Check mark on the custom-value panel; VISIBLE means the custom value is the current choice,
     * INVISIBLE or GONE means it is not.
     */
    private ImageView selectedImage;
    /**
     * Value reported by onValueConfirmed: either a list item's text or the custom text. It stays
     * null when the saved value is null and nothing has been picked.
     */
    private String selectedValue;
    /**
     * Add-value row, shown only while there is no custom value; tapping it opens the dialog with
     * empty text.
     */
    private View addValueView;

    /**
     * Sets the panel's content description to a selected or unselected prefix followed by its
     * text. It speaks the description aloud only when marking the panel selected and an
     * accessibility service is on, and does nothing before the views are bound.
     */
    private void updateDescription(boolean isSelected) {
        if (trackValueText == null || inputValuePanel == null) {
            return;
        }
        String description =
                (isSelected ? getString(R.string.zm_accessibility_icon_item_selected_19247)
                        : getString(R.string.zm_accessibility_icon_item_unselected_151495)) + trackValueText.getText().toString();
        inputValuePanel.setContentDescription(description);
        Context context = getContext();
        if (isSelected && AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            AccessibilityUtils.announceForAccessibilityInterrupt(inputValuePanel, description);
        }
    }

    /**
     * Announces a list row as its value followed by its state. Unlike updateDescription, it sets
     * no content description, and it does nothing at all when accessibility is off.
     */
    private void setItemDescription(final View view, final TrackValueItem item) {
        Context context = getContext();
        if (view != null && AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            String description = item.ismSelect() ? context.getString(R.string.zm_accessibility_icon_item_selected_19247) :
                    context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
            AccessibilityUtils.announceForAccessibilityInterrupt(view, item.getmTrackValue() + description);
        }
    }

    /**
     * 跟踪字段值
     */
    public abstract void onValueConfirmed(String value);

    /**
     * Opens the add/edit dialog seeded with value. Done passes the typed text to selectTrackValue,
     * while Cancel only hides the keyboard. Done starts enabled only for a non-empty seed, so the
     * add path, which passes an empty seed, starts with it disabled.
     */
    private void showValueDialog(String value) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View inputView = inflater.inflate(R.layout.zm_add_value_layout, null, false);
        final EditText editText = (EditText) inputView.findViewById(R.id.edtValue);
        editText.setText(value);
        // Puts the cursor after the last character so typing appends to the seeded text.
        editText.setSelection(editText.length());

        final CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity)
                .setView(inputView).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            SoftInputUtils.hideSoftInput(activity, editText);
                        }
                    }

                }).setPositiveButton(R.string.zm_btn_done, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            SoftInputUtils.hideSoftInput(activity, editText);
                            selectTrackValue(editText.getText().toString());
                        }
                    }

                }).create();

        dialog.show();

        // The positive button is looked up after show() and null-checked. From then on, the text
        // watcher below decides whether it is enabled.
        final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setEnabled(!StringUtils.isEmptyOrNull(value));
        }
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the button and returns early.
                if (s == null || StringUtils.isEmptyOrNull(s.toString())) {
                    if (button != null) {
                        button.setEnabled(false);
                    }
                    return;
                }
                // Exact, case-sensitive match against the presets. With a preset "Sales", typing
                // "Sales" disables Done, while "sales" or "Sales " enables it. This check runs
                // only once the text changes, not for the seeded text.
                boolean hasValue = false;
                for (TrackValueItem item : trackValueItems) {
                    if (item.getmTrackValue().equals(s.toString())) {
                        hasValue = true;
                        break;
                    }
                }
                if (button != null) {
                    if (!hasValue) {
                        button.setEnabled(true);
                    } else {
                        button.setEnabled(false);
                    }
                }
            }

        });
    }

    /**
     * Makes value the custom choice: hides the add row, shows the panel with the text and its
     * check mark, clears every list item's flag and refreshes the adapter. The views must already
     * be bound by onViewCreated.
     */
    private void selectTrackValue(String value) {
        addValueView.setVisibility(View.GONE);
        inputValuePanel.setVisibility(View.VISIBLE);
        selectedImage.setVisibility(View.VISIBLE);
        trackValueText.setText(value);
        editButton.setVisibility(View.VISIBLE);
        selectedValue = value;

        for (TrackValueItem item : trackValueItems) {
            item.setmSelect(false);
        }
        // Re-setting the same list after clearing all flags is what unmarks a previously selected
        // row.
        adapter.setItems(trackValueItems);
        updateDescription(true);
    }

    /**
     * 更新view的状态
     */
    private void updateViewState(boolean hasTrackValue, String value) {
        // Switches between the add-value row (no custom value) and the panel with its check mark
        // and edit button. The text is replaced only when a value is shown, so hiding the panel
        // keeps its old text.
        addValueView.setVisibility(hasTrackValue ? View.GONE : View.VISIBLE);
        inputValuePanel.setVisibility(hasTrackValue ? View.VISIBLE : View.GONE);
        selectedImage.setVisibility(hasTrackValue ? View.VISIBLE : View.GONE);
        if (hasTrackValue) {
            trackValueText.setText(value);
        }
        editButton.setVisibility(hasTrackValue ? View.VISIBLE : View.GONE);
    }

    /**
     * Seeds the dialog with the panel's current text, so Done replaces the custom value instead of
     * adding a second one.
     */
    private void onEditValue() {
        String value = trackValueText.getText().toString();
        showValueDialog(value);
    }

    /**
     * Selects the custom value only when it is not already the selection, judged by comparing
     * selectedValue with the panel text. Repeated taps therefore neither refresh the list nor
     * re-announce.
     */
    private void onInputPanelClick() {
        if (StringUtils.isEmptyOrNull(selectedValue)
                || !selectedValue.equals(trackValueText.getText().toString())) {
            selectedImage.setVisibility(View.VISIBLE);
            selectedValue = trackValueText.getText().toString();
            for (TrackValueItem item : trackValueItems) {
                item.setmSelect(false);
            }
            adapter.setItems(trackValueItems);
            updateDescription(true);
        }
    }

    /**
     * Splits the stored values on the literal "^^^" separator into list items, flagging any that
     * equal mtValue, then picks the starting layout. For "A^^^B^^^C" with mtValue "B", B is
     * flagged and, with 3 values, the add row is shown and the panel hidden. With mtValue "D",
     * nothing matches, so the panel shows "D" with its check mark and the method returns early.
     * String.split drops trailing empty pieces, so "A^^^" yields one item. Items are appended to
     * trackValueItems; the list is not replaced.
     */
    private void parseTrackValues(String trackValuesString, String mtValue) {

        boolean hasSelected = false;
        int length = 0;
        if (!StringUtils.isEmptyOrNull(trackValuesString)) {
            // values are separated by "^^^"
            String[] trackValues = trackValuesString.split("\\^\\^\\^");
            if (trackValues.length > 0) {
                length = trackValues.length;
                for (int i = 0; i < trackValues.length; i++) {
                    TrackValueItem item = new TrackValueItem();
                    item.setmTrackValue(trackValues[i]);
                    if (!StringUtils.isEmptyOrNull(mtValue) && mtValue.equals(trackValues[i])) {
                        item.setmSelect(true);
                        hasSelected = true;
                    } else {
                        item.setmSelect(false);
                    }
                    trackValueItems.add(item);
                }
            }
        }

        // A non-empty saved value that matches no preset is shown as the custom value.
        if (!hasSelected) {
            if (!StringUtils.isEmptyOrNull(mtValue)) {
                updateViewState(true, mtValue);
                return;
            }
        }
        // With 100 or more presets this call is skipped, so the add row and panel keep whatever
        // visibility they already had.
        if (length < 100) {
            updateViewState(false, "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onValueConfirmed(selectedValue);
        } else if (id == R.id.btnEdit) {
            onEditValue();
        } else if (id == R.id.zmInputValuePanel) {
            onInputPanelClick();
        } else if (id == R.id.txtAddValue) {
            showValueDialog("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; views are bound later, in onViewCreated.
        return inflater.inflate(R.layout.zm_track_field_value_item_option, null);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position >= trackValueItems.size()) {
            return;
        }
        TrackValueItem trackValueItem = trackValueItems.get(position);
        if (trackValueItem.ismSelect()) {
            return;
        }
        trackValueItem.setmSelect(true);
        // INVISIBLE hides only the check mark while keeping its space in the panel layout.
        selectedImage.setVisibility(View.INVISIBLE);
        updateDescription(false);
        selectedValue = trackValueItem.getmTrackValue();
        setItemDescription(view, trackValueItem);
        for (int i = 0; i < trackValueItems.size(); i++) {
            if (i == position) {
                continue;
            }
            trackValueItems.get(i).setmSelect(false);
        }
        adapter.setItems(trackValueItems);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        TrackingFieldInfo trackingFieldInfo = bundle.getParcelable("ARG_SELECT_TRACK_FIELD_ITEM");
        if (trackingFieldInfo == null) {
            return;
        }
        //新增View
        addValueView = view.findViewById(R.id.txtAddValue);
        inputValuePanel = view.findViewById(R.id.zmInputValuePanel);
        selectedImage = (ImageView) view.findViewById(R.id.imgSelected);
        trackValueText = (TextView) view.findViewById(R.id.txtTrackValue);
        editButton = (TextView) view.findViewById(R.id.btnEdit);
        // This must come after the findViewById calls above, because parseTrackValues changes
        // these views through updateViewState.
        parseTrackValues(trackingFieldInfo.getTrackingValue(), trackingFieldInfo.getTrackingMtValue());
        // The starting choice is the saved value, whether it matched a preset or became the custom
        // value.
        selectedValue = trackingFieldInfo.getTrackingMtValue();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageButton back = (ImageButton) view.findViewById(R.id.btnBack);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView textTrackField = (TextView) view.findViewById(R.id.txtTrackField);
        String trackField = StringUtils.safeString(trackingFieldInfo.getTrackingField());
        if (txtTitle != null) {
            txtTitle.setText(trackField);
        }
        if (textTrackField != null) {
            textTrackField.setText(trackField);
        }

        back.setOnClickListener(this);
        editButton.setOnClickListener(this);
        inputValuePanel.setOnClickListener(this);
        addValueView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With an accessibility service on, the adapter is built in its accessible mode, item
        // animation is turned off and stable ids are enabled.
        boolean isAccessActivated = AccessibilityUtils.isAccessibilityServiceEnabled(getContext());
        adapter = new TrackValueAdapter(isAccessActivated);
        if (isAccessActivated) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        // The list is handed over after the click listener is set, so the adapter shows the items
        // parsed above.
        adapter.setItems(trackValueItems);
    }
}
