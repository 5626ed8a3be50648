/*
 * Carries settings for a loading dialog; every field is mutable and has a default, and the scope
 * may stay null.
 */
package app.model

import kotlinx.coroutines.CoroutineScope

data class LoadingDialogEntity(
    var loadingType: Int = 0,
    var loadingMessage: String = "",
    var isShow: Boolean = false,//true：显示 false: 隐藏
    var requestCode: String = "mmp",
    var coroutineScope: CoroutineScope? = null
)
