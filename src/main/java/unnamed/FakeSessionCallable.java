package unnamed;

import java.util.concurrent.Callable;

import us.zoom.zimmsg.chats.IMFakeSessionFragment;

/**
 * The continuation of the fake session screen's two buttons: the kind byte picks which of the
 * fragment's closing steps runs (0 after the positive button's open flow, 1 after the negative
 * button's clear).
 */
public final class FakeSessionCallable implements Callable<Object> {
    public final IMFakeSessionFragment fragment;
    public final byte kind;

    public FakeSessionCallable(IMFakeSessionFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return IMFakeSessionFragment.callDismissForBack(this.fragment);
            default:
                return IMFakeSessionFragment.callDismissForCancel(this.fragment);
        }
    }
}
