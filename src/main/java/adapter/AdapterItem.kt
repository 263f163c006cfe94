package adapter

/** A row of the travel lists (planner and journey results); T is the row's own kind. */
interface AdapterItem<T>
