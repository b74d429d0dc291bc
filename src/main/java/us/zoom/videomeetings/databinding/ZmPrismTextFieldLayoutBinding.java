package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.R;

/**
 * Binds the prism text field: the edit text, and the stubs of its label, prefix, suffix,
 * trailing icon, error message and counter, merged into the text field view.
 */
public final class ZmPrismTextFieldLayoutBinding implements ViewBinding {
    private final View rootView;
    public final ZMPrismEditText editText;
    public final ViewStub stubCounter;
    public final ViewStub stubErrorMsg;
    public final ViewStub stubLabel;
    public final ViewStub stubPrefix;
    public final ViewStub stubSuffix;
    public final ViewStub stubTrailingIcon;

    private ZmPrismTextFieldLayoutBinding(View rootView, ZMPrismEditText editText, ViewStub stubCounter, ViewStub stubErrorMsg, ViewStub stubLabel, ViewStub stubPrefix, ViewStub stubSuffix, ViewStub stubTrailingIcon) {
        this.rootView = rootView;
        this.editText = editText;
        this.stubCounter = stubCounter;
        this.stubErrorMsg = stubErrorMsg;
        this.stubLabel = stubLabel;
        this.stubPrefix = stubPrefix;
        this.stubSuffix = stubSuffix;
        this.stubTrailingIcon = stubTrailingIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which becomes the root. */
    public static ZmPrismTextFieldLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.zm_prism_text_field_layout, parent);
        return bind(parent);
    }

    public static ZmPrismTextFieldLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.editText;
            ZMPrismEditText editText = (ZMPrismEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.stubCounter;
            ViewStub stubCounter = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubCounter == null) {
                break missingId;
            }

            id = R.id.stubErrorMsg;
            ViewStub stubErrorMsg = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubErrorMsg == null) {
                break missingId;
            }

            id = R.id.stubLabel;
            ViewStub stubLabel = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubLabel == null) {
                break missingId;
            }

            id = R.id.stubPrefix;
            ViewStub stubPrefix = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubPrefix == null) {
                break missingId;
            }

            id = R.id.stubSuffix;
            ViewStub stubSuffix = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubSuffix == null) {
                break missingId;
            }

            id = R.id.stubTrailingIcon;
            ViewStub stubTrailingIcon = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (stubTrailingIcon == null) {
                break missingId;
            }

            return new ZmPrismTextFieldLayoutBinding(rootView, editText, stubCounter, stubErrorMsg, stubLabel, stubPrefix, stubSuffix, stubTrailingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
