package com.torlevo.five.appwidget;

/**
 * 道历月历 5x3：the month grid of AppWidgetMonth53FoProvider, under its own provider name.
 */
public class AppWidgetMonth53DaoProvider extends AppWidgetMonth53FoProvider {
}
