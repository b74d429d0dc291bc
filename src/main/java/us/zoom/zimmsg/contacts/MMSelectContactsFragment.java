package us.zoom.zimmsg.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMAbsSelectContactsFragment;
import us.zoom.zimmsg.contacts.select.MMSelectContactsAdapter;
import us.zoom.zimmsg.contacts.select.SelectContactsConfig;
import us.zoom.zimmsg.contacts.select.comm.BaseContactsSelector;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contact picker: the messenger's contacts, one checkable row each (the user's own, robots and
 * blocked contacts only where the parameter lets them in). A tap checks or unchecks a contact,
 * within the parameter's most; a single-choice picker keeps one. The button, enabled from the
 * parameter's fewest, hands the picked contacts back to the page that opened the picker: their ids
 * ("selectedContacts", and MMSelectContactsActivity.JIDS), their contact infos ("selectedItems")
 * unless the parameter says not to, and the extras the picker was opened with.
 */
public class MMSelectContactsFragment extends MMAbsSelectContactsFragment<MMSelectContactsFragment.ContactsSelector> {

    public static final String ARG_PARAMETER = "parameter";
    public static final String ARG_EXTRAS = "extras";
    public static final String RESULT_SELECTED_CONTACTS = "selectedContacts";
    public static final String RESULT_SELECTED_ITEMS = "selectedItems";

    /** The picker's rows and picks over the contacts it offers. */
    public static class ContactsSelector extends BaseContactsSelector {

        public ContactsSelector(SelectContactsConfig config) {
            super(config);
        }

        /** The rows offered. */
        public void setRows(List<MMSelectContactsListItem> rows) {
            dataSet.setItems(rows);
        }
    }

    @NonNull
    private SelectContactsParamter parameter = new SelectContactsParamter();
    @Nullable
    private Button okButton;
    @Nullable
    private TextView instructionsView;
    @Nullable
    private ContactsAdapter adapter;

    /** Adds the picker over the activity's content, tagged with its class name. */
    public static void handleFragmentAction(MMSelectContactsFragment fragment, FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, MMSelectContactsFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        Object given = args == null ? null : args.getSerializable(ARG_PARAMETER);
        if (given instanceof SelectContactsParamter) {
            parameter = (SelectContactsParamter) given;
        }
        SelectContactsConfig config = new SelectContactsConfig();
        config.onlySameOrg = parameter.isOnlySameOrganization;
        selector = new ContactsSelector(config);
        selector.setRows(loadRows());
        showWarnings = parameter.isCreateMUC;

        Context context = inflater.getContext();
        int padding = dp(16);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(parameter.title);
        view.addView(title);
        instructionsView = new TextView(context);
        instructionsView.setPadding(padding, 0, padding, 0);
        view.addView(instructionsView);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ContactsAdapter();
        selector.setAdapter(adapter);
        list.setAdapter(adapter);
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        okButton = new Button(context);
        okButton.setText(TextUtils.isEmpty(parameter.btnOkText) ? getString(R.string.ok) : parameter.btnOkText);
        okButton.setOnClickListener(v -> onClickOK());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(padding, padding, padding, padding);
        view.addView(okButton, buttonParams);
        updateSelectionState();
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The contacts the parameter lets in, with the ones it names picked. */
    private List<MMSelectContactsListItem> loadRows() {
        List<MMSelectContactsListItem> rows = new ArrayList<>();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return rows;
        }
        ZoomBuddy myself = messenger.getMyself();
        String myJid = myself == null ? null : myself.getJid();
        for (ZoomBuddy buddy : messenger.getAllBuddies()) {
            String jid = buddy.getJid();
            if (TextUtils.isEmpty(jid) || (!parameter.includeMe && TextUtils.equals(jid, myJid))
                    || (!parameter.includeRobot && buddy.isRobot())
                    || (!parameter.isContainBlock && messenger.blockUserIsBlocked(jid))) {
                continue;
            }
            MMSelectContactsListItem row = new MMSelectContactsListItem(
                    ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance()));
            rows.add(row);
            if (parameter.preSelectedItems != null && parameter.preSelectedItems.contains(jid)) {
                selector.addSelected(row);
            }
        }
        return rows;
    }

    /** A tapped row is checked or unchecked; a full picker takes no more, a single-choice one swaps. */
    private void onClickRow(@NonNull MMSelectContactsListItem row) {
        if (row.isChecked()) {
            row.setIsChecked(false);
            selector.removeSelected(row);
        } else {
            if (parameter.isSingleChoice) {
                for (MMSelectContactsListItem picked : new ArrayList<>(selector.getSelectedItems())) {
                    picked.setIsChecked(false);
                    selector.removeSelected(picked);
                }
            } else if (parameter.maxSelectCount > 0 && getSelectedCount() >= parameter.maxSelectCount) {
                return;
            }
            selector.addSelected(row);
        }
        if (adapter != null) {
            adapter.updateItem(row);
        }
        updateSelectionState();
    }

    /** The button is enabled from the fewest picks; the line under the title shows what to do, or a warning. */
    private void updateSelectionState() {
        if (okButton != null) {
            okButton.setEnabled(getSelectedCount() >= Math.max(1, parameter.minSelectCount));
        }
        if (instructionsView != null) {
            String warning = getSelectionWarning();
            CharSequence text = TextUtils.isEmpty(warning) ? parameter.instructionMessage : warning;
            instructionsView.setText(text);
            instructionsView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Hands the picked contacts back to the page that opened the picker and closes it. */
    private void onClickOK() {
        Activity activity = getActivity();
        List<MMSelectContactsListItem> picked = getSelectedItems();
        if (activity == null || picked == null || picked.isEmpty()) {
            return;
        }
        ArrayList<String> jids = new ArrayList<>();
        ArrayList<ZmBuddyMetaInfo> infos = new ArrayList<>();
        for (MMSelectContactsListItem item : picked) {
            jids.add(item.getBuddyJid());
            if (item.getAddrBookItem() != null) {
                infos.add(item.getAddrBookItem());
            }
        }
        Intent data = new Intent();
        Bundle extras = getArguments() == null ? null : getArguments().getBundle(ARG_EXTRAS);
        if (extras != null) {
            data.putExtras(extras);
        }
        data.putStringArrayListExtra(RESULT_SELECTED_CONTACTS, jids);
        if (!parameter.isNotReturnSelectedData) {
            data.putExtra(RESULT_SELECTED_ITEMS, infos);
        }
        MMSelectContactsActivity.JIDS = jids;
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** The rows of the offered contacts: the name, checked while picked; a tap goes to onClickRow. */
    private class ContactsAdapter extends MMSelectContactsAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckedTextView row = new CheckedTextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setPadding(dp(16), 0, dp(16), 0);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MMSelectContactsListItem item = selector.getDataSetItems().get(position);
            CheckedTextView name = (CheckedTextView) holder.itemView;
            name.setText(item.getScreenName());
            name.setChecked(item.isChecked());
            name.setCheckMarkDrawable(item.isChecked() ? android.R.drawable.checkbox_on_background
                    : android.R.drawable.checkbox_off_background);
            holder.itemView.setOnClickListener(v -> onClickRow(item));
        }

        @Override
        public int getItemCount() {
            return selector == null ? 0 : selector.getDataSetCount();
        }
    }
}
