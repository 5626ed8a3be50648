package app.net.parser

import java.io.IOException
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.h_2

@Parser(name = "EncryptChatResponse")
open class EncryptChatParser(val callback: StreamCallback) :
    h_2<String>() {
    @Throws(IOException::class)
    override fun a(response: okhttp3.Response): String {
        // The body is not read here and callback is never called.
        return ""
    }
}
