/*
 * Visits nodes whose kindSet has bit 16, the mask that kindMask reports. dispatchToNodes walks
 * from a given node. It draws each DrawNode and expands each DelegatingNode into those of its
 * delegates that carry the bit. Pending nodes wait in a CacheTable stack that NodeQueue.popFrom
 * drains. hitTestDescendants starts at the nearest such node of the pager's head LayoutNode and
 * walks the nodes that follow in the same way, stopping at the first DrawNode that reports a hit.
 * childHitTest forwards to the handle's own hitTest, and shouldHitTest lets every handle be
 * tested.
 */
package unnamed;

public final class DescendantVisitor implements NodeVisitor {
    @Override
    public boolean dispatchToNodes(StateHolder2 node) {
        StateHolder2 stateHolder2 = node;
        // Created only when a delegating node has two or more matching delegates.
        CacheTable cacheTable = null;
        while (stateHolder2 != null) {
            if (stateHolder2 instanceof DrawNode) {
                ((DrawNode) stateHolder2).draw();
            } else if ((stateHolder2.kindSet & 16) != 0 && (stateHolder2 instanceof DelegatingNode)) {
                // Scans the delegates in order and counts those with bit 16.
                StateHolder2 node2 = ((DelegatingNode) stateHolder2).child;
                int count = 0;
                while (node2 != null) {
                    if ((node2.kindSet & 16) != 0) {
                        count++;
                        // From the second match on, the first match, still held in stateHolder2,
                        // and each later match are pushed, so matches A, B and C push A, then B,
                        // then C.
                        if (count != 1) {
                            if (cacheTable == null) {
                                cacheTable = new CacheTable(new StateHolder2[16]);
                            }
                            if (stateHolder2 != null) {
                                cacheTable.add(stateHolder2);
                                stateHolder2 = null;
                            }
                            cacheTable.add(node2);
                        } else {
                            // The first match becomes the next node, so a single match needs no
                            // stack.
                            stateHolder2 = node2;
                        }
                    }
                    node2 = node2.next;
                }
                // A single matching delegate is visited directly.
                if (count == 1) {
                    continue;
                }
            }
            // Reached after a draw, after a non-matching node or after a multi-match expansion;
            // the loop ends once popFrom gives null.
            stateHolder2 = NodeQueue.popFrom(cacheTable);
        }
        // Always false, whatever was drawn.
        return false;
    }

    @Override
    public void childHitTest(PagerFlingHandle currentUntilButtonReleased, long canBeginFling, HitResult result, int step, boolean disallowSlop) {
        currentUntilButtonReleased.hitTest(canBeginFling, result, step, disallowSlop);
    }

    @Override
    public int kindMask() {
        return 16;
    }

    @Override
    public boolean hitTestDescendants(HitResult hitResult, PagerFlingHandle pagerState) {
        // The head is cast to LayoutNode, and getClass makes a null head throw at once.
        LayoutNode layoutNode = (LayoutNode) pagerState.nodeChain.head;
        layoutNode.getClass();
        StateHolder2 aggregateChild = layoutNode.nearestNode(NodeKind.mask(16));
        if (aggregateChild != null && aggregateChild.isAttached) {
            // An unattached head is only reported, and the walk still goes on.
            if (!aggregateChild.head.isAttached) {
                Logger2.reportError("visitLocalDescendants called on an unattached node");
            }
            StateHolder2 head = aggregateChild.head;
            if ((head.aggregateChildKindSet & 16) != 0) {
                // Each node in the chain with bit 16 starts its own depth-first walk with a fresh
                // stack.
                for (StateHolder2 child = head; child != null; child = child.next) {
                    if ((child.kindSet & 16) != 0) {
                        StateHolder2 stateHolderImpl = child;
                        CacheTable cacheTable = null;
                        while (stateHolderImpl != null) {
                            if (stateHolderImpl instanceof DrawNode) {
                                if (((DrawNode) stateHolderImpl).isHit()) {
                                    // Points at the last hit buffer entry, so a size of 3 gives
                                    // index 2, and the search stops at the first hit.
                                    hitResult.index = hitResult.hitBuffer.size - 1;
                                    return true;
                                }
                            } else if ((stateHolderImpl.kindSet & 16) != 0 && (stateHolderImpl instanceof DelegatingNode)) {
                                StateHolder2 node = ((DelegatingNode) stateHolderImpl).child;
                                int count = 0;
                                while (node != null) {
                                    if ((node.kindSet & 16) != 0) {
                                        count++;
                                        if (count != 1) {
                                            if (cacheTable == null) {
                                                cacheTable = new CacheTable(new StateHolder2[16]);
                                            }
                                            if (stateHolderImpl != null) {
                                                cacheTable.add(stateHolderImpl);
                                                stateHolderImpl = null;
                                            }
                                            cacheTable.add(node);
                                        } else {
                                            stateHolderImpl = node;
                                        }
                                    }
                                    node = node.next;
                                }
                                // A single matching delegate is visited directly.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            stateHolderImpl = NodeQueue.popFrom(cacheTable);
                        }
                    }
                }
            }
        }
        // False when no node is found, when the node is detached, or when no DrawNode reports a
        // hit.
        return false;
    }

    @Override
    public boolean shouldHitTest(PagerFlingHandle value) {
        return true;
    }
}
