/*
 * Any observed change, whatever its value, runs the owner's next task if one is set.
 */
package unnamed

import androidx.lifecycle.Observer

class StateObserver(private val owner: LifecycleGuideStep) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val state = t as String?
        owner.getNext()?.execute()
    }
}
