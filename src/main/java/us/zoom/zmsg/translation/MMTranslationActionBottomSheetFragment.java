/*
 * Shows a bottom sheet for picking a translation language. It holds a settings row that opens
 * translation settings, followed by one LanguageOptionItem per entry in the language map of a
 * MessageSearchViewModel. onCreateView inflates the binding and then configures the dialog and the
 * list, and onDestroyView drops the binding, so view access is valid only between those calls. A
 * language click hands the key to the listener set through setSelectListener, and the cancel
 * button dismisses the sheet. getMessengerInst and getNavContext supply the inputs for the view
 * model's repository.
 */
package us.zoom.zmsg.translation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.MenuItem;
import us.zoom.zmsg.model.TranslationLanguage;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.repository.ThreadRepository;
import us.zoom.zmsg.repository.ThreadRepositoryProvider;
import us.zoom.zmsg.viewmodel.factory.MessageSearchViewModelFactory;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;
import us.zoom.zmsg.view.adapter.ActionItemAdapter;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.ViewModelProviderGetKt;

/**
 * 翻译语言选择的底部弹窗。
 */
public abstract class MMTranslationActionBottomSheetFragment extends ZMPrismBottomSheetDialogFragment implements View.OnClickListener, FakeSessionHost {


    /**
     * Looked up once when the fragment is constructed. It can be null, and then the settings row
     * does nothing on click.
     */
    private final IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding returns null outside that
     * window, so setupViews and setupAdapter must run only after inflation.
     */
    private ZmAbsActionSheetBinding binding;
    private ActionItemAdapter adapter;
    /**
     * 代表 selected listener.
     */
    private OnLanguageSelectedListener selectListener;

    private ZmAbsActionSheetBinding getBinding() {
        return binding;
    }

    /**
     * The settings row is added first so it stays on top; language rows follow in the iteration
     * order of the view model's map.
     */
    private void setupAdapter() {
        List<MenuItem> temp = new ArrayList<>();
        temp.add(new MenuItem() {
            @Override
            public boolean isNavigationItem() {
                return true;
            }

            @Override
            public String getText() {
                return getString(R.string.zm_translation_menu_item_setting_text_915370);
            }

            @Override
            public void onItemClick(@NonNull Fragment fm) {
                IIMChatService chatService = MMTranslationActionBottomSheetFragment.this.chatService;
                if (chatService != null) {
                    chatService.navigateToTranslationSetting(fm);
                }
            }
        });
        // The first call here creates the view model, which needs the fragment attached to an
        // activity because the factory path calls requireActivity.
        for (Map.Entry<String, TranslationLanguage> map : getTranslationViewModel().getLanguageMap().entrySet()) {
            temp.add(new LanguageOptionItem(map, MMTranslationActionBottomSheetFragment.this));
        }
        adapter = new ActionItemAdapter(temp, MMTranslationActionBottomSheetFragment.this);

        getBinding().rvContent.setAdapter(adapter);
    }

    private void setupViews() {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        // A missing drawable leaves the decoration with its own default divider instead of
        // failing.
        Drawable drawable = requireContext().getDrawable(R.drawable.zm_divider_line_decoration);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        getBinding().rvContent.addItemDecoration(decoration);
        getBinding().btnCancel.setOnClickListener(this);
        getBinding().tvHeader.setText(getString(R.string.zm_translation_menu_item_selector_text_915370));

        // When there is no dialog, the drag-handle and sheet behaviour settings are skipped, but
        // the list and header are still set up.
        ZMPrismBottomSheetDialog dialog = getDialog();
        if (dialog != null) {

            dialog.setDragHandleVisibility(View.INVISIBLE);
            BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
            //跳过折叠状态
            behavior.setSkipCollapsed(true);
            // With collapsing skipped, the sheet opens fully expanded and does not settle in the
            // collapsed, peek-height state.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            //peek 高度为屏幕高度的一半
            int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels / 2.0);
            behavior.setPeekHeight(maxHeight);


        }
    }


    private MessageSearchViewModel getTranslationViewModel() {
        return (MessageSearchViewModel) translationViewModel.getValue();
    }

    /**
     * Built on first access and reused for the fragment's lifetime. The provider uses the
     * activity's ViewModelStore, so an instance already stored under the same key is returned, and
     * the factory with this repository is used only when none exists yet.
     */
    private final Lazy translationViewModel = LazyKt.lazy(new Function0<MessageSearchViewModel>() {
        @Override
        public MessageSearchViewModel invoke() {
            ThreadRepositoryProvider repo = ThreadRepositoryProvider.INSTANCE;
            MessengerInstance mid = getMessengerInst();
            NavContext navContext = MMTranslationActionBottomSheetFragment.this.getNavContext();
            ThreadRepository threadRepo = repo.getRepository(mid, navContext);

            FragmentActivity activity = requireActivity();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(activity);
            ViewModelProvider provider = new ViewModelProvider(
                    viewModelStore,
                    new MessageSearchViewModelFactory(threadRepo),
                    extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(MessageSearchViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName != null) {
                // The key is the DefaultKey prefix plus the qualified class name, the same form
                // ViewModelProvider.get(Class) uses. The instance is therefore shared with code in
                // this activity that requests the model by class alone.
                return (MessageSearchViewModel) provider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            }
            // Reached only for classes without a qualified name; the call throws, so the null
            // return is never produced.
            Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
    });


    @Override
    public void onClick(@Nullable View view) {
        // A null view gives a null id, which the check ignores; only the cancel button dismisses
        // the sheet.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.btnCancel) {
            dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = ZmAbsActionSheetBinding.inflate(inflater, container, false);
        setupViews();
        setupAdapter();
        return getBinding().getRoot();
    }


    @Override
    public void onDestroyView() {
        // The binding is dropped after the view is torn down, so the fragment keeps no views past
        // that point.
        super.onDestroyView();
        binding = null;
    }


    /**
     * Package-private for LanguageOptionItem, which reads it at click time; it returns null when
     * no listener has been set.
     */
    final OnLanguageSelectedListener getSelectListener() {
        return selectListener;
    }

    /**
     * 设置新的选择器。
     */
    public final void setSelectListener(OnLanguageSelectedListener listener) {
        // Replaces any previous listener; passing null makes language clicks do nothing.
        selectListener = listener;
    }


    public static final int BOTTOM_SHEET_ITEM_COUNT = 8;

    /**
     * 代表 listener 去处理用户动作，时，语言是选定
     */
    public interface OnLanguageSelectedListener {

        /**
         * 偶发事件被调用，时，新语言被选择
         */
        void onLanguageSelected(@NonNull String languageId);
    }
}
