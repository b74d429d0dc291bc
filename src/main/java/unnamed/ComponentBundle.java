/*
 * Unpacks the three parts of a RequestState into typed final fields, throwing ClassCastException
 * if any part has another type.
 */
package unnamed;

public final class ComponentBundle {
    public final ConfigInfo dataSource;
    public final ImageInputType repository;
    public final CallbackSet callbacks;

    public ComponentBundle(RequestState state) {
        this.dataSource = (ConfigInfo) state.first;
        this.repository = (ImageInputType) state.second;
        this.callbacks = (CallbackSet) state.third;
    }
}
