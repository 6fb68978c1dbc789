/*
 * Binds the search results layout, whose root is itself a ViewPager. inflate simply inflates, and
 * bind casts the root without searching for any children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class SearchResultsBinding
 * 
 * @brief 'Search results' activity binding
 */
public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Same object as the root; bind performs no id lookup for it.
   */
  @NonNull
  public final ViewPager pager;

  private SearchResultsBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // With no child lookup that can fail, the only check is for a null rootView, reported with the
    // fixed text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a ViewPager.
    ViewPager pager = (ViewPager) rootView;

    return new SearchResultsBinding((ViewPager) rootView, pager);
  }
}
