/*
 * Builds a placeholder render unit over an ErrorRenderer with two false flags and four zeros, then
 * reports an error.
 */
package us.zoom.common.render.error;

import us.zoom.libtools.utils.ErrorReporter;

import us.zoom.common.render.units.ZmBaseRenderUnit;

public class ErrorRenderUnit extends ZmBaseRenderUnit {

    public ErrorRenderUnit() {
        super(false, false, 0, 0, 0, 0, new ErrorRenderer());
        ErrorReporter.report("Should't reach here");
    }
}
