package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.databinding.ZmFragmentPbxCqMonitorBinding;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.server.SipCallerInfo;

/**
 * The phone tab's lines page (PhonePbxPagerAdapter's PAGE_LINES): the user's shared lines, one
 * speed-dial row each (alias and number). Tapping a row, or its speed-dial button, calls the line's
 * number. Without shared lines the empty panel shows instead of the list.
 */
public class PhonePBXLinesFragment extends ZMDialogFragment implements AbstractSharedLineItem.SharedLineItemListener {

    @Nullable
    private ZmFragmentPbxCqMonitorBinding binding;
    private final List<SharedLineSpeedDialItem> items = new ArrayList<>();
    private final RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> adapter = new RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>() {
        @NonNull
        @Override
        public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SharedLineSpeedDialItem.createViewHolder(parent, PhonePBXLinesFragment.this);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
            items.get(position).onBindViewHolder(holder, null);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmFragmentPbxCqMonitorBinding.inflate(inflater, container, false);
        binding.sharedLineRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.sharedLineRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLines();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Lists the shared lines the line manager holds now, or shows the empty panel. */
    private void refreshLines() {
        items.clear();
        for (SipCallerInfo line : CmmSIPLineMgr.getInstance().getSharedLines()) {
            items.add(new SharedLineSpeedDialItem(line));
        }
        adapter.notifyDataSetChanged();
        if (binding != null) {
            binding.panelEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            binding.sharedLineRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        SipCallerInfo line = items.get(position).getSharedLine();
        if (line != null && !TextUtils.isEmpty(line.getNumber())) {
            AsrEngineNames.callNumber(line.getNumber(), line.getAlias());
        }
    }
}
