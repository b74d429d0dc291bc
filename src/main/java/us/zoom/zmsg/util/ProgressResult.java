/*
 * Holds an in-progress ResultState with a fixed value and a progress number that stays mutable
 * after construction, with no range enforced.
 */
package us.zoom.zmsg.util;

public final class ProgressResult<T> extends ResultState<T>  {

    private int progress;

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return this.progress;
    }

    private final T value;

    public final T getValue() {
        return this.value;
    }

    public ProgressResult(T value) {
        super();
        this.value = value;
    }
}
