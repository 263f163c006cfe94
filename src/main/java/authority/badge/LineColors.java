/*
 * Immutable pair of int colors for a line and its text, compared and hashed by both values.
 */
package authority.badge;

public final class LineColors {
    private final int lineColor;
    private final int textColor;

    public LineColors(int lineColor, int textColor) {
        this.lineColor = lineColor;
        this.textColor = textColor;
    }

    public final int getLineColor() {
        return this.lineColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LineColors)) {
            return false;
        }
        LineColors that = (LineColors)other;
        if(this.lineColor != that.lineColor) {
            return false;
        }
        return this.textColor == that.textColor;
    }

    public int hashCode() {
        // Combines both fields; for example, lineColor 2 and textColor 3 give 2 * 31 + 3 = 65.
        // Large color values overflow int silently, which only changes the hash.
        return (this.lineColor * 31) + this.textColor;
    }

    public String toString() {
        return "LineColors(lineColor=" + this.lineColor + ", textColor=" + this.textColor + ")";
    }
}
