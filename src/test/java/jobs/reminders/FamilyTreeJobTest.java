/*
 * Works the 我的家谱 tree screen: members are added by tapping one of the tree's add buttons, filling
 * ActivityFamilyAdd and pressing add. The tree's text and drawing are then checked. Nodes are
 * found by the FamilyBean set as their view tag, and opening a member takes two taps. Editing and
 * deleting go through the same ActivityFamilyAdd, each confirmed in a framework AlertDialog.
 */
package jobs.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.EditText;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.core.family.FamilyTreeView;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;
import com.torlevo.five.ui.ActivityFamilyAdd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的家谱: the family tree over XsgFamilyTree.db, members added from the tree's add buttons. */
public class FamilyTreeJobTest extends JobTestBase {

    /** Each test has its own app files: FamilyModel's cached database handle would be the last test's. */
    @Before
    public void forgetLastTestsDatabase() {
        // Without this, a later test would read and write through a handle to a database file that
        // an earlier test's app owned.
        FamilyModel.controller = null;
    }

    /**
     * Returns the form whether or not the save went through, so callers can check isFinishing or
     * the refusal toast.
     */
    private static ActivityFamilyAdd add(Activity tree, int button, String name, String call, boolean female) {
        tree.findViewById(button).performClick();
        ActivityFamilyAdd add = start(ActivityFamilyAdd.class, Shadows.shadowOf(tree).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_call)).setText(call);
        // No tap is made for a male member: the form's starting gender is relied on.
        if (female) {
            add.findViewById(R.id.rb_female).performClick();
        }
        add.findViewById(R.id.btn_add).performClick();
        idle(1000);
        return add;
    }

    @Test
    public void addedFatherAppearsInTheTree() {
        Activity tree = open("我的家谱");
        // (我) is the user's own node, present before any member is added.
        assertTrue(texts(tree).contains("(我)"));
        ActivityFamilyAdd add = add(tree, R.id.mAddParent, "张建国", "爸爸", false);
        assertTrue(add.isFinishing());
        String shown = texts(tree);
        assertTrue(shown, shown.contains("张建国"));
    }

    @Test
    public void treeDrawsTheLineToTheAddedFather() {
        Activity tree = open("我的家谱");
        add(tree, R.id.mAddParent, "张建国", "爸爸", false);
        FamilyTreeView view = tree.findViewById(R.id.mFamilyTree);
        View screen = (View) view.getParent();
        // A one-element array lets the anonymous Canvas update a count, since it may only capture
        // effectively final locals.
        int[] lines = new int[1];
        // The Canvas subclass counts only the drawPath calls that use the view's linePaint, so the
        // tree's connecting lines are counted and other paths are not.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                lines[0] += paint == view.linePaint ? 1 : 0;
                super.drawPath(path, paint);
            }
        });
        assertTrue(lines[0] > 0);
    }

    @Test
    public void formAndRelationRulesRefuse() {
        Activity tree = open("我的家谱");
        // Each call taps the add button again, so every rule is tried on a new form.
        add(tree, R.id.mAddParent, "", "妈妈", true);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        add(tree, R.id.mAddParent, "李秀英", "", true);
        assertEquals("称呼不能为空", ShadowToast.getTextOfLatestToast());
        // 我 is male: a male spouse is refused.
        add(tree, R.id.mAddSpouse, "王刚", "朋友", false);
        assertEquals("不允许同性配偶", ShadowToast.getTextOfLatestToast());
    }

    /** The tree's node showing this member, or null. */
    private static View node(Activity tree, String name) {
        // Scans only the direct children of FamilyTreeView and matches on the FamilyBean tag's
        // name, so children without such a tag are skipped.
        FamilyTreeView view = tree.findViewById(R.id.mFamilyTree);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getTag() instanceof FamilyBean && name.equals(((FamilyBean) child.getTag()).getName())) {
                return child;
            }
        }
        return null;
    }

    /** A first tap centres the tree on the member; a tap on the centred member opens his information. */
    private static ActivityFamilyAdd information(Activity tree, String name) {
        node(tree, name).performClick();
        // peekNextStartedActivity leaves the queue as it is; null shows that the first tap started
        // nothing.
        assertEquals(null, Shadows.shadowOf(tree).peekNextStartedActivity());
        node(tree, name).performClick();
        return start(ActivityFamilyAdd.class, Shadows.shadowOf(tree).getNextStartedActivity());
    }

    @Test
    public void renamedFatherIsShownUnderTheNewName() {
        Activity tree = open("我的家谱");
        add(tree, R.id.mAddParent, "张建国", "爸爸", false);
        ActivityFamilyAdd edit = information(tree, "张建国");
        // The edit form comes filled with the member's current name.
        assertEquals("张建国", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("张建军");
        edit.findViewById(R.id.btn_add).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(edit.isFinishing());
        String shown = texts(tree);
        // Both checks together show the node was renamed rather than a second member added.
        assertTrue(shown, shown.contains("张建军") && !shown.contains("张建国"));
    }

    @Test
    public void deletedFatherLeavesTheTree() {
        Activity tree = open("我的家谱");
        add(tree, R.id.mAddParent, "张建国", "爸爸", false);
        ActivityFamilyAdd edit = information(tree, "张建国");
        // The delete button is shown for a member opened from the tree.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_delete).getVisibility());
        edit.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(edit.isFinishing());
        String shown = texts(tree);
        // The user's own node remains after the only added member is deleted.
        assertTrue(shown, shown.contains("(我)"));
        assertTrue(shown, !shown.contains("张建国"));
    }
}
