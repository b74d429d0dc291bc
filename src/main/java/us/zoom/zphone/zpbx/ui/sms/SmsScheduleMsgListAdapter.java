/*
 * Feeds scheduled SMS items into a RecyclerView through an AsyncListDiffer. submitList hands a
 * copy of the caller's list to the differ, which compares it with the current list using
 * DiffCallback and sends the resulting updates to this adapter. getItemCount and onBindViewHolder
 * both read the differ's current list. Each ViewHolder caches its row's views once and, on each
 * bind, fills in title, receiver and local times, text, image count, owner, team label and error,
 * then wires its click handlers. The listener is given to each ViewHolder when it is created, so
 * setListener must run before rows are created for those rows to report clicks.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import unnamed.BuilderFlagHelper;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import kotlin.collections.CollectionsKt;
import unnamed.ScheduleItemClickListener;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public final class SmsScheduleMsgListAdapter extends RecyclerView.Adapter {
    public static final int MAX_LINES = 8;
    private final Context context;
    private List<SmsScheduleMessageItem> items;
    private final DiffUtil.ItemCallback diffCallback;
    private AsyncListDiffer differ;
    private Mode mode;
    /**
     * Stored here and read only in onCreateViewHolder; a new value is not pushed to holders that
     * already exist.
     */
    private ItemActionListener listener;

    public SmsScheduleMsgListAdapter(Context context) {
        super();
        this.context = context;
        this.mode = Mode.Normal;
        this.items = new ArrayList();
        this.diffCallback = new DiffCallback();
        // The differ is bound to this adapter, so when a diff finishes it sends the insert,
        // remove, move and change notifications here; DiffCallback decides identity and content.
        this.differ = new AsyncListDiffer(this, this.diffCallback);
    }

    /**
     * A null list is passed on as null. Any other list goes through CollectionsKt.toList before it
     * reaches the differ.
     */
    public final void submitList(List<? extends SmsScheduleMessageItem> list) {
        // AsyncListDiffer ignores a submission that is the same list instance it already holds, so
        // the copy lets a caller change its own list, resubmit it and still get a diff. Null
        // clears the list, and the null second argument means no commit callback runs.
        this.differ.submitList(list != null ? CollectionsKt.toList(list) : null, null);
    }

    @Override
    public int getItemCount() {
        // Before any list is submitted, or after null is submitted, the differ reports an empty
        // list, so the count is 0 rather than an error.
        List list = this.differ.getCurrentList();
        return list.size();
    }

    /**
     * Reads the differ's list, not the items field, so only lists passed through submitList are
     * ever shown.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getClass();
        List list = this.differ.getCurrentList();
        list.getClass();
        // getOrNull returns null for a position outside the list (for example position 3 in a list
        // of 3 items), so a stale position skips binding instead of throwing.
        SmsScheduleMessageItem item = (SmsScheduleMessageItem) CollectionsKt.getOrNull(list, position);
        if (item == null) {
            return;
        }
        holder.bind(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_pbx_sms_schedule_msg_list_item, parent, false);
        // The holder stores whatever listener is set at this moment; holders created earlier keep
        // the earlier value even after setListener is called.
        return new ViewHolder(Objects.requireNonNull(inflate), listener);
    }

    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this general form; the cast holds because onCreateViewHolder only
        // returns this class's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public enum Mode {
        Normal,
        Edit;

        /**
         * Built once from values() and shared by every getEntries call.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }

    /**
     * Row callbacks: click and long click both carry the bound item, and onItemLongClick's result
     * decides whether the row's long press is consumed.
     */
    public interface ItemActionListener {
        void onItemClick(SmsScheduleMessageItem item);
        boolean onItemLongClick(SmsScheduleMessageItem item);

        void onRangeChanged(int positionStart, int itemCount);
    }

    /**
     * Looks up the row's child views once in its constructor and refills them from an item on each
     * bind. Any view field is null if the layout lacks that id, so every use checks for null
     * first.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public static final int MAX_VISIBLE = 8;

        private final ConstraintLayout layout;
        private final AvatarView avatarView;
        private final TextView titleView;
        private final TextView briefView;
        private final TextView yourTimeView;
        private final TextView extraInfoView;
        private final TextView ownerView;
        private final TextView teamLabelView;
        private final LinearLayout imageLayout;
        private final TextView imageView;
        private final TextView errorInfoView;
        private final ImageButton showDialogButton;
        private final ItemActionListener listener;

        public ViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            // getClass() makes a null itemView fail immediately with NullPointerException.
            itemView.getClass();
            this.layout = (ConstraintLayout)itemView.findViewById(R.id.layout);
            this.avatarView = (AvatarView)itemView.findViewById(R.id.avatarView);
            this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
            this.briefView = (TextView)itemView.findViewById(R.id.tv_brief);
            this.yourTimeView = (TextView)itemView.findViewById(R.id.tv_your_time);
            this.extraInfoView = (TextView)itemView.findViewById(R.id.tv_extra_info);
            this.ownerView = (TextView)itemView.findViewById(R.id.tv_owner);
            this.teamLabelView = (TextView)itemView.findViewById(R.id.tv_team_label);
            this.imageLayout = (LinearLayout)itemView.findViewById(R.id.layout_image);
            this.imageView = (TextView)itemView.findViewById(R.id.tv_image);
            this.errorInfoView = (TextView)itemView.findViewById(R.id.tv_error_info);
            this.showDialogButton = (ImageButton)itemView.findViewById(R.id.showDialog);
            this.listener = listener;
        }

        /**
         * Runs on every bind and replaces the previous handlers, so a recycled row reports the
         * item it now shows, not the one it showed before.
         */
        private final void bindClickListeners(SmsScheduleMessageItem item) {
            View view = this.layout;
            if (view != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ItemActionListener listener = ViewHolder.this.getListener();
                        // With no listener this returns false, leaving the long press unconsumed
                        // so the view's normal handling continues.
                        return listener != null ? listener.onItemLongClick(item) : false;
                    }
                });
            }

            View view2 = this.layout;
            if (view2 != null) {
                // The same listener class serves the row with 0 and the dialog button with 1; only
                // the byte passed differs.
                view2.setOnClickListener(new ScheduleItemClickListener(this, item,(byte) 0));
            }

            View imageButton = this.showDialogButton;
            if (imageButton != null) {
                imageButton.setOnClickListener(new ScheduleItemClickListener(this, item,(byte) 1));
            }
        }

        /**
         * Static entry point that hands a click on the given holder's item to that holder's
         * listener, if one is set.
         */
        public static void notifyItemClick(ViewHolder viewHolder, SmsScheduleMessageItem smsScheduleMessageItem, View view) {
            dispatchClick(viewHolder, smsScheduleMessageItem, view);
        }

        /**
         * Hands a long click on in the same way; the listener's boolean result is not used on this
         * path.
         */
        public static void notifyItemLongClick(ViewHolder holder, SmsScheduleMessageItem smsScheduleMessageItem, View view) {
            dispatchLongClick(holder, smsScheduleMessageItem, view);
        }

        /**
         * Refills the row from the item. Each view that can be hidden has its visibility set on
         * every path, so a recycled row keeps no visibility from the item it showed before.
         */
        public final void bind(SmsScheduleMessageItem item) {
            if (item == null) {
                return;
            }
            PhoneSmsUtils.updateAvatarAndPresence(this.avatarView, null, item);
            TextView view = this.titleView;
            if (view != null) {
                view.setText((CharSequence)item.getTitle());
            }
            Context context = this.itemView.getContext();
            TextView view2 = this.briefView;
            if (view2 != null) {
                String string = "";
                // Without a context the brief text stays empty, and the visibility step below then
                // hides the view.
                if (context != null) {
                    StringBuilder sb = new StringBuilder();
                    String receiverTimeZone = item.getReceiverTimeZone();
                    // A null receiver time zone throws NullPointerException here, before any text
                    // is built.
                    receiverTimeZone.getClass();
                    // The scheduled instant is passed through convertToLocalTime for the
                    // receiver's zone and then formatted. The text continues with " (", the GMT
                    // offset string, ") " and the zone's display name, so it reads as the
                    // formatted time, the offset in brackets, then the zone name.
                    sb.append(PhoneSmsUtils.formatTimeOrDate(context, PhoneSmsUtils.convertToLocalTime(receiverTimeZone, item.getScheduledTime()), true, false, true, true));
                    sb.append(" (");
                    sb.append(TimeZoneUtils.getGmtOffsetString(item.getReceiverTimeZone()));
                    sb.append(") ");
                    // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a
                    // bad zone string shows GMT's display name instead of failing.
                    sb.append(TimeZone.getTimeZone(item.getReceiverTimeZone()).getDisplayName());
                    LogHelper.log("SmsScheduleMsgListAdapter", ListUtils.concat("receiverTime:", sb), new Object[0]);
                    string = context.getString(R.string.zm_sip_sms_schedule_msg_list_item_receiver_time_858379, new Object[]{sb.toString()});
                    if (string == null)
                        string = "";
                }
                view2.setText((CharSequence)string);
            }

            TextView view3 = this.briefView;
            if (view3 != null) {
                CharSequence text = view3.getText();
                // Hidden whenever the text is empty, which includes the no-context case above.
                view3.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            }

            TextView view4 = this.yourTimeView;
            if (view4 != null) {
                String string2 = "";
                if (context != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.setTimeInMillis(item.getScheduledTime());
                    // The scheduled time is formatted without the receiver-zone conversion and
                    // with different boolean flags from the receiver line, giving the user's own
                    // time.
                    String formatTimeOrDate = PhoneSmsUtils.formatTimeOrDate(context, item.getScheduledTime(), false, true, true, true);
                    formatTimeOrDate.getClass();
                    LogHelper.log("SmsScheduleMsgListAdapter", "userMyselfTime:".concat(formatTimeOrDate), new Object[0]);
                    string2 = context.getString(R.string.zm_sip_sms_schedule_msg_list_item_your_time_858379, new Object[]{formatTimeOrDate});
                    if (string2 == null)
                        string2 = "";
                }
                view4.setText((CharSequence)string2);
            }

            TextView view5 = this.yourTimeView;
            if (view5 != null) {
                CharSequence text2 = view5.getText();
                view5.setVisibility(text2 != null && text2.length() != 0 ? View.VISIBLE : View.GONE);
            }

            TextView view6 = this.extraInfoView;
            if (view6 != null) {
                String extInfo = item.getExtraInfo();
                CharSequence extInfoText;
                // A null extra info, or a null result from normalizeText, becomes an empty string,
                // so the view never keeps the previous row's text.
                if (extInfo == null || (extInfoText = StringUtils.normalizeText((CharSequence)extInfo)) == null) {
                    extInfoText = "";
                }
                view6.setText(extInfoText);
            }

            // The image count sets the layout: with 0 images the text may use 2 lines and the
            // image indicator is hidden; with 1 or more images the text is cut to 1 line and the
            // indicator is shown.
            int imageCount = item.getImageList().size();
            TextView view7 = this.extraInfoView;
            if (imageCount == 0) {
                if (view7 != null) {
                    view7.setMaxLines(2);
                }
                View indicatorView = this.imageLayout;
                if (indicatorView != null) {
                    indicatorView.setVisibility(View.GONE);
                }
            } else {
                if (view7 != null) {
                    view7.setMaxLines(1);
                }
                View indicatorView = this.imageLayout;
                if (indicatorView != null) {
                    indicatorView.setVisibility(View.VISIBLE);
                }
                int fileCount = item.getImageList().size();
                TextView view9 = this.imageView;
                // More than one image uses the plural resource, with the count passed as both the
                // quantity and the format argument (3 images call getQuantityString with 3 and 3).
                // Exactly one image uses a single fixed string.
                if (item.getImageList().size() > 1) {
                    if (view9 != null) {
                        String imageText = "";
                        Resources resources;
                        String string3;
                        // Falls back to an empty string when the context, the resources or the
                        // resulting string is null.
                        if (context != null && (resources = context.getResources()) != null && (string3 = resources.getQuantityString(R.plurals.zm_draft_tab_image_426252, fileCount, Integer.valueOf(fileCount))) != null) {
                            imageText = string3;
                        }
                        view9.setText((CharSequence)imageText);
                    }
                } else if (view9 != null) {
                    TextView tv = view9;
                    Resources resources2;
                    String resources3;
                    if (context != null && (resources2 = context.getResources()) != null) {
                        resources3 = resources2.getString(R.string.zm_sip_sms_schedule_msg_list_item_image_647297);
                    } else {
                        resources3 = null;
                    }
                    tv.setText((CharSequence)resources3);
                }
            }

            // The live session found by the item's session id is checked first; its forward
            // extension wins over the one stored on the item.
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(item.getSessionId());

            Integer level;
            PhoneProtos.PBXExtension forward = session != null ? session.getForward() : null;
            if (forward == null) {
                forward = item.getForward();
            }
            // level stays null when neither the session nor the item has a forward extension, and
            // then neither label branch below applies.
            level = forward != null ? forward.getLevel() : null;

            String string4 = "";
            // Only levels 2 and 3 produce team-label text; any other level, or no level, leaves it
            // empty.
            if (level != null && level == 2) {
                string4 = context.getString(R.string.zm_sip_sms_choose_to_reply_cq_261011) ;
                string4.getClass();
            } else if (level != null && level == 3) {
                string4 = context.getString(R.string.zm_sip_sms_schedule_msg_list_item_AR_tag_858379) ;
                string4.getClass();
            }

            String subject = item.getOwnerName();
            // With no owner name, both the owner line and the team label are hidden, whatever the
            // level.
            if (StringUtils.isEmptyOrNull(subject)) {
                View view14 = this.ownerView;
                if (view14 != null) {
                    view14.setVisibility(View.GONE);
                }
                View teamLabelView3 = this.teamLabelView;
                if (teamLabelView3 != null) {
                    teamLabelView3.setVisibility(View.GONE);
                }
            } else {
                if ((level != null && level.intValue() == 2) || (level != null && level.intValue() == 3)) {
                    PhoneProtos.PBXExtension sessionForward;
                    String forwardName;
                    // The forward name comes from the session's forward when that forward and its
                    // name are both non-null; otherwise it comes from the item's forward, and
                    // otherwise it is null.
                    if (session == null || (sessionForward = session.getForward()) == null
                            || (forwardName = sessionForward.getName()) == null) {
                        PhoneProtos.PBXExtension extension = item.getForward();
                        forwardName = extension != null ? extension.getName() : null;
                    }
                    String oneNote = subject;
                    PhoneProtos.PBXMessageContact sender = item.getOwnerContact();
                    // When the owner contact's jid matches the current user's jid, the name is
                    // wrapped in the zm_mm_msg_my_notes_65147 format instead of shown as is.
                    if (StringUtils.isSameString(sender != null ? sender.getJid() : null, PhoneSmsUtils.getMyJid())) {
                        oneNote = context.getString(R.string.zm_mm_msg_my_notes_65147, subject);
                    }

                    StringBuilder builder = new StringBuilder(oneNote);
                    if (forwardName != null) {
                        // An empty forward name is dropped, so " · " is added only before a name
                        // that has text; owner A with forward name B gives "A · B".
                        String finalName = StringUtils.isEmptyOrNull(forwardName) ? null : forwardName;
                        if (finalName != null) {
                            builder.append(" · ");
                            builder.append(finalName);
                        }
                    }
                    String str5 = builder.toString();

                    TextView ownerTv = this.ownerView;
                    if (ownerTv != null) {
                        ownerTv.setText((CharSequence)context.getString(R.string.zm_sip_sms_schedule_msg_list_item_schedule_by_858379, str5));
                    }
                    TextView teamLabelTv = this.teamLabelView;
                    if (teamLabelTv != null) {
                        teamLabelTv.setText((CharSequence)string4);
                        // The label is shown only on the level 2 or 3 branch; the other branch
                        // hides it.
                        teamLabelTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    String finalName = subject;
                    PhoneProtos.PBXMessageContact sender = item.getOwnerContact();
                    if (StringUtils.isSameString(sender != null ? sender.getJid() : null, PhoneSmsUtils.getMyJid())) {
                        finalName = context.getString(R.string.zm_mm_msg_my_notes_65147, finalName);
                    }
                    TextView ownerTv = this.ownerView;
                    if (ownerTv != null) {
                        ownerTv.setText((CharSequence)context.getString(R.string.zm_sip_sms_schedule_msg_list_item_schedule_by_858379, finalName));
                    }
                    View teamLabelView2 = this.teamLabelView;
                    if (teamLabelView2 != null) {
                        teamLabelView2.setVisibility(View.GONE);
                    }
                }
                // Reached for every non-empty owner name, on both level branches.
                View ownerTv = this.ownerView;
                if (ownerTv != null) {
                    ownerTv.setVisibility(View.VISIBLE);
                }
            }

            TextView extraInfoTextView = this.extraInfoView;
            // Visibility is decided from the text set above, so a null or empty extra info hides
            // the view.
            boolean isBlankOrEmpty = StringUtils.isEmptyOrNull(extraInfoTextView != null ? extraInfoTextView.getText() : null);
            View extraInfoView = this.extraInfoView;
            if (isBlankOrEmpty) {
                if (extraInfoView != null) {
                    extraInfoView.setVisibility(View.GONE);
                }
            } else if (extraInfoView != null) {
                extraInfoView.setVisibility(View.VISIBLE);
            }

            // Error message
            String str10 = null;
            // Error code 7613 gets its own string resource, which does not include the code. Any
            // other non-zero code is formatted into the generic error string, and 0 gives empty
            // text.
            if (item.getErrorCode() == 7613) {
                if (context != null) {
                    str10 = context.getString(R.string.zm_sip_sms_schedule_msg_error_due_to_restrict_647297);
                }
            } else {
                if (item.getErrorCode() != 0) {
                    if (context != null) {
                        str10 = context.getString(R.string.zm_sip_sms_schedule_msg_error_647297, item.getErrorCode());
                    }
                } else {
                    str10 = "";
                }
            }

            TextView errorTv = this.errorInfoView;
            if (errorTv != null) {
                errorTv.setText((CharSequence)str10);
                // Hidden when there is no error text, including a non-zero code with no context,
                // where str10 stays null.
                errorTv.setVisibility(str10 == null || str10.length() == 0 ? View.GONE : View.VISIBLE);
            }

            // Bind click handlers
            this.bindClickListeners(item);

            View extraInfoView2 = this.showDialogButton;
            if (extraInfoView2 != null) {
                // The dialog button is made visible on every bind, whatever the item's state.
                extraInfoView2.setVisibility(View.VISIBLE);
            }
        }

        public final TextView getErrorInfoView() {
            return errorInfoView;
        }

        public final LinearLayout getImageLayout() {
            return imageLayout;
        }

        public final TextView getImageView() {
            return imageView;
        }

        public final ConstraintLayout getLayout() {
            return layout;
        }

        public final ItemActionListener getListener() {
            return listener;
        }

        public final ImageButton getShowDialogButton() {
            return showDialogButton;
        }

        public final TextView getOwnerView() {
            return ownerView;
        }

        public final TextView getBriefView() {
            return briefView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getTeamLabelView() {
            return teamLabelView;
        }

        public final TextView getYourTimeView() {
            return yourTimeView;
        }

        public final TextView getExtraInfoView() {
            return extraInfoView;
        }

        private static void dispatchLongClick(ViewHolder holder, SmsScheduleMessageItem item, View view) {
            // Reads the holder's listener directly; with none set the long click is dropped, and
            // the listener's return value is not used.
            ItemActionListener listener = holder.listener;
            if (listener != null) {
                listener.onItemLongClick(item);
            }
        }

        public final AvatarView getAvatarView() {
            return avatarView;
        }

        private static void dispatchClick(ViewHolder holder, SmsScheduleMessageItem item, View view) {
            ItemActionListener listener = holder.listener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Uses the same cached-entries pattern as Mode.
     */
    public enum SmsDraftScheduleAdapterType {
        Draft,
        Schedule;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return ENTRIES;
        }
    }
}
