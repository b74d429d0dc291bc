/*
 * Keeps process-wide disaster-mode state in static fields and builds the survivability tips.
 * setDisasterMode acts only when the value changes: when switching on with a stored login id above
 * 0, it first asks PTUI for a fake login, then tells every registered listener the new value. Tips
 * join a description string with LinkSpan objects placed by applyLinkSpans, and each click opens a
 * learn-more URL through SurvivabilityMgr$buildTipView$1.
 */
package com.belrozo.videobox.survivability;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.TipUtils;
import us.zoom.videomeetings.R;

public final class SurvivabilityMgr {
    public static final int DEFAULT_CAPACITY = 8;
    public static final long DEFAULT_ID = 0;
    public static final long INVALID_ID = -1;
    public static final SurvivabilityMgr INSTANCE = new SurvivabilityMgr();
    private static final String TIP_TAG = "survivabilityBottomSheetTip";
    /**
     * Starts at -1, so no fake login happens until setFakeLoginId stores a value above 0.
     */
    private static long fakeLoginId = -1;
    private static boolean disasterMode = false;
    private static final ArrayList<DisasterModeListener> listeners = new ArrayList<>();

    public interface DisasterModeListener {
        void onDisasterModeChanged(boolean z);
    }

    private SurvivabilityMgr() {
    }

    public static final void addListener(DisasterModeListener disasterModeListener) {
        disasterModeListener.getClass();
        ArrayList<DisasterModeListener> arrayList = listeners;
        // Adding the same listener twice keeps one entry, so it is told once per change.
        if (arrayList.contains(disasterModeListener)) {
            return;
        }
        arrayList.add(disasterModeListener);
    }

    public static final boolean isDisasterMode() {
        return disasterMode;
    }

    public static final void removeListener(DisasterModeListener disasterModeListener) {
        disasterModeListener.getClass();
        listeners.remove(disasterModeListener);
    }

    public static final void setDisasterMode(boolean z) {
        if (disasterMode != z) {
            disasterMode = z;
            long loginId = fakeLoginId;
            // Example: after setFakeLoginId(5), setDisasterMode(true) calls the fake login with 5
            // and then notifies listeners; a second setDisasterMode(true) does nothing, and
            // switching off never triggers a login.
            if (z && loginId > DEFAULT_ID) {
                PTUI.getInstance().fakeLoginForDisasterMode(loginId);
            }
            Iterator<DisasterModeListener> it = listeners.iterator();
            while (it.hasNext()) {
                it.next().onDisasterModeChanged(disasterMode);
            }
        }
    }

    public static final void setFakeLoginId(long loginId) {
        fakeLoginId = loginId;
    }

    public static final void showDisasterTip(ZMActivity zMActivity) {
        if (zMActivity == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The tip text is the meeting tip string, a comma and a space, then the spanned learn-more
        // text.
        spannableStringBuilder.append((CharSequence) zMActivity.getString(R.string.zm_survivability_meeting_tip_753659)).append((CharSequence) ", ");
        SurvivabilityMgr survivabilityMgr = INSTANCE;
        String survivabilityModeLearnMoreLink = ZmPTApp.getInstance().getCommonApp().getSurvivabilityModeLearnMoreLink();
        // A null link from the common app throws NullPointerException before any tip is shown.
        survivabilityModeLearnMoreLink.getClass();
        spannableStringBuilder.append(survivabilityMgr.buildTipView(zMActivity, survivabilityModeLearnMoreLink));
        TipUtils.showTip(zMActivity, spannableStringBuilder);
    }

    public static final void showTipSheet(ZMActivity zMActivity) {
        if (zMActivity == null) {
            return;
        }
        new SurvivabilityBottomSheetTip().show(zMActivity.getSupportFragmentManager(), TIP_TAG);
    }

    private static void noop() {
    }

    private final void applyLinkSpans(SpannableStringBuilder spannableStringBuilder, String str, String str2, int linkColor, Function0 function0) {
        // the link text is matched literally, not as a regular expression
        Matcher matcher = Pattern.compile(Pattern.quote(str2)).matcher(str);
        matcher.getClass();
        // Offsets found in str are applied to the builder, so the caller must pass the text the
        // builder was made from, as buildTipView does; with no match no span is added.
        while (matcher.find()) {
            // Every occurrence of the link text gets its own span. The flag is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges stays outside the span.
            spannableStringBuilder.setSpan(new LinkSpan(function0, linkColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final CharSequence buildTipView(Activity activity, String str) {
        activity.getClass();
        str.getClass();
        String string = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_753659);
        string.getClass();
        String string2 = activity.getString(R.string.zm_survivability_meeting_tip_learn_more_description_753659);
        string2.getClass();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string2);
        // The short learn-more string is searched for inside the longer description, and every
        // span it gets shares one action object and uses the primary text colour.
        applyLinkSpans(spannableStringBuilder, string2, string, activity.getColor(R.color.text_text_primary), new SurvivabilityMgr$buildTipView$1(str, activity));
        return spannableStringBuilder;
    }
}
