package us.zoom.module.api.zoomdocs;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

/**
 * <p>Zoom Docs service used inside meetings.</p>
 */
@Keep
public interface IConfZoomDocsService extends IZoomDocsService {

    void initConfDocsModule();

    /**
     * @return the Zoom Docs share fragment
     */
    Fragment getZoomDocsShareFragment();

    /**
     * @param fragment fragment
     * @return whether the fragment is the Zoom Docs share fragment
     */
    boolean isZoomDocsShareFragment(@Nullable Fragment fragment);

    /**
     * Stops a single share by its id; the stopAll variants take no id.
     */
    void stopDocsShare(long shareId);

    void stopAllDocsShare();

    void stopAllMyDocsShare();

    void showZoomDocsHomePage();

    boolean isSharingDocs();

    boolean isSharingPresenter();

    boolean isOtherSharingDocs();

    boolean canNewDocs();

    /**
     * activity may be null, so implementations handle a missing activity.
     */
    void showDocsShareTipDialog(@Nullable FragmentActivity activity, DocsShareDialogType type);

    <T> LiveData getLiveData(FragmentActivity activity, DocsShareViewModelType type, Class<T> eventClz);
}
