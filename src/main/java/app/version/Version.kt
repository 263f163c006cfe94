package app.version

import java.io.DataInputStream
import java.io.InputStream
import app.base.BaseVersion

class Version(vararg numbers: Int) : BaseVersion(*numbers) {

	fun isCompatible() = isCompatibleWith(current)

	companion object Reader {
		@JvmField
		val current = Version(1, 0, 7)

		@JvmField
		val unknown = Version()

		// Stream layout: an int count followed by that many int components.
		fun read(stream: InputStream) = DataInputStream(stream).run {
			// A count of zero or less gives an empty range, so no components are read.
			val numbers = mutableListOf<Int>()
			(1..readInt()).forEach { numbers.add(readInt()) }
			Version(*numbers.toIntArray())
		}
	}
}
