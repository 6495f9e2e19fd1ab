/*
 * Gives PlatformRandom the java.util.Random that randomHolder.get() returns, fetched again on
 * every call.
 */
package app.random

import java.util.Random

class ThreadLocalPlatformRandom : PlatformRandom() {
    val randomHolder = ThreadLocalRandomHolder(0)

    override fun getRandom(): Random = randomHolder.get()
}
