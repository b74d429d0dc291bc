package com.belrozo.videobox.conference.ui.view.bottomui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.view.ZmBaseMeetingBottomControlLayout;
import com.belrozo.videobox.sdk.ConfBottomBarActions;
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType;

import us.zoom.videomeetings.R;

/**
 * The bottom toolbar whose buttons stand for items (ZmBottomRecyclerItemType): a click is offered to
 * the app's toolbar listener first, and otherwise goes to the item listener (the meeting container
 * opens the item's panel). The dispatch interface hears when the handling of a click starts and ends.
 */
public class ZmRecycleMeetingBottomControlLayout extends ZmBaseMeetingBottomControlLayout {

    /** Hears which item the user clicked. */
    public interface OnClickRecycleItemListener {
        void onClickRecycleItem(ZmBottomRecyclerItemType recyclerItemType);
    }

    /** Hears the start and the end of the handling of a click. */
    public interface DispatchInterface {
        void onDispatchStart();

        void onDispatchEnd();
    }

    @Nullable
    private OnClickRecycleItemListener onClickRecycleItemListener;

    @Nullable
    private DispatchInterface dispatchInterface;

    public ZmRecycleMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmRecycleMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmRecycleMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickRecycleItemListener(@Nullable OnClickRecycleItemListener listener) {
        this.onClickRecycleItemListener = listener;
    }

    public void setDispatchInterface(@Nullable DispatchInterface dispatchInterface) {
        this.dispatchInterface = dispatchInterface;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View audio = findViewById(R.id.confRecycleAudioButton);
        if (audio != null) {
            audio.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        ZmBottomRecyclerItemType itemType = itemTypeOf(v.getId());
        if (dispatchInterface != null) {
            dispatchInterface.onDispatchStart();
        }
        if (!ConfBottomBarActions.getInstance().onItemClicked(itemType) && onClickRecycleItemListener != null) {
            onClickRecycleItemListener.onClickRecycleItem(itemType);
        }
        if (dispatchInterface != null) {
            dispatchInterface.onDispatchEnd();
        }
    }

    /**
     * An action sheet's row tagged with a toolbar item (the items the toolbar has no room for) is
     * offered to the app's toolbar listener, as a click on the item's button is.
     */
    public static void onActionSheetItem(@NonNull us.zoom.prism.bottomsheet.ActionSheetItem item) {
        if (item.getTag() instanceof ZmBottomRecyclerItemType) {
            ConfBottomBarActions.getInstance().onItemClicked((ZmBottomRecyclerItemType) item.getTag());
        }
    }

    /** Brings the items up to the meeting's state. */
    public void refreshItems() {
        refreshViews();
    }

    @NonNull
    private static ZmBottomRecyclerItemType itemTypeOf(int id) {
        if (id == R.id.btnAudio || id == R.id.confRecycleAudioButton) {
            return ZmBottomRecyclerItemType.TYPE_AUDIO;
        } else if (id == R.id.btnVideo) {
            return ZmBottomRecyclerItemType.TYPE_VIDEO;
        } else if (id == R.id.btnShare) {
            return ZmBottomRecyclerItemType.TYPE_SHARE;
        } else if (id == R.id.btnPList) {
            return ZmBottomRecyclerItemType.TYPE_PARTICIPANTS;
        } else if (id == R.id.btnMore) {
            return ZmBottomRecyclerItemType.TYPE_MORE;
        }
        return ZmBottomRecyclerItemType.TYPE_NONE;
    }
}
