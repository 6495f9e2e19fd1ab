package com.torlevo.five.ui;

import static org.junit.Assert.assertTrue;

import com.torlevo.five.JobTestBase;

import org.junit.After;
import org.junit.Test;

import app.user.UserSession;

/** 档案: the life archive of a person from the user's birthday reminders. */
public class DanganFragmentTest extends JobTestBase {

    @After
    public void logOut() {
        UserSession.instance.setLoginId(0);
    }

    @Test
    public void lunarBirthdayReminderBecomesTheArchiveOfThatPerson() {
        UserSession.instance.setLoginId(1001);
        String shown = texts(open("档案"));
        // The reminder 妈妈生日 is on lunar 1965-9-18, that is 1965-10-12.
        assertTrue(shown, shown.contains("妈妈生日\n"));
        assertTrue(shown, shown.contains("10月12日\n九月十八\n天秤座\n属蛇\n"));
        assertTrue(shown, shown.contains("1965年10月12日\n"));
    }

    @Test
    public void guestSeesTheSampleArchiveWhoseBirthdayHasNoMinute() {
        String shown = texts(open("档案"));
        assertTrue(shown, shown.contains("示例\n11月19日\n十月十八\n天蝎座\n属虎\n"));
        assertTrue(shown, shown.contains("1986年十月十八\n"));
    }
}
