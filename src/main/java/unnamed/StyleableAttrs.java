/*
 * Shared tables of attribute ids, one int array per style group, filled once when the class is
 * initialised and handed to Channel.obtain by readers such as SeekBarTickMarks. Every array is in
 * ascending numeric order. A reader addresses the values it gets back by position in the array, so
 * index 3 of chipAttrs means its fourth entry. Several arrays repeat the same ids, yet each keeps
 * its own positions. Being public final fixes only the reference, so any write into an array is
 * seen by every reader.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] actionAttrs;
    public static final int[] badgeAttrs;
    public static final int[] bgAttrs;
    public static final int[] cardAttrs;
    public static final int[] checkboxAttrs;
    public static final int[] chipAttrs;
    public static final int[] commonAttrs;
    public static final int[] dividerAttrs;
    public static final int[] fontAttrs;
    public static final int[] frameAttrs;
    public static final int[] gridAttrs;
    public static final int[] iconAttrs;
    public static final int[] imageAttrs;
    public static final int[] insetAttrs;
    public static final int[] labelAttrs;
    public static final int[] listAttrs;
    public static final int[] menuAttrs;
    public static final int[] pressedAttrs;
    public static final int[] progressAttrs;
    public static final int[] radioAttrs;
    public static final int[] searchAttrs;
    public static final int[] sliderAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchAttrs;
    public static final int[] tabAttrs;
    public static final int[] textAttrs;
    public static final int[] toolbarAttrs;

    static {
        // commonAttrs is built through a local and then published; its 29 ids run in ascending
        // order like every other table here, with no id repeated.
        int[] iArr = {2130968698, 2130968705, 2130968706, 2130968960, 2130968961, 2130968962, 2130968963,
                2130968964, 2130968965, 2130969008, 2130969033, 2130969034, 2130969072, 2130969230, 2130969238, 2130969246,
                2130969247, 2130969251, 2130969277, 2130969310, 2130969448, 2130969606, 2130969669, 2130969777, 2130969778,
                2130969963, 2130969967, 2130970109, 2130970123};
        commonAttrs = iArr;
        bgAttrs = new int[]{16842931};
        dividerAttrs = new int[]{16843071};
        // Five of the six ids in pressedAttrs also appear in commonAttrs, but at other positions,
        // so the same id has a different index in each table.
        pressedAttrs = new int[]{2130968698, 2130968705, 2130968869, 2130969230, 2130969967, 2130970123};
        checkboxAttrs = new int[]{16842994, 2130968780, 2130968783, 2130969437, 2130969438, 2130969601, 2130969880,
                2130969898};
        switchAttrs = new int[]{16843033, 2130969928, 2130970106, 2130970107};
        // SeekBarTickMarks reads chipAttrs as thumb at index 0, tick mark at 1, tint list at 2 and
        // tint mode at 3, so reordering these four entries changes what it loads.
        chipAttrs = new int[]{16843074, 2130970098, 2130970099, 2130970100};
        frameAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // fontAttrs contains all four ids that end listAttrs and shares its first id with
        // frameAttrs; each table still keeps its own indices.
        fontAttrs = new int[]{16842804, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130969051,
                2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969079, 2130969153,
                2130969193, 2130969204, 2130969340, 2130969430, 2130970013, 2130970068};
        // textAttrs is by far the largest table. Keeping ascending order means a new id lands at
        // its sorted place and moves the index of every id after it, so any reader's fixed indices
        // must move with it.
        textAttrs = new int[]{16842839, 16842926, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
                2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968629,
                2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638,
                2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647,
                2130968653, 2130968658, 2130968659, 2130968660, 2130968661, 2130968686, 2130968752, 2130968772, 2130968773,
                2130968774, 2130968775, 2130968776, 2130968785, 2130968786, 2130968813, 2130968824, 2130968882, 2130968883,
                2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968914, 2130968916, 2130968938, 2130968975,
                2130969030, 2130969031, 2130969032, 2130969039, 2130969044, 2130969064, 2130969065, 2130969068, 2130969069,
                2130969071, 2130969246, 2130969268, 2130969433, 2130969434, 2130969435, 2130969436, 2130969439, 2130969440,
                2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969637, 2130969638,
                2130969639, 2130969668, 2130969670, 2130969788, 2130969790, 2130969791, 2130969792, 2130969843, 2130969847,
                2130969848, 2130969849, 2130969908, 2130969909, 2130969976, 2130970036, 2130970038, 2130970039, 2130970040,
                2130970042, 2130970043, 2130970044, 2130970045, 2130970056, 2130970057, 2130970126, 2130970127, 2130970129,
                2130970130, 2130970173, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193,
                2130970194, 2130970195, 2130970196};
        // badgeAttrs, bgAttrs and dividerAttrs hold one id each, so their only valid index is 0.
        badgeAttrs = new int[]{2130968664};
        sliderAttrs = new int[]{16843016, 2130968810, 2130968811, 2130968812};
        tabAttrs = new int[]{16843015, 2130968777, 2130968787, 2130968788};
        toolbarAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969034, 2130969042, 2130969538,
                2130969873};
        insetAttrs = new int[]{16843436, 16843437};
        gridAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // actionAttrs contains five of the six gridAttrs ids, at different positions than in
        // gridAttrs.
        actionAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968628, 2130968648, 2130968650, 2130968666,
                2130968959, 2130969261, 2130969262, 2130969615, 2130969867, 2130970132};
        progressAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969675,
                2130969957};
        labelAttrs = new int[]{16843126, 16843465, 2130969625};
        cardAttrs = new int[]{2130969627, 2130969634};
        radioAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130969669};
        searchAttrs = new int[]{16843044, 16843045, 16843074, 2130969879, 2130969921, 2130969974, 2130969975,
                2130969977, 2130970090, 2130970091, 2130970092, 2130970138, 2130970150, 2130970151};
        listAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969193, 2130969204, 2130970013, 2130970068};
        // menuAttrs repeats ten ids from commonAttrs, each at a different index than there.
        menuAttrs = new int[]{16842927, 16843072, 2130968778, 2130968870, 2130968871, 2130968960, 2130968961,
                2130968962, 2130968963, 2130968964, 2130968965, 2130969448, 2130969450, 2130969526, 2130969539, 2130969603,
                2130969604, 2130969669, 2130969963, 2130969965, 2130969966, 2130970109, 2130970113, 2130970114, 2130970115,
                2130970116, 2130970117, 2130970118, 2130970120, 2130970121};
        imageAttrs = new int[]{16842752, 16842970, 2130969629, 2130969632, 2130970078};
        iconAttrs = new int[]{16842964, 2130968708, 2130968709};
        // spinnerAttrs shares its first id with gridAttrs and its second with checkboxAttrs.
        spinnerAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
