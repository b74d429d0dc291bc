/*
 * Wraps the IMMMConnectAlertView root of the viewstub_im_connect_alert_view layout. inflate builds
 * the view and hands it to bind, which checks and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ViewstubImConnectAlertViewBinding implements ViewBinding {
    private final IMMMConnectAlertView rootView;

    private ViewstubImConnectAlertViewBinding(IMMMConnectAlertView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public IMMMConnectAlertView getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for a detached inflate with no parent and no attachment.
     */
    public static ViewstubImConnectAlertViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewstubImConnectAlertViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_connect_alert_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * bind can also be called directly with any view of type IMMMConnectAlertView, while null
     * throws NullPointerException("rootView").
     */
    public static ViewstubImConnectAlertViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImConnectAlertViewBinding((IMMMConnectAlertView) view);
        }
        throw new NullPointerException("rootView");
    }
}
