/*
 * A chain link in which each task holds one successor, which subclasses such as SplashAdTask run
 * when done.
 */
package unnamed

abstract class Task {
    private var next: Task? = null

    fun setNext(next: Task) {
        this.next = next
    }

    fun getNext(): Task? {
        return next
    }

    abstract fun execute()
}
