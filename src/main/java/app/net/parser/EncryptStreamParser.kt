/*
 * Reads a response body one character at a time and keeps a growing buffer of the text so far.
 * Each ordinary character is appended, and the whole buffer is then pushed to the StreamCallback
 * with true. One marker character re-sends the buffer with false. The other takes the rest of its
 * line as an error message and throws. At end of stream, the buffer is returned, or an empty
 * string when there is no body.
 */
package app.net.parser

import java.io.BufferedReader
import java.io.IOException
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "EncryptStreamResponse")
open class EncryptStreamParser(val callback: StreamCallback) :
    TypeParser<String>() {
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): String {
        val body = response.body
        if (body != null) {
            val bufferedReader = BufferedReader(body.charStream())
            var lastData = bufferedReader.read()
            val dataBuilder = StringBuilder()

            while (lastData != -1) {
                val currentChar = lastData.toChar()

                when {
                    // The loop does not stop here, so characters that follow keep being appended.
                    currentChar.toString() == "\u3023" -> {
                        // 结束标记：回调当前完整内容
                        callback.onData(dataBuilder.toString(), false)
                    }

                    currentChar.toString() == "\u3022" -> {
                        // 错误标记：该行剩余内容为错误信息
                        val errorMessage = bufferedReader.readLine()
                        dataBuilder.append(errorMessage)

                        throw ParseException(
                            "10005", errorMessage, response
                        )
                    }

                    else -> {
                        // 普通字符
                        dataBuilder.append(currentChar)
                        // Each call carries the full text so far, for example "a", then "ab", and
                        // not just the new character.
                        callback.onData(dataBuilder.toString(), true)
                    }
                }

                lastData = bufferedReader.read()
            }

            return dataBuilder.toString()
        }
        return ""

    }
}
