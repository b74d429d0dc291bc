/*
 * Links PrincipleSceneDisplayStrategy instances into a singly linked list and exposes, through
 * getChainedStrategy, a combined strategy that answers the gallery, sign language, main and drive
 * queries for the whole list. Nodes come from the constructors and are extended with append. A
 * query on the head checks each node in turn. Every enabled node before the first disabled one
 * must say yes.
 */
package us.zoom.switchscene.repository.strategy;

public class PrincipleSceneStrategyChain {
    private final PrincipleSceneDisplayStrategy strategy;
    private PrincipleSceneStrategyChain nextHandler;

    public PrincipleSceneStrategyChain(PrincipleSceneDisplayStrategy strategy) {
        this.strategy = strategy;
    }

    public PrincipleSceneStrategyChain(PrincipleSceneDisplayStrategy current,
                                       PrincipleSceneDisplayStrategy strategy) {
        this.strategy = current;
        if (strategy != null) {
            // A non-null second strategy gives a two-node chain; null leaves this node as the
            // tail.
            nextHandler = new PrincipleSceneStrategyChain(strategy);
        }
    }

    public static PrincipleSceneDisplayStrategy getStrategy(PrincipleSceneStrategyChain c) {
        return c.strategy;
    }

    public static PrincipleSceneStrategyChain getNextHandler(PrincipleSceneStrategyChain c) {
        return c.nextHandler;
    }

    /**
     * Recurses to the tail and attaches ms together with any nodes already after it.
     */
    public void append(PrincipleSceneStrategyChain ms) {
        PrincipleSceneStrategyChain c = nextHandler;
        if (c == null) {
            nextHandler = ms;
        } else {
            c.append(ms);
        }
    }

    // A disabled strategy lets everything pass; an enabled one must agree with the rest of the chain.
    private final PrincipleSceneDisplayStrategy chainedStrategy = new PrincipleSceneDisplayStrategy() {
        @Override
        public boolean canShowGalleryScene() {
            // A disabled node answers true without consulting later nodes. Example: a normal
            // strategy followed by a view-only strategy, outside view-only mode: the normal node
            // answers, the view-only node returns true, so the normal answer stands.
            if (!isStrategyEnabled()) return true;
            if (getStrategy(PrincipleSceneStrategyChain.this).canShowGalleryScene()) {
                PrincipleSceneStrategyChain c = getNextHandler(PrincipleSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowGalleryScene();
            }
            return false;
        }

        @Override
        public boolean canShowSignLanguageScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(PrincipleSceneStrategyChain.this).canShowSignLanguageScene()) {
                PrincipleSceneStrategyChain c = getNextHandler(PrincipleSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowSignLanguageScene();
            }
            return false;
        }

        @Override
        public boolean canShowMainScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(PrincipleSceneStrategyChain.this).canShowMainScene()) {
                PrincipleSceneStrategyChain c = getNextHandler(PrincipleSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowMainScene();
            }
            return false;
        }

        @Override
        public boolean canShowDriveScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(PrincipleSceneStrategyChain.this).canShowDriveScene()) {
                PrincipleSceneStrategyChain c = getNextHandler(PrincipleSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowDriveScene();
            }
            return false;
        }

        @Override
        public boolean isStrategyEnabled() {
            // Only this node's flag counts; a null strategy makes any query throw
            // NullPointerException here.
            return getStrategy(PrincipleSceneStrategyChain.this).isStrategyEnabled();
        }
    };

    public PrincipleSceneDisplayStrategy getChainedStrategy() {
        return chainedStrategy;
    }
}
