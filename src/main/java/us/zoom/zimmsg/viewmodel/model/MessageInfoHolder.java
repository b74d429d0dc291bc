/*
 * Wraps one MessageInfoBySender fixed at construction; getInfo and getInfoCopy both return that
 * same stored instance.
 */
package us.zoom.zimmsg.viewmodel.model;

public final class MessageInfoHolder {
    public static final int $stable = 8;

    private final MessageInfoBySender info;
    private int count;
    private MessageInfoHolder parent;

    public MessageInfoHolder(MessageInfoBySender info) {
        this.info = info;
    }

    public final MessageInfoBySender getInfo() {
        return this.info;
    }

    public final MessageInfoBySender getInfoCopy() {
        return this.info;
    }
}
