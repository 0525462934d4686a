/*
 * Holds four colour ints set at construction, with no setters. The other getters are aliases:
 * background start and end return the start and end colours, and toolbar start and end return the
 * toolbar and bottom toolbar colours.
 */
package in.zeta.android.ui;

public class ColorScheme {

    private int startColor;
    private int endColor;
    private int toolbarColor;
    private int bottomToolbarColor;

    public ColorScheme(int startColor, int endColor, int toolbarColor, int bottomToolbarColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.toolbarColor = toolbarColor;
        this.bottomToolbarColor = bottomToolbarColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getBottomToolbarColor() {
        return bottomToolbarColor;
    }

    public int getBackgroundStart() {
        return getStartColor();
    }

    public int getBackgroundEnd() {
        return getEndColor();
    }

    public int getToolbarStart() {
        return getToolbarColor();
    }

    /**
     * Toolbar end has no field of its own and maps to the bottom toolbar colour.
     */
    public int getToolbarEnd() {
        return getBottomToolbarColor();
    }
}
