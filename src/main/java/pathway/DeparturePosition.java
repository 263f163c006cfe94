package pathway;

/**
 * Where a departure sits relative to the base departure of a pathway.
 */
public enum DeparturePosition {
    /**
     * This is the base departure
     */
    BASE_DEPARTURE,
    /**
     * This is a departure before the baseDeparture
     */
    BEFORE_BASE_DEPARTURE,
    /**
     * This is a departure after the baseDeparture
     */
    AFTER_BASE_DEPARTURE
}
