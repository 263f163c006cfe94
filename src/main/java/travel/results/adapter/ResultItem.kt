package travel.results.adapter

/** A row of the travel planner's list (see listitems.ResultItem). */
typealias ResultItem = Any
