/*
 * Tests entering a friend's invite code on the invite screen. The code dialog is reached through
 * the title bar's right view, which is found by walking the window's view tree. The result is read
 * back from the stored preference sCode, which each test empties before starting the screen, so
 * any stored code can only come from the dialog under test. Login 1003 stores a valid code, 1001
 * with a wrong code stores nothing, and a guest is sent to login.
 */
package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** Invite friends (ActivityDown from 我的 → 分享APP): entering a friend's invite code. */
public class ActivityDownTest extends JobTestBase {

    /**
     * Clicks the right view of the first title bar in the window and returns whichever dialog was
     * shown last. The wait lets a posted show run first.
     */
    private static Dialog openCodeDialog(ActivityDown down) {
        TitleBar bar = findTitleBar(down.getWindow().getDecorView());
        bar.getRightView().performClick();
        idle(500);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search in child order. Returns the view itself if it is a TitleBar, otherwise
     * the first one found among its descendants, or null when the tree has none.
     */
    private static TitleBar findTitleBar(android.view.View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TitleBar found = findTitleBar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityDown openInvite(int loginId) {
        UserSession.current.setLoginId(loginId);
        ((ConfigStore) UserSession.current.store).putPreference("", "sCode");
        return start(ActivityDown.class, new Intent(RuntimeEnvironment.getApplication(), ActivityDown.class));
    }

    @Test
    public void aLoggedInUserBindsAFriendsInviteCode() {
        ActivityDown down = openInvite(1003);
        Dialog dialog = openCodeDialog(down);
        // The code field is still empty, so OK is refused with a toast.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("请先输入邀请码", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etCode)).setText("A7K2Q9");
        dialog.findViewById(R.id.btnOk).performClick();
        idle(1500);
        assertEquals("A7K2Q9", ((ConfigStore) UserSession.current.store).getPreference("", "sCode"));
        UserSession.current.setLoginId(0);
    }

    @Test
    public void aGuestIsSentToLoginAndAWrongCodeIsRefused() {
        ActivityDown down = openInvite(0);
        Dialog dialog = openCodeDialog(down);
        ((EditText) dialog.findViewById(R.id.etCode)).setText("A7K2Q9");
        dialog.findViewById(R.id.btnOk).performClick();
        // A guest who has entered a code is sent to the login screen.
        assertEquals(ActivityLogin.class.getName(), Shadows.shadowOf(down).getNextStartedActivity().getComponent().getClassName());

        ActivityDown again = openInvite(1001);
        Dialog second = openCodeDialog(again);
        ((EditText) second.findViewById(R.id.etCode)).setText("NOPE00");
        second.findViewById(R.id.btnOk).performClick();
        idle(1500);
        // The wrong code leaves the emptied preference unchanged and starts no screen.
        assertEquals("", ((ConfigStore) UserSession.current.store).getPreference("", "sCode"));
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        UserSession.current.setLoginId(0);
    }
}
