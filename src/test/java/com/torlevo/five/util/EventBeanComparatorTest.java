/*
 * Builds EventBeans from lenient Gson JSON, sorts them with EventBeanComparator, and compares the
 * resulting order of one field. The first constructor argument picks ascending (0) or descending
 * (1). The second picks the key, as the expected orders show: 2 for edate, 1 for count and 0 for
 * createtime.
 */
package com.torlevo.five.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torlevo.five.model.resp.EventBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventBeanComparatorTest {

    /** Reminders as the server sends them, sorted by their date (numbers, not text: 2024-3-05 before 2024-12-01). */
    @Test
    public void remindersSortByDateBothWays() {
        List<EventBean> events = events("{edate:'2024-12-01'}", "{edate:'2024-3-05'}", "{edate:'2023-12-31'}");
        Collections.sort(events, new EventBeanComparator(0, 2));
        // As text, 2024-12-01 would sort before 2024-3-05 because 1 precedes 3; compared as year,
        // month and day numbers, 3-05 comes first.
        assertEquals(Arrays.asList("2023-12-31", "2024-3-05", "2024-12-01"), dates(events));
        Collections.sort(events, new EventBeanComparator(1, 2));
        assertEquals(Arrays.asList("2024-12-01", "2024-3-05", "2023-12-31"), dates(events));
    }

    @Test
    public void countSortsByMagnitudeAndCreateTimeByText() {
        List<EventBean> events = events("{count:-5,createtime:'2024-05-02 08:00'}", "{count:2,createtime:'2024-05-01 09:00'}",
                "{count:9,createtime:'2024-05-03 07:00'}");
        Collections.sort(events, new EventBeanComparator(0, 1));
        // By magnitude the counts rise as 2, 5, 9; a signed order would put -5 first.
        assertEquals(Arrays.asList(2, -5, 9), counts(events));
        Collections.sort(events, new EventBeanComparator(1, 1));
        assertEquals(Arrays.asList(9, -5, 2), counts(events));
        Collections.sort(events, new EventBeanComparator(0, 0));
        // The createtime texts 05-01, 05-02 and 05-03 carry the counts 2, -5 and 9, so this key
        // gives the same order as the magnitudes.
        assertEquals(Arrays.asList(2, -5, 9), counts(events));
        Collections.sort(events, new EventBeanComparator(1, 0));
        assertEquals(Arrays.asList(9, -5, 2), counts(events));
    }

    private static List<EventBean> events(String... json) {
        List<EventBean> events = new ArrayList<>();
        for (String one : json) {
            events.add(new Gson().fromJson(one, EventBean.class));
        }
        return events;
    }

    private static List<String> dates(List<EventBean> events) {
        List<String> dates = new ArrayList<>();
        for (EventBean event : events) {
            dates.add(event.getEdate());
        }
        return dates;
    }

    private static List<Integer> counts(List<EventBean> events) {
        List<Integer> counts = new ArrayList<>();
        for (EventBean event : events) {
            counts.add(event.getCount());
        }
        return counts;
    }
}
