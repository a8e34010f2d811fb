package app.login

/** Progress of loading the signed-in user's data (token load / refresh). */
interface PageStateCallback {
    fun onInitLoad()

    fun onRefresh() {}

    fun onFail()
}
