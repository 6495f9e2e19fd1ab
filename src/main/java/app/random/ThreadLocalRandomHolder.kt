package app.random

import java.util.Random

/**
 * Gives each thread its own [Random], made on that thread's first get(). kind is the number the
 * callers pass (0 is the only one).
 */
class ThreadLocalRandomHolder(@JvmField val kind: Int) : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
