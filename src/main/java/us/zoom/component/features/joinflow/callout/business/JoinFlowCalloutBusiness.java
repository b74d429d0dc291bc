/*
 * Implements the call-out listener around one dispatcher that is supplied at construction and kept
 * for the object's lifetime.
 */
package us.zoom.component.features.joinflow.callout.business;

import java.util.Objects;

import us.zoom.component.features.joinflow.callout.api.CallOutListener;

public final class JoinFlowCalloutBusiness implements CallOutListener {

    public static final int MAX_ITEMS = 8;

    private final CallOutSinkDispatcher dataSource;

    public JoinFlowCalloutBusiness(CallOutSinkDispatcher dataSource) {
        // requireNonNull throws NullPointerException on null, so this field is never null after
        // construction.
        this.dataSource = Objects.requireNonNull(dataSource);
    }
}
