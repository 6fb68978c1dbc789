/*
 * Binds the QR reader screen: a FrameLayout root with one child FrameLayout, bound as
 * contentFrame. inflate builds the tree and calls bind, which looks up content_frame and returns
 * the binding or throws naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;

/**
 * @class QrReaderBinding
 * 
 * @brief 'QR reader' activity view binding
 */
public final class QrReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child frame found beneath the root by id, distinct from the outer layout held in rootView.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private QrReaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so every missing-view failure reports content_frame. A root that is
   * not a FrameLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static QrReaderBinding bind(@NonNull View rootView) {
    int id;
    // The block exits normally only through its return statement, so the lines after it run only
    // when content_frame is absent.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new QrReaderBinding((FrameLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
