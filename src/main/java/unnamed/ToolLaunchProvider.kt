/*
 * ARouter provider contract for the privacy and device-info step and for fetching the
 * banner-hidden switch. Each reports back through a callback.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ToolLaunchProvider : IProvider {
    
    fun checkPrivacy(context: Context, onNext: () -> Unit)

    fun refreshSwitch(onNext: (isHidden: Boolean) -> Unit)
}
