package jobs.accountpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.user.ActivityMyDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.user.UserSession;

/** The profile's head row opens the picture selector, whose answer the screen reads under request 188. */
public class HeadImagePickerTest extends JobTestBase {

    @Test
    public void tappingTheHeadImageOpensThePictureSelectorForResult() {
        // The selector ignores a start within 600 ms of its last one (kept static); each test's clock starts near 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // A device with a shared storage volume on which the user granted all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        UserSession.instance.setActivation("1");
        UserSession.instance.setLoginId(1003);
        UserSession.instance.setPoint(300);
        ActivityMyDetail profile = start(ActivityMyDetail.class, new Intent(RuntimeEnvironment.getApplication(), ActivityMyDetail.class));

        profile.findViewById(R.id.head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle(100);

        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
    }
}
