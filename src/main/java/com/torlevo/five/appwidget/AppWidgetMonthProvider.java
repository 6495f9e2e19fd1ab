package com.torlevo.five.appwidget;

/**
 * 月历小部件：the month grid of AppWidgetMonth53FoProvider (paging, today mark, work/rest marks), under its own provider name.
 */
public class AppWidgetMonthProvider extends AppWidgetMonth53FoProvider {
}
