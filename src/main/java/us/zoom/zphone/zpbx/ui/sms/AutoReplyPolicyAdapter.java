package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

/** The auto-replies of an SMS conversation's number, in the page's auto-reply dialog: when each goes, and its text. */
public class AutoReplyPolicyAdapter extends BaseRecyclerAdapter<PhoneProtos.PBXMessageAutoReplyPolicy> {

    public AutoReplyPolicyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PhoneProtos.PBXMessageAutoReplyPolicy policy = getItem(position);
        if (policy == null) {
            return;
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(policy.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(policy.getContent());
    }
}
