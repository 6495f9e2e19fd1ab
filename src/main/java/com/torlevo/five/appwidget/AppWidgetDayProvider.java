package com.torlevo.five.appwidget;

/**
 * 日历小部件（当天）：drawn like the day-yiji widget (date, lunar date, ganzhi, 宜忌), under its own provider name.
 */
public class AppWidgetDayProvider extends AppWidgetDayYijiProvider {
}
