package rxhttp.wrapper.param

import rxhttp.wrapper.annotation.Param

/** The app's API request: a JSON POST (RxHttp.postEncryptJson). "Encrypt" adds no cipher; the body is plain JSON. */
@Param(methodName = "postEncryptJson")
class PostEncryptJsonParam(url: String) : JsonParam(url)
