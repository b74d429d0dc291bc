package us.zoom.component.support.other.ipc;

import us.zoom.android.spi.core.SpiService;

/**
 * A service that one process offers to the others; RemoteServiceProvider hands out a proxy to
 * another process's implementation.
 */
public interface OtherIpcService extends SpiService {
}
