/*
 * Manages the messaging channels for each business line. It has two init forms, one with a
 * business line id and one without. It wires a sender channel from an AIDL service or an
 * IPlatformService, registers receivers and listeners, and tears channels down with unbind and
 * destroyChannel. It also returns the binders, senders and status for a given id. The two static
 * $default helpers let callers omit the service argument; any non-null marker makes them throw
 * instead.
 */
package us.zoom.component.blbase.blcore.messenger.interfaces;

import android.content.Context;
import android.os.Binder;


import us.zoom.component.blbase.blcore.messenger.aidl.AIDLBLService;
import us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService;

public interface ChannelManager {

    void init(Context context, int businessLineId);

    void init(Context context);

    void destroyChannel(Context context, int businessLineId);

    void initPTSenderChannel(Context context, int businessLineId,
                             AIDLBLService service);

    void initPTReceiver(Context context, int businessLineId,
                        PTReceiver receiver);

    void initBLSenderChannel(Context context, int businessLineId,
                             IPlatformService service);

    void unbind(Context context, int businessLineId);

    void registerListener(Context context,
                          BlMessageReceiver listener);

    Binder getBinder(int businessLineId);

    Binder getLocalBinder();

    BusinessLineSender getBusinessLine(int businesslineId);

    PtMessageHandlerWithMode getPTChannel();

    Integer getChannelId();

    Integer getChannelStatus(int businessLineId);

    // Default-argument bridge: a set bit in mask means the argument was omitted.
    static void initBLSenderChannel$default(ChannelManager manager,
                                                   Context context,
                                                   int businessLineId,
                                                   IPlatformService
                                                           service,
                                                   int mask,
                                                   Object mb) {
        if (mb == null) {
            // service is the third argument after the manager, so it is bit 2 (value 4). When it
            // is omitted, initBLSenderChannel receives null.
            if ((mask & 4) != 0) {
                service = null;
            }
            manager.initBLSenderChannel(context, businessLineId,
                    service);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initBLSenderChannel");
    }

    static void initPTSenderChannel$default(
            ChannelManager manager,
            Context context,
            int businessLineId,
            AIDLBLService
                    service,
            int mask,
            Object mb) {
        if (mb == null) {
            // Same rule for the PT sender channel: mask bit 4 forwards a null AIDLBLService to
            // initPTSenderChannel.
            if ((mask & 4) != 0) {
                service = null;
            }
            manager.initPTSenderChannel(context, businessLineId, service);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initPTSenderChannel");
    }
}
