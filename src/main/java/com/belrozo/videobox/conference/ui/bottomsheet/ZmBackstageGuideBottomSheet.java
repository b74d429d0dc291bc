/*
 * Shows a four-page guide carousel in a bottom sheet that advances every five seconds until the
 * user pauses it. onViewCreated builds one page view per entry of three parallel resource arrays,
 * hands them to GuidePagerAdapter, and attaches PageIndicatorListener, which draws one dot per
 * page and keeps the selected dot in step. The advance runnable moves one page and does not repost
 * itself; the listener reposts it each time scrolling settles, unless the pause button's Boolean
 * tag says paused. Handler callbacks are removed in onDestroyView so no advance runs after the
 * view is gone.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmBackstageGuideBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final int AUTO_SCROLL_DELAY_MS = 5000;
    public static final String TAG = "ZmBackstageGuideBottomSheet";
    private Button gotButton;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment, so the
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();
    private LinearLayout indicatorLayout;
    /**
     * Moves to the next page and wraps at the end: on page 3 of 4, 3 + 1 = 4 reaches size 4 and
     * becomes 0. The smooth scroll ends idle, and that is when the listener posts the next run.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            ViewPager pager = ZmBackstageGuideBottomSheet.this.viewPager;
            if (pager != null) {
                int currentItem = pager.getCurrentItem() + 1;
                if (currentItem >= ZmBackstageGuideBottomSheet.this.pageViews.size()) {
                    currentItem = 0;
                }
                ZmBackstageGuideBottomSheet.this.viewPager.setCurrentItem(currentItem, true);
            }
        }
    };
    /**
     * These arrays are indexed together with pageTitleRes, whose length sets the page count, so
     * each needs at least that many entries.
     */
    private int[] pageBackgroundRes = {R.drawable.zm_backstage_page_bg1, R.drawable.zm_backstage_page_bg2, R.drawable.zm_backstage_page_bg3, R.drawable.zm_backstage_page_bg4};
    private int[] pageIndicatorRes = {R.drawable.zm_backstage_page_index1, R.drawable.zm_backstage_page_index2, R.drawable.zm_backstage_page_index3, R.drawable.zm_backstage_page_index4};
    GuidePagerAdapter pagerAdapter;
    private List<View> pageViews;
    private int[] pageTitleRes = {R.string.zm_gr_backstage_guide_title1_267913, R.string.zm_gr_backstage_guide_title2_267913, R.string.zm_gr_backstage_guide_title3_267913, R.string.zm_gr_backstage_guide_title4_267913};
    private ImageView pauseButton;
    private TextView noticeText;
    private ViewPager viewPager;

    /**
     * Pages are created once and reused: instantiateItem attaches the stored view and returns it
     * as the key, destroyItem detaches it, and isViewFromObject compares by identity.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public GuidePagerAdapter(List<View> list) {
            this.pageViews = list;
        }

        /**
         * Copies the page title into the page's content description and sends an accessibility
         * focus event to the title; an index outside the list is ignored.
         */
        public void announcePage(int i) {
            if (i >= 0 && i < this.pageViews.size()) {
                TextView textView = (TextView) this.pageViews.get(i).findViewById(R.id.txtTitle);
                ((View) this.pageViews.get(i)).setContentDescription(textView.getText());
                AccessibilityUtils.sendFocusedEvent(textView);
            }
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) this.pageViews.get(i));
        }

        public int getCount() {
            return this.pageViews.size();
        }

        public Object instantiateItem(ViewGroup viewGroup, int i) {
            viewGroup.addView((View) this.pageViews.get(i));
            return this.pageViews.get(i);
        }

        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Draws one indicator dot per page into the given layout, and updates the dots and the
     * auto-advance timer as the pager moves.
     */
    public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
        private List<ImageView> dotViews;
        private int pageCount;
        private int selectedDotRes;
        private int unselectedDotRes;

        public PageIndicatorListener(Context context, LinearLayout linearLayout, int i) {
            this.pageCount = i;
            this.dotViews = new ArrayList();
            this.selectedDotRes = R.drawable.zm_backstage_dot_select;
            this.unselectedDotRes = R.drawable.zm_backstage_dot_unselect;
            // Dots are 6dp square with a 4dp right margin each, and only the first also gets a
            // left margin. The wrap-content params are overwritten with dotSize.
            int dotSize = UiUtils.dpToPxWithContext(context, 6.0f);
            int dotMargin = UiUtils.dpToPxWithContext(context, 4.0f);
            for (int i2 = 0; i2 < this.pageCount; i2++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
                if (i2 == 0) {
                    layoutParams.leftMargin = dotMargin;
                }
                layoutParams.rightMargin = dotMargin;
                layoutParams.height = dotSize;
                layoutParams.width = dotSize;
                // The first dot starts selected, matching the pager's initial page 0.
                if (i2 == 0) {
                    imageView.setBackgroundResource(this.selectedDotRes);
                } else {
                    imageView.setBackgroundResource(this.unselectedDotRes);
                }
                linearLayout.addView(imageView, layoutParams);
                this.dotViews.add(imageView);
            }
        }

        /**
         * While playing, any state change cancels the pending advance, and only idle (state 0)
         * posts a new one. Dragging therefore postpones auto-advance until the page settles. While
         * paused, nothing is posted.
         */
        public void onPageScrollStateChanged(int i) {
            if (!ZmBackstageGuideBottomSheet.this.isPaused()) {
                ZmBackstageGuideBottomSheet.this.handler.removeCallbacks(ZmBackstageGuideBottomSheet.this.autoScrollRunnable);
                if (i == 0) {
                    ZmBackstageGuideBottomSheet.this.handler.postDelayed(ZmBackstageGuideBottomSheet.this.autoScrollRunnable, 5000);
                }
            }
        }

        public void onPageScrolled(int i, float f, int i2) {
        }

        /**
         * Announces the page, then marks the dot at index i % pageCount. For example, with 4
         * pages, selecting page 2 highlights dot 2 and clears the other three.
         */
        public void onPageSelected(int i) {
            ZmBackstageGuideBottomSheet.this.pagerAdapter.announcePage(i);
            for (int i2 = 0; i2 < this.pageCount; i2++) {
                if (i % this.pageCount == i2) {
                    ((ImageView) this.dotViews.get(i2)).setBackgroundResource(this.selectedDotRes);
                } else {
                    ((ImageView) this.dotViews.get(i2)).setBackgroundResource(this.unselectedDotRes);
                }
            }
        }
    }

    /**
     * Inflates one page with title i, background drawable i2 and guide image i3.
     */
    private View createPageView(int i, int i2, int i3) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.zm_backstage_vp_view, null);
        TextView textView = (TextView) inflate.findViewById(R.id.txtTitle);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llVpView);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgGuide);
        textView.setText(i);
        linearLayout.setBackground(getResources().getDrawable(i2));
        imageView.setImageResource(i3);
        return inflate;
    }

    /**
     * Fills the notice with the meeting topic from the default conference context; leaves it
     * unchanged when there is no notice view, context or meeting item.
     */
    private void updateNoticeText() {
        if (this.noticeText != null) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
                if (meetingItem != null) {
                    String string = getString(R.string.zm_gr_backstage_guide_notice_267913, new Object[]{meetingItem.getTopic()});
                    this.noticeText.setText(string);
                }
            }
        }
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    /**
     * Paused state lives in the pause button's tag; a missing button or a missing tag counts as
     * playing.
     */
    private boolean isPaused() {
        ImageView imageView = this.pauseButton;
        return imageView != null && imageView.getTag() != null && ((Boolean) this.pauseButton.getTag()).booleanValue();
    }

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmBackstageGuideBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    /**
     * The pause button reads the old state before toggling. If it was paused, it reposts the
     * advance and shows the pause icon; if it was playing, it only cancels and shows the play
     * icon. The tag is flipped on the clicked view.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnGot) {
            dismiss();
        } else if (id == R.id.imgPause) {
            boolean isPaused = isPaused();
            this.handler.removeCallbacks(this.autoScrollRunnable);
            if (isPaused) {
                this.handler.postDelayed(this.autoScrollRunnable, 5000);
            }
            view.setTag(Boolean.valueOf(!isPaused));
            updatePauseButton(isPaused);
        }
    }

    /**
     * Phones get a transparent BottomSheetDialog; tablets, TVs or a missing context fall back to
     * the base dialog.
     */
    public Dialog onCreateDialog(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append("onCreateDialog, object=");
        sb.append(this);
        LogHelper.e(TAG, sb.toString());
        Context context = getContext();
        return (context != null && !ZmDeviceUtils.isTabletOrTV(getContext())) ? new BottomSheetDialog(context, R.style.ZMDialog_Material_Transparent) : super.onCreateDialog(bundle);
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.handler.removeCallbacks(this.autoScrollRunnable);
    }

    public View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_backstage_guide_bottom_sheet, viewGroup, false);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // In landscape on a phone, stretches the bottom sheet container to full height (-1 is
        // MATCH_PARENT).
        if (dialog != null && getContext() != null && !UiUtils.isPortrait(getContext()) && !ZmDeviceUtils.isTabletOrTV(getContext())) {
            dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = -1;
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        if (context != null) {
            this.viewPager = (ViewPager) view.findViewById(R.id.guideViewpager);
            this.noticeText = (TextView) view.findViewById(R.id.txtNotice);
            this.indicatorLayout = (LinearLayout) view.findViewById(R.id.vpIndexer);
            this.gotButton = (Button) view.findViewById(R.id.btnGot);
            this.pauseButton = (ImageView) view.findViewById(R.id.imgPause);
            // The page count follows pageTitleRes, and the same index selects the background and
            // the image.
            this.pageViews = new ArrayList();
            int i = 0;
            while (true) {
                int[] titles = this.pageTitleRes;
                if (i >= titles.length) {
                    break;
                }
                this.pageViews.add(createPageView(titles[i], this.pageBackgroundRes[i], this.pageIndicatorRes[i]));
                i++;
            }
            // The adapter is set before the listener is built from its count, so the number of
            // dots equals the number of pages.
            this.pagerAdapter = new GuidePagerAdapter(this.pageViews);
            ViewPager pager = this.viewPager;
            if (pager != null) {
                pager.setAdapter(this.pagerAdapter);
            }
            this.viewPager.addOnPageChangeListener(new PageIndicatorListener(context, this.indicatorLayout, this.pagerAdapter.getCount()));
            Button button = this.gotButton;
            if (button != null) {
                button.setOnClickListener(this);
            }
            ImageView imageView = this.pauseButton;
            // The tag starts as FALSE (playing) and the icon shows pause, matching the first
            // advance posted right after.
            if (imageView != null) {
                imageView.setTag(Boolean.FALSE);
            }
            updatePauseButton(true);
            this.handler.postDelayed(this.autoScrollRunnable, 5000);
            this.pauseButton.setOnClickListener(this);
            updateNoticeText();
        }
    }

    /**
     * true shows the pause icon with its accessibility label, false the play icon; callers pass
     * whether playback is now running.
     */
    private void updatePauseButton(boolean showPauseIcon) {
        ImageView imageView = this.pauseButton;
        if (imageView != null) {
            imageView.setImageResource(showPauseIcon ? R.drawable.zm_backstage_pause_icon : R.drawable.zm_backstage_start_icon);
            this.pauseButton.setContentDescription(getString(showPauseIcon ? R.string.zm_accessibility_gr_guide_pause_267913 : R.string.zm_accessibility_gr_guide_play_267913));
        }
    }
}
