package us.zoom.module.api.zmail;

/**
 * The kinds of mail a notification is about, each with the tag its push data and tap intent carry.
 */
public enum MailType {
    ZMail("zmail");

    private final String tag;

    MailType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
