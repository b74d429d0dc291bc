package us.zoom.zmsg.dataflow.viewbean;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

/**
 * The avatar of a list row (a chat's or a contact's picture, name initials or icon); hidden until set.
 */
public class AvatarViewBean extends BaseViewBean<AvatarView> {

    @Nullable
    private AvatarView.ParamsBuilder params;

    public AvatarViewBean(long flag) {
        super(flag);
    }

    public void setParams(@Nullable AvatarView.ParamsBuilder params) {
        this.params = params;
    }

    @Override
    public void bind(@NonNull AvatarView view) {
        if (params == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.show(params);
    }
}
