package scheduler

abstract class Task constructor(val name: String, val isRecurring: Boolean = true) {

    /** -1 until set. */
    var scheduledTime: Long = -1L

    /** Only one queue instance per Task. */
    internal var queue: TaskQueue? = null
        private set

    /**
     * Assigns this task to [queue]. Assigning the same queue again does nothing;
     * assigning a different queue is an error.
     *
     * @see IllegalStateException
     */
    internal fun setQueue(queue: TaskQueue) {
        // Identity comparison: only the same instance counts as a repeat.
        if (this.queue === queue) {
            // Task was previously set in the queue
            return
        }

        val q = this.queue
        // Once set, the queue is never cleared here, so a task stays bound to its first queue.
        if (q != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    abstract fun execute(): Long

    override fun toString(): String = name
}
