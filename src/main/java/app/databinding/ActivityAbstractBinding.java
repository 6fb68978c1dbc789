/*
 * Inflates or binds the abstract-list layout and holds typed references to its root and six child
 * views. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * builds the holder only when all of them are found; otherwise it throws, naming the first id that
 * was not found. The root must be a ConstraintLayout, because bind casts it without a check. Every
 * field is final, and instances hold no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drareren.fenvebex.agm2022.R;
import com.fenvebex.key4eventslibs.widgets.categoryselector.CategorySelectorView;
import com.fenvebex.key4eventslibs.widgets.listitemselector.ListItemSelectorView;
import com.fenvebex.key4eventslibs.widgets.search.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAbstractBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not one of the looked-up children.
   */
  private final ConstraintLayout rootView;

  public final CategorySelectorView categorySelectorViewAbstract;

  public final Guideline guidelineListItemSelectorSize;

  public final ListItemSelectorView listItemSelectorViewAbstract;

  public final RecyclerView recyclerViewAbstract;

  public final SearchView searchViewAbstract;

  public final SwipeRefreshLayout swipeRefreshAbstract;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAbstractBinding(ConstraintLayout rootView,
      CategorySelectorView categorySelectorViewAbstract,
      Guideline guidelineListItemSelectorSize,
      ListItemSelectorView listItemSelectorViewAbstract,
      RecyclerView recyclerViewAbstract, SearchView searchViewAbstract,
      SwipeRefreshLayout swipeRefreshAbstract) {
    this.rootView = rootView;
    this.categorySelectorViewAbstract = categorySelectorViewAbstract;
    this.guidelineListItemSelectorSize = guidelineListItemSelectorSize;
    this.listItemSelectorViewAbstract = listItemSelectorViewAbstract;
    this.recyclerViewAbstract = recyclerViewAbstract;
    this.searchViewAbstract = searchViewAbstract;
    this.swipeRefreshAbstract = swipeRefreshAbstract;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAbstractBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  public static ActivityAbstractBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. The add is done by hand below, so bind always receives the
    // inflated root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAbstractBinding bind(View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labelled block past the return. id still
    // holds the id that failed, and the code below turns it into a resource name for the error.
    missingId: {
      id = R.id.categorySelectorViewAbstract;
      CategorySelectorView categorySelectorViewAbstract = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectorViewAbstract == null) {
        break missingId;
      }

      id = R.id.guidelineListItemSelectorSize;
      Guideline guidelineListItemSelectorSize = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListItemSelectorSize == null) {
        break missingId;
      }

      id = R.id.listItemSelectorViewAbstract;
      ListItemSelectorView listItemSelectorViewAbstract = ViewBindings.findChildViewById(rootView, id);
      if (listItemSelectorViewAbstract == null) {
        break missingId;
      }

      id = R.id.recyclerViewAbstract;
      RecyclerView recyclerViewAbstract = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAbstract == null) {
        break missingId;
      }

      id = R.id.searchViewAbstract;
      SearchView searchViewAbstract = ViewBindings.findChildViewById(rootView, id);
      if (searchViewAbstract == null) {
        break missingId;
      }

      id = R.id.swipeRefreshAbstract;
      SwipeRefreshLayout swipeRefreshAbstract = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAbstract == null) {
        break missingId;
      }

      return new ActivityAbstractBinding((ConstraintLayout) rootView, categorySelectorViewAbstract,
          guidelineListItemSelectorSize, listItemSelectorViewAbstract, recyclerViewAbstract,
          searchViewAbstract, swipeRefreshAbstract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
