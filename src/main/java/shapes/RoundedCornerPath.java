/*
 * Builds a closed outline for a rounded rectangle with optional triangular arrows, as a
 * speech-bubble shape. addCornerPath resets the path and traces it clockwise: the top-left arc,
 * the top edge, the top-right arc, the right edge, the bottom-right arc, the bottom edge, the
 * bottom-left arc and the left edge, then closes it. Each side that carries an arrow is pulled
 * inward by radius plus arrowHeight, so the arrow's tip lands on the outer inset line. One RectF
 * is reused to hold the bounds of each arc.
 */
package shapes;

import android.graphics.Path;
import android.graphics.RectF;

public class RoundedCornerPath extends Path {

    private final RectF rect = new RectF();

    /**
     * Returns 1 or 0 so the result can be multiplied into offsets; for example, flags 5 with mask
     * 4 gives 1 and with mask 2 gives 0.
     */
    public static int flagValue(int flags, int mask) {
        return (flags & mask) != 0 ? 1 : 0;
    }

    /**
     * Builds a rounded rectangle with an arrow on every side whose bit is set in arrowFlags
     * (1 left, 2 top, 4 right, 8 bottom).
     */
    public void addCornerPath(int arrowFlags, float width, float height, float inset,
        float radius, float arrowWidth,
        float arrowHeight, float arrowPosition, int orientation) {

        int leftArrow = flagValue(arrowFlags, 1);
        int topArrow = flagValue(arrowFlags, 2);
        int rightArrow = flagValue(arrowFlags, 4);
        int bottomArrow = flagValue(arrowFlags, 8);

        // With orientation 1 the arrow position is counted from the far end
        if (orientation == 1) {
            // Arrows on the top or bottom are positioned along the width, and arrows on the sides
            // along the height. For example, width 200 and arrowPosition 30 become 170.
            if (topArrow == 0 && bottomArrow == 0) {
                if (leftArrow != 0 || rightArrow != 0) {
                    arrowPosition = height - arrowPosition;
                }
            } else {
                arrowPosition = width - arrowPosition;
            }
        }

        float edge = inset + 0.0F;
        float arrowSpace = radius + arrowHeight;
        // Zero when there is no left arrow. With inset 2, radius 8 and arrowHeight 10, a left
        // arrow puts the left edge at 2 + 18 = 20.
        float leftShift = leftArrow * arrowSpace;
        float left = inset + leftShift;
        float insetRadius = inset + radius;
        float leftArcX = leftShift + insetRadius;
        float halfArrowWidth = arrowWidth / 2.0F;
        // The arrow's base spans arrowPosition ± (radius + arrowWidth/2); for example, position
        // 50, radius 8 and width 12 give a base from 36 to 64.
        float arrowStart = arrowPosition - radius - halfArrowWidth;
        float arrowEnd = arrowPosition + radius + halfArrowWidth;
        // The rightmost coordinate is width − 1 − inset; for example, width 200 and inset 2 give
        // 197.
        float rightEdge = width - 1.0F - inset;
        float rightShift = rightArrow * arrowSpace;
        float rightArcX = rightEdge - radius - rightShift;
        float right = rightEdge - rightShift;
        float topShift = topArrow * arrowSpace;
        float top = inset + topShift;
        float topArcY = insetRadius + topShift;
        float bottomFlag = bottomArrow;
        // Side arrows are moved up by arrowHeight only when a bottom arrow is present.
        float sideShift = arrowHeight * bottomFlag;
        float sideArrowStart = arrowStart - sideShift;
        float sideArrowTip = arrowPosition - sideShift;
        float sideArrowEnd = arrowEnd - sideShift;
        float bottomEdge = height - 1.0F - inset;
        float bottomShift = arrowSpace * bottomFlag;
        float bottomArcY = bottomEdge - radius - bottomShift;
        float bottom = bottomEdge - bottomShift;

        // Clears any earlier outline, so repeated calls replace the shape instead of adding to it.
        this.reset();

        this.moveTo(left, topArcY);
        this.rect.set(
            leftArcX - radius,
            topArcY - radius,
            leftArcX + radius,
            topArcY + radius);
        // The move above sits exactly where this 180° arc starts, so the arc adds no connecting
        // line.
        this.arcTo(this.rect, 180.0F, 90.0F);
        if (topArrow != 0) {
            this.lineTo(arrowStart, top);
            // The tip sits on the outer inset line and the two base points sit on the shifted top
            // edge.
            this.lineTo(arrowPosition, edge);
            this.lineTo(arrowEnd, top);
        }

        this.lineTo(rightArcX, top);
        this.rect.set(
            rightArcX - radius,
            topArcY - radius,
            rightArcX + radius,
            topArcY + radius);
        this.arcTo(this.rect, 270.0F, 90.0F);
        if (rightArrow != 0) {
            this.lineTo(right, sideArrowStart);
            // The tip sits on rightEdge, outside the body's shifted right side.
            this.lineTo(rightEdge, sideArrowTip);
            this.lineTo(right, sideArrowEnd);
        }

        this.lineTo(right, bottomArcY);
        this.rect.set(
            rightArcX - radius,
            bottomArcY - radius,
            rightArcX + radius,
            bottomArcY + radius);
        this.arcTo(this.rect, 0.0F, 90.0F);
        if (bottomArrow != 0) {
            this.lineTo(arrowEnd, bottom);
            // The bottom arrow runs from arrowEnd back to arrowStart, because the outline travels
            // right to left along the bottom.
            this.lineTo(arrowPosition, bottomEdge);
            this.lineTo(arrowStart, bottom);
        }

        this.lineTo(leftArcX, bottom);
        this.rect.set(
            leftArcX - radius,
            bottomArcY - radius,
            leftArcX + radius,
            bottomArcY + radius);
        this.arcTo(this.rect, 90.0F, 90.0F);
        if (leftArrow != 0) {
            this.lineTo(left, sideArrowEnd);
            // The left arrow runs from sideArrowEnd up to sideArrowStart, because the outline
            // travels upward along the left side.
            this.lineTo(edge, sideArrowTip);
            this.lineTo(left, sideArrowStart);
        }

        this.close();
    }
}
