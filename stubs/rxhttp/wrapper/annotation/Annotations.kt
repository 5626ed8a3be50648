// Stand-in for RxHttp's annotations (rxhttp.wrapper.annotation), which no registry here serves: only the ones this app uses.
package rxhttp.wrapper.annotation

/** Marks a Param class; RxHttp gets a factory method of this name for it. */
annotation class Param(val methodName: String)

annotation class Parser(val name: String)

/** Marks the field whose value is the base URL of relative request paths. */
annotation class DefaultDomain

annotation class Domain(val name: String)
