/*
 * Shows a privacy-notice screen that the user must tick before moving on. onCreate inflates the
 * binding, wires the click listeners and then fetches settings whose GDPR HTML fills a collapsible
 * WebView. Two boolean fields hold the dropdown and checkbox states, each flipped by its own
 * listener. The accept button reads the checkbox flag and, only when it is set, calls
 * markAccepted("gdpr") and routes to login or to the splash flow.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.drareren.fenvebex.agm2022.R;

import app.dialogs.FieldDefaults;
import app.dialogs.HtmlPage;
import app.dialogs.LoginMode;
import app.dialogs.Navigator;
import app.dialogs.RequirementLevel;

import app.resource.Resource;

import app.databinding.GdprBinding;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model.AppSettings;

import sections.AbstractSection;

import app.ui.ScreenType;
import app.ui.ThemedNavActivity;

import app.dialogs.ViewHelper;

public final class GDPRActivity extends ThemedNavActivity {
      private GdprBinding binding;
      /**
       * True while the policy WebView is visible; it starts false to match the hide call in
       * bindListeners.
       */
      private boolean privacyExpanded;
      /**
       * Flipped only by the checkbox listener; the accept button does nothing while it is false.
       */
      private boolean privacyAccepted;

      private final void bindListeners() {
            WebView privacyContent = binding.privacyContent;
            // The content starts collapsed, so the first dropdown tap expands it.
            ViewHelper.hide(privacyContent);

            binding.dropDown.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        GDPRActivity activity = GDPRActivity.this;
                        // Each tap toggles between the two states, swapping the arrow icon and the
                        // WebView visibility together so they stay in step.
                        if (activity.privacyExpanded) {
                              activity.privacyExpanded = false;
                              activity.binding.dropDown.setImageResource(R.drawable.ic_arrow_down);
                              WebView content = activity.binding.privacyContent;
                              ViewHelper.hide(content);
                        } else {
                              activity.privacyExpanded = true;
                              activity.binding.dropDown.setImageResource(R.drawable.ic_arrow_up);
                              WebView content = activity.binding.privacyContent;
                              ViewHelper.show(content);
                        }
                  }
            });

            binding.privacyCheck.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        GDPRActivity activity = GDPRActivity.this;
                        if (activity.privacyAccepted) {
                              activity.privacyAccepted = false;
                              activity.binding.privacyCheck.setImageResource(R.drawable.ic_privacy_uncheck);
                        } else {
                              activity.privacyAccepted = true;
                              activity.binding.privacyCheck.setImageResource(R.drawable.ic_privacy_check);
                        }
                  }
            });

            binding.acceptButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        final GDPRActivity activity = GDPRActivity.this;
                        // With the box unticked, the click is ignored: nothing is marked and the
                        // screen stays open.
                        if (activity.privacyAccepted) {
                              activity.getPrefs().markAccepted("gdpr");
                              // When the default requirement is REQUIRED, login opens at once and
                              // this screen finishes immediately. In every other case finishing
                              // waits for the splash-flow callback.
                              if (FieldDefaults.INSTANCE.getDefaultRequirement() == RequirementLevel.REQUIRED) {
                                    Navigator.openLogin(activity, LoginMode.NORMAL);
                                    activity.finish();
                              } else {
                                    Navigator.INSTANCE.openSplashThenCheckLogin(activity, new Function0<Unit>() {
                                          @Override
                                          public Unit invoke() {
                                                // The screen stays open until the navigator invokes
                                                // this callback.
                                                finishActivity();
                                                return Unit.INSTANCE;
                                          }

                                          public final void finishActivity() {
                                                activity.finish();
                                          }
                                    });
                              }
                        }
                  }
            });
      }

      private final void loadPrivacyPolicy() {
            // The first argument is false; the result arrives in the callback, not as a return
            // value.
            getRepository().fetchHome(false, new Function1<Resource<? extends AppSettings>, Unit>() {
                  @Override
                  public Unit invoke(Resource<? extends AppSettings> it) {
                        applyPage(it);
                        return Unit.INSTANCE;
                  }

                  public final void applyPage(Resource<? extends AppSettings> it) {
                        // Data may be null, for example when the fetch has no settings; then a
                        // null body is passed to setBody.
                        AppSettings settings = it.getData();
                        String html = new HtmlPage().setBody(settings != null ? settings.getGdprHtmlNotice() : null).toHtml();
                        WebView privacyContent = binding.privacyContent;
                        WeakReference<Activity> activityRef = new WeakReference<Activity>(GDPRActivity.this);
                        // The client is installed each time the callback runs, and it keeps only a
                        // weak reference to the activity.
                        privacyContent.setWebViewClient(new PageFinishedClient(activityRef));
                        // A null base URL and an explicit UTF-8 MIME type and encoding are passed
                        // with the built HTML string.
                        binding.privacyContent.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
                  }
            });
      }

      @Override
      public AbstractSection[] getSections() {
            // Returns null because this screen declares no sections.
            return null;
      }

      @Override
      public void onActionSelected(View view) {
      }

      @Override
      public void handleIntent(Bundle state, Intent queryIntent) {
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The binding must be assigned before bindListeners and loadPrivacyPolicy, since both
            // read its views.
            GdprBinding inflated = GdprBinding.inflate(getLayoutInflater());
            this.binding = inflated;
            setContentView(inflated.getRoot());
            bindListeners();
            loadPrivacyPolicy();
      }

      @Override
      public ScreenType getScreenType() {
            return ScreenType.GDPR;
      }
}
