package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import us.zoom.videomeetings.R;

/**
 * Lets the user pick the regions from which participants of a meeting being scheduled may join
 * (approve) or may not join (block, when the switch is on): the device's countries by name. Back
 * hands the choice to the caller under the extra it came in, ARG_APPROVE_OR_BLOCK_REGIONS_ITEM; with
 * no region chosen the option is off.
 */
public class ApproveOrBlockRegionsOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_APPROVE_OR_BLOCK_REGIONS_ITEM = "ARG_APPROVE_OR_BLOCK_REGIONS_ITEM";
    public static final String ARG_USER_ID = "ARG_USER_ID";

    private final List<String> countryCodes = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));

    private ApproveOrBlockRegionsOptionParcelItem item;

    private CheckBox chkBlock;

    private ListView listView;

    public static void show(@Nullable Fragment fragment, int requestCode,
            @Nullable ApproveOrBlockRegionsOptionParcelItem item, @Nullable String userId) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ApproveOrBlockRegionsOptionActivity.class);
        intent.putExtra(ARG_APPROVE_OR_BLOCK_REGIONS_ITEM, item);
        intent.putExtra(ARG_USER_ID, userId);
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_schedule_option_list_meet8);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        item = state == null ? null : state.getParcelable(ARG_APPROVE_OR_BLOCK_REGIONS_ITEM);
        if (item == null) {
            item = new ApproveOrBlockRegionsOptionParcelItem();
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.zm_lbl_schedule_approve_regions_title);
        findViewById(R.id.btnBack).setOnClickListener(v -> onOkDone());
        chkBlock = findViewById(R.id.chkScheduleOption);
        chkBlock.setVisibility(android.view.View.VISIBLE);
        chkBlock.setText(R.string.zm_lbl_schedule_block_regions);
        chkBlock.setChecked(item.getType() == ApproveOrBlockRegionsOptionParcelItem.TYPE_BLOCK);
        // By name in the user's language.
        countryCodes.sort((a, b) -> countryName(a).compareTo(countryName(b)));
        String[] names = new String[countryCodes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countryName(countryCodes.get(i));
        }
        listView = findViewById(R.id.lvScheduleOption);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (String region : item.getRegions()) {
            int index = countryCodes.indexOf(region);
            if (index >= 0) {
                listView.setItemChecked(index, true);
            }
        }
    }

    private static String countryName(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    /** The switch and the checked rows, as the item. */
    private void readChoice() {
        item.getRegions().clear();
        for (int i = 0; i < countryCodes.size(); i++) {
            if (listView.isItemChecked(i)) {
                item.getRegions().add(countryCodes.get(i));
            }
        }
        if (item.getRegions().isEmpty()) {
            item.setType(ApproveOrBlockRegionsOptionParcelItem.TYPE_NONE);
        } else {
            item.setType(chkBlock.isChecked() ? ApproveOrBlockRegionsOptionParcelItem.TYPE_BLOCK
                    : ApproveOrBlockRegionsOptionParcelItem.TYPE_APPROVE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        readChoice();
        outState.putParcelable(ARG_APPROVE_OR_BLOCK_REGIONS_ITEM, item);
    }

    @Override
    public void onBackPressed() {
        onOkDone();
    }

    /** The user is done choosing: the choice goes back to the caller. */
    public void onOkDone() {
        readChoice();
        Intent data = new Intent();
        data.putExtra(ARG_APPROVE_OR_BLOCK_REGIONS_ITEM, item);
        finishWithResult(data);
    }
}
