/*
 * Wraps the item_abstract layout so callers reach its views through final fields instead of their
 * own lookups. inflate builds the view tree and hands its root to bind. bind finds the nested
 * entity container and the two text views by id, then either returns a binding with every field
 * filled or throws. The only constructor is private and called only from bind, so an instance
 * never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class AbstractItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built over the container view rather than the raw container, so the views
   * inside it are reached through this object.
   */
  @NonNull
  public final EntityUtilBinding entityUtil;

  @NonNull
  public final TextView textViewAbstractTitle;

  @NonNull
  public final TextView textViewAbstractTypeTheme;

  private AbstractItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EntityUtilBinding entityUtil, @NonNull TextView textViewAbstractTitle,
      @NonNull TextView textViewAbstractTypeTheme) {
    this.rootView = rootView;
    this.entityUtil = entityUtil;
    this.textViewAbstractTitle = textViewAbstractTitle;
    this.textViewAbstractTypeTheme = textViewAbstractTypeTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout parameters suited to it, and
    // attaching is refused here. With attaching allowed, inflate would return the parent instead
    // of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_abstract, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbstractItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. A break out of this block therefore leaves id
    // naming the first view that was not found, and no later lookups run.
    missingId: {
      id = R.id.containerEntityUtil;
      View containerEntityUtil = ViewBindings.findChildViewById(rootView, id);
      if (containerEntityUtil == null) {
        break missingId;
      }
      // Runs only after the container was found, and builds the nested binding over that container
      // view.
      EntityUtilBinding entityUtil = EntityUtilBinding.bind(containerEntityUtil);

      id = R.id.textViewAbstractTitle;
      TextView textViewAbstractTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbstractTitle == null) {
        break missingId;
      }

      id = R.id.textViewAbstractTypeTheme;
      TextView textViewAbstractTypeTheme = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbstractTypeTheme == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error below.
      return new AbstractItemBinding((ConstraintLayout) rootView, entityUtil, textViewAbstractTitle,
          textViewAbstractTypeTheme);
    }
    // Reached only through a break. getResourceName turns the stored id into its package, type and
    // entry name, so the message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
