/*
 * Camera screen that captures one photo into a private file, shows a preview, and then either
 * returns it to a chat caller as the result Uri or uploads it. The camera listener, the capture,
 * retake and upload buttons and the back handler share captureMode and imageFile. Taking a picture
 * prepares the file and switches to UPLOAD_PICTURE; retaking resets both. A non-null imageFile
 * marks a picture that has not been sent when back is pressed. isForChat is read from the launch
 * intent in onCreate and decides whether the second press just finishes or starts an upload.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drareren.fenvebex.agm2022.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;

import app.databinding.CameraBinding;
import app.dialogs.ViewHelper;
import app.dialogs.BitmapFileStore;
import app.dialogs.DialogHelper;
import app.dialogs.FileImporter;
import kotlin.Unit;
import network.NetworkMonitor;
import sections.AbstractSection;
import app.ui.ScreenType;
import app.ui.ThemedNavActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

public final class CameraActivity extends ThemedNavActivity {
   /**
    * A random UUID name gives each activity instance its own file inside the directory from
    * getImageDirectoryPath.
    */
   private final String imageFileName;
   /**
    * The flip handler toggles based on this field rather than reading the facing back from the
    * view.
    */
   private Facing cameraFacing;
   private CaptureMode captureMode;
   /**
    * Null until a picture is taken and again after a retake; onBackPressed treats non-null as a
    * picture that has not yet been sent.
    */
   private File imageFile;
   private CameraBinding binding;
   private boolean isForChat;

   public CameraActivity() {
      this.imageFileName = UUID.randomUUID().toString() + ".jpeg";
      this.cameraFacing = Facing.FRONT;
      this.captureMode = CaptureMode.TAKE_PICTURE;
   }

   private final void setupViews() {
      CameraView camera = binding.camera;
      camera.setLifecycleOwner(this);
      camera.addCameraListener(new CameraListener() {
         private void showPreview(Bitmap bitmap) {
            ViewHelper.show(binding.cameraPreview);
            ViewHelper.show(binding.buttonUpload);
            binding.cameraPreview.setImageBitmap(bitmap);
            ViewHelper.hide(binding.camera);
         }

         @Override
         public void onPictureTaken(PictureResult result) {
            // returnResult must run first because it creates the file and sets imageFile, which is
            // still null here and which toFile below needs as its target.
            returnResult();
            // The bitmap for the preview is decoded only after the write to the file completes.
            result.toFile(imageFile, file -> result.toBitmap(bitmap -> showPreview(bitmap)));
         }
      });
      binding.buttonCapture.setOnClickListener(view -> onCaptureClicked(view));
      setupRetakeButton();
      binding.buttonFlip.setOnClickListener(view -> onFlipClicked(view));
      binding.buttonUpload.setOnClickListener(view -> onUploadClicked(view));
   }

   /**
    * The first press takes the picture; once it is written to its file (onPictureTaken sets the
    * result and switches to UPLOAD_PICTURE), the upload button either returns to chat or uploads.
    */
   private void onCaptureClicked(View view) {
      if (captureMode == CaptureMode.TAKE_PICTURE) {
         binding.camera.takePicture();
         ViewHelper.show(binding.buttonRetake);
         ViewHelper.hide(binding.buttonCapture);
         ViewHelper.hide(binding.buttonFlip);
      } else if (isForChat) {
         // Coming from the chat screen: the result already holds the image's Uri, so just return
         finish();
      } else {
         handleUploadRequest();
      }
   }

   private void onFlipClicked(View view) {
      // Flipping hides the upload button but leaves captureMode unchanged.
      ViewHelper.hide(binding.buttonUpload);
      if (cameraFacing == Facing.FRONT) {
         binding.camera.setFacing(Facing.BACK);
         cameraFacing = Facing.BACK;
      } else {
         binding.camera.setFacing(Facing.FRONT);
         cameraFacing = Facing.FRONT;
      }
   }

   /**
    * Shares onCaptureClicked, so in UPLOAD_PICTURE mode this finishes or uploads, and in
    * TAKE_PICTURE mode it takes a picture.
    */
   private void onUploadClicked(View view) {
      onCaptureClicked(view);
   }

   private final void handleUploadRequest() {
      // Connectivity is checked before the dialog is shown. The upload itself runs only from the
      // dialog's callback, which returns Unit to satisfy the Kotlin function type.
      if (NetworkMonitor.Companion.getInstance(getApplicationContext()).isConnected()) {
         binding.connectionWarning.setVisibility(View.GONE);
         DialogHelper.INSTANCE.showCameraPermissionDialog(this, () -> {
            uploadImage();
            return Unit.INSTANCE;
         });
      } else {
         // When offline, the warning stays visible until a later attempt finds a connection.
         Snackbar.make(binding.snackbarAnchor, "Upload not possible due to internet connection error", Snackbar.LENGTH_SHORT).show();
         binding.connectionWarning.setVisibility(View.VISIBLE);
      }
   }

   private final String getImageDirectoryPath() {
      // getDir returns the app-private directory of that name and creates it if needed.
      File directory = getDir("JNI2021", MODE_PRIVATE);
      // As a side effect, this creates the image file and switches to upload mode before the path
      // is returned.
      prepareImageFile(directory);
      return directory.getAbsolutePath();
   }

   private final void setupRetakeButton() {
      binding.buttonRetake.setOnClickListener(view -> onRetakeClicked(view));
   }

   private void onRetakeClicked(View view) {
      // Resetting both fields means the next capture prepares the file again under the same name,
      // and back press no longer offers to upload.
      captureMode = CaptureMode.TAKE_PICTURE;
      imageFile = null;
      // The picture is dropped, so the caller no longer receives it.
      setResult(Activity.RESULT_CANCELED);
      ViewHelper.show(binding.camera);
      ViewHelper.show(binding.buttonCapture);
      ViewHelper.hide(binding.cameraPreview);
      ViewHelper.hide(binding.buttonUpload);
      ViewHelper.hide(binding.buttonRetake);
      ViewHelper.show(binding.buttonFlip);
   }

   // Creates the empty image file and the selfies directory, then switches to upload mode
   private final void prepareImageFile(File directory) {
      try {
         File file = new File(directory, imageFileName);
         // Opening the stream creates the file or truncates it to zero bytes. It is closed below
         // without writing, which leaves an empty file for the camera to fill.
         FileOutputStream outputStream = new FileOutputStream(file);
         File selfiesDirectory = BitmapFileStore.INSTANCE.getDocumentFile(new WeakReference<>(this), "selfies");
         if (selfiesDirectory != null && !selfiesDirectory.exists()) {
            selfiesDirectory.mkdirs();
         }
         outputStream.close();
         captureMode = CaptureMode.UPLOAD_PICTURE;
         imageFile = file;
      } catch (Throwable thrown) {
         // Any failure, checked or not, propagates unchanged, and captureMode and imageFile stay
         // as they were.
         throw rethrow(thrown);
      }
   }

   private final void returnResult() {
      getImageDirectoryPath();
      // Uri.fromFile gives a file Uri for the prepared file, which the chat caller reads from the
      // result's data.
      Intent returnIntent = new Intent().setData(Uri.fromFile(imageFile));
      setResult(Activity.RESULT_OK, returnIntent);
   }

   private final void uploadImage() {
      // The visible progress bar also tells onBackPressed that an upload is running.
      binding.uploadProgress.setVisibility(View.VISIBLE);
      File file = imageFile;
      if (file != null) {
         // importFile reports a Boolean through the callback, and both outcomes hide the progress
         // bar.
         FileImporter.INSTANCE.importFile(getRepository(), file, success -> {
            binding.uploadProgress.setVisibility(View.GONE);
            if (success) {
               ViewHelper.show(binding.imageviewUploadResult);
               Snackbar.make(binding.snackbarAnchor, "Photo uploaded", Snackbar.LENGTH_SHORT).show();
               // The success icon is hidden again after 1000 ms, posted to the main thread.
               new Handler(Looper.getMainLooper()).postDelayed(() -> ViewHelper.hide(binding.imageviewUploadResult), 1000L);
            } else {
               Snackbar.make(binding.snackbarAnchor, "Photo upload failed", Snackbar.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
         });
      }
   }

   @Override
   public void handleIntent(Bundle savedInstanceState, Intent intent) {
   }

   @Override
   public AbstractSection[] getSections() {
      // This screen has no sections and returns null, not an empty array.
      return null;
   }

   @Override
   public void onActionSelected(View view) {
   }

   @Override
   public void onBackPressed() {
      if (imageFile != null) {
         // A visible progress bar means an upload is in progress, so only a message is shown and
         // the activity stays open.
         if (binding.uploadProgress.getVisibility() == View.VISIBLE) {
            DialogHelper.INSTANCE.showMessage(this, getString(R.string.camera_exit_uploading));
         } else {
            DialogHelper.INSTANCE.showExitDialog(this, getString(R.string.camera_exit_unuploaded), button -> {
               switch (button) {
                  // NEUTRAL uploads and keeps the screen open; any other button not matched here
                  // does nothing.
                  case NEUTRAL:
                     uploadImage();
                     break;
                  case POSITIVE:
                     // Leaving abandons the picture, so the caller does not receive it.
                     setResult(Activity.RESULT_CANCELED);
                     finish();
                     break;
                  default:
                     break;
               }
               return Unit.INSTANCE;
            });
         }
      } else {
         // With no picture pending, back is handled normally.
         super.onBackPressed();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = CameraBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      // startForResult sets this extra; without it, the default false selects the upload flow.
      isForChat = getIntent().getBooleanExtra("is-for-chat", false);
      setupViews();
   }

   @Override
   public ScreenType getScreenType() {
      return ScreenType.VIEWER;
   }

   // Rethrows checked exceptions without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so callers need no throws clause. The
      // return type lets callers write throw rethrow(...) so the compiler treats that branch as
      // ending.
      throw (T) thrown;
   }

   /** Opens the camera for a photo that comes back to the caller (chat) as the result's data Uri. */
   public static void startForResult(WeakReference<Activity> activity, int requestCode) {
      Activity current = activity.get();
      if (current != null) {
         // The caller receives requestCode back with the result in onActivityResult.
         current.startActivityForResult(new Intent(current, CameraActivity.class).putExtra("is-for-chat", true), requestCode);
      }
   }

   /**
    * In TAKE_PICTURE the capture button shoots. UPLOAD_PICTURE is set once the file is prepared,
    * and then the same button finishes or uploads.
    */
   private enum CaptureMode {
      TAKE_PICTURE,
      UPLOAD_PICTURE
   }
}
