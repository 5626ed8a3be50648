/*
 * Records the result of a load tied to a request code: its throwable, error code and message, plus
 * a refresh flag, loading type and optional extra data.
 */
package app.model

data class LoadStatusEntity(
        var requestCode: String,
        var throwable: Throwable,
        var errorCode: Int,
        var errorMessage: String,
        var isRefresh: Boolean = false,
        var loadingType: Int = 0,
        var intentData: Any? = null
)
