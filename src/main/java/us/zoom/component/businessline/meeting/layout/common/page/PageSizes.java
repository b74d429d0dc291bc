/*
 * Holds two fixed float sizes: a page size of 40 and a page spacing of 12. Both are set once in
 * the static block and read through static getters.
 */
package us.zoom.component.businessline.meeting.layout.common.page;

public final class PageSizes {

    private static final float pageSpacing;
    private static final float pageSize;

    public static final float getPageSpacing(){
        return pageSpacing;
    }

    public static final float getPageSize(){
        return pageSize;
    }
    static {
        pageSize = 40F;
        pageSpacing = 12F;
    }
}
