/*
 * Turns events into traces and saves them on a dedicated HandlerThread, so callers of sendTrace
 * never wait on the save. Message 1 carries one trace to save. Message 2 calls report, or polls
 * every 500 ms while engine.i's state is 0. dedu merges data_statistics api_calls traces by api
 * name and drops the other data_statistics traces.
 */
package app.tracker2

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bytedance.bdtracker.a_2
import com.bytedance.bdtracker.f_2
import org.json.JSONObject

class MonitorHandler(val engine: a_2) : EventRouter, Handler.Callback, TraceDedupCallback {

    var handler: Handler

    init {
        val thread = HandlerThread(
            "bd_tracker_monitor@" + engine.d.appId
        )
        // The thread must be started before its looper is read, or there is no looper to build the
        // handler on.
        thread.start()
        handler = Handler(thread.looper, this)
    }

    override fun sendTrace(data: Event) {
        // When engine.e is not enabled, the event is dropped before any trace is built.
        if (!engine.e.isEnabled) {
            return
        }
        engine.d.logger.log(8, "Monitor trace:{}", data)
        val trace = f_2()
        engine.n.process(engine.d, trace)
        trace.o = data.toJson()
        // Saves run on the monitor thread, in the order the traces were sent.
        handler.sendMessage(handler.obtainMessage(1, trace))
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                engine.d.logger.log(8, "Monitor trace save:{}", msg.obj)
                engine.m().writer.save(listOf(msg.obj as f_2))
            }
            2 -> {
                // 状态为 0 时 500ms 后重试，否则上报
                if (engine.i?.state() != 0) {
                    engine.d.logger.log(8, "Monitor report...")
                    engine.m().report(engine.d.appId, engine.i!!.reportParams(), this);
                    engine.e(engine.l)
                } else {
                    handler.sendEmptyMessageDelayed(2, 500)
                }
            }
        }
        // Returning true marks every message as handled, including unknown codes, which are
        // ignored.
        return true
    }

    override fun dedu(dataList: List<f_2>): List<f_2> {
        engine.d.logger.log(8, "Monitor aggregate {} trace data start...", dataList.size)
        val result = java.util.ArrayList<f_2>()
        val map = LinkedHashMap<String?, f_2?>()
        for (trace in dataList) {
            val json = trace.o
            val metricsCategory = json.optString("metrics_category")
            val metricsName = json.optString("metrics_name")
            if ("data_statistics" == metricsCategory) {
                // 其他 data_statistics 指标不保留
                when (metricsName) {
                    "api_calls" -> {
                        val apiName = json.optString("api_name")
                        val first = map[apiName]
                        if (first == null) {
                            map[apiName] = trace
                            // The first trace for each api name stays in the result, and later
                            // ones are folded into its JSON, so the output holds one trace per
                            // name.
                            result.add(trace)
                        } else {
                            val tj = first.o?: JSONObject()
                            // A trace without metrics_value counts as 1. For example, a first
                            // value of 2 plus one of 3 gives 5.
                            val count = tj.optInt("metrics_value", 1) + json.optInt("metrics_value", 1)
                            val apiTime = tj.optLong("api_time", 0) + json.optLong("api_time", 0)
                            tj.put("metrics_value", count)
                            tj.put("api_time", apiTime)
                        }
                    }
                }
            } else {
                // Traces outside data_statistics pass through unchanged, in input order.
                result.add(trace)
            }
        }
        return result
    }

}
