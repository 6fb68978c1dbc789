package com.drareren.fenvebex.agm2022.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.Unit;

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
        // stopSelf runs inside the callback, so the service stays alive until setNetworkActive
        // reports completion.
        NetworkingRepository.INSTANCE.setNetworkActive(false, () -> {
            stopSelf();
            return Unit.INSTANCE;
        });
    }
}
