/*
 * Lets the user pick one voicemail-drop recording and send it into the current call. onCreateView
 * builds the list from PhoneServerUtil.getVoicemailDropItems through loadVoicemailItems,
 * onItemClick keeps at most one row selected, and the send button calls sendVoicemail, which reads
 * that selection and the current call id from CmmSIPCallManager and then dismisses. setEmptyState
 * swaps the list, subtitle and send button for an empty view whenever the adapter has no rows. The
 * Builder only carries a context, an adapter and a listener into the base dialog through
 * createFromBuilder.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDropVoicemailContextMenuDialogBinding;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;

public class DropVoicemailContextMenuDialog extends BaseContextMenuDialog {

    public static final String TAG = "DropVoicemailContextMenuDialog";

    /**
     * Supplied by the constructor or builder; when the fragment is recreated through the
     * no-argument constructor it stays null until onCreateView takes the inflater's context.
     */
    private Context context;
    /**
     * Created in onCreateView and null before that, which is why sendVoicemail, updateItems and
     * isAdapterEmpty check it; it is separate from the adapter the builder hands to the base
     * class.
     */
    private VoicemailAdapter adapter;

    /**
     * Set in onCreateView; methods that touch views return early or do nothing while it is still
     * null.
     */
    private ZmDropVoicemailContextMenuDialogBinding binding;

    public DropVoicemailContextMenuDialog(Context context) {
        super();
        this.context = context;
    }
    // region Methods: private
    @Nullable
    private PbxSectionItem getSelectedItem(ListAdapter2<PbxSectionItem> adapter) {
        // Find the selected item from list
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Scans in adapter order and returns the first selected row, so the lowest position
            // wins if several are marked; returns null for an empty adapter or when nothing is
            // selected.
            PbxSectionItem item = adapter.getItem(i);
            if (item != null && item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    // endregion

    public static List<PbxSectionItem> loadVoicemailItems(@NonNull Context context) {
        // A null or empty server result yields an empty list rather than null, so callers can pass
        // it straight to addAll.
        List<PhoneProtos.CmmSIPCallVoicemailDropItem> voicemailItems = PhoneServerUtil.getVoicemailDropItems();
        List<PbxSectionItem> items = new ArrayList<>();
        // translate data from pb model
        if (voicemailItems != null && voicemailItems.size() != 0) {
            // The message string is read once and shared by every item.
            String dialogMessage = context.getString(R.string.zm_pbx_voicemail_drop_dialog_message_default_598171);
            int index = 0;
            for (int size = voicemailItems.size(); index < size; index++) {
                PhoneProtos.CmmSIPCallVoicemailDropItem voicemailItem = voicemailItems.get(index);
                // The server order is kept, so adapter position i holds item i from
                // getVoicemailDropItems.
                items.add(new PbxSectionItem(voicemailItem.getId(), voicemailItem.getName(), voicemailItem.getIsDefault(), dialogMessage));
            }
        }
        return items;
    }

    private void sendVoicemail() {
        if (adapter == null) {
            LogHelper.e(TAG, "Dialog adapter is null, voicemail sending fails.");
            return;
        }
        // get selected item
        PbxSectionItem item = getSelectedItem(adapter);
        // With nothing selected the click does nothing and the dialog stays open; the same holds
        // when there is no current call.
        if (item == null) {
            return;
        }
        // get call item id
        String callItemId = CmmSIPCallManager.getInstance().getCurrentCallId();
        if (callItemId == null) {
            LogHelper.e(TAG, "Call item is null. Voicemail sending fails.");
            return;
        }
        // The item's title is the value passed as the voicemail id to sendVoicemailDrop.
        String voicemailId = item.getTitle();
        boolean sendResult = PhoneServerUtil.sendVoicemailDrop(callItemId, voicemailId);

        if (!sendResult) {
            CmmSIPCallManager.getInstance().showErrorToast(getString(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171));
        } else {
            LogHelper.e(TAG, "Voicemail id: " + voicemailId + " has sent to id: " + callItemId);
        }
        // Reached on both success and failure, so a failed drop shows the error toast and still
        // closes the dialog.
        dismiss();
    }

    public void updateItems(List<PbxSectionItem> items) {
        // Replaces the whole list and recomputes the empty view; with no adapter yet the dialog is
        // forced into the empty state, though setEmptyState does nothing until binding exists.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(items);
            setEmptyState(isAdapterEmpty(adapter));
            LogHelper.e(TAG, "Update voicemail items done.");
        } else {
            setEmptyState(true);
            LogHelper.e(TAG, "Dialog adapter is null, voicemail sending fails.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZmDropVoicemailContextMenuDialogBinding.inflate(inflater, container, false);
        // A recreated instance has no context from a constructor, so the inflater's context is
        // used.
        if (context == null) {
            context = inflater.getContext();
        }
        // Items are loaded synchronously from the server each time the view is created; a later
        // updateItems call replaces them.
        adapter = new VoicemailAdapter(context);
        adapter.addAll(loadVoicemailItems(context));
        setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The builder's listener is told about the click before the selection changes here.
        if (listener != null) {
            listener.onItemClick(view, position);
        }
        if (adapter != null) {
            // The old selection is cleared before the clicked row is marked, keeping at most one
            // row selected; clicking the already selected row clears it and then selects it again.
            PbxSectionItem selectedItem = getSelectedItem(adapter);
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                selectedItem.setChecked(false);
            }
            selectedItem = adapter.getItem(position);
            if (selectedItem != null) {
                selectedItem.setSelected(true);
                selectedItem.setChecked(true);
            }
            // Both the old and the new row may have changed, so the whole range is refreshed
            // rather than two positions.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            if (AccessibilityUtils.isAccessibilityServiceEnabled(context) && view != null) {
                // Waits 500 ms so the refreshed row is rebound before a focus event is sent to it
                // for the screen reader.
                view.postDelayed(() -> scrollItemIntoView(position), 500L);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before the binding check; it is used only for the large-screen width cap.
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        if (binding == null) {
            return;
        }
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVoicemail();
            }
        });
        // Runs after onCreateView has filled the adapter, so a server list with no items opens
        // straight into the empty state.
        setEmptyState(isAdapterEmpty(adapter));
        Context hostContext = context;
        if (hostContext != null && UiUtils.isLargeScreen(hostContext)) {
            // Caps the content at half of getMaxScreenPixels; for example 1600 px gives a maximum
            // width of 800 px.
            contentLayout.setMaxWidth(UiUtils.getMaxScreenPixels(context) / 2);
        }
    }

    /**
     * No-argument constructor for the FragmentManager to use when it recreates the dialog. The
     * context field is then taken from the inflater in onCreateView.
     */
    public DropVoicemailContextMenuDialog() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static DropVoicemailContextMenuDialog createFromBuilder(Builder builder) {
        // The context goes both to the constructor and to the base class's setContext, while the
        // builder's adapter and listener go only to the base class.
        DropVoicemailContextMenuDialog dialog = new DropVoicemailContextMenuDialog(Builder.getContext(builder));
        dialog.setCancelable(true);
        dialog.setAdapter(Builder.getAdapter(builder));
        dialog.setListener(Builder.getListener(builder));
        dialog.setContext(Builder.getContext(builder));
        return dialog;
    }

    public static DropVoicemailContextMenuDialog create(Builder builder)
    {
        return createFromBuilder(builder);
    }



    /**
     * If no row is laid out at that position, no view holder is found and no event is sent.
     */
    private void scrollItemIntoView(int position) {
        RecyclerView.ViewHolder viewHolder = null;
        if (binding != null) {
            viewHolder = binding.menuList.findViewHolderForLayoutPosition(position);
        }

        if (viewHolder != null) {
            AccessibilityUtils.sendFocusedEvent(viewHolder.itemView);
        }
    }

    /**
     * A null adapter counts as empty, so the empty view shows before onCreateView has run.
     */
    private boolean isAdapterEmpty(ListAdapter2<PbxSectionItem> adapter) {
        if (adapter == null) {
            return true;
        }
        return adapter.getItemCount() == 0;
    }

    private void setEmptyState(boolean isEmpty) {
        if (binding == null) {
            return;
        }
        // The empty state hides the send button as well as the list, so sendVoicemail cannot be
        // reached when there are no rows.
        if (isEmpty) {
            binding.txtSubTitle.setVisibility(View.GONE);
            binding.menuList.setVisibility(View.GONE);
            binding.emptyItem.setVisibility(View.VISIBLE);
            binding.btnSend.setVisibility(View.GONE);
        } else {
            binding.txtSubTitle.setVisibility(View.VISIBLE);
            binding.menuList.setVisibility(View.VISIBLE);
            binding.emptyItem.setVisibility(View.GONE);
            binding.btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the arguments for createFromBuilder; setAdapterAndListener is its only setter, and
     * open both builds the dialog and shows it on the given FragmentManager.
     */
    public static class Builder {

        private ListAdapter2<PbxSectionItem> adapter;
        private final Context context;
        private AdapterListener listener;
        private final boolean cancelable;

        public Builder(Context context) {
            this.cancelable = true;
            this.context = context;
        }

        public static ListAdapter2 getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static AdapterListener getListener(Builder builder) {
            return builder.listener;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public Builder setAdapterAndListener(ListAdapter2<PbxSectionItem> adapter, AdapterListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public DropVoicemailContextMenuDialog create() {
            return DropVoicemailContextMenuDialog.create(this);
        }

        public DropVoicemailContextMenuDialog open(FragmentManager fragmentManager) {
            DropVoicemailContextMenuDialog dialog = this.create();
            dialog.show(fragmentManager);
            return dialog;
        }
    }
}
