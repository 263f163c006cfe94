package app.logging

/** The same as [logging.Loggable]. */
typealias Loggable = logging.Loggable
