/*
 * Binds viewstub_media_player, whose root is an ExoPlayer PlayerView, and exposes that same view
 * both through getRoot and as the public playerView field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ViewstubMediaPlayerBinding implements ViewBinding {
    /**
     * Same object as rootView, set from the single cast in bind.
     */
    public final PlayerView playerView;
    private final PlayerView rootView;

    private ViewstubMediaPlayerBinding(PlayerView rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public PlayerView getRoot() {
        return this.rootView;
    }

    public static ViewstubMediaPlayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the player view is added to viewGroup after inflation, so viewGroup must
     * then be non-null.
     */
    public static ViewstubMediaPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_media_player, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * One cast serves both constructor arguments, so no separate view lookup is done. Null throws
     * NullPointerException("rootView").
     */
    public static ViewstubMediaPlayerBinding bind(View view) {
        if (view != null) {
            PlayerView playerView = (PlayerView) view;
            return new ViewstubMediaPlayerBinding(playerView, playerView);
        }
        throw new NullPointerException("rootView");
    }
}
