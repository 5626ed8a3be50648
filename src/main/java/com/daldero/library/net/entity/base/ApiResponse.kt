package com.daldero.library.net.entity.base

/** The server envelope {code, message, data}. */
class ApiResponse<T>(val code: Int = 0, val message: String? = null, val data: T? = null)

/** The encrypted envelope {code, message, encryptData}. */
class ApiEncryptResponse<T>(val code: Int = 0, val message: String? = null, val encryptData: T? = null)

/** A paged encrypted reply: the payload is kept as read. */
class ApiEncryptPageResponse<T>(val code: Int = 0, val message: String? = null, val encryptData: Any? = null)

/** One page of [list]; page 1 is a refresh. */
class ApiPagerResponse<T>(val list: List<T>? = null, val currentPage: Int = 1) {
    val isRefresh get() = currentPage <= 1
    fun isEmpty() = list.isNullOrEmpty()
}
