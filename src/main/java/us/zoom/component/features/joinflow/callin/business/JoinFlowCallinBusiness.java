/*
 * Implements the call-in listener around one dispatcher that is supplied at construction and kept
 * for the object's lifetime.
 */
package us.zoom.component.features.joinflow.callin.business;

import java.util.Objects;

import us.zoom.component.features.joinflow.callin.api.CallInListener;

public final class JoinFlowCallinBusiness implements CallInListener {

    public static final int MAX_ITEMS = 8;

    private final CallInSinkDispatcher dataSource;

    public JoinFlowCallinBusiness(CallInSinkDispatcher dataSource) {
        // requireNonNull throws NullPointerException on null, so this field is never null after
        // construction.
        this.dataSource = Objects.requireNonNull(dataSource);
    }

}
