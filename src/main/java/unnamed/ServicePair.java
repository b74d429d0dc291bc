/*
 * Immutable pair of a Context2 and a KeyAdapter, fixed at construction.
 */
package unnamed;

public final class ServicePair {
    public final Context2 first;
    public final KeyAdapter second;

    public ServicePair(Context2 service, KeyAdapter serializer) {
        this.first = service;
        this.second = serializer;
    }
}
