/*
 * Starts the feedback screen and checks its title text. It then taps the customer-service row and
 * reads the title and url extras of the web-page intent that the tap starts.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Feedback (设置 → 意见反馈): without the WeChat client the customer-service chat opens as a web page. */
public class ActivityFeedBackTest extends JobTestBase {

    @Test
    public void customerServiceOpensAsAWebPageWithoutWeChat() {
        ActivityFeedBack feedback = start(ActivityFeedBack.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFeedBack.class));
        assertTrue(texts(feedback).contains("意见反馈"));
        feedback.findViewById(R.id.llWeixin).performClick();
        Intent web = Shadows.shadowOf(feedback).getNextStartedActivity();
        assertEquals("打开微信在线客服", web.getStringExtra("title"));
        // Only the url's prefix is checked, so the id that follows it can change without failing
        // the test.
        assertTrue(web.getStringExtra("url").startsWith("https://work.weixin.qq.com/kfid/"));
    }
}
