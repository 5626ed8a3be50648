/*
 * Decodes a response body into an ApiEncryptPageResponse whose type argument is the parser's first
 * type, and turns a non-zero business code into a ParseException carrying the code and message.
 */
package app.net.parser

import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

@Parser(name = "EncryptPageResponse")
open class EncryptPageResponseParser<T> : TypeParser<ApiEncryptPageResponse<T>> {
    constructor() {}
    constructor(type: Type) : super(type) {}
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): ApiEncryptPageResponse<T> {
        // 1. 获取 ApiEncryptPageResponse<T> 包装类型
        val wrapperType = ApiEncryptPageResponse::class

        // The body is decoded straight into the page wrapper, with types[0] as its type argument.
        val wrapper =
            response.convertTo<ApiEncryptPageResponse<T>>(wrapperType, types[0])
        val rawType = wrapper.encryptData

        if (rawType == null || rawType != java.lang.reflect.Array::class.java) {
            arrayListOf<T>()
        }

        // With code 0, the decoded wrapper is returned unchanged, and encryptData is passed
        // through without further decoding.
        if (wrapper.code != 0) {
            throw ParseException(wrapper.code.toString(), wrapper.message, response)
        }

        return wrapper
    }
}
