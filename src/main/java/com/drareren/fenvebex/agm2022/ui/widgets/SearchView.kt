/*
 * A search bar widget that pairs a text field with a two-level filter picker: a horizontal row of
 * filter-type buttons and an expandable checkbox list of the filters in the chosen type. The host
 * passes a flat filter list to setFilters, and the distinct types in it become the button row.
 * Checkboxes write isSelected straight onto the shared Filter objects, so the item list, the type
 * buttons and getActiveFilters all read one state. Focusing the field slides the buttons and opens
 * the type row; tapping a type moves the indicator and then opens the item list; results go out
 * through SearchListener.
 */
package com.drareren.fenvebex.agm2022.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.animation.SimpleAnimationListener
import app.databinding.ItemFilterBinding
import app.databinding.SearchViewFilterButtonBinding
import helpers.KeyboardHelper
import app.dialogs.ViewHelper
import app.list.BaseListAdapter
import app.list.BaseViewHolder

import com.drareren.fenvebex.agm2022.R

import net.cachapa.expandablelayout.ExpandableLayout

class SearchView(context: Context?, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    private var searchListener: SearchListener? = null
    /**
     * True only between the end of the indicator animation, which opens the item list, and the
     * next hideFilterPanel; animateIndicator uses it to turn a second tap on the open type into a
     * close.
     */
    private var expanded = false
    private var focused = false

    // The layout has to be inflated before the views below are looked up
    init {
        inflate(this.context, R.layout.view_search_programs, this)
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these lookups must
     * stay below the inflating init block.
     */
    private val searchEditText: EditText = findViewById(R.id.editTextSearch)
    private val searchButton: ImageButton = findViewById(R.id.buttonSearch)
    var buttonRemoveFilters: View = findViewById(R.id.buttonRemoveFilters)

    private val cancelButton: ImageButton = findViewById(R.id.buttonCancel)
    private val deleteButton: ImageButton = findViewById(R.id.buttonDelete)
    private val filterButton: View = findViewById(R.id.buttonSetFilters)
    private val indicatorView: View = findViewById(R.id.imageViewFilterIndicator)
    private val filterListLayout: ExpandableLayout = findViewById(R.id.expandableLayoutFilterList)
    private val filterButtonLayout: ExpandableLayout = findViewById(R.id.expandableLayoutFilterButton)
    private val filterButtonsRecycler: RecyclerView = findViewById(R.id.recyclerViewFilterButtons)
    private val filterItemsRecycler: RecyclerView = findViewById(R.id.recyclerViewFilterItems)

    private var itemAdapter = FilterItemAdapter()
    private var buttonAdapter = FilterTypeAdapter()

    /**
     * Replaced as a whole by setFilters; the Filter objects inside are changed in place by the
     * checkboxes and the remove button.
     */
    private var filters: List<Filter> = mutableListOf<Filter>()
    /**
     * The type whose items are listed; clearTypeSelection and updateRemoveButton match it by
     * field, while getFiltersByType matches it by label.
     */
    private var selectedType: Filter.Type? = null

    init {
        buttonAdapter.setOnItemClickListener { selected, _, position ->
            buttonAdapter.selectExclusive(selected)

            // The offset assumes every button is as wide as the indicator: position 2 with a 120px
            // indicator gives translationX 240.
            animateIndicator(position * indicatorView.width.toFloat(), selected)
        }

        filterButtonsRecycler.setLayoutManager(LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false))
        filterButtonsRecycler.adapter = buttonAdapter

        filterItemsRecycler.setLayoutManager(LinearLayoutManager(this.context, RecyclerView.VERTICAL, false))

        // Every checkbox toggle rechecks whether the remove button should show for the current
        // type.
        itemAdapter.setItemListener { updateRemoveButton() }

        filterItemsRecycler.adapter = itemAdapter
        ViewCompat.setNestedScrollingEnabled(filterItemsRecycler, false)

        filterButton.setOnClickListener {
            hideFilterPanel()
            notifySearch()
        }

        // Unchecks only the filters of the type now shown, then reloads that type's list and hides
        // the remove button.
        buttonRemoveFilters.setOnClickListener {
            clearTypeSelection(selectedType)
            itemAdapter.updateItems(getFiltersByType())
            updateRemoveButton()
        }

        searchButton.setOnClickListener {
            searchEditText.requestFocus()
        }

        deleteButton.setOnClickListener {
            searchEditText.text.clear()
        }

        // Resets everything: the field is enabled again, since animateIndicator may have disabled
        // it, and clearing the text fires afterTextChanged, so onQueryChanged receives an empty
        // string before onSearchCleared.
        cancelButton.setOnClickListener {
            requestFocus()
            clearAllSelections()
            searchEditText.isEnabled = true
            searchEditText.text.clear()
            clearSearch()
        }

        // Only gaining focus is handled; clearSearch reverses these slides. The search button
        // moves left by its own width while the cancel button returns from the offset clearSearch
        // gave it.
        searchEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                focused = true
                searchButton.animate().translationX(-searchButton.width.toFloat()).setDuration(150)
                cancelButton.animate().translationX(0f).setDuration(150)
                expandFilters()
            }
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the delete button's space, so the field does
                // not shift as text appears.
                deleteButton.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                searchListener?.onQueryChanged(s.toString())
            }
        })

        // Releasing Back while the field has focus acts as Cancel; returning true consumes the
        // key.
        searchEditText.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK
                && searchEditText.isFocused) {
                cancelButton.callOnClick()
                true
            } else {
                false
            }
        }

        // An empty field returns true, consuming the action so nothing happens; otherwise the
        // keyboard is hidden, the query is sent and false lets default handling go on.
        searchEditText.setOnEditorActionListener { v, _, _ ->
            if (v.text.isNotEmpty()) {

                KeyboardHelper.toggleKeyboard(this.context, searchEditText, false)

                val query = v.text.toString()

                // With no checked filters the plain query goes to onQuerySubmitted; with any
                // checked, onSearch gets the query and the filters together.
                if (getActiveFilters().isEmpty()) {
                    searchListener?.onQuerySubmitted(query)
                } else {
                    notifySearch()
                }
                hideFilterPanel()
                false
            } else true
        }
    }

    /**
     * Guarded like expandFilters, so with no filters the listener is told nothing about a row that
     * never opened.
     */
    private fun collapseFilters() {
        if (filters.isNotEmpty()) {
            filterButtonLayout.collapse()
            searchListener?.onFilterVisibilityChanged(false)
        }
    }

    /**
     * Clears the highlighted button but keeps active marks, fades the indicator to INVISIBLE over
     * 100ms and only then collapses the item list.
     */
    private fun hideFilterPanel() {
        expanded = false
        buttonAdapter.clearSelection()
        ViewHelper.animateHide(android.R.anim.fade_out, 100, ViewHelper.VisibilityMode.INVISIBLE, object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                filterListLayout.collapse()
            }
        }, indicatorView)
    }

    /**
     * Undoes the focus animation and closes both filter levels before notifying the listener.
     */
    private fun clearSearch() {
        searchButton.animate().translationX(0f).setDuration(150).start()
        cancelButton.animate().translationX(cancelButton.width.toFloat()).setDuration(150).start()

        KeyboardHelper.toggleKeyboard(context, searchEditText, false)
        hideFilterPanel()
        collapseFilters()
        clearAllSelections()
        searchListener?.onSearchCleared()
    }

    private fun clearAllSelections() {
        buttonAdapter.resetAll()
        itemAdapter.clearChecked()
    }

    /**
     * A null type unchecks no shared filters; either way the listed items are unchecked and
     * redrawn.
     */
    private fun clearTypeSelection(type: Filter.Type?) {
        if (type != null) {
            filters.filter { it.type?.field == type.field }.forEach { it.isSelected = false }
        }
        itemAdapter.clearChecked()
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * The type buttons are synced first, so each type with a checked filter shows its check icon
     * when the search is sent.
     */
    private fun notifySearch() {
        buttonAdapter.syncSelection(filters)
        searchListener?.onSearch(searchEditText.text.toString(), getActiveFilters())
    }

    /**
     * Tapping the already-open type closes the panel; any other type is recorded and the indicator
     * slides to it. The list is refilled at animation start, and the panel is marked expanded and
     * opened only at its end.
     */
    private fun animateIndicator(translation: Float, type: Filter.Type?) {
        if (selectedType == type && expanded) {
            hideFilterPanel()
            return
        }
        selectedType = type
        indicatorView
            .animate()
            .translationX(translation)
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    itemAdapter.updateItems(getFiltersByType())
                    updateRemoveButton()

                    KeyboardHelper.toggleKeyboard(context, searchEditText, false)
                    // An empty field is disabled while the panel is in use; the cancel button
                    // enables it again.
                    if (searchEditText.text.isEmpty()) {
                        searchEditText.isEnabled = false
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    expanded = true
                    ViewHelper.show(indicatorView)
                    filterListLayout.expand()
                }
            })
    }

    private fun expandFilters() {
        if (filters.isNotEmpty()) {
            filterButtonLayout.expand()
            searchListener?.onFilterVisibilityChanged(true)
        }
    }

    private fun updateRemoveButton() {
        // Matched by field; if no type is selected, String?.equals(null) is true for null fields,
        // so checked filters without a type field count.
        val visible = filters.any { it.isSelected && it.type?.field.equals(selectedType?.field) }
        buttonRemoveFilters.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Checked filters across all types, not only the one shown.
     */
    private fun getActiveFilters(): List<Filter> = filters.filter { it.isSelected }.toList()

    private fun getFiltersByType(): List<Filter> {
        // With no selected type, only filters whose type or label is null match.
        return filters.filter { it.type?.label.equals(selectedType?.label) }
    }

    /**
     * Null is ignored and the previous list kept. Unnamed filters are dropped, one filter per type
     * field is kept (first wins), then null types are removed: (A,"x"), (A,"y"), (B,"") yields
     * just [A]. The buttons hold the filters' own Type objects, so marking them changes the
     * filters' types too.
     */
    fun setFilters(newFilters: List<Filter>?) {
        if (newFilters != null) {
            filters = newFilters

            val types = filters
                .filter { !it.name.isNullOrEmpty() }
                .distinctBy { it.type?.field }
                .mapNotNull { it.type }
            buttonAdapter.updateItems(types)
        }
    }

    fun setListener(listener: SearchListener) {
        this.searchListener = listener
    }

    interface SearchListener {
        fun onSearch(query: String, filters: List<Filter>)

        fun onSearchCleared()

        fun onFilterVisibilityChanged(visible: Boolean)

        fun onQueryChanged(q: String)
        fun onQuerySubmitted(q: String)
    }

    /**
     * Supplies empty bodies for three callbacks; subclasses must still implement onSearchCleared
     * and onQuerySubmitted.
     */
    abstract class SearchListenerAdapter : SearchListener {
        override fun onSearch(query: String, filters: List<Filter>) {

        }

        override fun onFilterVisibilityChanged(visible: Boolean) {

        }

        override fun onQueryChanged(q: String) {

        }
    }

    class FilterItemAdapter() : BaseListAdapter<Filter, FilterItemAdapter.FilterItemViewHolder>() {

        private var listener: (() -> Unit)? = null

        /**
         * The listener is captured when the holder is built, so setItemListener must run before
         * any holders exist, as the init block does.
         */
        inner class FilterItemViewHolder(
            private val binding: ItemFilterBinding,
            private val listener: (() -> Unit)?
        ) : BaseViewHolder<Filter>(binding) {
            override fun bind(item: Filter) {
                // The new listener is attached before isChecked is set, so on a recycled view the
                // programmatic change writes this item's own value instead of reaching the
                // previous item.
                binding
                    .checkBox
                    .setOnCheckedChangeListener { _, isChecked ->
                        item.isSelected = isChecked
                        listener?.invoke()
                    }

                binding
                    .checkBox
                    .isChecked = item.isSelected
                binding
                    .checkBox
                    .text = item.name
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
            val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return FilterItemViewHolder(binding, listener)
        }

        /**
         * Affects only the filters now listed, that is, one type's items.
         */
        fun clearChecked() {
            items.forEach { it.isSelected = false }
            notifyDataSetChanged()
        }

        fun setItemListener(listener: () -> Unit) {
            this.listener = listener
        }
    }

    class FilterTypeAdapter: BaseListAdapter<Filter.Type, FilterTypeAdapter.TypeViewHolder>() {

        private lateinit var parentView: RecyclerView

        /**
         * Splits the recycler width evenly, minus margins: the first item drops its start margin,
         * the last its end margin and middle items subtract it twice. For 300px, 3 items and 8px:
         * widths 92, 84, 92.
         */
        override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            var margin: Int = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_4dp)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams

            when (position) {
                0 -> params.marginStart = 0
                itemCount - 1 -> params.marginEnd = 0
                else -> margin *= 2
            }

            // parentView is set in onAttachedToRecyclerView; binding before attachment would throw
            // because it is lateinit.
            holder.itemView.layoutParams.width = (parentView.width / itemCount) - margin
            holder.itemView.requestLayout()
        }

        inner class TypeViewHolder(private val binding: SearchViewFilterButtonBinding) : BaseViewHolder<Filter.Type>(binding) {
            /**
             * The label, activated state and check icon all follow the active flag; the selected
             * flag is not drawn here.
             */
            override fun bind(item: Filter.Type) {
                binding.button.text = item.label
                binding.button.isActivated = item.isActive()

                binding.button.setCompoundDrawablesWithIntrinsicBounds(if (item.isActive()) R.drawable.ic_check_primary_24dp else 0, 0, 0, 0)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TypeViewHolder {
            val binding = SearchViewFilterButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return TypeViewHolder(binding)
        }

        fun resetAll() {
            items.forEach { it.setSelected(false); it.setActive(false) }
            notifyDataSetChanged()
        }

        /**
         * Field names compare case-insensitively, so exactly the types matching the tapped one, in
         * any case, end up selected.
         */
        fun selectExclusive(selected: Filter.Type) {
            items.forEach { it.setSelected(it.field.equals(selected.field, true)) }
            notifyDataSetChanged()
        }

        fun syncSelection(filters: List<Filter>) {
            // A type is active when at least one checked filter carries a Type of the same field.
            items.forEach { type -> type.setActive(filters.any { it.type?.field == type.field && it.isSelected }) }
            notifyDataSetChanged()
        }

        /**
         * Only the selected flags are cleared; active marks stay until resetAll or syncSelection.
         */
        fun clearSelection() {
            items.forEach { it.setSelected(false) }
            notifyDataSetChanged()
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.parentView = recyclerView
        }
    }
}
