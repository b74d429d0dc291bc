/*
 * Lists translation languages from a map keyed by language string, showing each display name with
 * a check icon on the selected entry. Row order is the key set's iteration order, and the key at a
 * position is both placed on the row as its tag and used to fetch that row's entry.
 * updateSelection flips the selected flags and redraws every row, and the shared click listener
 * reads the tapped row's key from its tag.
 */
package us.zoom.zmsg.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.TranslationLanguage;

public final class TranslationLanguageAdapter extends RecyclerView.Adapter<TranslationLanguageAdapter.TranslationLanguageViewHolder> {
    public static final int DEFAULT_SPAN_COUNT = 8;
    private final Map<String, TranslationLanguage> languageMap;
    private final View.OnClickListener clickListener;

    public TranslationLanguageAdapter(Map<String, TranslationLanguage> languageMap, View.OnClickListener clickListener) {
        this.languageMap = languageMap;
        this.clickListener = clickListener;
    }

    /**
     * Keys with no entry are skipped. Passing the same key twice first clears and then sets it, so
     * it ends up selected.
     */
    public final void updateSelection(String currentSelection, String newSelection) {
        TranslationLanguage previous = this.languageMap.get(currentSelection);
        if (previous != null) {
            previous.setSelected(false);
        }
        TranslationLanguage selected = this.languageMap.get(newSelection);
        if (selected != null) {
            selected.setSelected(true);
        }
        this.notifyDataSetChanged();
    }

    public final Map<String, TranslationLanguage> getLanguageMap() {
        return this.languageMap;
    }

    @Override
    public int getItemCount() {
        return this.languageMap.size();
    }

    @Override
    public void onBindViewHolder(TranslationLanguageViewHolder holder, int position) {
        // elementAt iterates the key set up to position, so the same key is found twice: once to
        // pass it and once to look up its entry.
        holder.bind((String) CollectionsKt.elementAt((Collection)this.languageMap.keySet(), position), this.languageMap.get(CollectionsKt.elementAt((Collection)this.languageMap.keySet(), position)), position);
    }

    @Override
    public TranslationLanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_translation_language_item, parent, false);
        return new TranslationLanguageViewHolder(root);
    }

    public static final View.OnClickListener getClickListener(TranslationLanguageAdapter adapter) {
        return adapter.clickListener;
    }

    public final class TranslationLanguageViewHolder extends RecyclerView.ViewHolder {
        public TranslationLanguageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up on every bind because the holder caches none. Returns Unit when the
         * row is bound and null when the entry is missing, which leaves the row's previous content
         * in place.
         */
        public final Unit bind(String language, TranslationLanguage translationItem, int position) {
            View rootView = this.itemView;
            TranslationLanguageAdapter adapter = TranslationLanguageAdapter.this;
            TextView languageText = rootView.findViewById(R.id.translation_text);
            ImageView selectedIcon = rootView.findViewById(R.id.selected_language);
            ConstraintLayout languageItem = rootView.findViewById(R.id.language_layout);
            if (translationItem != null) {
                languageText.setText(translationItem.getDisplayName());
                languageItem.setTag(language);
                languageItem.setOnClickListener(TranslationLanguageAdapter.getClickListener(adapter));
                selectedIcon.setVisibility(translationItem.isSelected() ? View.VISIBLE : View.GONE);
                // The spoken description uses a 1-based position and the map size, so position 2
                // in a map of 5 is read as item 3 of 5; selected and unselected rows use different
                // strings.
                if (translationItem.isSelected()) {
                    languageText.setContentDescription(rootView.getResources().getString(R.string.zm_accessibility_multi_share_selected_item_705928, languageText.getText(), position + 1, adapter.getLanguageMap().size()));
                } else {
                    Object[] formatArgs = new Object[]{languageText.getText(), position + 1, adapter.getLanguageMap().size()};
                    languageText.setContentDescription(rootView.getResources().getString(R.string.zm_accessibility_multi_share_unselected_item_705928, formatArgs));
                }
                return Unit.INSTANCE;
            }
            return null;
        }
    }
}
