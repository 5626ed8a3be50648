/*
 * Holds read-only paging counters for a list result, each defaulting to zero.
 */
package app.model

data class PageInfo(
    val currentPage: Int = 0,
    val currentSize: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0,
    val totalSize: Int = 0
)
