/*
 * Binds a list of voicemail intent protos into topic rows, where each row shows the proto's name.
 * onCreateViewHolder builds one TopicViewHolder layout regardless of viewType, and
 * onBindViewHolder fills it. Binding also attaches the base adapter's click handling and sets a
 * spoken description from the name, the row's position and the list size.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;

/**
 * RecyclerView adapter that renders voicemail topic names.
 */
public final class VoicemailTopicAdapter extends BaseRecyclerAdapter<PhoneProtos.CmmSIPCallVoicemailIntentProto> {
    public static final int ITEM_TYPE = 0;

    public VoicemailTopicAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PhoneProtos.CmmSIPCallVoicemailIntentProto topic = getItem(position);
        // Holders of another type and null items are skipped, so those rows keep whatever they
        // last showed.
        if (!(holder instanceof TopicViewHolder) || topic == null) {
            return;
        }
        TopicViewHolder topicVH = (TopicViewHolder) holder;
        TextView nameView = topicVH.getTopicName();
        if (nameView != null) {
            nameView.setText(topic.getName());
        }
        bindClickListener(topicVH);

        // position is zero-based, so it is shifted by one. For the first of three items the string
        // gets 1 and 3.
        String content = topic.getName() + mContext.getString(R.string.zm_pbx_voicemail_accessibility_of_330349, position + 1,getData().size());

        topicVH.itemView.setContentDescription(content);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_item_voicemail_topic, parent, false);
        return new TopicViewHolder(itemView);
    }
}
