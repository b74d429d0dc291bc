/*
 * View side of a title-bar component: bind attaches info to a ViewGroup, update takes new info,
 * and reset takes none.
 */
package us.zoom.zapp.customview.titlebar.components.base;

import android.view.ViewGroup;

public interface TitleBarComponentView {

    public void bind(ViewGroup viewGroup, TitleBarComponentInfo titleBarInfo);

    public void reset();

    public void update(TitleBarComponentInfo TitleBarInfo);
}
