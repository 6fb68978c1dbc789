/*
 * Inflates or binds the abstract-details layout, whose root is a LinearLayout holding two buttons,
 * a SwipeRefreshLayout and a WebView. bind checks the four children in the order buttonMyVisits,
 * buttonNotes, swipeRefreshWebViewer, webView. It stops at the first lookup that returns null and
 * throws a NullPointerException carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drareren.fenvebex.agm2022.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAbstractDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton buttonMyVisits;

  public final AppCompatButton buttonNotes;

  public final SwipeRefreshLayout swipeRefreshWebViewer;

  public final WebView webView;

  private ActivityAbstractDetailsBinding(LinearLayout rootView,
      AppCompatButton buttonMyVisits, AppCompatButton buttonNotes,
      SwipeRefreshLayout swipeRefreshWebViewer, WebView webView) {
    this.rootView = rootView;
    this.buttonMyVisits = buttonMyVisits;
    this.buttonNotes = buttonNotes;
    this.swipeRefreshWebViewer = swipeRefreshWebViewer;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAbstractDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAbstractDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for the root's layout params. When attachToParent is true the
    // root is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_abstract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAbstractDetailsBinding bind(View rootView) {
    int id;
    // The lookup order decides which id is reported when several children are absent: with both
    // buttonNotes and webView missing, the error names buttonNotes.
    missingId: {
      id = R.id.buttonMyVisits;
      AppCompatButton buttonMyVisits = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyVisits == null) {
        break missingId;
      }

      id = R.id.buttonNotes;
      AppCompatButton buttonNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotes == null) {
        break missingId;
      }

      id = R.id.swipeRefreshWebViewer;
      SwipeRefreshLayout swipeRefreshWebViewer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWebViewer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityAbstractDetailsBinding((LinearLayout) rootView, buttonMyVisits,
          buttonNotes, swipeRefreshWebViewer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
