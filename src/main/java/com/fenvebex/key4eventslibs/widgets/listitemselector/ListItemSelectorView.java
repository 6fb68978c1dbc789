/*
 * Expandable panel holding a vertical list of selectable items plus save and unselect-all buttons.
 * The adapter reports each selection change back, and updateUnselectButton shows the unselect-all
 * button only while something is selected. Save passes the adapter's selected items to the
 * listener and then signals completion. Unselect-all clears the adapter and reports the clear.
 * Items are loaded through setListItems, which also expands the panel, while clear and reset empty
 * it.
 */
package com.fenvebex.key4eventslibs.widgets.listitemselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import listitem.ListItem;
import listitem.ListItemAdapter;
import listitem.ListItemAdapterController;
import listitem.OnListItemSelectorListener;

import net.cachapa.expandablelayout.ExpandableLayout;

import com.drareren.fenvebex.agm2022.R;

import app.dialogs.ViewHelper;

public final class ListItemSelectorView extends ExpandableLayout {

    private Button saveButton;
    private Button unselectAllButton;

    private RecyclerView recyclerView;
    private ListItemAdapter listItemAdapter;
    private OnListItemSelectorListener listItemSelectorListener;

    public ListItemSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), R.layout.view_list_item_selector, this);
        bindViews();
        setupClickListeners();
        // The adapter must exist before updateUnselectButton, which sets the button's starting
        // visibility from the adapter.
        setupRecyclerView();
        updateUnselectButton();
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recyclerViewListItems);
        saveButton = findViewById(R.id.buttonSaveListItems);
        unselectAllButton = findViewById(R.id.buttonUnSelectAllListItems);
    }

    private void setupClickListeners() {
        // Saving with no listener does nothing; with one, the selection is delivered before
        // onSaveCompleted.
        saveButton.setOnClickListener(clickedView -> {
            if (listItemSelectorListener != null) {
                // Checked again before onSaveCompleted because onSelectionChanged may replace
                // or clear it.
                listItemSelectorListener.onSelectionChanged(listItemAdapter.getSelectedItems());
            }
            if (listItemSelectorListener != null) {
                listItemSelectorListener.onSaveCompleted();
            }
        });
        unselectAllButton.setOnClickListener(clickedView -> {
            // Clearing runs even without a listener, so the adapter state changes whether or not
            // anyone is told.
            listItemAdapter.clearSelection();
            if (listItemSelectorListener != null) {
                listItemSelectorListener.onSelectionCleared();
            }
        });
    }

    private void setupRecyclerView() {
        listItemAdapter = new ListItemAdapter();
        // Called by the adapter when its selection changes, keeping the unselect button in step.
        listItemAdapter.setOnSelectionChangedListener(() -> {
            updateUnselectButton();
            return Unit.INSTANCE;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listItemAdapter);
        // Turned off so the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    private void updateUnselectButton() {
        if (listItemAdapter.hasSelection()) {
            ViewHelper.show(unselectAllButton);
        } else {
            ViewHelper.hide(unselectAllButton);
        }
    }

    /**
     * Shows the given items.
     */
    public void setListItems(List<ListItem> listItems) {
        listItemAdapter.setItems(listItems);
        updateUnselectButton();
        // Expands on every call, even for an empty list.
        expand();
    }

    /**
     * Empties the list.
     */
    public void clear() {
        // Uses a fresh empty list rather than null, and the panel stays expanded, unlike reset.
        listItemAdapter.setItems(new ArrayList<>());
        updateUnselectButton();
    }

    /**
     * Empties the list and collapses the view.
     */
    public void reset() {
        clear();
        collapse();
    }

    public void setOnListItemSelectorListener(
            OnListItemSelectorListener listener) {
        this.listItemSelectorListener = listener;
    }

    public ListItemAdapterController getAdapterController() {
        // The same adapter instance, so controller changes show directly in the list.
        return listItemAdapter;
    }

    public void expandLayout() {
        super.expand();
    }

    public void collapseLayout() {
        super.collapse();
    }
}
