/*
 * Declares a service with no behaviour; onBind returns null, so binding gives clients no
 * interface.
 */
package com.drareren.fenvebex.agm2022.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class ConnectivityService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
