/*
 * Pairs a text label with a mutable integer state that starts at zero.
 */
package app.list

data class ListProgressData(
    val text: String,
    var state: Int = 0
)
