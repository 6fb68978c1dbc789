/*
 * Shows the loaded abstracts and lets the user narrow them with a text search and with selected
 * items from each category. onCreate sets the binding, attaches the lazily created adapter, the
 * settings observer and the listeners, then loadData asks the repository for abstracts. Each
 * result replaces items, shows them unfiltered and rebuilds categories and selectableItems from
 * scratch. Search text changes and selection changes both run filterItems, which reads those three
 * shared lists. It intersects the active category filters, adds any prefix search hits and submits
 * the result. With neither search text nor a selected item, filterItems falls back to loadData.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drareren.fenvebex.agm2022.R;

import app.databinding.ActivityAbstractBinding;

import app.dialogs.Diacritics;
import app.dialogs.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

import app.model.Abstract;
import app.model.AppSettings;
import app.model.Author;
import app.model.Category3;
import app.model.CoAuthor;
import app.model.Tag;
import app.model.Track;

import app.ui.ScreenType;
import app.ui.ThemedNavActivity;

import app.resource.LoadState;

import sections.AbstractSection;

import adapters.AbstractAdapter;

import decoration.ItemSpacingDecoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.category.Category;
import app.category.OnCategorySelectListener;

import listitem.ListItem;
import listitem.OnListItemSelectorListener;

import app.resource.Resource;

import search.OnSearchListener;

/**
 * Abstract list screen with search and category filtering; selectable items carry keys of the form
 * "$<categoryKey>:<id>", found by category as substrings of those keys and matched by the id after ":".
 */
public final class AbstractActivity extends ThemedNavActivity {

    /**
     * Set in onCreate. Every read checks it first, and
     * Intrinsics.throwUninitializedPropertyAccessException throws, so the null assignments written
     * after those checks never take effect.
     */
    private ActivityAbstractBinding binding;
    /**
     * The last list the repository delivered. filterItems always filters this in-memory list and
     * only refetches when nothing is searched or selected.
     */
    private List<? extends Abstract> items = new ArrayList();
    /**
     * Only buildCategories changes this list, clearing it and then adding at most one "theme" and
     * one "subThemes" entry, each only when some abstract uses it.
     */
    private final ArrayList<Category> categories = new ArrayList();
    /**
     * Holds every option of every category, keyed "$<categoryKey>:<id>". selectCategory hands
     * these same ListItem objects to the selector view, and the filters read their isSelected
     * flags.
     */
    private final ArrayList<ListItem> selectableItems = new ArrayList();
    /**
     * Created on first use with the repository from the base class; onCreate triggers this before
     * the list is shown.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0<AbstractAdapter>() {
        @Override
        public final AbstractAdapter invoke() {
            return AbstractAdapter.Factory.create(AbstractActivity.this.getRepository());
        }
    });

    /**
     * A category is enabled when at least one of its items is selected. An item belongs to a
     * category when the category key is a substring of the item key. For example, with "$theme:4"
     * selected, "theme" is enabled and "subThemes" is not, because the match is case-sensitive and
     * "subThemes" never contains "theme".
     */
    private final void refreshCategoryStates() {
        for (Category category : this.categories) {
            ArrayList<ListItem> itemList = this.selectableItems;
            boolean hasSelectedItem = false;
            for (ListItem listItem : itemList) {
                String key = listItem.getKey();
                if (key != null && StringsKt.contains(key, category.getKey(), false) && listItem.isSelected()) {
                    hasSelectedItem = true;
                    break;
                }
            }
            category.setEnabled(hasSelectedItem);
        }
    }

