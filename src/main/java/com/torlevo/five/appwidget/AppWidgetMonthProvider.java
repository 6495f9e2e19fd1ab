package com.torlevo.five.appwidget;

/**
 * 月历小部件：the plain month grid of AppWidgetMonth53Provider (paging, today mark, work/rest marks), under its own provider name.
 */
public class AppWidgetMonthProvider extends AppWidgetMonth53Provider {
}
