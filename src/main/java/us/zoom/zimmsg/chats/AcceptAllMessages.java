/*
 * Predicate that accepts every ZoomMessage, so MMMessageListData.from rejects nothing through it;
 * callers share the single INSTANCE.
 */
package us.zoom.zimmsg.chats;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

final class AcceptAllMessages extends Lambda<Boolean> implements Function1<ZoomMessage, Boolean> {
    public static final AcceptAllMessages INSTANCE = new AcceptAllMessages();

    public AcceptAllMessages() {
        super(1);
    }

    @Override
    public final Boolean invoke(ZoomMessage message) {
        return true;
    }
}
