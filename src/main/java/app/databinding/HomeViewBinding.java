/*
 * Gives typed access to a home view tree of background, top and bottom images, a progress bar with
 * a description, a scroll view and a table layout. Unlike the other bindings it offers no inflate.
 * A caller must already have the view tree and pass its root to bind. bind resolves seven children
 * by id in order and throws a NullPointerException naming the first one missing. The root is cast
 * to RelativeLayout and stored twice, as the private root and as contentLayout, so getRoot() and
 * contentLayout are the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

public final class HomeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewHomeBottom;

  @NonNull
  public final ImageView imageViewHomeTop;

  @NonNull
  public final ImageView imageViewMainBackground;

  /**
   * Bound from id progressBarHome. progressDescription likewise comes from
   * textViewProgressBarDescriptionHome, so field and id names differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView progressDescription;

  private HomeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewHomeBottom, @NonNull ImageView imageViewHomeTop,
      @NonNull ImageView imageViewMainBackground, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull TableLayout tableLayout, @NonNull TextView progressDescription) {
    this.rootView = rootView;
    this.imageViewHomeBottom = imageViewHomeBottom;
    this.imageViewHomeTop = imageViewHomeTop;
    this.imageViewMainBackground = imageViewMainBackground;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.tableLayout = tableLayout;
    this.progressDescription = progressDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Since this class has no inflate, the caller supplies an already inflated tree. It must be a
   * RelativeLayout that contains all seven ids.
   */
  @NonNull
  public static HomeViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewHomeBottom;
      ImageView imageViewHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeBottom == null) {
        break missingId;
      }

      id = R.id.imageViewHomeTop;
      ImageView imageViewHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHomeTop == null) {
        break missingId;
      }

      id = R.id.imageViewMainBackground;
      ImageView imageViewMainBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMainBackground == null) {
        break missingId;
      }

      // With imageViewHomeTop present but progressBarHome absent, bind breaks here and the message
      // names progressBarHome, not any later missing id.
      id = R.id.progressBarHome;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // contentLayout aliases the root view, so it and getRoot() return the same object.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Checked after the contentLayout cast, so a root of the wrong type throws
      // ClassCastException before scrollViewHome is ever looked up.
      id = R.id.scrollViewHome;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tableLayoutHome;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textViewProgressBarDescriptionHome;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      return new HomeViewBinding((RelativeLayout) rootView, imageViewHomeBottom, imageViewHomeTop,
          imageViewMainBackground, progressBar, contentLayout, scrollView, tableLayout,
          progressDescription);
    }
    // getResourceName resolves the id recorded at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
