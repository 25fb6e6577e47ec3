/*
 * Any observed change, whatever its value, runs the owner's next task if one is set.
 */
package unnamed

import androidx.lifecycle.Observer

class ProgressObserver(private val owner: DayFirstGuideStep) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val progress = o as String?
        owner.getNext()?.execute()
    }
}
