/*
 * An EffectProvider that keeps an EffectSource and answers each createEffect with a new ViewEffect
 * over the view scope, the effect scope and itself.
 */
package unnamed;

public final class ViewEffectFactory implements EffectProvider {
    public final EffectSource effectSource;

    public ViewEffectFactory(String str, EffectSource effectSource2) {
        this.effectSource = effectSource2;
    }

    @Override
    public final Effect createEffect(ViewScope viewScope, HostScope hostScope, EffectScope effectScope) {
        return new ViewEffect(viewScope, effectScope, this);
    }
}
