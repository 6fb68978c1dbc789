/*
 * Binds the programme screen layout: a LinearLayout holding an included bottom navigation, a
 * FrameLayout container and a footer image. Both inflate overloads end in bind. bind finds the
 * included navigation view and wraps it with BottomNavFullBinding.bind, then finds the container
 * and the image and builds the binding; otherwise it throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class ProgrammeBinding
 * 
 * @brief 'Programme' activity view binding
 */
public final class ProgrammeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavFullBinding bottomNav;

  /**
   * FrameLayout located by id; bind only finds it and places nothing inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageViewFooter;

  private ProgrammeBinding(@NonNull LinearLayout rootView, @NonNull BottomNavFullBinding bottomNav,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageViewFooter) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.imageViewFooter = imageViewFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_programme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgrammeBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // The include's id is bottom_nav_full while the field is bottomNav, so renaming the include
      // means changing both the layout and this lookup.
      id = R.id.bottom_nav_full;
      View bottomNavFull = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavFull == null) {
        break missingId;
      }
      // Passes the navigation children to the nested binding; a failure there propagates out of
      // this method directly.
      BottomNavFullBinding bottomNav = BottomNavFullBinding.bind(bottomNavFull);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageViewFooter;
      ImageView imageViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFooter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root element throws
      // ClassCastException only after the three lookups pass.
      return new ProgrammeBinding((LinearLayout) rootView, bottomNav, fragmentContainer,
          imageViewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
