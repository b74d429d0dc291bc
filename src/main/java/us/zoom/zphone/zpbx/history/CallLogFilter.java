/*
 * Holds the query for which call logs to show: integer filter codes, line numbers and a hideZra
 * flag, and converts it to and from the filter parameter proto. The proto and list constructors
 * copy the incoming lists. setFilters and setLineNumbers store the caller's list as it is, and the
 * getters return the live lists. copy() goes through the copying constructor, so the clone shares
 * no list with the original. equals and hashCode cover all three parts.
 */
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.HashUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CallLogFilter {
    public static final int FIELD_COUNT = 8;
    private List<Integer> filters;
    private boolean hideZra;
    private List<String> lineNumbers;

    public CallLogFilter() {
        this.filters = new ArrayList();
        this.lineNumbers = new ArrayList();
    }

    public CallLogFilter(PhoneProtos.CmmCallLogFilterParamProto cmmCallLogFilterParamProto) {
        // Delegates to the list constructor so both repeated fields are copied, then sets hideZra,
        // which that constructor leaves false.
        this(cmmCallLogFilterParamProto.getFiltersList(), cmmCallLogFilterParamProto.getLineNumbersList());
        this.hideZra = cmmCallLogFilterParamProto.getIsHideZra();
    }

    public CallLogFilter(List<Integer> list, List<String> list2) {
        this.filters = new ArrayList();
        this.lineNumbers = new ArrayList();
        this.filters = new ArrayList(list);
        this.lineNumbers = new ArrayList(list2);
    }

    public final CallLogFilter copy() {
        // hideZra is not a constructor parameter, so it is copied here; without this line the copy
        // would always have hideZra false and would not equal the original.
        CallLogFilter callLogFilter = new CallLogFilter(this.filters, this.lineNumbers);
        callLogFilter.hideZra = this.hideZra;
        return callLogFilter;
    }

    public final PhoneProtos.CmmCallLogFilterParamProto toProto() {
        PhoneProtos.CmmCallLogFilterParamProto.Builder newBuilder = PhoneProtos.CmmCallLogFilterParamProto.newBuilder();
        newBuilder.addAllFilters(this.filters);
        newBuilder.addAllLineNumbers(this.lineNumbers);
        newBuilder.setIsHideZra(this.hideZra);
        return newBuilder.build();
    }

    public final List<Integer> getFilters() {
        return this.filters;
    }

    public final List<String> getLineNumbers() {
        return this.lineNumbers;
    }

    public final boolean isHideZra() {
        return this.hideZra;
    }

    public final void setHideZra(boolean z) {
        this.hideZra = z;
    }

    public final void setFilters(List<Integer> list) {
        this.filters = list;
    }

    public final void setLineNumbers(List<String> list) {
        this.lineNumbers = list;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof CallLogFilter) && Intrinsics.areEqual(this.filters, ((CallLogFilter) obj).filters) && Intrinsics.areEqual(this.lineNumbers, ((CallLogFilter) obj).lineNumbers) && this.hideZra == ((CallLogFilter) obj).hideZra;
    }

    @Override
    public int hashCode() {
        // Filters enter the hash only through their count, so equal filter lists always give equal
        // hashes and the hash stays consistent with equals.
        return Boolean.hashCode(this.hideZra) + HashUtils.combine((this.filters.size() + 1) * 31, 31, this.lineNumbers);
    }

    // True when any filter other than -1 or 4 is selected.
    public final boolean hasEffectiveFilter() {
        // An empty list gives false; for example [4, -1] gives false, while [4, 2] returns true
        // when it reaches the 2.
        if (!this.filters.isEmpty()) {
            List<Integer> list = this.filters;
            if (list == null || !list.isEmpty()) {
                Iterator<Integer> it = list.iterator();
                while (it.hasNext()) {
                    int intValue = it.next().intValue();
                    if (!(intValue == -1 || intValue == 4)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public CallLogFilter(int i) {
        this.filters = new ArrayList();
        this.lineNumbers = new ArrayList();
        this.filters = CollectionsKt.mutableListOf(new Integer[]{Integer.valueOf(i)});
    }

    public CallLogFilter(int i, String str) {
        this(i);
        // An empty line number leaves lineNumbers empty instead of holding one blank entry; a null
        // str throws NullPointerException at length().
        this.lineNumbers = str.length() <= 0 ? new ArrayList<>() : CollectionsKt.mutableListOf(new String[]{str});
    }
}
