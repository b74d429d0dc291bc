package com.belrozo.videobox.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.videomeetings.R;

/**
 * The accounts of the accounts page, one row each: the account and its domain, marked when it is
 * the signed-in one. In select mode (the sign-out page) a tap ticks the row and the listener gets
 * the ticked accounts; otherwise a tap asks to switch to the account.
 */
public class SwitchAccountListAdapter extends RecyclerView.Adapter<SwitchAccountListAdapter.ViewHolder> {

    /** The page the list is on. */
    public enum SwitchAccountPageType {
        SwitchAccount, Signout, History
    }

    public interface OnSelectAccountListener {
        void onSelectedAccountsChanged(@NonNull ArrayList<UserAccount> selected);
    }

    public interface OnSwitchAccountListener {
        void onSwitchAccount(boolean isCurrent, @Nullable String zoomUid, int snsType, @Nullable String url);
    }

    @NonNull
    private final SwitchAccountPageType pageType;
    @NonNull
    private final List<UserAccount> accounts = new ArrayList<>();
    private boolean selectMode;
    @Nullable
    private OnSelectAccountListener selectListener;
    @Nullable
    private OnSwitchAccountListener switchListener;

    /** context: the page's host (the rows take their inflater from the list). */
    public SwitchAccountListAdapter(@Nullable Context context, @NonNull SwitchAccountPageType pageType) {
        this.pageType = pageType;
    }

    public void setData(@NonNull List<UserAccount> data) {
        accounts.clear();
        accounts.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnSelectAccountListener(@Nullable OnSelectAccountListener listener) {
        this.selectListener = listener;
    }

    public void setOnSwitchAccountListener(@Nullable OnSwitchAccountListener listener) {
        this.switchListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_switch_account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserAccount account = accounts.get(position);
        boolean current = isCurrent(account);
        holder.txtAccount.setText(account.zoomUid);
        holder.txtDomain.setText(account.url);
        holder.txtCurrent.setVisibility(current ? View.VISIBLE : View.GONE);
        holder.chkSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.chkSelect.setChecked(account.isSelected);
        holder.itemView.setOnClickListener(v -> onItemClick(account, current));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    private void onItemClick(@NonNull UserAccount account, boolean current) {
        if (selectMode) {
            account.isSelected = !account.isSelected;
            notifyDataSetChanged();
            if (selectListener != null) {
                ArrayList<UserAccount> selected = new ArrayList<>();
                for (UserAccount item : accounts) {
                    if (item.isSelected) {
                        selected.add(item);
                    }
                }
                selectListener.onSelectedAccountsChanged(selected);
            }
        } else if (pageType != SwitchAccountPageType.History && switchListener != null) {
            switchListener.onSwitchAccount(current, account.zoomUid, account.snsType, account.url);
        }
    }

    /** The signed-in account: the same user on the same domain. */
    private static boolean isCurrent(@NonNull UserAccount account) {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        UserAccount active = signService == null ? null : signService.getActiveAccount();
        return active != null && TextUtils.equals(active.zoomUid, account.zoomUid)
                && TextUtils.equals(active.url, account.url);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtAccount;
        final TextView txtDomain;
        final TextView txtCurrent;
        final CheckBox chkSelect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAccount = itemView.findViewById(R.id.txtAccount);
            txtDomain = itemView.findViewById(R.id.txtDomain);
            txtCurrent = itemView.findViewById(R.id.txtCurrent);
            chkSelect = itemView.findViewById(R.id.chkSelect);
        }
    }
}
