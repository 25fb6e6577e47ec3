/*
 * Each observed change runs the owner's next task, when one is set.
 */
package unnamed

import androidx.lifecycle.Observer

class ActionObserver(private val owner: DayFirstGuideStep) : Observer<Any?> {
    override fun onChanged(action: Any?) {
        val actionValue = action as String?
        owner.getNext()?.execute()
    }
}
