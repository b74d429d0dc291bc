/*
 * Contract for creating the two kinds of text view, buttons and labels, each from a given context.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory;

import android.content.Context;
import android.widget.TextView;

public interface TextViewFactory {
    TextView createButton(Context context);

    TextView createLabel(Context context);
}
