/*
 * WebView client that passes a weak activity reference to UrlOverrideClient; its onPageFinished
 * only delegates to the parent.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import webview.UrlOverrideClient;

public final class PageFinishedClient extends UrlOverrideClient {
      @Override
      public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
      }

      /**
       * Package-private, so only this package, such as GDPRActivity, can construct it.
       */
      PageFinishedClient(WeakReference<Activity> activityRef) {
            super(activityRef);
      }
}
