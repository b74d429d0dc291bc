package us.zoom.model;

/**
 * Hooks a service proxy runs around each call of the service interface it stands for: before the
 * call, after it, and whether the real service is called at all. S is the service, A its call's
 * arguments.
 */
public interface IServiceProxy<S, A> {
    void before(S service, A args);

    void after(S service, A args);

    boolean skipNative();

    /** The hooks that change nothing: the real service is always called. */
    class DefaultServiceProxtImpl implements IServiceProxy<Object, Object> {
        @Override
        public void before(Object service, Object args) {
        }

        @Override
        public void after(Object service, Object args) {
        }

        @Override
        public boolean skipNative() {
            return false;
        }
    }
}
