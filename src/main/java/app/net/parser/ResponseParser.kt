package app.net.parser

import com.daldero.library.net.entity.base.ApiPagerResponse
import com.daldero.library.net.entity.base.ApiResponse
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import rxhttp.wrapper.utils.GsonUtil

/**
 * description 使用Parser全局过滤非业务数据，只返回业务数据
 */
@Parser(name = "Response")
open class ResponseParser<T> : TypeParser<T> {
    constructor() {}
    constructor(type: Type) : super(type) {}

    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        //以下代码解析标准ApiResponse<T>并过滤出真正需要的T数据

        // 定义包装类型
        val wrapperType = ApiResponse::class
        // Starts as "" so that a String request with a non-zero code or null data keeps an empty
        // string.
        var res: Any? = ""
        // 获取标准数据实体
        val wrapper =
            response.convertTo<ApiResponse<String>>(wrapperType, String::class.java )
        // The payload is decoded as a String first and then converted by GsonUtil.fromJson using types[0].
        if (wrapper.code == 0 && wrapper.data != null) { // 解析数据
            res = wrapper.data
            try {
                res =
                     GsonUtil.fromJson(res, types[0])
            } catch (e: Exception) { // 解析失败时按目标类型返回默认值

                // Conversion failure falls back by types[0]: "" for String, an empty array for
                // Array<Any>; any other type fails with a ParseException that carries the cause.
                res = if (types[0] == String::class.java)   ""
                 else if (types[0] == Array<Any>::class.java)   emptyArray<Any>()
                 else  throw ParseException(wrapper.code.toString(), e.message, response)

            }

        } else if (types[0] != String::class.java) {
            res = null
        }
        //判断是不是分页数据
        val isPage = res is ApiPagerResponse<*>
        // A refresh page with no items is rejected with code 99999 and the wrapper message.
        if (isPage) {
            //做过滤空数据操作
            val pageData = res as ApiPagerResponse<*>
            if (pageData.isRefresh && pageData.isEmpty()) {
                throw ParseException("99999", wrapper.message, response)
            }
        }
        // A non-zero code throws here. Code 0 with null data for a non-String type throws a
        // ParseException below.
        if (wrapper.code != 0) {
            throw ParseException(wrapper.code.toString(), wrapper.message, response)
        }
        return (res ?: throw ParseException(wrapper.code.toString(), "data is null", response)) as T
    }

}
