package us.zoom.zmsg.navigation2.base.request;

/**
 * A navigation request that opens what its parameters (PARAM, which carry the key of what is
 * opened) name, with arguments of type ARGS (a Bundle for BundleRequest).
 */
public interface NavRequest<ARGS, PARAM> {
}
