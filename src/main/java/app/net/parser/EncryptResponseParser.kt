package app.net.parser

import com.daldero.library.net.entity.base.ApiEncryptResponse
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import rxhttp.wrapper.utils.GsonUtil

@Parser(name = "EncryptResponse")
 open class EncryptResponseParser<T> : TypeParser<T> {
    constructor() {}
    constructor(type: Type) : super(type) {}
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T{
        // 1. 获取 ApiEncryptResponse<T> 包装类型
        val wrapperType = ApiEncryptResponse::class
        // The wrapper is always decoded with a String payload, and encryptData is converted
        // afterwards.
        val wrapper: ApiEncryptResponse<String> = response.convertTo<ApiEncryptResponse<String>>(wrapperType, String::class.java)
        // A non-zero code fails before any payload conversion happens.
        if (wrapper.code != 0) {
            throw ParseException(wrapper.code.toString(), wrapper.message, response)
        }
        var res: Any? = ""
        if (wrapper.code == 0 && wrapper.encryptData != null) { // 2. 解析数据
            res = wrapper.encryptData
            try {
                res = GsonUtil.fromJson(res, types[0])
            } catch (e: Exception) { // 解析失败时按目标类型返回默认值
                // If conversion throws, the result falls back by types[0]: "" for String, an empty
                // array for Array<Any>; any other type fails with a ParseException that carries
                // the cause.
                res =
                    if (types[0] == String::class.java)   ""
                     else if (types[0] == Array<Any>::class.java)   emptyArray<Any>()
                     else  throw ParseException(wrapper.code.toString(), e.message, response)
            }
        } else {
            res = null
        }
        // A null payload still yields "" when String is requested. Other types with a null payload
        // throw a ParseException below.
        if (res == null && types[0] == String::class.java) {
            res = ""
        }
        return (res ?: throw ParseException(wrapper.code.toString(), "encryptData is null", response)) as T
    }
}
