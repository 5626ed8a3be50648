// Stand-in for RxHttp's ParseException (rxhttp.wrapper.exception), which no registry here serves: only the members this app calls.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(val errorCode: String, message: String?, response: Response?) : IOException(message)
