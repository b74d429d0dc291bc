/*
 * Holds a mutable presenter and reports Sources.DEFAULT as the source for every instance.
 */
package unnamed;

public final class PresenterItem extends StateHolder2 implements SourceHolder {
    public SwitchingFunction1 presenter;

    @Override
    public final Object getSource() {
        return Sources.DEFAULT;
    }
}
