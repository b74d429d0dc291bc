package us.zoom.core.interfaces.emoji;

/**
 * Installs the emoji package of a version (downloads and unpacks it where needed) for an emoji
 * handler.
 */
public interface EmojiInstaller {
    void install(String versionInfo);
}
