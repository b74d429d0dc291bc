/*
 * A view that hosts the outgoing-share UI as a fragment inside an inflated container. Each set*
 * method only checks that the context is a FragmentActivity and records a Runnable that issues the
 * matching share command. Each one also sets the pending-action flag and the content type, so
 * nothing is shared when it is called. start then binds the share presenter to the activity, shows
 * the view, adds ShareOutUiFragmentWrapper to the container and runs the recorded Runnable in the
 * same dispatch, so a set* call must come before start. destroy stops sending, removes the
 * fragment, empties the container and clears the pending flag.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer;
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.videomeetings.R;

public class SDKShareOutView extends BaseAnnotateView {

    private static final String TAG = "SDKShareOutView";

    /**
     * Created lazily in start and reused by later starts until destroy sets it to null.
     */
    private ShareOutUiFragmentWrapper shareOutUiFragmentWrapper;

    /**
     * Assigned by init during the super constructor. The field has no initializer, so that value
     * survives the subclass's field initialization.
     */
    private ViewGroup mShareOutContainer;

    enum ShareContentType {
        NONE,
        WEBVIEW,
        IMAGE,
        WHITEBOARD,
        SCREEN,
        PDF,
        CAMERA;
    }

    private ShareContentType mShareContentViewType = ShareContentType.NONE;

    /**
     * Holds only the Runnable from the latest set* call; a later call replaces an earlier one.
     */
    private Runnable shareOutRunnable = null;

    public SDKShareOutView(@NonNull Context context) {
        super(context);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void destroy() {
        super.destroy();
        // Sending is stopped whether or not start ever ran.
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().stopSendingShareAndOtherShare();
        if (mContext instanceof FragmentActivity && shareOutUiFragmentWrapper != null) {
            FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(((FragmentActivity) mContext).getSupportFragmentManager());
            dispatcher.dispatch(ops -> {
                ops.setAnimated(false);
                ops.remove(shareOutUiFragmentWrapper);
            });
        }
        shareOutUiFragmentWrapper = null;
        if (mShareOutContainer != null) {
            mShareOutContainer.removeAllViews();
        }
        ConfStatusHolder.getInstance().setPendingAction(false);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Inflated with no parent, so the root's XML layout params are ignored and addView gives
        // it FrameLayout defaults, which are MATCH_PARENT in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.zm_sharinglayout_sdk, null, false);
        mShareOutContainer = view.findViewById(R.id.zm_sdk_shareOutContainer);
        addView(view);
    }

    @Override
    public void initAnnotateHandle() {
        // The handle comes from the fragment's annotation delegate when present. Otherwise
        // mAnnotationHandle keeps its previous value, and super then hides the panel.
        if (shareOutUiFragmentWrapper != null && shareOutUiFragmentWrapper.getAnnotationDelegate() != null) {
            mAnnotationHandle = shareOutUiFragmentWrapper.getAnnotationDelegate().getAnnotateHandler();
        }
        super.initAnnotateHandle();
    }

    public boolean onMyVideoRotationChangedForShareCamera(int rotation) {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onVideoRotationChanged();
        // Returns true once the command use case has been told the video rotation changed.
        return true;
    }

    public boolean setImageBitmap(Bitmap bitmap) {
        if (bitmap != null && mContext instanceof FragmentActivity) {
            // The bitmap is written synchronously to a cache file named by the current
            // milliseconds, at quality 100, and the Runnable captures only that path.
            String imagePath = mContext.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveBitmap(bitmap, imagePath, 100);
            shareOutRunnable = new Runnable() {
                @Override
                public void run() {
                    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareSelectedImageOut(null, imagePath);
                }
            };
            // The pending flag is false for every content type except camera, which sets it true.
            ConfStatusHolder.getInstance().setPendingAction(false);
            mShareContentViewType = ShareContentType.IMAGE;
            return true;
        }
        return false;
    }

    public boolean setUrl(String url) {
        return setUrl(url, true);
    }

    public boolean setUrl(String url, boolean option) {
        if (mContext instanceof FragmentActivity) {
            shareOutRunnable = new Runnable() {
                @Override
                public void run() {
                    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareSelectedWebUrlOut(url);
                }
            };
            ConfStatusHolder.getInstance().setPendingAction(false);
            mShareContentViewType = ShareContentType.WEBVIEW;
            return true;
        }
        return false;
    }

    public boolean setShareCamera(String deviceId) {
        // A null id returns false and leaves the recorded Runnable and content type unchanged.
        if (deviceId == null) {
            return false;
        }
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clickSpecificShareType(ShareOutOptionType.Camera.INSTANCE);
            }
        };
        ConfStatusHolder.getInstance().setPendingAction(true);
        mShareContentViewType = ShareContentType.CAMERA;
        return true;
    }

    public boolean setPdf(String filePath, String password) {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareSelectedDocumentOut(null, filePath, password);
            }
        };
        ConfStatusHolder.getInstance().setPendingAction(false);
        mShareContentViewType = ShareContentType.PDF;
        return true;
    }

    public boolean setWhiteboardBackground() {
        if (!(mContext instanceof FragmentActivity)) {
            return false;
        }
        shareOutRunnable = new Runnable() {
            @Override
            public void run() {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().shareOldWhiteBoard();
            }
        };
        ConfStatusHolder.getInstance().setPendingAction(false);
        mShareContentViewType = ShareContentType.WHITEBOARD;
        return true;
    }

    public void start() {
        if (!(mContext instanceof FragmentActivity)) {
            // Logs and returns without showing the view or adding the fragment.
            LogHelper.error(TAG, "mContext not support fragment " + mContext);
            return;
        }

        if (shareOutUiFragmentWrapper == null) {
            shareOutUiFragmentWrapper = new ShareOutUiFragmentWrapper();
        }

        SharePresenterInitializer.INSTANCE.bindActivity((FragmentActivity) mContext);
        FragmentActivity mActivity = (FragmentActivity) mContext;
        setVisibility(View.VISIBLE);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(mActivity.getSupportFragmentManager());
        // The recorded command runs inside the same dispatch block, right after the fragment is
        // added. The Runnable is not cleared, so a second start runs it again.
        dispatcher.dispatch(ops -> {
            ops.setAnimated(false);
            ops.addToContainer(mShareOutContainer.getId(), shareOutUiFragmentWrapper);
            if (shareOutRunnable != null) {
                shareOutRunnable.run();
            }
        });
    }
}
