/*
 * Asks the system ConnectivityManager for the active network on each call; having no active
 * network counts as not connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device currently has a connected network.
 */
class NetworkMonitor private constructor(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    companion object {
        /**
         * Builds a new monitor on each call instead of keeping one.
         */
        fun getInstance(context: Context): NetworkMonitor =
            NetworkMonitor(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
