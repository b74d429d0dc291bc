/*
 * Holds four edge rulers and either a name or an array of child RectRulers in value, with kind
 * recording which one so that toString can cast it back. The array constructor builds each edge by
 * collecting that edge from every child in order and wrapping the collected array in a combining
 * source. Start and top use ad6 sources inside cc2 flag 1, while end and bottom use bc2 sources
 * inside cc2 flag 0. The string constructor creates the same four flag pairs with null sources, so
 * a named instance carries no inputs.
 */
package unnamed;

import java.io.Serializable;

public final class RectRulers {
    public final Serializable value;
    public final byte kind;
    public final cc2 startRuler;
    public final cc2 endRuler;
    public final cc2 topRuler;
    public final cc2 bottomRuler;

    /**
     * An empty array gives zero-length source arrays for all four edges rather than failing.
     */
    public RectRulers(RectRulers[] rulers) {
        kind = 0;
        value = rulers;
        cc2[] startRulers = new cc2[rulers.length];
        for (int i = 0; i < startRulers.length; i++) {
            // The child at index i supplies slot i, so the order of rulers in each source follows
            // the array order.
            startRulers[i] = ((RectRulers[]) value)[i].getStartRuler();
        }
        // The second argument separates the start source (0) from the top source (1), which share
        // the ad6 type.
        ad6 startSource = new ad6(startRulers, (byte) 0);
        this.startRuler = new cc2(startSource, (byte) 1);
        cc2[] endRulers = new cc2[((RectRulers[]) value).length];
        for (int i2 = 0; i2 < endRulers.length; i2++) {
            endRulers[i2] = ((RectRulers[]) value)[i2].getEndRuler();
        }
        bc2 endSource = new bc2(endRulers, (byte) 0);
        this.endRuler = new cc2(endSource, (byte) 0);
        cc2[] topRulers = new cc2[((RectRulers[]) value).length];
        for (int i3 = 0; i3 < topRulers.length; i3++) {
            topRulers[i3] = ((RectRulers[]) value)[i3].getTopRuler();
        }
        ad6 topSource = new ad6(topRulers, (byte) 1);
        this.topRuler = new cc2(topSource, (byte) 1);
        cc2[] bottomRulers = new cc2[((RectRulers[]) value).length];
        for (int i4 = 0; i4 < bottomRulers.length; i4++) {
            bottomRulers[i4] = ((RectRulers[]) value)[i4].getBottomRuler();
        }
        bc2 bottomSource = new bc2(bottomRulers, (byte) 1);
        // Each edge keeps its own wrapper flag: 1 for start and top, 0 for end and bottom, in both
        // constructors.
        this.bottomRuler = new cc2(bottomSource, (byte) 0);
    }

    public RectRulers(String str) {
        kind = 1;
        value = str;
        startRuler = new cc2(null, (byte) 1);
        endRuler = new cc2(null, (byte) 0);
        topRuler = new cc2(null, (byte) 1);
        bottomRuler = new cc2(null, (byte) 0);
    }

    public final cc2 getBottomRuler() {
        byte b = kind;
        return bottomRuler;
    }

    public final cc2 getStartRuler() {
        byte b = kind;
        return startRuler;
    }

    public final cc2 getTopRuler() {
        byte b = kind;
        return topRuler;
    }

    public final cc2 getEndRuler() {
        byte b = kind;
        return endRuler;
    }

    @Override
    public final String toString() {
        byte b = kind;
        Serializable serializable = value;
        switch (b) {
            case 0:
                // The combined form delegates its text to fp.A with the child array.
                return fp.A(57, (RectRulers[]) serializable); 
            default:
                // A named instance prints its name, so "left" becomes "RectRulers(left)".
                String str = (String) serializable;
                StringBuilder sb = new StringBuilder();
                sb.append("RectRulers(");
                sb.append(str);
                sb.append(")");
                return sb.toString();
        }
    }
}
