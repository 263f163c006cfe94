/*
 * Unchecked exception whose message reports that there is no network connection.
 */
package no.calvadex.reise.network

class OfflineException : RuntimeException("No network connection")
