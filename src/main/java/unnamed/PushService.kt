/*
 * ARouter provider contract for checking push support and the enabled state, and for initializing
 * push with a context.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface PushService : IProvider {
    fun isPushSupported(): Boolean
    fun isPushEnabled(): Boolean
    fun initPush(context: Context)
}
