package us.zoom.unite.logic;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public abstract class DialogUniteLogic<F extends Fragment> extends BaseUniteUi<F> {

    // 传入当前页面，完成初始化工作
    public DialogUniteLogic(F f) {
        super(f);
    }

    // 传入uiBuilder，初始化工作
    public DialogUniteLogic(F f,BaseUniteUi.UiBuilder<F> uiBuilder){
        super(f,uiBuilder);
    }

    /**
     * The button that closes the page; null while the UI shows none. A UI with a close button
     * returns it here.
     */
    protected View getCloseView() {
        return null;
    }

    // 设置是否可见
    @Override
    public void setCloseVisible(boolean visible) {
        // A missing close view is ignored.
        View view = getCloseView();
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // A null activity counts as not being a SimpleActivity.
        new BaseUniteUi.FragmentDismisser<>(fragment.getActivity() instanceof SimpleActivity).dismissFragment(fragment);
    }
}
