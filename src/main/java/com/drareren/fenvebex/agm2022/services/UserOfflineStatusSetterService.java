package com.drareren.fenvebex.agm2022.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.dialogs.NetworkingRepository;

/**
 * Sends an offline status once when created and stops itself only after the request's callback
 * fires.
 */
public final class UserOfflineStatusSetterService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final class StopServiceAction extends Lambda implements Function0 {
            StopServiceAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                UserOfflineStatusSetterService.this.stopSelf();
            }
        }

        Function0 callback = new StopServiceAction();
        // stopSelf runs inside the callback, so the service stays alive until setNetworkActive
        // reports completion.
        NetworkingRepository.INSTANCE.setNetworkActive(false, callback);
    }
}
