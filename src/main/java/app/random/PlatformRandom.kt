/*
 * Adapts a java.util.Random into a Kotlin Random. Each final override forwards to whatever
 * getRandom returns at the moment of the call, so a subclass only chooses the source.
 */
package app.random

import kotlin.random.Random

/**
 * A [Random] implementation that delegates to the [java.util.Random] returned by [getRandom].
 */
abstract class PlatformRandom : Random() {

    /**
     * Keeps the top bitCount bits of one random int. For bitCount 8 the mask is -1 and ushr 24
     * leaves 0..255. For 0 the mask (-0 shr 31) is 0, so the result is 0.
     */
    final override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (getRandom().nextInt() ushr (32 - bitCount))

    final override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double = getRandom().nextDouble()

    final override fun nextFloat(): Float = getRandom().nextFloat()

    final override fun nextInt(): Int = getRandom().nextInt()

    final override fun nextLong(): Long = getRandom().nextLong()

    final override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    abstract fun getRandom(): java.util.Random

}
