package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChannelRequestItemBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The invitations to channels the user sent that are still pending, one row each (the invited
 * contact, or the invited email address, marked pending). The empty view shows whenever there is
 * no row.
 */
public class MMChannelRequestsRecyclerView extends RecyclerView {

    private final InvitationAdapter adapter = new InvitationAdapter();
    @Nullable
    private View emptyView;

    public MMChannelRequestsRecyclerView(@NonNull Context context) {
        super(context);
        setUp();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    private void setUp() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows these invitations instead of the ones shown (none when null). */
    public void setSentInvitations(@Nullable IMProtos.SentInvitationList invitations) {
        adapter.items.clear();
        if (invitations != null) {
            adapter.items.addAll(invitations.getInvitationsList());
        }
        adapter.notifyDataSetChanged();
    }

    /** The invitation to this contact or email address was withdrawn: its row goes. */
    public void removeInvitation(@Nullable String jidOrEmail) {
        int index = adapter.indexOf(jidOrEmail);
        if (index >= 0) {
            adapter.items.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    /** The invitation changed: its row is shown again (added when it was not shown). */
    public void updateInvitation(@Nullable IMProtos.SentInvitation invitation) {
        if (invitation == null) {
            return;
        }
        int index = adapter.indexOf(invitation.getUserJidOrEmail());
        if (index >= 0) {
            adapter.items.set(index, invitation);
        } else {
            adapter.items.add(0, invitation);
        }
        adapter.notifyDataSetChanged();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ZmChannelRequestItemBinding binding;

        ItemViewHolder(@NonNull ZmChannelRequestItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class InvitationAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        final List<IMProtos.SentInvitation> items = new ArrayList<>();

        int indexOf(@Nullable String jidOrEmail) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isSameString(items.get(i).getUserJidOrEmail(), jidOrEmail)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(ZmChannelRequestItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /** A known contact shows its name and picture; anyone else shows the address invited. */
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            String jidOrEmail = items.get(position).getUserJidOrEmail();
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(jidOrEmail);
            String name = buddy != null && !StringUtils.isEmptyOrNull(buddy.getScreenName()) ? buddy.getScreenName() : jidOrEmail;
            holder.binding.txtScreenName.setText(name);
            holder.binding.txtStatus.setText(R.string.zm_mm_lbl_invitation_pending_chat5);
            holder.binding.avatarView.show(new AvatarView.ParamsBuilder(0, true).setName(name, jidOrEmail));
        }
    }
}
