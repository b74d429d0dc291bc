package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;

/**
 * The rows of the SMS session list: the session's name with its unread count, its latest message
 * and that message's time. It keeps every session, the latest first, and shows those that match
 * the search keyword (in the name or a contact's number); with no keyword, all.
 */
public class SessionListAdapter extends BaseRecyclerAdapter<SessionInfo> {
    private final List<SessionInfo> sessions = new ArrayList<>();
    @Nullable
    private String keyword;

    public SessionListAdapter(Context context) {
        super(context);
    }

    public void setSessions(@NonNull Collection<SessionInfo> all) {
        sessions.clear();
        sessions.addAll(all);
        apply();
    }

    /** Adds the session, or puts it in place of the one with its id. */
    public void putSession(@NonNull SessionInfo session) {
        removeKept(session.getSessionId());
        sessions.add(session);
        apply();
    }

    public void removeSession(@Nullable String sessionId) {
        if (removeKept(sessionId)) {
            apply();
        }
    }

    /** The row of the session; -1 when it shows none. */
    public int indexOf(@Nullable String sessionId) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getSessionId(), sessionId)) {
                return i;
            }
        }
        return -1;
    }

    public void setSearchKeyword(@Nullable String keyword) {
        this.keyword = keyword;
        apply();
    }

    /** Drops the keyword; refresh shows all the sessions again at once. */
    public void clearSearchKeyword(boolean refresh) {
        this.keyword = null;
        if (refresh) {
            apply();
        }
    }

    private boolean removeKept(@Nullable String sessionId) {
        for (int i = 0; i < sessions.size(); i++) {
            if (TextUtils.equals(sessions.get(i).getSessionId(), sessionId)) {
                sessions.remove(i);
                return true;
            }
        }
        return false;
    }

    private void apply() {
        List<SessionInfo> shown = new ArrayList<>();
        for (SessionInfo session : sessions) {
            if (matches(session)) {
                shown.add(session);
            }
        }
        shown.sort((a, b) -> Long.compare(time(b), time(a)));
        setData(shown);
    }

    private boolean matches(SessionInfo session) {
        if (TextUtils.isEmpty(keyword)) {
            return true;
        }
        String key = keyword.toLowerCase(Locale.getDefault());
        if (session.getDisplayName().toLowerCase(Locale.getDefault()).contains(key)) {
            return true;
        }
        List<PhoneProtos.PBXMessageContact> contacts = session.getContacts();
        if (contacts != null) {
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                if (contact.getPhoneNumber().contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long time(SessionInfo session) {
        return session.getLastMessage() == null ? 0 : session.getLastMessage().getCreateTime();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 3; i++) {
            row.addView(new TextView(parent.getContext()));
        }
        return new SimpleViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        SessionInfo session = mData.get(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        String name = session.getDisplayName();
        ((TextView) row.getChildAt(0)).setText(session.getUnreadCount() > 0 ? name + " (" + session.getUnreadCount() + ")" : name);
        PhoneProtos.PBXMessage last = session.getLastMessage();
        ((TextView) row.getChildAt(1)).setText(last == null ? "" : last.getText());
        ((TextView) row.getChildAt(2)).setText(last == null ? "" : DateUtils.formatDateTime(mContext, last.getCreateTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
        bindClickListener(holder);
    }
}
