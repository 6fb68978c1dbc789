/*
 * Horizontal category bar that can expand and collapse, with an indicator that slides under the
 * chosen button. Styled attributes are read once in the constructor into button and divider
 * settings, which then build the adapter and the horizontal recycler view. A valid tap on a new
 * category animates the indicator. Only when that animation ends does the view record the
 * category, mark it in the adapter and notify the listener. Tapping the selected category again
 * clears the selection instead, and applyCategory and clearSelection keep selectedCategory and the
 * adapter's selection in step.
 */
package com.fenvebex.key4eventslibs.widgets.categoryselector;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.Category;
import app.category.CategoryAdapter;
import app.category.CategoryAdapterController;
import app.category.CategoryButtonAttributes;
import app.category.OnCategorySelectListener;

import click.ClickValidator;

import decoration.VerticalDivider;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.list.ItemClickEvent;

import com.drareren.fenvebex.agm2022.R;

public final class CategorySelectorView extends ExpandableLayout {

    private RecyclerView recyclerView;
    private ExpandableLayout activeIndicatorExpandableLayout;
    private View activeCategoryIndicator;
    private CategoryAdapter categoryAdapter;
    private OnCategorySelectListener categorySelectListener;
    /**
     * Null when nothing is selected. It is set only after the indicator animation ends, so a tap
     * during the animation is still compared with the previous category.
     */
    private Category selectedCategory;

    /**
     * Defaults that stay in use for any attribute absent from the layout; setupButtonAttributes
     * replaces this object.
     */
    private CategoryButtonAttributes buttonAttributes = new CategoryButtonAttributes();
    /**
     * Spacing and color of zero, used as fallbacks in setupItemDecorationAttributes.
     */
    private VerticalDivider itemDecorationAttributes = new VerticalDivider(0.0F, 0);

    public CategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(getContext(), R.layout.view_category_selector, this);
        // Views must be bound after inflating and before reading attributes, because
        // readStyledAttributes ends by configuring recyclerView.
        bindViews();
        readStyledAttributes(context, attrs);
        // Shown from the start; the owner hides it while searching.
        expand();
    }

    private void bindViews() {
        this.recyclerView = findViewById(R.id.recyclerViewCategories);
        this.activeCategoryIndicator = findViewById(R.id.imageViewActiveCategoryIndicator);
        this.activeIndicatorExpandableLayout = findViewById(R.id.expandableLayoutActiveCategoryIndicator);
    }

    private void handleItemClick(ItemClickEvent<Category> event) {
        // A different category, including the first pick while selectedCategory is null, slides
        // the indicator; the same category again acts as a toggle off.
        if (!Objects.equals(selectedCategory, event.getItem())) {
            activeIndicatorExpandableLayout.expand();
            // applyCategory runs from the animation-end listener, so the listener hears of the new
            // category only once the indicator has arrived.
            animateIndicatorTo(event.getView(), () -> {
                applyCategory(event.getItem());
                return Unit.INSTANCE;
            });
        } else {
            clearSelection();
        }
    }

    // X position that centers the indicator under the given view.
    private float computeIndicatorX(View view) {
        // Widths are halved with integer division: a view at x 100, 80 wide, with a 20-wide
        // indicator gives 100 + 40 - 10 = 130.
        return view.getX() + view.getWidth() / 2 - activeCategoryIndicator.getWidth() / 2;
    }

    private void applyCategory(Category category) {
        // A null category just clears the field without touching the adapter or notifying.
        selectedCategory = category;
        if (category != null) {
            categoryAdapter.selectCategory(category);
            if (categorySelectListener != null) {
                categorySelectListener.onCategorySelected(category);
            }
        }
    }

    private void animateIndicatorTo(View view, Function0<Unit> callback) {
        float x = computeIndicatorX(view);
        // No explicit start call is made; after 250 ms of decelerating movement the listener runs
        // the callback.
        activeCategoryIndicator.animate()
                .translationX(x)
                .setDuration(250L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new IndicatorAnimationEndListener(callback));
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategorySelectorView);
        setupButtonAttributes(typedArray);
        setupItemDecorationAttributes(typedArray);
        // Recycled after both reads and before setupRecyclerView, which uses only the copied
        // values.
        typedArray.recycle();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        float spacing = itemDecorationAttributes.getSpacing(getContext());
        categoryAdapter = new CategoryAdapter(spacing, buttonAttributes);
        categoryAdapter.setOnItemClickListener(clickedItem -> {
            // Clicks rejected by ClickValidator are dropped with no state change.
            if (ClickValidator.INSTANCE.isValidClick(clickedItem.getItem(), clickedItem.getView(),
                    clickedItem.getPosition())) {
                handleItemClick(clickedItem);
            }
            return Unit.INSTANCE;
        });
        recyclerView.addItemDecoration(itemDecorationAttributes);
        // Buttons sit in one horizontal row, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(categoryAdapter);
    }

    private void setupButtonAttributes(TypedArray typedArray) {
        buttonAttributes = new CategoryButtonAttributes(
                typedArray.getColor(R.styleable.CategorySelectorView_buttonBackgroundColor,
                        buttonAttributes.getBackgroundColor()),
                typedArray.getColor(R.styleable.CategorySelectorView_buttonSelectedTextColor,
                        buttonAttributes.getSelectedTextColor()),
                typedArray.getColor(R.styleable.CategorySelectorView_buttonSelectedBackgroundColor,
                        buttonAttributes.getSelectedBackgroundColor()),
                typedArray.getDimension(R.styleable.CategorySelectorView_buttonCornerRadius,
                        buttonAttributes.getCornerRadius()),
                typedArray.getColor(R.styleable.CategorySelectorView_buttonTextColor,
                        buttonAttributes.getTextColor()));
    }

    private void setupItemDecorationAttributes(TypedArray typedArray) {
        // The current spacing and color, zero unless changed, are the fallbacks when these
        // attributes are missing.
        itemDecorationAttributes = new VerticalDivider(typedArray.getDimension(R.styleable.CategorySelectorView_dividerSize,
                itemDecorationAttributes.getSpacing(getContext())),
                typedArray.getColor(R.styleable.CategorySelectorView_dividerColor, itemDecorationAttributes.getColor()));
    }

    public void setCategories(List<Category> categories) {
        // This view's selectedCategory is not changed here.
        categoryAdapter.setItems(categories);
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.categorySelectListener = listener;
    }

    public CategoryAdapterController getAdapterController() {
        // Returns the same adapter instance, so changes made through the controller act on the
        // displayed buttons.
        return categoryAdapter;
    }

    public void expandLayout() {
        super.expand();
    }

    public void collapseLayout() {
        super.collapse();
    }

    /**
     * Always notifies onClear, even if nothing was selected.
     */
    public void clearSelection() {
        // Hides the indicator and resets both the field and the adapter so they agree.
        activeIndicatorExpandableLayout.collapse();
        selectedCategory = null;
        categoryAdapter.clearSelection();
        if (categorySelectListener != null) {
            categorySelectListener.onClear();
        }
    }

    public void hide() {
        collapse();
    }

    public void show() {
        expand();
    }

    /**
     * Redraws the buttons so each shows its category's active flag.
     */
    public void updateBadges() {
        categoryAdapter.notifyItemsChanged();
    }
}
