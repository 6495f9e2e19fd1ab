/*
 * Opens the two greeting screens by flag and checks their text. On the festival list, tapping a
 * festival row shows its greetings in a dialog. On 送祝福, a countdown to the next birthday appears.
 */
package jobs.reminders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 节日祝福语 (festival greetings by festival) and 送祝福 (birthdays of the saved profiles). */
public class GreetingJobsTest extends JobTestBase {

    @Test
    public void festivalGreetingsOpenByFestival() {
        Activity festivals = open("节日祝福语");
        String shown = texts(festivals);
        assertTrue(shown, shown.contains("春节祝福语") && shown.contains("中秋祝福语"));

        RecyclerView rows = festivals.findViewById(R.id.rvWish);
        // Row 0 is expected to be 春节, since both greetings checked below belong to it. The tap
        // goes to the row's rlView, and idle then waits for the dialog.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlView).performClick();
        idle(1000);
        Dialog greetings = ShadowDialog.getLatestDialog();
        // The greetings are read from the dialog's own window, not from the activity behind it.
        String lines = texts(greetings.getWindow().getDecorView());
        assertTrue(lines, lines.contains("新春快乐，万事如意！") && lines.contains("愿新年的钟声带给你平安与好运。"));
    }

    @Test
    public void sendWishesShowsTheNextBirthdayCountdown() {
        String shown = texts(open("送祝福"));
        assertTrue(shown, shown.contains("生日还有"));
    }
}
