package net.jalvovia.core

import java.io.IOException

/**
 * Application protocol, identified by the name it has on the wire.
 */
enum class HttpProtocol(private val wireName: String) {
    HTTP_1_0("http/1.0"),

    HTTP_1_1("http/1.1"),

    SPDY_3("spdy/3.1"),

    HTTP_2("h2"),

    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),

    QUIC("quic");

    /**
     * Returning the wire name means parse(p.toString()) gives back p for every constant.
     */
    override fun toString(): String {
        return wireName
    }

    companion object {

        /**
         * Returns the protocol whose wire name is [protocol].
         */
        @Throws(IOException::class)
        fun parse(protocol: String): HttpProtocol {
            // Matching is exact and case-sensitive; any other string, including an empty one,
            // throws.
            return when (protocol) {
                HTTP_1_0.wireName -> HTTP_1_0
                HTTP_1_1.wireName -> HTTP_1_1
                H2_PRIOR_KNOWLEDGE.wireName -> H2_PRIOR_KNOWLEDGE
                HTTP_2.wireName -> HTTP_2
                SPDY_3.wireName -> SPDY_3
                QUIC.wireName -> QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }
    }
}
