package selection;

/**
 * An item of a list that the app's list adapters show; each adapter delegate picks the items it
 * draws by their class.
 */
public interface ItemListing {
}
