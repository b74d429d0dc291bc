package us.zoom.zmsg.list;

/**
 * Filter contract for items in the message list.
 *
 * <p>{@link #matches} delegates to {@link #accept}.</p>
 *
 * @param <T> the type being filtered
 */
public interface ListItem<T> {
    /**
     * Subclasses only implement accept, so matches and accept always give the same answer unless
     * matches is overridden.
     */
    default boolean matches(T item) {
        return accept(item);
    }

    int getId();

    boolean accept(T item);

    int getPriority();

    int getSpan();

    String getTag();

    int getType();
}
