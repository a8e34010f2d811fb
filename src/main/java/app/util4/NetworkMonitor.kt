/*
 * Tracks whether a Wi-Fi or cellular network is present. init caches the ConnectivityManager,
 * isNetworkAvailable polls the active network, and startListening registers one callback. That
 * callback posts events to the main thread and passes them to a single stored listener. Without
 * init, polling returns false and listening registers nothing.
 */
package app.util4

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

object NetworkMonitor {

    val instance: NetworkMonitor get() = this

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var listener: ((Boolean) -> Unit)? = null

    fun init(context: Context) {
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Other transports, such as Ethernet, count as unavailable, and no active network also gives
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    fun startListening(listener: (Boolean) -> Unit) {
        this.listener = listener
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        // Unregisters any previous callback first, so at most one stays registered; the new
        // listener replaces the old one.
        stopListening()
        networkCallback = NetworkMonitorCallback()
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback!!)
    }

    fun stopListening() {
        networkCallback?.let {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    /**
     * Events arrive per matching network, so with Wi-Fi and cellular both up the listener can see
     * several true or false calls in a row.
     */
    class NetworkMonitorCallback:ConnectivityManager.NetworkCallback(){

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Handler(Looper.getMainLooper()).post(Runnable {
                onNetworkAvailable()
            })

        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Handler(Looper.getMainLooper()).post(Runnable {
                onNetworkLost()
            })
        }

        private fun onNetworkAvailable() {
            notifyNetworkChange(true)
        }

        private fun onNetworkLost() {
            notifyNetworkChange(false)
        }
    }

    private fun notifyNetworkChange(available: Boolean) {
        listener?.invoke(available)
    }
}
