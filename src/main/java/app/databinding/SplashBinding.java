/*
 * A view binding for the splash layout, whose root is itself the one bound view. inflate creates
 * the layout, and bind wraps that root both as rootView and as splashLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drareren.fenvebex.agm2022.R;

/**
 * Holds the views of activity_splash: the root layout, whose background takes the splash colour.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout splashLayout;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout splashLayout) {
    this.rootView = rootView;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // splashLayout is the root itself, so it needs no lookup.
    RelativeLayout splashLayout = (RelativeLayout) rootView;
    // No lookup can fail here, so the only way this bind fails is a root that is not a
    // RelativeLayout, at the cast.
    return new SplashBinding((RelativeLayout) rootView, splashLayout);
  }
}
