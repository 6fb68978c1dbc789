/*
 * Transition listener that detaches itself from the transition when it ends or is cancelled, so it
 * does not stay registered afterwards.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.transition.Transition;

public final class TransitionCleanupListener implements Transition.TransitionListener {
   /**
    * Package-private, so it is created only from within this package.
    */
   TransitionCleanupListener() {
   }

   @Override
   public void onTransitionStart(Transition transition) {
   }

   @Override
   public void onTransitionEnd(Transition transition) {
      transition.removeListener(this);
   }

   @Override
   public void onTransitionCancel(Transition transition) {
      transition.removeListener(this);
   }

   @Override
   public void onTransitionPause(Transition transition) {
   }

   @Override
   public void onTransitionResume(Transition transition) {
   }
}
