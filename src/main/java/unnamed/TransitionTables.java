/*
 * Builds, once at class load, a map of transitions between the PRIMARY and SECONDARY nodes, keyed
 * by packed node-id pairs. It holds a self transition for PRIMARY and one transition each way
 * between the two nodes.
 */
package unnamed;

public abstract class TransitionTables {
    public static final IntKeyMap transitionMap;

    static {
        TransitionNode primary = TransitionNodes.PRIMARY;
        int primaryId = primary.id;
        SelfTransition identity = new SelfTransition(primary, primary, 1);
        int sourceId = primary.id;
        TransitionNode secondary = TransitionNodes.SECONDARY;
        // In both keys the destination id sits in the upper field and the source id in the lower
        // one. For example, with primary 1 and secondary 2, forward is 2<<6|1 = 129 and backward
        // is 2|1<<6 = 66. Ids outside 0 to 63 would overlap the other field.
        int forwardKey = secondary.id << 6 | sourceId;
        NodeTransition forward = new NodeTransition(primary, secondary, 0);
        int backwardKey = secondary.id | sourceId << 6;
        NodeTransition backward = new NodeTransition(secondary, primary, 0);
        IntKeyMap empty = IntKeyMaps.EMPTY;
        IntKeyMap map = new IntKeyMap();
        // Keys pack the two node ids into 6-bit fields.
        map.put(primaryId | primaryId << 6, identity);
        map.put(forwardKey, forward);
        map.put(backwardKey, backward);
        transitionMap = map;
    }
}
