/*
 * Full-screen viewer that opens an image with a shared-element animation from a thumbnail. The
 * static entry point hands the bitmap over by saving it to BitmapFileStore under the key "file",
 * then starts this activity with a scene transition pairing the caller's ImageView with
 * "key-image-view". onCreate gives its own image view that same transition name and reads the
 * bitmap back from the store under the same key. Both sides must agree on the transition name and
 * the store key for the animation and the image to match.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.databinding.ImageViewerBinding;
import app.dialogs.BitmapFileStore;

import java.lang.ref.WeakReference;

public final class ActivityImageViewer extends AppCompatActivity {

   /**
    * Sole instance; the private constructor keeps any other code from making more.
    */
   public static final Companion Companion = new Companion();

   /**
    * Convenience wrapper so Java callers need not go through Companion.
    */
   public static void show(WeakReference<Activity> activityRef, Bitmap bitmap, ImageView imageView) {
      Companion.startWithSharedElement(activityRef, bitmap, imageView);
   }

   private ImageViewerBinding binding;

   // Registers a listener that removes itself once the shared-element enter transition ends or is cancelled
   private final boolean setupTransitionListener() {
      Transition transition = this.getWindow().getSharedElementEnterTransition();
      if (transition != null) {
         transition.addListener(new TransitionCleanupListener());
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = ImageViewerBinding.inflate(this.getLayoutInflater());
      this.setContentView(binding.getRoot());
      ViewCompat.setTransitionName(binding.image, "key-image-view");
      // The image is loaded only when the window has a shared-element enter transition; without
      // one the view stays empty.
      if (this.setupTransitionListener()) {
         RequestBuilder<Drawable> request = Glide.with(this).load(
            BitmapFileStore.INSTANCE.loadBitmap(new WeakReference<>(this), "file"));
         request.into(binding.image);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final void startWithSharedElement(WeakReference<Activity> activityRef, Bitmap bitmap, ImageView imageView) {
         Activity activity = activityRef.get();
         // If the caller activity has already been collected, nothing happens and the bitmap is
         // not saved.
         if (activity != null) {
            // Saved before the activity starts, so the viewer can read it in onCreate.
            BitmapFileStore.INSTANCE.saveBitmap(new WeakReference<>(activity), bitmap, "file");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
               new Pair<View, String>(imageView, "key-image-view"));
            Intent intent = new Intent(activity, ActivityImageViewer.class);
            activity.startActivity(intent, options.toBundle());
         }

      }
   }
}
