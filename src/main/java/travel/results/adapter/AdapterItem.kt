package travel.results.adapter

/** A row of the journey results list. */
interface AdapterItem : adapter.AdapterItem<AdapterItem>
