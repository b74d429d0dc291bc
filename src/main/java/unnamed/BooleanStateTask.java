package unnamed;

public final class BooleanStateTask extends StateTask {
    public final ParcelableMutableState boolState;
    public final TypedHolder target;

    public BooleanStateTask(ParcelableMutableState boolState, TypedHolder target) {
        this.boolState = boolState;
        this.target = target;
    }

    @Override
    public final void reset() {
        this.target.value = NoValue.INSTANCE;
    }

    @Override
    public final void activate() {
        this.boolState.setValue(Boolean.TRUE);
        CompletedDeferred completedDeferred = new CompletedDeferred(true);
        this.target.value = completedDeferred;
    }
}
