package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * The SMS tab's list of sessions, the latest first (SessionListAdapter draws the rows). It reads the
 * sessions the SMS manager keeps and takes in the changes that the SMS page hands on from the
 * manager's events.
 */
public class PhonePBXMessageSessionRecyclerView extends RecyclerView {
    private final SessionListAdapter adapter;
    /** A page of older sessions was asked for at the end of the list and has not come in yet. */
    private boolean loadingMore;

    public PhonePBXMessageSessionRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PhonePBXMessageSessionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new SessionListAdapter(context);
        setAdapter(adapter);
    }

    public void setOnRecyclerViewListener(@Nullable BaseRecyclerAdapter.OnRecyclerViewListener listener) {
        adapter.setOnRecyclerViewListener(listener);
    }

    public int getCount() {
        return adapter.getItemCount();
    }

    @Nullable
    public SessionInfo getSessionAt(int position) {
        return adapter.getItem(position);
    }

    /** Reads every session of the SMS manager again. */
    public void reloadSessions() {
        List<SessionInfo> sessions = new ArrayList<>();
        for (String sessionId : CmmSIPMessageManager.getInstance().getMessageDataAPI().getSessionIds()) {
            SessionInfo session = SessionInfo.fromSessionId(sessionId);
            if (session != null) {
                sessions.add(session);
            }
        }
        adapter.setSessions(sessions);
    }

    public void refreshSessions() {
        reloadSessions();
    }

    /** Reads the session again: it is added, updated, or (when the manager keeps it no longer) removed. */
    public void insertSessionFromManager(@Nullable String sessionId) {
        if (sessionId == null) {
            return;
        }
        SessionInfo session = SessionInfo.fromSessionId(sessionId);
        if (session == null) {
            adapter.removeSession(sessionId);
        } else {
            adapter.putSession(session);
        }
    }

    public void addSession(@Nullable String sessionId) {
        insertSessionFromManager(sessionId);
    }

    public void insertSessionById(@Nullable String sessionId) {
        insertSessionFromManager(sessionId);
    }

    public void updateSessionInfo(@Nullable String sessionId) {
        insertSessionFromManager(sessionId);
    }

    /** Reads the session again; scrollToTop brings the list back to its first row. */
    public void updateSessionAndRefresh(@Nullable String sessionId, boolean scrollToTop) {
        insertSessionFromManager(sessionId);
        if (scrollToTop) {
            scrollToPosition(0);
        }
    }

    public void updateSessions(@Nullable List<String> added, @Nullable List<String> updated, @Nullable List<String> removed) {
        if (added != null && !added.isEmpty()) {
            loadingMore = false;
            for (String sessionId : added) {
                insertSessionFromManager(sessionId);
            }
        }
        if (updated != null) {
            for (String sessionId : updated) {
                insertSessionFromManager(sessionId);
            }
        }
        if (removed != null) {
            for (String sessionId : removed) {
                adapter.removeSession(sessionId);
            }
        }
    }

    /** The block of these numbers changed: the sessions with them are read again (all of them when none is named). */
    public void updateBlockedSessions(@Nullable List<String> numbers) {
        for (SessionInfo session : new ArrayList<>(adapter.getData())) {
            List<PhoneProtos.PBXMessageContact> contacts = session.getContacts();
            boolean named = numbers == null || numbers.isEmpty();
            for (int i = 0; !named && contacts != null && i < contacts.size(); i++) {
                named = numbers.contains(contacts.get(i).getPhoneNumber());
            }
            if (named) {
                insertSessionFromManager(session.getSessionId());
            }
        }
    }

    /** Redraws the session's row. */
    public void refreshSessionItem(@Nullable String sessionId) {
        int position = adapter.indexOf(sessionId);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /** Redraws the rows on screen. */
    public void refreshVisibleItems() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first >= 0 && last >= first) {
            adapter.notifyItemRangeChanged(first, last - first + 1);
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Once scrolling stops on the last row while the manager has older sessions, their page is on its way. */
    public void handleScrollState(int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (newState == SCROLL_STATE_IDLE && adapter.getItemCount() > 0
                && layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1
                && CmmSIPMessageManager.getInstance().hasMoreSessions()) {
            loadingMore = true;
        }
    }

    /** The page's view is going away: the rows and their listener are let go. */
    public void release() {
        adapter.setOnRecyclerViewListener(null);
        adapter.setSessions(new ArrayList<>());
    }
}
