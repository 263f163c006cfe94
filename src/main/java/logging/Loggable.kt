package logging

/** A class that logs (app.format.Logger) under its own name. */
interface Loggable {
    val loggerTag: String
        get() = javaClass.simpleName
}