    /**
     * Recomputes the visible list from the search text and the selected items. Tags, tracks,
     * sub-theme categories and co-authors whose label starts with the query are collected first,
     * so matchesFilter can also match an abstract through those linked records.
     */
    private final void filterItems() {
        ActivityAbstractBinding activityAbstractBinding = this.binding;
        if (activityAbstractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding = null;
        }
        // The query is normalized once with Diacritics.stripAccents. Every label below goes
        // through the same call before a case-insensitive prefix test.
        CharSequence searchText = Diacritics.stripAccents(activityAbstractBinding.searchViewAbstract.getSearchText());
        boolean hasSearch = searchText.length() > 0;
        boolean hasSelection = !getSelectedItems().isEmpty();
        // Nothing to filter: reload from the repository, which resubmits the full list and
        // rebuilds categories and selectable items.
        if (!hasSearch && !hasSelection) {
            loadData();
            return;
        }
        // Tags match on a label prefix only; for example, the query "ora" keeps a tag labelled
        // "Oral" but not one labelled "Choral".
        Iterable tags = getRepository().getTypes();
        List tagMatches = new ArrayList();
        for (Object element : tags) {
            String label = ((Tag) element).getLabel();
            String normalized;
            if (label != null && (normalized = Diacritics.stripAccents(label)) != null && StringsKt.startsWith(normalized, searchText, true)) {
                tagMatches.add(element);
            }
        }
        Iterable tracks = getRepository().getThemes();
        List trackMatches = new ArrayList();
        for (Object element : tracks) {
            String label = ((Track) element).getLabel();
            String normalized;
            if (label != null && (normalized = Diacritics.stripAccents(label)) != null && StringsKt.startsWith(normalized, searchText, true)) {
                trackMatches.add(element);
            }
        }
        Iterable category3s = getRepository().getCategories3();
        List category3Matches = new ArrayList();
        for (Object element : category3s) {
            String label = ((Category3) element).getLabel();
            String normalized;
            if (label != null && (normalized = Diacritics.stripAccents(label)) != null && StringsKt.startsWith(normalized, searchText, true)) {
                category3Matches.add(element);
            }
        }
        // A co-author matches on last name first and falls back to affiliation, so either field
        // starting with the query keeps the co-author.
        Iterable coAuthors = getRepository().getPartners();
        List coAuthorMatches = new ArrayList();
        for (Object element : coAuthors) {
            CoAuthor coAuthor = (CoAuthor) element;
            String name = coAuthor.getLastNameLabel();
            String normalizedName;
            boolean matches = name != null && (normalizedName = Diacritics.stripAccents(name)) != null && StringsKt.startsWith(normalizedName, searchText, true);
            if (!matches) {
                String affiliation = coAuthor.getAffiliationLabel();
                String normalizedAffiliation;
                matches = affiliation != null && (normalizedAffiliation = Diacritics.stripAccents(affiliation)) != null && StringsKt.startsWith(normalizedAffiliation, searchText, true);
            }
            if (matches) {
                coAuthorMatches.add(element);
            }
        }
        // Pools the selected items of every active category. Each category pass below picks its
        // own keys out of this pool by substring.
        List<Category> selected = getSelectedCategories();
        List<ListItem> filtered = new ArrayList<>();
        for (Category category : selected) {
            filtered.addAll(getSelectedItemsFor(category));
        }
        // One flag per known category key. An active category with any other key adds no filter
        // and does not count as a category filter.
        boolean includeType = false;
        for (Category category : selected) {
            if (Intrinsics.areEqual(category.getKey(), "type")) {
                includeType = true;
                break;
            }
        }
        boolean includeTheme = false;
        for (Category category : selected) {
            if (Intrinsics.areEqual(category.getKey(), "theme")) {
                includeTheme = true;
                break;
            }
        }
        boolean includeSubTheme = false;
        for (Category category : selected) {
            if (Intrinsics.areEqual(category.getKey(), "subThemes")) {
                includeSubTheme = true;
                break;
            }
        }
        boolean hasCategoryFilter = includeType || includeTheme || includeSubTheme;
        // The category filters run one after another on the same list. An abstract must pass every
        // active category (AND), while within one category any selected item is enough (OR).
        List<? extends Abstract> typed = this.items;
        if (includeType) {
            List<Abstract> matching = new ArrayList<>();
            for (Abstract abs : typed) {
                boolean matches = false;
                for (ListItem item : filtered) {
                    String key = item.getKey();
                    if (key != null && StringsKt.contains(key, "type", false)) {
                        String itemKey = item.getKey();
                        // The leading ":" anchors the id: "$type:14" does not end with ":4", so
                        // selecting item 14 never keeps an abstract of type 4.
                        if (itemKey != null && itemKey.endsWith(":" + abs.getType())) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (matches) {
                    matching.add(abs);
                }
            }
            typed = matching;
        }
        if (includeTheme) {
            List<Abstract> matching = new ArrayList<>();
            for (Abstract abs : typed) {
                boolean matches = false;
                for (ListItem item : filtered) {
                    String key = item.getKey();
                    if (key != null && StringsKt.contains(key, "theme", false)) {
                        String itemKey = item.getKey();
                        // Same anchored suffix test, against the abstract's theme id instead of
                        // its type.
                        if (itemKey != null && itemKey.endsWith(":" + abs.getTheme())) {
                            matches = true;
                            break;
                        }
                    }
                }
                if (matches) {
                    matching.add(abs);
                }
            }
            typed = matching;
        }
        if (includeSubTheme) {
            List<Abstract> matching = new ArrayList<>();
            for (Abstract abs : typed) {
                boolean matches = false;
                for (ListItem item : filtered) {
                    String key = item.getKey();
                    if (key != null && StringsKt.contains(key, "subThemes", false)) {
                        // Abstracts without a sub-theme id list never match this category.
                        RealmList<Integer> category3Ids = abs.getSubThemes();
                        if (category3Ids != null) {
                            // Item keys look like "$subThemes:<id>"
                            String itemKey = item.getKey();
                            List parts;
                            String idText;
                            Integer categoryId;
                            if (itemKey != null && (parts = StringsKt.split(itemKey, new String[]{":"}, false, 0)) != null && (idText = (String) parts.get(1)) != null) {
                                // For example, "$subThemes:12" splits into "$subThemes" and "12",
                                // giving id 12, which is then looked up in the abstract's
                                // sub-theme ids.
                                categoryId = Integer.parseInt(idText);
                            } else {
                                categoryId = null;
                            }
                            if (category3Ids.contains(categoryId)) {
                                matches = true;
                                break;
                            }
                        }
                    }
                }
                if (matches) {
                    matching.add(abs);
                }
            }
            typed = matching;
        }
        // Stays empty without a query, so then only the category-filtered list is shown.
        List searchMatched = new ArrayList();
        if (hasSearch) {
            List matching = new ArrayList();
            // The search runs over all loaded abstracts, not over the category-filtered list; the
            // two results are joined afterwards.
            for (Abstract abs : this.items) {
                ActivityAbstractBinding activityAbstractBinding2 = this.binding;
                if (activityAbstractBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding2 = null;
                }
                // The search text is read and normalized again for each abstract before the match.
                if (matchesFilter(Diacritics.stripAccents(activityAbstractBinding2.searchViewAbstract.getSearchText()), abs, tagMatches, trackMatches, category3Matches, coAuthorMatches)) {
                    matching.add(abs);
                }
            }
            searchMatched = matching;
        }
        // With a category filter the search results are merged into the filtered list
        List finalList = hasCategoryFilter ? CollectionsKt.distinct(CollectionsKt.plus(typed, searchMatched)) : searchMatched;
        getAdapter().submitList(finalList);
    }

    /**
     * Returns the active categories in the order buildCategories added them.
     */
    private final List<Category> getSelectedCategories() {
        List<Category> selected = new ArrayList<>();
        for (Category category : this.categories) {
            if (category.isActive()) {
                selected.add(category);
            }
        }
        return selected;
    }

    private final AbstractAdapter getAdapter() {
        return (AbstractAdapter) this.adapter.getValue();
    }

    /**
     * Membership is a case-sensitive substring test of the category key within the item key, so
     * "theme" does not pick up "$subThemes:..." items.
     */
    private final List<ListItem> getItemsForCategory(Category category) {
        List<ListItem> result = new ArrayList<>();
        for (ListItem listItem : this.selectableItems) {
            String key = listItem.getKey();
            if (key != null && StringsKt.contains(key, category.getKey(), false)) {
                result.add(listItem);
            }
        }
        return result;
    }

    /**
     * Returns the first selected category. Throws NoSuchElementException when none is selected, so
     * callers need a selected category.
     */
    private final Category findSelectedCategory() {
        for (Category category : this.categories) {
            if (category.isSelected()) {
                return category;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private final List<ListItem> getSelectedItems() {
        List<ListItem> result = new ArrayList<>();
        for (ListItem listItem : this.selectableItems) {
            if (listItem.isSelected()) {
                result.add(listItem);
            }
        }
        return result;
    }

    /**
     * Returns the subset of getItemsForCategory whose selected flag is set.
     */
    private final List<ListItem> getSelectedItemsFor(Category category) {
        List<ListItem> result = new ArrayList<>();
        for (ListItem listItem : getItemsForCategory(category)) {
            if (listItem.isSelected()) {
                result.add(listItem);
            }
        }
        return result;
    }

    /**
     * The repository answers through a callback, which runs onAbstractsLoaded for each Resource it
     * delivers.
     */
    private final void loadData() {
        getRepository().fetchAbstracts(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return AbstractActivity.onAbstractsLoaded(AbstractActivity.this, (Resource) obj);
            }
        });
    }

    /**
     * Every delivery, including a loading one, replaces items, resets the adapter to the
     * unfiltered list and rebuilds categories. The rebuilt selectable items all start unselected.
     */
    private static Unit onAbstractsLoaded(AbstractActivity activity, Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        ActivityAbstractBinding activityAbstractBinding = activity.binding;
        if (activityAbstractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding = null;
        }
        // The refresh spinner shows only while the status is LOADING.
        activityAbstractBinding.swipeRefreshAbstract.setRefreshing(resource.getStatus() == LoadState.LOADING);
        List items = (List) resource.getData();
        // Missing data becomes an empty list, so the adapter and the category builder always
        // receive a non-null list.
        if (items == null) {
            items = new ArrayList();
        }
        activity.items = items;
        activity.getAdapter().submitList(activity.items);
        activity.buildCategories(activity.items);
        return Unit.INSTANCE;
    }

    /**
     * Returns true on the first hit. Title, summary and number are tested first by
     * case-insensitive prefix after stripAccents. Then the abstract's type, theme or sub-theme ids
     * are checked against the pre-matched tags, tracks and categories, and its authors against the
     * matched co-authors.
     */
    private final boolean matchesFilter(String query, Abstract item, List<? extends Tag> tagMatches, List<? extends Track> trackMatches, List<? extends Category3> category3Matches, List<? extends CoAuthor> coAuthorMatches) {
        String title = item.getTitle();
        String normalizedTitle;
        // Only the start of each field is tested; for example, the query "ener" matches the title
        // "Energy storage" but not "Storage of energy".
        if (title != null && (normalizedTitle = Diacritics.stripAccents(title)) != null && StringsKt.startsWith(normalizedTitle, query, true)) {
            return true;
        }
        String summary = item.getSummary();
        String normalizedSummary;
        if (summary != null && (normalizedSummary = Diacritics.stripAccents(summary)) != null && StringsKt.startsWith(normalizedSummary, query, true)) {
            return true;
        }
        String code = item.getNumber();
        String normalizedCode;
        if (code != null && (normalizedCode = Diacritics.stripAccents(code)) != null && StringsKt.startsWith(normalizedCode, query, true)) {
            return true;
        }
        for (Tag tag : tagMatches) {
            Integer tagId = tag.getTagId();
            if (tagId != null && tagId.equals(item.getType())) {
                return true;
            }
        }
        for (Track track : trackMatches) {
            Integer trackId = track.getTrackId();
            if (trackId != null && trackId.equals(item.getTheme())) {
                return true;
            }
        }
        for (Category3 category3 : category3Matches) {
            RealmList<Integer> category3Ids = item.getSubThemes();
            if (category3Ids != null && category3Ids.contains(category3.getCategoryId())) {
                return true;
            }
        }
        for (CoAuthor coAuthor : coAuthorMatches) {
            RealmList<Author> authors = item.getCoAuthors();
            // Abstracts with a null or empty co-author list skip this check.
            if (authors != null && !authors.isEmpty()) {
                for (Author author : authors) {
                    // Each author id is compared with the co-author's id label using null-safe
                    // equality.
                    if (Intrinsics.areEqual(author.getId(), coAuthor.getIdLabel())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null input leaves the categories untouched. Otherwise categories and selectableItems are
     * both cleared first, so each call starts from scratch.
     */
    private final void buildCategories(List<? extends Abstract> abstracts) {
        if (abstracts != null) {
            this.categories.clear();
            this.selectableItems.clear();
            List<Abstract> withTheme = new ArrayList<>();
            for (Abstract abs : abstracts) {
                if (abs.getTheme() != null) {
                    withTheme.add(abs);
                }
            }
            // The theme category, with all repository tracks as its items, is offered only if at
            // least one abstract has a theme.
            if (!withTheme.isEmpty()) {
                String string = getString(R.string.theme);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.theme)");
                Category theme = new Category("theme", string, false, false);
                this.categories.add(theme);
                addCategoryItems(theme);
            }
            List<Abstract> withSubTheme = new ArrayList<>();
            for (Abstract abs : abstracts) {
                Collection category3Ids = abs.getSubThemes();
                if (category3Ids != null && !category3Ids.isEmpty()) {
                    withSubTheme.add(abs);
                }
            }
            // The sub-theme category appears only when some abstract has a non-empty sub-theme
            // list.
            if (!withSubTheme.isEmpty()) {
                String string2 = getString(R.string.sub_theme);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.sub_theme)");
                Category subTheme = new Category("subThemes", string2, false, false);
                this.categories.add(subTheme);
                addCategoryItems(subTheme);
            }
            ActivityAbstractBinding activityAbstractBinding = this.binding;
            if (activityAbstractBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityAbstractBinding = null;
            }
            // Hands the rebuilt list to the category bar, even when it is empty.
            activityAbstractBinding.categorySelectorViewAbstract.setCategories(this.categories);
        }
    }

    /**
     * Clears the item selector first, then fills it with only the chosen category's items.
     */
    private final void selectCategory(Category category) {
        ActivityAbstractBinding activityAbstractBinding = this.binding;
        if (activityAbstractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding = null;
        }
        activityAbstractBinding.listItemSelectorViewAbstract.clear();
        ActivityAbstractBinding activityAbstractBinding2 = this.binding;
        if (activityAbstractBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding2 = null;
        }
        activityAbstractBinding2.listItemSelectorViewAbstract.setListItems(getItemsForCategory(category));
    }

    // Item keys are built as "$<categoryKey>:<id>"
    private final void addCategoryItems(Category category) {
        // Every repository entry becomes an unselected item, whether or not a loaded abstract uses
        // it; for example, a track with id 7 gives "$theme:7". A key other than the three handled
        // here adds nothing.
        String key = category.getKey();
        if (Intrinsics.areEqual(key, "type")) {
            ArrayList<ListItem> itemList = this.selectableItems;
            Iterable tagList = CollectionsKt.toList(getRepository().getTypes());
            // collectionSizeOrDefault sizes the list from the source size, or uses 10 when the
            // size is unknown.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagList, 10));
            for (Tag tag : (Iterable<Tag>) tagList) {
                destination.add(new ListItem("$" + category.getKey() + ":" + tag.getTagId(), tag.getLabel(), false));
            }
            itemList.addAll(destination);
            return;
        }
        if (Intrinsics.areEqual(key, "theme")) {
            ArrayList<ListItem> itemList = this.selectableItems;
            Iterable trackList = CollectionsKt.toList(getRepository().getThemes());
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackList, 10));
            for (Track track : (Iterable<Track>) trackList) {
                destination.add(new ListItem("$" + category.getKey() + ":" + track.getTrackId(), track.getLabel(), false));
            }
            itemList.addAll(destination);
            return;
        }
        if (Intrinsics.areEqual(key, "subThemes")) {
            ArrayList<ListItem> itemList = this.selectableItems;
            Iterable category3List = CollectionsKt.toList(getRepository().getCategories3());
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(category3List, 10));
            for (Category3 category3 : (Iterable<Category3>) category3List) {
                destination.add(new ListItem("$" + category.getKey() + ":" + category3.getCategoryId(), category3.getLabel(), false));
            }
            itemList.addAll(destination);
        }
    }

    /**
     * Wires the search, category and item-selection callbacks. Each one reads binding, so this
     * must run after onCreate sets it.
     */
    private final void setupListeners() {
        ActivityAbstractBinding activityAbstractBinding = this.binding;
        if (activityAbstractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding = null;
        }
        activityAbstractBinding.searchViewAbstract.setOnSearchListener(new OnSearchListener() {
            @Override
            public void onSearchOpened() {
                ActivityAbstractBinding activityAbstractBinding2 = AbstractActivity.this.binding;
                if (activityAbstractBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding2 = null;
                }
                // Pull-to-refresh and the category bar are turned off while the search is open.
                activityAbstractBinding2.swipeRefreshAbstract.setEnabled(false);
                ActivityAbstractBinding activityAbstractBinding3 = AbstractActivity.this.binding;
                if (activityAbstractBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding3 = null;
                }
                activityAbstractBinding3.categorySelectorViewAbstract.hide();
            }

            @Override
            public void onSearchTextChanged(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                // Each text change refilters the list first and then resets the item selector.
                AbstractActivity.this.filterItems();
                ActivityAbstractBinding activityAbstractBinding2 = AbstractActivity.this.binding;
                if (activityAbstractBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding2 = null;
                }
                activityAbstractBinding2.listItemSelectorViewAbstract.reset();
            }

            @Override
            public void onSearchClosed() {
                ActivityAbstractBinding activityAbstractBinding2 = AbstractActivity.this.binding;
                ActivityAbstractBinding activityAbstractBinding3 = null;
                if (activityAbstractBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding2 = null;
                }
                // Closing the search restores the screen: refresh and the category bar come back,
                // every item is unselected, and the full list is reloaded.
                activityAbstractBinding2.swipeRefreshAbstract.setEnabled(true);
                ActivityAbstractBinding activityAbstractBinding4 = AbstractActivity.this.binding;
                if (activityAbstractBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding4 = null;
                }
                activityAbstractBinding4.listItemSelectorViewAbstract.reset();
                ActivityAbstractBinding activityAbstractBinding5 = AbstractActivity.this.binding;
                if (activityAbstractBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding5 = null;
                }
                activityAbstractBinding5.categorySelectorViewAbstract.show();
                ActivityAbstractBinding activityAbstractBinding6 = AbstractActivity.this.binding;
                if (activityAbstractBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    activityAbstractBinding3 = activityAbstractBinding6;
                }
                activityAbstractBinding3.categorySelectorViewAbstract.getAdapterController().notifyItemsChanged();
                AbstractActivity.this.clearSelection();
                AbstractActivity.this.loadData();
            }
        });
        ActivityAbstractBinding activityAbstractBinding2 = this.binding;
        if (activityAbstractBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding2 = null;
        }
        activityAbstractBinding2.categorySelectorViewAbstract.setOnCategorySelectListener(new OnCategorySelectListener() {
            @Override
            public void onCategorySelected(Category category) {
                Intrinsics.checkNotNullParameter(category, "category");
                // Choosing a category shows its items and collapses the search view.
                AbstractActivity.this.selectCategory(category);
                ActivityAbstractBinding activityAbstractBinding3 = AbstractActivity.this.binding;
                if (activityAbstractBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding3 = null;
                }
                activityAbstractBinding3.searchViewAbstract.collapse();
            }

            @Override
            public void onClear() {
                ActivityAbstractBinding activityAbstractBinding3 = AbstractActivity.this.binding;
                if (activityAbstractBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding3 = null;
                }
                // Clearing the category bar only resets the item selector view.
                activityAbstractBinding3.listItemSelectorViewAbstract.reset();
            }
        });
        ActivityAbstractBinding activityAbstractBinding3 = this.binding;
        if (activityAbstractBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityAbstractBinding3 = null;
        }
        activityAbstractBinding3.listItemSelectorViewAbstract.setOnListItemSelectorListener(new OnListItemSelectorListener() {
            @Override
            public void onSelectionChanged(List<ListItem> selectedItems) {
                Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
                // Category states are refreshed first, then the selector is reset and the badges
                // are updated. filterItems runs last, on the updated flags.
                AbstractActivity.this.refreshCategoryStates();
                ActivityAbstractBinding activityAbstractBinding4 = AbstractActivity.this.binding;
                ActivityAbstractBinding activityAbstractBinding5 = null;
                if (activityAbstractBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityAbstractBinding4 = null;
                }
                activityAbstractBinding4.listItemSelectorViewAbstract.reset();
                ActivityAbstractBinding activityAbstractBinding6 = AbstractActivity.this.binding;
                if (activityAbstractBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    activityAbstractBinding5 = activityAbstractBinding6;
                }
                activityAbstractBinding5.categorySelectorViewAbstract.updateBadges();
                AbstractActivity.this.filterItems();
            }

            @Override
            public void onSelectionCleared() {
                // Unselects the items of the selected category only; this throws if no category is
                // selected.
                AbstractActivity.this.clearSelectedItems();
                // The cleared selection is applied as a saved one is: category states, badges and
                // the list are recomputed.
                onSelectionChanged(new ArrayList<ListItem>());
            }
        });
    }

    /**
     * Unselects every item across all categories.
     */
    private final void clearSelection() {
        for (ListItem listItem : this.selectableItems) {
            listItem.setSelected(false);
        }
    }

    private final void clearSelectedItems() {
        // Items are matched by substring of the selected category's key, as in
        // getItemsForCategory.
        String prefix = findSelectedCategory().getKey();
        List<ListItem> matching = new ArrayList<>();
        for (ListItem listItem : this.selectableItems) {
            String key = listItem.getKey();
            if (key != null && StringsKt.contains(key, prefix, false)) {
                matching.add(listItem);
            }
        }
        // Matches are collected first and then unselected.
        for (ListItem listItem : matching) {
            listItem.setSelected(false);
        }
    }

    @Override
    public void handleIntent(Bundle savedStateInstance, Intent intent) {
        // The intent's contents are not used; only the non-null check runs.
        Intrinsics.checkNotNullParameter(intent, "intent");
    }

    @Override
    public AbstractSection[] getSections() {
        // The screen belongs to the abstracts section only.
        AbstractSection[] sectionArr = {AbstractSection.ABSTRACTS};
        return sectionArr;
    }

    @Override
    public void onActionSelected(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is set before observeSettings, the adapter setup, the listeners and
        // loadData, because each of them reads it.
        super.onCreate(savedInstanceState);
        ActivityAbstractBinding inflate = ActivityAbstractBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        observeSettings(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return AbstractActivity.applySettings(AbstractActivity.this, (AppSettings) obj);
            }
        });
        // The handler must be set before the adapter is attached so taps open details from the
        // start.
        getAdapter().setOnItemClickListener(AbstractClickHandler.INSTANCE);
        this.binding.recyclerViewAbstract.setAdapter(getAdapter());
        ViewHelper.addDecorationOnce(this.binding.recyclerViewAbstract, new ItemSpacingDecoration());
        // Pull-to-refresh reloads from the repository.
        this.binding.swipeRefreshAbstract.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                AbstractActivity.onSwipeRefresh(AbstractActivity.this);
            }
        });
        setupListeners();
        loadData();
    }

    private static Unit applySettings(AbstractActivity activity, AppSettings it) {
        // Applies the top background colour to the search view; a null colour leaves the
        // background unchanged. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        Intrinsics.checkNotNullParameter(it, "it");
        String color = it.getTopBackgroundColor();
        if (color != null) {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor(color));
            ActivityAbstractBinding activityAbstractBinding = activity.binding;
            if (activityAbstractBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityAbstractBinding = null;
            }
            activityAbstractBinding.searchViewAbstract.setBackground(drawable);
        }
        return Unit.INSTANCE;
    }

    private static void onSwipeRefresh(AbstractActivity activity) {
        activity.loadData();
    }

    @Override
    public ScreenType getScreenType() {
        // Reports this screen to the base class as a list screen.
        return ScreenType.LIST;
    }
}
