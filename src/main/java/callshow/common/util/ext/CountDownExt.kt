package callshow.common.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 秒级倒计时：每秒回调剩余秒数（total 到 1），结束回调 onFinish；返回可取消的 Job。
 */
fun countDown(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.Main) {
        for (left in total downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }

/** 同 [countDown] */
fun countTime(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    countDown(total, onTick, onFinish, scope)
