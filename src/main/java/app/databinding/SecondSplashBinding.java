/*
 * Binds the second splash screen, a RelativeLayout root containing one ImageView. Both inflate
 * overloads end in bind, which finds imageViewSplash or throws a NullPointerException carrying its
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class SecondSplashBinding
 * 
 * @brief 'Second splash' activity layout binding
 */
public final class SecondSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Splash image found beneath the root; the binding does not set its drawable.
   */
  @NonNull
  public final ImageView imageViewSplash;

  private SecondSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewSplash) {
    this.rootView = rootView;
    this.imageViewSplash = imageViewSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static SecondSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_second_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id, so any missing-view failure in this method names
      // imageViewSplash.
      id = R.id.imageViewSplash;
      ImageView imageViewSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplash == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after the image
      // has been found.
      return new SecondSplashBinding((RelativeLayout) rootView, imageViewSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
