/*
 * Opens the 生日贺卡 screen through open and checks its card list. It checks the row count in both the
 * adapter and the laid-out RecyclerView. It then checks that, with no member logged in, tapping
 * send on the second card raises the 会员专享 toast and starts the membership screen with flag 我的会员.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 生日贺卡: the cards of type 63 from the server stand-in, some kept for members. */
public class BirthdayCardJobTest extends JobTestBase {

    /**
     * Taps the send view inside the row at an adapter position. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, so position must be a visible row.
     */
    private static void send(Activity cards, int position) {
        RecyclerView rows = cards.findViewById(R.id.rvCards);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvSend).performClick();
    }

    @Test
    public void birthdayCardsAreListed() {
        Activity cards = open("生日贺卡");
        RecyclerView rows = cards.findViewById(R.id.rvCards);
        assertEquals(2, rows.getAdapter().getItemCount());
        // getChildCount counts rows actually laid out, so both cards must fit on screen, not
        // merely sit in the adapter.
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void memberCardIsRefusedToNonMembers() {
        Activity cards = open("生日贺卡");
        // Position 1 is the second card, the one refused here.
        send(cards, 1);
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", Shadows.shadowOf(cards).getNextStartedActivity().getStringExtra("flag"));
    }
}
