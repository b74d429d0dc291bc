package us.zoom.sdk;

public enum SDKEmojiReactionType {

    Clap,
    Heart,
    Joy,
    None,
    Openmouth,
    Tada,
    Thumbsup
}
