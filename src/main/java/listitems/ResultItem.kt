package listitems

/** A row of the travel planner's list: buttons, headers, journeys and my-place cards share no other type. */
typealias ResultItem = Any
