/*
 * Shows a first splash screen that, once created, waits and then opens SplashActivity and finishes
 * itself.
 */
package com.drareren.fenvebex.agm2022.activities.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.dialogs.ShareHelper;

public final class FirstSplashActivity extends AppCompatActivity {
    public FirstSplashActivity() {
    }

    /**
     * Wraps the start-and-finish step in a Kotlin Function0 so ShareHelper.runAfterDelay can call
     * it after the 3000 delay.
     */
    private final void openSplashAfterDelay() {
        final class OpenSplashAction extends Lambda implements Function0 {
            OpenSplashAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                FirstSplashActivity.this.startActivity(new Intent(FirstSplashActivity.this, SplashActivity.class));
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from SplashActivity does not return here.
                FirstSplashActivity.this.finish();
            }
        }

        final Function0 openAction = new OpenSplashAction();
        ShareHelper.INSTANCE.runAfterDelay(3000, openAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set; the screen only schedules the hand-off.
        this.openSplashAfterDelay();
    }
}
