/*
 * Registers a parser named EncryptChatResponse that keeps a StreamCallback but always returns an
 * empty string and never reads the body.
 */
package app.net.parser

import java.io.IOException
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "EncryptChatResponse")
open class EncryptChatParser(val callback: StreamCallback) :
    TypeParser<String>() {
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): String {
        return ""
    }
}
