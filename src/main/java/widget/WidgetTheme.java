package widget;

/**
 * The look of the month widget, built from the saved widget colour config and the calendar
 * colours: transparency, text and background colours, text sizes and the mark colours.
 */
public final class WidgetTheme {
    /** Background alpha, 0–255. */
    public int alpha;
    /** Text and icon colour, "#rrggbb". */
    public String primaryColor;
    /** Background tint, "#rrggbb". */
    public String backgroundColor;
    /** Day number size in dp. */
    public int dayTextSize;
    /** Lunar line and week header size in dp. */
    public int smallTextSize;
    public boolean bold;
    /** Divider lines under the header, shown with a transparent background. */
    public boolean showLines;
    public int weekColor;
    public int workColor;
    public int restColor;
    public int eventColor;
    public int jieqiColor;
    public int festivalColor;
    public int fotoColor;
}
