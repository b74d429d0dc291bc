/*
 * Builds the rows of a push-to-talk channel list, and the constructor hands the click callback to
 * PttChannelAdapter. createItemViewHolder inflates either a static empty-state row for view type 0
 * or a channel row. ChannelViewHolder.bind reads the channel and the app-wide CmmPttManager talk
 * state to set the status line, its color, the name and the member count. It then shows or hides
 * the status views depending on whether the channel is joined and started. Every view lookup and
 * app context fetch is null-checked, so a missing view or context only leaves that part unset.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.PttChannelBean;
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean;
import us.zoom.zphone.zpbx.ptt.PttUserBean;

public final class ChannelListAdapter extends PttChannelAdapter {

    public ChannelListAdapter(Function1<? super PttChannelBean,Unit> onItemClick) {
        super(onItemClick);
    }

    @Override
    public BaseChannelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // getClass() is called only so that a null parent fails at once with NullPointerException.
        parent.getClass();
        // View type 0 gets the empty-state layout, and every other value falls through to the
        // channel row layout. Inflating with attachToRoot false leaves attaching the row to the
        // RecyclerView.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_ptt_channel_list_empty_item, parent, false);
            view.getClass();
            return new EmptyChannelViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_ptt_channel_list_item, parent, false);
        view.getClass();
        return new ChannelViewHolder(view);
    }

    /**
     * Row for one channel. bind may run many times on the same holder as RecyclerView recycles it,
     * so each call resets text, color and visibility.
     */
    public static final class ChannelViewHolder extends BaseChannelViewHolder {

        public ChannelViewHolder(View view) {
            super(view);
            view.getClass();
        }

        @Override
        public void bind(
                PttChannelBean channel, int position,

                Function1<? super PttChannelBean,Unit> onItemClick) {
            channel.getClass();
            onItemClick.getClass();
            // The lambda captures this bind's channel, so a recycled row that is bound again
            // replaces the listener and reports its new channel on click.
            itemView.setOnClickListener(v -> invokeOnClick(onItemClick, channel, v));

            // Results are cast to the Prism view types but used through their base types. A
            // missing id yields null, which every use below checks.
            TextView channelName = (ZMPrismTextView) itemView.findViewById(R.id.channelName);
            TextView channelMsg = (ZMPrismTextView) itemView.findViewById(R.id.channel_msg);
            TextView membersCountText = (ZMPrismTextView) itemView.findViewById(R.id.members_count);
            View connectState = (ZMPrismTextView) itemView.findViewById(R.id.connectedState);
            View arrow = (ZMPrismImageView) itemView.findViewById(R.id.arrow);

            // Status line precedence is self speaking, then someone else speaking, then the idle
            // text. Each branch sets both text and color when an app context is available, so a
            // recycled row does not keep the previous channel's status.
            if (channel.isSelfSpeaking()) {
                if (channelMsg != null) {
                    Context mContext = ZmBaseApplication.getAppContext();
                    channelMsg.setText(
                            mContext != null
                            ? mContext.getString(
                                    R.string.zm_ptt_detail_self_speaking_status_talking_570522)
                            : null);
                    Resources resources = mContext != null ? mContext.getResources() : null;
                    if (resources != null) {
                        channelMsg.setTextColor(resources.getColor(R.color.zm_v2_txt_secondary));
                    }
                }
            } else if (channel.isOtherSpeaking()) {
                if (channelMsg != null) {
                    Context mContext = ZmBaseApplication.getAppContext();
                    String otherTalkingText;
                    if (mContext != null) {
                        // The speaker name comes from the manager-wide talk bean, not from the
                        // channel being bound. With no talk bean or no speech user, speakerName
                        // stays null and is passed into the format string as is.
                        PttChannelSpeechBean talkBean = CmmPttManager.INSTANCE.getTalkBean();
                        PttUserBean speaker;
                        String speakerName;
                        if (talkBean != null && (speaker = talkBean.getSpeechUser()) != null) {
                            speakerName = speaker.getUserName();
                        } else {
                            speakerName = null;
                        }
                        otherTalkingText = mContext.getString(
                                R.string.zm_ptt_detail_other_speaking_570522,
                                speakerName);
                    } else {
                        otherTalkingText = null;
                    }
                    channelMsg.setText(otherTalkingText);
                }
                // The color lookup fetches the app context again outside the text block, and
                // nothing is colored when channelMsg is missing.
                Context mContext = ZmBaseApplication.getAppContext();
                if (mContext != null) {
                    Resources resources = mContext.getResources();
                    if (resources != null) {
                        int compatColor = resources.getColor(R.color.zm_ptt_channel_item_who_is_talk);
                        if (channelMsg != null) {
                            channelMsg.setTextColor(compatColor);
                        }
                    }
                }
            } else {
                if (channelMsg != null) {
                    Context mContext = ZmBaseApplication.getAppContext();
                    channelMsg.setText(
                            mContext != null
                            ? mContext.getString(
                                    R.string.zm_ptt_detail_no_one_speaking_570522)
                                    : null);
                }
                Context mContext = ZmBaseApplication.getAppContext();
                if (mContext != null) {
                    Resources resources = mContext.getResources();
                    if (resources != null) {
                        int compatColor = resources.getColor(R.color.zm_v2_txt_secondary);
                        if (channelMsg != null) {
                            channelMsg.setTextColor(compatColor);
                        }
                    }
                }
            }
            if (channelName != null) {
                channelName.setText(channel.getChannelName());
            }
            if (membersCountText != null) {
                // getQuantityString uses the member count both to pick the plural form and as its
                // format argument. For example, 3 selects the resource's form for 3 and inserts 3.
                // With no context or resources, membersCount stays null and concatenation renders
                // it as the text null inside the parentheses.
                String membersCount = null;
                Context mContext = ZmBaseApplication.getAppContext();
                if (mContext != null) {
                    Resources resources = mContext.getResources();
                    if (resources != null) {
                        membersCount = resources.getQuantityString(
                                R.plurals.zm_lbl_participant_184616,
                                channel.getMemberCount(),
                                new Object[]{channel.getMemberCount()});
                    }
                }
                membersCountText.setText("(" +
                        membersCount
                        + ")");
            }

            // A joined and started channel shows its status, connection state and member count,
            // with the arrow hidden. Any other channel shows only the arrow, so the status text
            // set above stays hidden for it.
            if (channel.isJoined() && channel.isStarted()) {
                if (channelMsg != null) {
                    channelMsg.setVisibility(View.VISIBLE);
                }
                if (connectState != null) {
                    connectState.setVisibility(View.VISIBLE);
                }
                if (membersCountText != null) {
                    membersCountText.setVisibility(View.VISIBLE);
                }
                if (arrow != null) {
                    arrow.setVisibility(View.GONE);
                    return;
                }
            } else {
                if (connectState != null) {
                    connectState.setVisibility(View.GONE);
                }
                if (channelMsg != null) {
                    channelMsg.setVisibility(View.GONE);
                }
                if (membersCountText != null) {
                    membersCountText.setVisibility(View.GONE);
                }
                if (arrow != null) {
                    arrow.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        /**
         * Bridges the click listener to the callback and passes the captured channel. The View
         * argument is not used.
         */
        private static final void invokeOnClick(Function1<? super PttChannelBean, Unit> onItemClick, PttChannelBean channel, View v) {
            onItemClick.getClass();
            channel.getClass();
            onItemClick.invoke(channel);
        }
    }

    /**
     * Empty-state row. Its layout is static, so bind only checks that the channel and the callback
     * are non-null.
     */
    public static final class EmptyChannelViewHolder extends BaseChannelViewHolder {

        @Override
        public void bind(
                PttChannelBean channel, int position,

                Function1<? super PttChannelBean, Unit> onItemClick) {
            channel.getClass();
            onItemClick.getClass();
        }

        public EmptyChannelViewHolder(View view) {
            super(view);
            view.getClass();
        }
    }
}
