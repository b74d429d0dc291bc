/*
 * Base class for emoji handlers that share the singleton EmojiParseHandler. Each subclass may add
 * a fallback EmojiSource. Lookup and search try the parse handler first, and consult the subclass
 * source only when hasFallback is true. Installing, resetting, releasing and state changes all go
 * to the EmojiStateManager singleton or to an installer the subclass assigns.
 */
package com.belrozo.videobox.emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiComparator;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.emoji.EmojiHandler;
import us.zoom.core.interfaces.emoji.EmojiHost;
import us.zoom.core.interfaces.emoji.EmojiInstaller;
import us.zoom.core.interfaces.emoji.EmojiSource;
import us.zoom.libtools.utils.StringUtils;

public abstract class BaseEmojiHandler {
    public static final int NOT_SET = -1;
    public static final int MAX_RESULTS = 100;

    protected final EmojiHost host;
    /**
     * The same parse handler instance is shared by every handler object.
     */
    protected final EmojiParseHandler parseHandler = EmojiParseHandler.getInstance();
    protected EmojiInstaller emojiInstaller;
    protected EmojiHandler emojiHandler;
    protected EmojiSource emojiSource;

    public BaseEmojiHandler(EmojiHost host) {
        this.host = host;
    }

    public abstract void initialize();

    public abstract void load();

    /**
     * Returns the parse handler's match if there is one. Otherwise the result comes from the
     * fallback source when hasFallback allows it, and is null when it does not.
     */
    public EmojiItem findEmoji(String emojiName) {
        EmojiItem emoji = getParseHandler().findEmoji(emojiName);
        if (emoji != null) {
            return emoji;
        }

        if (hasFallback()) {
            return getEmojiSource().getEmoji(emojiName);
        }

        return null;
    }

    /**
     * An empty or null version does not install anything; it resets the shared emoji state
     * instead. A non-empty version is passed to the installer, and is silently ignored when no
     * installer has been assigned.
     */
    public void installEmoji(String versionInfo) {
        if (StringUtils.isEmptyOrNull(versionInfo)) {
            LogHelper.debug(getEmojiName(), "installEmoji versionInfo is null", new Object[0]);
            resetEmojiData();
            return;
        }

        LogHelper.debug(getEmojiName(), "installEmoji versionInfo=%s", new Object[]{versionInfo});
        if (emojiInstaller != null) {
            emojiInstaller.install(versionInfo);
        }
    }

    /**
     * The parse handler's results come first, then the fallback source's results. The merged list
     * is sorted with EmojiComparator only when it holds more than one item, and is returned as a
     * new ArrayList.
     */
    public List<EmojiItem> searchEmojis(String query) {
        List<EmojiItem> resultList = new LinkedList<>();

        List<EmojiItem> result = getParseHandler().searchEmojis(query);
        if (result != null) {
            resultList.addAll(result);
        }

        if (hasFallback()) {
            result = getEmojiSource().searchEmojis(query);
            resultList.addAll(result);
        }

        if (resultList.size() > 1) {
            Collections.sort(resultList, new EmojiComparator());
        }
        return new ArrayList<>(resultList);
    }

    public abstract boolean hasFallback();

    public abstract int getPriority();

    public abstract String getEmojiName();

    public abstract String getVersionInfo();

    public abstract List<EmojiCategory> getCategories();

      /**
     * get emoji handler
     * @return EmojiHandler
     */
    public EmojiHandler getEmojiHandler() {
        return emojiHandler;
    }

    /**
     * get parse handler
     * @return EmojiParseHandler
     */
    public EmojiParseHandler getParseHandler() {
        return parseHandler;
    }


    /**
     * get emoji source
     * @return EmojiSource
     */
    public abstract EmojiSource getEmojiSource();



    public EmojiHost getHost() {
        return host;
    }

    /**
     * reset emoji data
     */
    public void resetEmojiData() {
        EmojiStateManager.getInstance().reset();
    }

    /**
     * release emoji data
     */
    public void releaseEmojiData() {
        EmojiStateManager.getInstance().release();
    }

    public void applyEmojiState(int state) {
        EmojiStateManager.getInstance().applyState(state);
    }
}
