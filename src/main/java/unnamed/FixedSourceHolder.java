/*
 * Holds the source passed to its constructor and returns it unchanged; isEnabled always reports
 * false.
 */
package unnamed;

public final class FixedSourceHolder implements SourceHolder {
    public final SourceType source;

    public FixedSourceHolder(SourceType source) {
        this.source = source;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public SourceType getSource() {
        return source;
    }
}
