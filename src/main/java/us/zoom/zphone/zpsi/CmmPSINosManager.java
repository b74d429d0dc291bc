package us.zoom.zphone.zpsi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTRingMgr;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;

/**
 * The partner PBX (PSI) calls that arrive by push notification (NOS) before the call itself reaches
 * the engine: the ringing calls by the partner's call id (trace id), the calls the partner
 * cancelled, and the last push body. While a pushed call rings, its incoming call notification
 * shows and the phone rings; both stop when the last one goes away.
 */
public class CmmPSINosManager {
    private static final CmmPSINosManager INSTANCE = new CmmPSINosManager();

    private final Map<String, NosSIPCallItem> incomingCalls = new LinkedHashMap<>();
    private final Set<String> cancelledCalls = new HashSet<>();
    @Nullable
    private String lastPushBody;

    public static CmmPSINosManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the body of the last partner push (as it came). */
    public synchronized void setLastPushBody(@Nullable String body) {
        lastPushBody = body;
    }

    /** A pushed call while the engine is up: it rings at once unless it was cancelled already. */
    public void handleIncomingCall(NosSIPCallItem item) {
        if (handleIncomingPushCallInBG(item)) {
            notifyIncomingPushCall();
        }
    }

    /**
     * Keeps a pushed call until the engine brings it. False when it has no trace id, was cancelled
     * before it came, or rings already.
     */
    public synchronized boolean handleIncomingPushCallInBG(NosSIPCallItem item) {
        String traceId = item == null ? null : item.getTraceId();
        if (TextUtils.isEmpty(traceId) || cancelledCalls.remove(traceId) || incomingCalls.containsKey(traceId)) {
            return false;
        }
        incomingCalls.put(traceId, item);
        return true;
    }

    /** Shows the newest ringing call's notification and rings. */
    public void notifyIncomingPushCall() {
        NosSIPCallItem newest = null;
        synchronized (this) {
            for (NosSIPCallItem item : incomingCalls.values()) {
                newest = item;
            }
        }
        Context context = ZmBaseApplication.getAppContext();
        if (newest == null || context == null) {
            return;
        }
        String caller = TextUtils.isEmpty(newest.getFromName()) ? newest.getFrom() : newest.getFromName();
        if (NotificationMgr.showPhoneIncomeNotification(context, caller)) {
            PTRingMgr.getInstance().checkStartPhoneRing(context);
        }
    }

    /** The engine's id of the ringing call with this trace id; null when none rings. */
    @Nullable
    public synchronized String getSidByTraceId(String traceId) {
        NosSIPCallItem item = traceId == null ? null : incomingCalls.get(traceId);
        return item == null ? null : item.getSid();
    }

    /** The call with this trace id rings no more; with no call left, the notification and the ring stop. */
    public void removeIncomingCall(String traceId) {
        boolean none;
        synchronized (this) {
            if (traceId != null) {
                incomingCalls.remove(traceId);
            }
            none = incomingCalls.isEmpty();
        }
        if (none) {
            NotificationMgr.cancelPhoneIncomeNotification(ZmBaseApplication.getAppContext());
            PTRingMgr.getInstance().stopRing(PTRingMgr.RingType.PHONE);
        }
    }

    /**
     * The in-call screen came to the front: the pushed calls are handled there, so they ring no more
     * and their notification goes.
     */
    public void onActivityResumed() {
        synchronized (this) {
            incomingCalls.clear();
        }
        removeIncomingCall(null);
    }

    /**
     * The partner cancelled the call. A cancel with no sid is for a call that has not rung (the sid is
     * the ringing call's): the push for it that comes late does not ring.
     */
    public synchronized void cancelNosSIPCall(NosCancelSIPCallItem item) {
        if (item != null && !TextUtils.isEmpty(item.getTraceId()) && TextUtils.isEmpty(item.getSid())) {
            cancelledCalls.add(item.getTraceId());
        }
    }
}
