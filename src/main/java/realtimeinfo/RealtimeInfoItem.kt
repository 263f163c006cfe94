package realtimeinfo

/**
 * A list row that explains the realtime marking of departure times.
 */
class RealtimeInfoItem
