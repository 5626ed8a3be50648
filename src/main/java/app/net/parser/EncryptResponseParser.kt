package app.net.parser

import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import com.daldero.library.net.entity.base.ApiEncryptResponse
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.h_2
import rxhttp.wrapper.utils.c_2
import rxhttp.wrapper.utils.i_2

@Parser(name = "EncryptResponse")
 open class EncryptResponseParser<T> : h_2<T> {
    constructor() {}
    constructor(type: Type) : super(type) {}
    @Throws(IOException::class)
    override fun a(response: okhttp3.Response): T{
        // 1. 获取 ApiEncryptResponse<T> 包装类型
        val wrapperType = ApiEncryptResponse::class
        // The wrapper is always decoded with a String payload, and encryptData is converted
        // afterwards.
        val wrapper: ApiEncryptResponse<String> = c_2.c<ApiEncryptResponse<String>>(response, wrapperType, String::class.java)
        // A non-zero code fails before any payload conversion happens.
        if (wrapper.code != 0) {
            throw ParseException(wrapper.code.toString(), wrapper.message, response)
        }
        var res: Any? = ""
        if (wrapper.code == 0 && wrapper.encryptData != null) { // 2. 解析数据
            res = wrapper.encryptData as String?
            try {
                res = i_2.i(res, a[0])
            } catch (e: Exception) { // 解析失败时按目标类型返回默认值
                // If conversion throws, the result falls back by a[0]: "" for String, an empty
                // ArrayList for Array<Any>, otherwise a bare Any.
                res =
                    if (a[0] == String::class.java)   ""
                     else if (a[0] == Array<Any>::class.java)   ArrayList<Any>()
                     else  Any()
            }
        } else {
            res = null
        }
        // A null payload still yields "" when String is requested. Other types with a null payload
        // throw NullPointerException at the !! below.
        if (res == null && a[0] == String::class.java) {
            res = ""
        }
        if (res is ApiEncryptPageResponse<*>) {
            val pageData = res as ApiEncryptPageResponse<*>
        }
        return res!! as T
    }
}
