/*
 * Links SceneDisplayStrategy instances into a singly linked list and exposes one combined
 * SceneDisplayStrategy that answers each scene query for the whole list. Callers build a chain
 * with a constructor, extend it with append, and query getChainedStrategy on the head node. Each
 * node's combined answer checks whether its own strategy is enabled and asks it. Only on yes does
 * it recurse into the next node's combined strategy. A query therefore walks from head to tail and
 * stops at the first no or the first disabled node.
 */
package us.zoom.switchscene.repository.strategy;

public class MainSceneStrategyChain {
    private final SceneDisplayStrategy strategy;
    /**
     * Null marks the tail; it is set by the two-strategy constructor or by append and never reset
     * to null.
     */
    private MainSceneStrategyChain nextHandler;

    public MainSceneStrategyChain(SceneDisplayStrategy strategy) {
        this.strategy = strategy;
    }

    public MainSceneStrategyChain(SceneDisplayStrategy current,
                                  SceneDisplayStrategy strategy) {
        this.strategy = current;
        if (strategy != null) {
            // A non-null second strategy gives a two-node chain; null leaves this node as the
            // tail, as with the one-argument constructor.
            nextHandler = new MainSceneStrategyChain(strategy);
        }
    }

    public static SceneDisplayStrategy getStrategy(MainSceneStrategyChain c) {
        // Static accessors used by the combined strategy; they read the node's fields directly, so
        // a null node throws NullPointerException.
        return c.strategy;
    }

    public static MainSceneStrategyChain getNextHandler(MainSceneStrategyChain c) {
        return c.nextHandler;
    }

    /**
     * Recurses to the tail and links ms there as given, so any nodes already after ms come along;
     * the recursion is as deep as the chain is long.
     */
    public void append(MainSceneStrategyChain ms) {
        MainSceneStrategyChain c = nextHandler;
        if (c == null) {
            nextHandler = ms;
        } else {
            c.append(ms);
        }
    }

    // A disabled strategy lets everything pass; an enabled one must agree with the rest of the chain.
    private final SceneDisplayStrategy chainedStrategy = new SceneDisplayStrategy() {
        @Override
        public boolean canShowImmersiveShareScene() {
            // A disabled node answers true at once, without asking its strategy or any later node.
            // Example: head disabled and next saying no gives true; head enabled saying yes and
            // next disabled gives true; head enabled saying yes and next enabled saying no gives
            // false.
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowImmersiveShareScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                // A null next handler means this node is the tail, so its own yes is final;
                // otherwise the rest of the chain must also say yes.
                return c == null || c.getChainedStrategy().canShowImmersiveShareScene();
            }
            return false;
        }

        @Override
        public boolean canShowPipScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowPipScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowPipScene();
            }
            return false;
        }

        @Override
        public boolean canShowActiveSpeakerScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowActiveSpeakerScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowActiveSpeakerScene();
            }
            return false;
        }

        @Override
        public boolean canShowMultiSpeakerScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowMultiSpeakerScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowMultiSpeakerScene();
            }
            return false;
        }

        @Override
        public boolean canShowNormalImmersiveScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowNormalImmersiveScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowNormalImmersiveScene();
            }
            return false;
        }

        @Override
        public boolean canShowGalleryViewScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowGalleryViewScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowGalleryViewScene();
            }
            return false;
        }

        @Override
        public boolean canShowAttendeeScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowAttendeeScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowAttendeeScene();
            }
            return false;
        }

        @Override
        public boolean canShowProctoringModeScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowProctoringModeScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowProctoringModeScene();
            }
            return false;
        }

        @Override
        public boolean canShowPresentationScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowPresentationScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowPresentationScene();
            }
            return false;
        }

        @Override
        public boolean canShowShareViewerScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowShareViewerScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowShareViewerScene();
            }
            return false;
        }

        @Override
        public boolean canShowDefaultScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowDefaultScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowDefaultScene();
            }
            return false;
        }

        @Override
        public boolean canShowSpotlightScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowSpotlightScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowSpotlightScene();
            }
            return false;
        }

        @Override
        public boolean canShowCompanionModeScene() {
            if (!isStrategyEnabled()) return true;
            if (getStrategy(MainSceneStrategyChain.this).canShowCompanionModeScene()) {
                MainSceneStrategyChain c = getNextHandler(MainSceneStrategyChain.this);
                return c == null || c.getChainedStrategy().canShowCompanionModeScene();
            }
            return false;
        }

        @Override
        public boolean isStrategyEnabled() {
            // Reports only this node's strategy, not the rest of the chain, and drives the early
            // true in every query above; a null strategy makes every query throw
            // NullPointerException here.
            return getStrategy(MainSceneStrategyChain.this).isStrategyEnabled();
        }
    };

    /**
     * Each call returns the same instance, and it reads the links and strategies live, so later
     * appends and state changes show up in its answers.
     */
    public SceneDisplayStrategy getChainedStrategy() {
        return chainedStrategy;
    }
}
