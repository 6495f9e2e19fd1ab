/*
 * Checks the deletion gate and its outcome in one pass. With only the first notice ticked, submit
 * is refused with a toast and no dialog. With both ticked, the confirm dialog's positive button
 * deletes the account, clears the login id and finishes the screen.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** Account deletion (设置 → 注销账号): both notices must be ticked; a confirmed deletion logs the user out. */
public class ActivityDeleteTest extends JobTestBase {

    @Test
    public void deletionNeedsBothNoticesThenLogsOut() {
        UserSession.current.setLoginId(1003);
        ActivityDelete delete = start(ActivityDelete.class, new Intent(RuntimeEnvironment.getApplication(), ActivityDelete.class));
        // Only the first checkbox is ticked here, so the submit below must be refused and must
        // show no dialog.
        delete.findViewById(R.id.cb_delete1).performClick();
        delete.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先同意以上删除账号后所造成的影响", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        delete.findViewById(R.id.cb_delete2).performClick();
        delete.findViewById(R.id.btn_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the queued deletion work before checking that the login id is zero and the
        // screen is finishing.
        idle(1500);
        assertEquals(0, UserSession.current.getLoginId());
        assertTrue(delete.isFinishing());
    }
}
