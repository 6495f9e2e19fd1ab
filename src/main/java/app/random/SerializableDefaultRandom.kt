package app.random

import java.io.Serializable
import kotlin.random.Random

/**
 * Delegates all operations to the global [Random.Default] instance and is serializable itself;
 * serialization writes [Random.Default] in its place.
 */
internal class SerializableDefaultRandom : Random(), Serializable {
    /**
     * Every method, including the ranged overloads, forwards to Random.Default, so argument checks
     * and results come from it and this class keeps no state.
     */
    override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)
    override fun nextBoolean(): Boolean = Random.Default.nextBoolean()
    override fun nextBytes(array: ByteArray): ByteArray = Random.Default.nextBytes(array)
    override fun nextDouble(): Double = Random.Default.nextDouble()
    override fun nextFloat(): Float = Random.Default.nextFloat()
    override fun nextInt(): Int = Random.Default.nextInt()
    override fun nextLong(): Long = Random.Default.nextLong()
    override fun nextBytes(size: Int): ByteArray = Random.Default.nextBytes(size)
    override fun nextDouble(until: Double): Double = Random.Default.nextDouble(until)
    override fun nextInt(until: Int): Int = Random.Default.nextInt(until)
    override fun nextLong(until: Long): Long = Random.Default.nextLong(until)
    override fun nextBytes(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray = Random.Default.nextBytes(array, fromIndex, toIndex)
    override fun nextDouble(from: Double, until: Double): Double = Random.Default.nextDouble(from, until)
    override fun nextInt(from: Int, until: Int): Int = Random.Default.nextInt(from, until)
    override fun nextLong(from: Long, until: Long): Long = Random.Default.nextLong(from, until)

    /**
     * Serialization writes Random.Default instead of this object, so reading the stream back
     * gives Random.Default, not an instance of this class.
     */
    private fun writeReplace(): Any = Random.Default
}
