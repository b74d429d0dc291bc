/*
 * Abstract base that gives each subclass an int code fixed at construction.
 */
package us.zoom.module.data.model.crossmodule;

public abstract class CrossModuleItem {

    private final int code;

    public CrossModuleItem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
