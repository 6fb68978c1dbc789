/*
 * Binds the activity_document layout, whose RelativeLayout root holds a PDFView plus download
 * progress views: a container, a bar and a title. inflate builds the tree and hands it to bind.
 * bind resolves the four children by id in a set order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find. Callers then reach
 * the views through the public final fields, and getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.drareren.fenvebex.agm2022.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound by id linearDownloadProgress. downloadProgressBar and downloadTitle are separate lookups
   * from the root, whatever their nesting in the layout.
   */
  @NonNull
  public final LinearLayout downloadProgressLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadTitle;

  private ActivityDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadProgressLayout, @NonNull PDFView pdfView,
      @NonNull ProgressBar downloadProgressBar, @NonNull TextView downloadTitle) {
    this.rootView = rootView;
    this.downloadProgressLayout = downloadProgressLayout;
    this.pdfView = pdfView;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadTitle = downloadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent only shapes LayoutParams, and the explicit addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first required view that was not found.
    int id;
    missingId: {
      id = R.id.linearDownloadProgress;
      LinearLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      // The element with id pdfView must be a PDFView, or the implicit cast on assignment throws
      // ClassCastException.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.textViewDownloadTitle;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last, after every child lookup has passed.
      return new ActivityDocumentBinding((RelativeLayout) rootView, downloadProgressLayout, pdfView,
          downloadProgressBar, downloadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
