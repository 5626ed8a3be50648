/*
 * Reads the body line by line and trims each line. Lines starting with data: are stripped of that
 * prefix and buffered until a blank line, which flushes the buffer to the StreamCallback with
 * true. For example, "data:a", "data:b", "" gives onData("ab", true). DONE and ERROR lines are
 * sent with false, and DONE also clears the buffer. A read IOException is reported as "[ERROR]"
 * with false instead of being thrown.
 */
package app.net.parser

import java.io.BufferedReader
import java.io.IOException
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.TypeParser

@Parser(name = "EncryptStreamV2ResponseParser")
open class EncryptStreamV2Parser(val callback: StreamCallback) : TypeParser<String>() {
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): String {
        val body = response.body ?: return ""
        val reader = BufferedReader(body.charStream())
        val accumulator = StringBuilder()
        try {
            while (true) {
                val rawLine = reader.readLine() ?: break
                val line = rawLine.trim()
                when {
                    // These checks must come before the plain data: branch, because DONE and ERROR
                    // lines also start with data:.
                    line.startsWith("data:[DONE]") -> {
                        val dataContent = line.substringAfter("data:").trim()
                        callback.onData(dataContent, false)
                        accumulator.clear()
                    }
                    line.startsWith("data:[ERROR]") -> {
                        val dataContent = line.substringAfter("data:").trim()
                        callback.onData(dataContent, false)
                    }
                    line.startsWith("data:") -> {
                        val dataContent = line.substringAfter("data:").trim()
                        accumulator.append(dataContent)
                    }
                    line.isEmpty() && accumulator.isNotEmpty() -> {
                        callback.onData(accumulator.toString(), true)
                        accumulator.clear()
                    }
                }
            }
        } catch (e: IOException) {
            // 处理流读取异常
            callback.onData("[ERROR]", false)
        }

        // This is only what was buffered after the last flush or DONE, so it is often empty.
        return accumulator.toString()
    }
}
