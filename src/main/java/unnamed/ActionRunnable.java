package unnamed;

/**
 * Action 0 starts the press and 1 finishes it. Any other value completes it and, when there is no
 * pending result, cancels the future.
 */
public final class ActionRunnable implements Runnable {
    public final byte actionType;
    public final PressOperation target;

    public ActionRunnable(PressOperation anchor, byte actionType) {
        this.actionType = actionType;
        this.target = anchor;
    }

    @Override
    public final void run() {
        byte actionType = this.actionType;
        PressOperation target = this.target;
        switch (actionType) {
            case 0:
                target.start();
                break;
            case 1:
                target.finish();
                break;
            default:
                PressCompleter pressCompleter = target.pressCompleter;
                if (pressCompleter != null) {
                    pressCompleter.complete();
                }
                if (target.pendingResult == null) {
                    FutureCompleter completer = target.completer;
                    completer.attemptedCancel = true;
                    CompleterFuture future = completer.future;
                    // attemptedCancel is set regardless; the completer's references are cleared
                    // only if the delegate accepted the cancel.
                    if ((future != null) && future.delegate.cancel(true)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                break;
        }
    }
}
