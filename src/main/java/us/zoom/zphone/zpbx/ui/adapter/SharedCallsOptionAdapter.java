/*
 * Shows the selectable options for one receive-shared-calls category from
 * ReceiveSharedCallsDetailBean items. Each row's name and opt-out code are filled from the payload
 * according to the bean's type. optionsEnabled turns every row's checkbox and row clickability on
 * or off together, and rebinds only when the value changes. Disabled checkboxes get their
 * accessibility description wrapped in a disabled template. Each checkbox's first description is
 * remembered in a weak map so the wrapping never stacks.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;
import java.util.WeakHashMap;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

public final class SharedCallsOptionAdapter extends BaseRecyclerAdapter<ReceiveSharedCallsDetailBean> {

    public static final int $stable = 8;
    private boolean optionsEnabled = true;
    /**
     * Keyed by view rather than position because holders are recycled. Weak keys let an entry go
     * once its checkbox view is garbage collected.
     */
    private final Map<View, CharSequence> baseDescriptions = new WeakHashMap<>();

    public SharedCallsOptionAdapter(Context context) {
        super(context);
    }

    public final boolean isOptionsEnabled() {
        return this.optionsEnabled;
    }

    public final void setItemsEnabled(boolean enabled) {
        // Setting the current value again causes no rebind.
        if (this.optionsEnabled != enabled) {
            this.optionsEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        ReceiveSharedCallsDetailBean item = getItem(position);
        // A null item or a foreign holder is skipped entirely, leaving the row as it was.
        if ((baseViewHolder instanceof SharedCallsOptionViewHolder) && item != null) {
            SharedCallsOptionViewHolder sharedCallsOptionViewHolder = (SharedCallsOptionViewHolder) baseViewHolder;
            View checkBox2 = sharedCallsOptionViewHolder.getCheckBox();
            if (checkBox2 != null) {
                checkBox2.setEnabled(this.optionsEnabled);
            }
            ZMCheckedTextView checkBox3 = sharedCallsOptionViewHolder.getCheckBox();
            if (checkBox3 != null) {
                checkBox3.setChecked(item.isSelected());
            }
            // Row clicks are turned off along with the checkbox.
            sharedCallsOptionViewHolder.itemView.setClickable(this.optionsEnabled);
            // The type and the payload class must agree. A mismatch matches no branch, so the name
            // and code keep whatever a recycled row showed.
            if (item.getType() == PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_CALL_QUEUES && (item.getData() instanceof PhoneProtos.CmmPBXCallQueueConfig)) {
                TextView nameText = sharedCallsOptionViewHolder.getNameText();
                if (nameText != null) {
                    nameText.setText(((PhoneProtos.CmmPBXCallQueueConfig) item.getData()).getCallQueueName());
                }
                TextView codeText = sharedCallsOptionViewHolder.getCodeText();
                if (codeText != null) {
                    codeText.setText(((PhoneProtos.CmmPBXCallQueueConfig) item.getData()).getOutCallQueueCode());
                }
                TextView codeText2 = sharedCallsOptionViewHolder.getCodeText();
                if (codeText2 != null) {
                    CheckedTextView checkBox4 = sharedCallsOptionViewHolder.getCheckBox();
                    // The opt-out code is shown only while the call queue is not checked
                    codeText2.setVisibility(checkBox4 == null || !checkBox4.isChecked() ? View.VISIBLE : View.GONE);
                }
            } else if (item.getType() == PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES && (item.getData() instanceof PhoneProtos.CmmPBXSLAConfig)) {
                TextView nameText2 = sharedCallsOptionViewHolder.getNameText();
                if (nameText2 != null) {
                    nameText2.setText(((PhoneProtos.CmmPBXSLAConfig) item.getData()).getSharedUserName());
                }
                TextView codeText3 = sharedCallsOptionViewHolder.getCodeText();
                if (codeText3 != null) {
                    codeText3.setVisibility(View.GONE);
                }
            } else if (item.getType() == PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS && (item.getData() instanceof PhoneProtos.CmmPBXSLGConfig)) {
                // Shared line groups show their group name.
                TextView nameText3 = sharedCallsOptionViewHolder.getNameText();
                if (nameText3 != null) {
                    nameText3.setText(((PhoneProtos.CmmPBXSLGConfig) item.getData()).getSlgName());
                }
                TextView codeText4 = sharedCallsOptionViewHolder.getCodeText();
                if (codeText4 != null) {
                    codeText4.setVisibility(View.GONE);
                }
            }
            // Runs for every item, whatever branch matched.
            bindClickListener(sharedCallsOptionViewHolder);
            View checkBox5 = sharedCallsOptionViewHolder.getCheckBox();
            if (checkBox5 != null) {
                // A disabled checkbox gets its content description wrapped in the disabled
                // template so accessibility services announce the state. The description it had
                // at its first bind is kept, so a rebind of a recycled row doesn't wrap it twice.
                if (!baseDescriptions.containsKey(checkBox5)) {
                    baseDescriptions.put(checkBox5, checkBox5.getContentDescription());
                }
                CharSequence base = baseDescriptions.get(checkBox5);
                // The enabled state was set from optionsEnabled above, so this tracks it. With
                // base description d, a disabled box gets the template formatted with d, and
                // re-enabling restores d exactly.
                checkBox5.setContentDescription(checkBox5.isEnabled() ? base : this.mContext.getString(R.string.zm_accessibility_disabled_507595, base));
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the call queue option row layout for every category.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_call_queue_opt, parent, false);
        return new SharedCallsOptionViewHolder(inflate);
    }
}
