package app.valrafen

/** A journey error with this code (see errors.ErrorMessages). */
internal fun RuterError(errorCode: Int) = errors.RuterError(errorCode)
