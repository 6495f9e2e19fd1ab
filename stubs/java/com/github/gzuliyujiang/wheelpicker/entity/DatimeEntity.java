/*
 * Stand-in for the AndroidPicker library's DatimeEntity, written for this project: a date with a
 * time of day, given to and read from a date-time wheel layout.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

public class DatimeEntity {

    private DateEntity date;
    private TimeEntity time;

    public static DatimeEntity now() {
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(DateEntity.today());
        entity.setTime(TimeEntity.now());
        return entity;
    }

    /** This moment, years years ahead. */
    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity entity = now();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        entity.setDate(DateEntity.target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)));
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }
}
