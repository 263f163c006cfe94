package net.jalvovia.core

import auth.DefaultAuthenticator

interface ResponseAuthenticator {

    /**
     * Returns a request answering the authentication challenge in [response], or null.
     * [route] may be null.
     */
    fun authenticate(route: Route?, response: Response): Request?

    companion object {

        /**
         * Never answers a challenge.
         */
        @JvmField
        val NONE: ResponseAuthenticator = NullAuthenticator()

        // Shared instance that hands challenges to DefaultAuthenticator rather than declining them
        // as NONE does.
        @JvmField
        val DEFAULT: ResponseAuthenticator = DefaultAuthenticator()

        private class NullAuthenticator : ResponseAuthenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                // Route and response are ignored, so every call gives the same result.
                return null
            }
        }
    }

}
