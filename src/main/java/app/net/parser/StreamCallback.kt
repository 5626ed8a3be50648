/*
 * Receives streamed text. The flag is true for ordinary data and false for end or error messages.
 */
package app.net.parser

interface StreamCallback {
    fun onData(data: String, isData: Boolean)
}
