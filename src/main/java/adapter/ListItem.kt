package adapter

/** A row of the travel planner's list. */
interface ListItem : AdapterItem<ListItem>
