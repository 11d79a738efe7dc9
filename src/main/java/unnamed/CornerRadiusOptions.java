package unnamed;

/**
 * Which corners ImageLoader.loadRoundedImage rounds.
 */
public class CornerRadiusOptions {

    public enum CornerPosition {
        /** all four corners */
        ALL,
        /** the two top corners only (cover images above a card's text) */
        TOP
    }
}
