package com.elravo.tool.launch

import unnamed.PrivacyPolicyListener

/**
 * Stands in the SDK's params for the app's privacy-policy listener and hands each answer on to
 * it (the app wraps whatever listener the params had before).
 */
class PrivacyPolicyListenerWrapper(private val listener: PrivacyPolicyListener?) : PrivacyPolicyListener {

    override fun onResult(agreed: Boolean) {
        listener?.onResult(agreed)
    }
}
