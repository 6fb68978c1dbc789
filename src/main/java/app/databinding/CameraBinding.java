/*
 * A view binding for the camera screen's layout. inflate creates the layout, and bind finds each
 * child view by id, stopping with the missing id's resource name if any is absent. The private
 * constructor then stores the root and the ten views in final fields that callers read directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drareren.fenvebex.agm2022.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Holds the views of activity_camera: the live camera, the preview of the taken photo, the
 * capture/retake/flip/upload buttons, the connection warning, the snackbar anchor and the upload
 * progress and result.
 */
public final class CameraBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to RelativeLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCapture;

  @NonNull
  public final Button buttonFlip;

  @NonNull
  public final Button buttonRetake;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView cameraPreview;

  @NonNull
  public final TextView connectionWarning;

  @NonNull
  public final ImageView imageviewUploadResult;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CameraBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCapture,
      @NonNull Button buttonFlip,
      @NonNull Button buttonRetake,
      @NonNull Button buttonUpload,
      @NonNull CameraView camera,
      @NonNull ImageView cameraPreview,
      @NonNull TextView connectionWarning,
      @NonNull ImageView imageviewUploadResult,
      @NonNull CoordinatorLayout snackbarAnchor,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonFlip = buttonFlip;
    this.buttonRetake = buttonRetake;
    this.buttonUpload = buttonUpload;
    this.camera = camera;
    this.cameraPreview = cameraPreview;
    this.connectionWarning = connectionWarning;
    this.imageviewUploadResult = imageviewUploadResult;
    this.snackbarAnchor = snackbarAnchor;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout parameters, and the view is
    // added by hand below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated view and an existing one go through
    // the same lookups.
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports which view is missing.
    missingId: {
      id = R.id.buttonCapture;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it.
      Button buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.buttonFlip;
      Button buttonFlip = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlip == null) {
        break missingId;
      }

      id = R.id.buttonRetake;
      Button buttonRetake = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetake == null) {
        break missingId;
      }

      id = R.id.buttonUpload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      ImageView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.connectionWarning;
      TextView connectionWarning = ViewBindings.findChildViewById(rootView, id);
      if (connectionWarning == null) {
        break missingId;
      }

      id = R.id.imageviewUploadResult;
      ImageView imageviewUploadResult = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUploadResult == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view. The cast assumes the layout's top
      // element is a RelativeLayout.
      return new CameraBinding((RelativeLayout) rootView, buttonCapture, buttonFlip, buttonRetake,
          buttonUpload, camera, cameraPreview, connectionWarning, imageviewUploadResult,
          snackbarAnchor, uploadProgress);
    }
    // getResourceName gives the full name of the id that failed, in the form
    // <package>:id/buttonFlip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout lacking any of these ids fails at bind time,
    // not at a later view access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
