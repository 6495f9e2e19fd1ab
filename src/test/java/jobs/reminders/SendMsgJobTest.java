/*
 * Robolectric test that drives the greeting screen from picking a greeting to the intent it hands
 * to the SMS app, checking the number and the body built from the greeting and the sender's name.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivitySendMsg;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** 短信祝福: a greeting picked or written, sent to a phone number through the SMS app. */
public class SendMsgJobTest extends JobTestBase {

    /** As the 发短信 button of the birthday list opens it. */
    private static ActivitySendMsg open() {
        return start(ActivitySendMsg.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySendMsg.class));
    }

    @Test
    public void pickedGreetingIsSentWithTheSendersName() {
        ActivitySendMsg send = open();
        // tvChange fills etDetail with one of the activity's blessings, whichever it picks, so the
        // test checks membership rather than a fixed text.
        send.findViewById(R.id.tvChange).performClick();
        String greeting = ((EditText) send.findViewById(R.id.etDetail)).getText().toString();
        assertTrue(greeting, Arrays.asList(send.blessings).contains(greeting));
        ((EditText) send.findViewById(R.id.etToPhne)).setText("13800138000");
        ((EditText) send.findViewById(R.id.etSendName)).setText("小明");
        send.findViewById(R.id.tvSubmitMsg).performClick();
        // Sending goes through a confirmation dialog, and only its sure button starts the SMS
        // intent that is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent sms = Shadows.shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800138000", sms.getDataString());
        // The body is the greeting, a newline, then From： with a full-width colon, followed by the
        // sender's name.
        assertEquals(greeting + "\nFrom：小明", sms.getStringExtra("sms_body"));
    }
}
