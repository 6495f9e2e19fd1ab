package com.torlevo.five.appwidget;

/**
 * 月历小部件 5x3：the month grid of AppWidgetMonth53FoProvider, under its own provider name.
 */
public class AppWidgetMonth53Provider extends AppWidgetMonth53FoProvider {
}
