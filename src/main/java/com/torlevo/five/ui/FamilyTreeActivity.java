/*
 * Shows a family tree inside a lazily loaded fragment. initView binds the views. On each visible
 * call, onLazyVisible builds the menu animations, hooks every clickable view to one shared
 * listener, sets up a loader and posts a delayed task. renderTree rebuilds the whole
 * FamilyTreeView around one member: it queries relatives through the tree's FamilyController into
 * five bean lists, then lays them out row by row, widening the per-row leftEdge and rightEdge
 * bounds as it goes. collapseMenu and dismissMenu close the add menu and the location menu, and
 * openAddFamily passes the last rendered member to the add screen.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import callbacks.CallbackDispatcher;
import app.event.TextField;
import app.widget.scroll.FamilyController;
import app.ui.ViewClickListener;
import app.clicks.DelayedTask;
import app.calc.DispatchHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torlevo.five.R;
import com.torlevo.five.core.family.FamilyTreeView;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.ArrayList;

public class FamilyTreeActivity extends LazyLoadFragment {
    public LinearLayout buttonsLayout;
    public Button addSpouseButton, addParentButton, addChildButton, addBrothersButton;
    public FloatingActionButton fabAdd;
    public FamilyTreeView familyTree;
    public TextView locationText, qinqiText;
    public LinearLayout buttons2Layout;
    public Button location1Button, location2Button;
    public View background;
    /**
     * Cleared by dismissMenu when the location buttons are hidden.
     */
    public boolean fabExpanded = false;
    /**
     * Cleared by collapseMenu when the four add buttons are hidden.
     */
    public boolean menuOpen = false;
    /**
     * The six animations stay null until onLazyVisible builds them, so collapseMenu and
     * dismissMenu must not run before it.
     */
    public RotateAnimation rotateIn, rotateOut;
    public ScaleAnimation scaleIn, scaleOut;
    public AlphaAnimation fadeIn, fadeOut;
    /**
     * A single listener instance is shared by all ten clickable views hooked up in onLazyVisible.
     */
    public final ViewClickListener clickListener = new ViewClickListener(15, this);
    /**
     * Filled in onLazyVisible with a CompositeDisposable, a FamilyModel and this fragment.
     */
    public DispatchHolder menuDialog;
    /**
     * The member most recently passed to renderTree. openAddFamily sends it as the "family_info"
     * extra, and it is null until the first render.
     */
    public FamilyBean currentBean;
    /**
     * Installed as the tree's presenter in onLazyVisible.
     */
    public final CallbackDispatcher treeTouchListener = new CallbackDispatcher(21, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_family_tree;
    }

    /**
     * Only binds views. Listeners and animations are attached later, in onLazyVisible.
     */
    @Override
    public final void initView() {
        TintLinearLayout ll_toolbar = (TintLinearLayout) getViewById(R.id.ll_toolbar);
        CoordinatorLayout rootview = (CoordinatorLayout) getViewById(R.id.rootview);
        familyTree = (FamilyTreeView) getViewById(R.id.mFamilyTree);
        background = getViewById(R.id.mBackground);
        buttonsLayout = (LinearLayout) getViewById(R.id.mButtons);
        addBrothersButton = (Button) getViewById(R.id.mAddBrothers);
        addChildButton = (Button) getViewById(R.id.mAddChild);
        addParentButton = (Button) getViewById(R.id.mAddParent);
        addSpouseButton = (Button) getViewById(R.id.mAddSpouse);
        fabAdd = (FloatingActionButton) getViewById(R.id.btnAdd);
        locationText = (TextView) getViewById(R.id.tvLocation);
        buttons2Layout = (LinearLayout) getViewById(R.id.mButtons2);
        location1Button = (Button) getViewById(R.id.mLocation1);
        location2Button = (Button) getViewById(R.id.mLocation2);
        qinqiText = (TextView) getViewById(R.id.tvQinqi);
    }

    // 初始化bean布局
    public final void renderTree(FamilyBean bean, boolean needScroll) {
        currentBean = bean;
        FamilyTreeView tree = familyTree;
        // Every edge slot is zeroed and every bean and view list emptied before anything is added.
        // The layout below reads and widens these edges, so values left from a previous render
        // would shift or stretch the new tree.
        tree.removeAllViews();
        int[] lefts = tree.leftEdge;
        for (int i = 0; i < lefts.length; i++) {
            lefts[i] = 0;
        }
        int[] rights = tree.rightEdge;
        for (int i = 0; i < rights.length; i++) {
            rights[i] = 0;
        }
        tree.topBean = null;
        tree.upperBean = null;
        tree.lowerBean = null;
        tree.bottomBean = null;
        tree.beansLevel1.clear();
        tree.beansLevel3.clear();
        tree.beansLevel2.clear();
        tree.beansLevel4.clear();
        tree.beansLevel5.clear();
        tree.topViews = null;
        tree.initialFocusView = null;
        tree.upperViews = null;
        tree.lowerViews = null;
        tree.bottomViews = null;
        tree.viewsLevel1.clear();
        tree.childViewsLevel1.clear();
        tree.viewsLevel2.clear();
        tree.childViewsLevel2.clear();
        tree.viewsLevel3.clear();
        tree.childViewsLevel3.clear();
        tree.viewsLevel4.clear();
        tree.childViewsLevel4.clear();
        tree.viewsLevel5.clear();
        tree.childViewsLevel5.clear();
        tree.topBean = bean;
        // Relatives are queried only for a non-null member, after clearRelations runs on it.
        if (bean != null) {
            bean.clearRelations();
            FamilyBean main = tree.topBean;
            FamilyController helper = tree.treeHelper;
            main.setSpouse(helper.queryMember(main.getSpouseId()));
            // The entries returned for the member's id, with an empty second argument, get their
            // parents and children loaded and become level 1, which is drawn on row 5.
            ArrayList children = helper.querySiblings(tree.topBean.getId(), "");
            helper.loadParents(children);
            helper.loadChildren(children);
            tree.beansLevel1.addAll(children);
            String fatherId = tree.topBean.getFatherId();
            String motherId = tree.topBean.getMotherId();
            FamilyBean father = helper.queryMember(fatherId);
            FamilyBean mother = helper.queryMember(motherId);
            FamilyBean parent;
            // The father anchors the parent couple, with the mother attached as his spouse.
            // Without a father the mother stands alone; with neither, upperBean stays null and
            // every grandparent step is skipped.
            if (father != null) {
                father.setSpouse(mother);
                parent = father;
            } else {
                parent = mother;
            }
            tree.upperBean = parent;
            if (parent != null) {
                FamilyBean male;
                FamilyBean female;
                // Gender "1" marks the male side: if the anchor has it, the anchor is male and its
                // spouse female; otherwise the roles swap. Either side may then be null.
                if ("1".equals(parent.getGender())) {
                    male = tree.upperBean;
                    female = male.getSpouse();
                } else {
                    male = tree.upperBean.getSpouse();
                    female = tree.upperBean;
                }
                // The male side's parents form lowerBean by the same father-first rule. Their
                // relatives, queried with the member's father id as the second argument, fill
                // level 4.
                if (male != null) {
                    FamilyBean grandfather = helper.queryMember(male.getFatherId());
                    FamilyBean grandmother = helper.queryMember(male.getMotherId());
                    FamilyBean grandparent;
                    if (grandfather != null) {
                        grandfather.setSpouse(grandmother);
                        grandparent = grandfather;
                    } else {
                        grandparent = grandmother;
                    }
                    tree.lowerBean = grandparent;
                    if (grandparent != null) {
                        ArrayList relatives = helper.querySiblings(grandparent.getId(), fatherId);
                        helper.loadParents(relatives);
                        helper.loadChildren(relatives);
                        tree.beansLevel4.addAll(relatives);
                    }
                }
                // The female side mirrors this into bottomBean and level 5, using the member's
                // mother id.
                if (female != null) {
                    FamilyBean grandfather = helper.queryMember(female.getFatherId());
                    FamilyBean grandmother = helper.queryMember(female.getMotherId());
                    FamilyBean grandparent;
                    if (grandfather != null) {
                        grandfather.setSpouse(grandmother);
                        grandparent = grandfather;
                    } else {
                        grandparent = grandmother;
                    }
                    tree.bottomBean = grandparent;
                    if (grandparent != null) {
                        ArrayList relatives = helper.querySiblings(grandparent.getId(), motherId);
                        helper.loadParents(relatives);
                        helper.loadChildren(relatives);
                        tree.beansLevel5.addAll(relatives);
                    }
                }
            }
            // queryOffspring with false fills level 3 and with true fills level 2. Both run even
            // when no parent was found.
            tree.beansLevel3.addAll(helper.queryOffspring(tree.topBean, false));
            tree.beansLevel2.addAll(helper.queryOffspring(tree.topBean, true));
        }
        // Level 1 is placed on row 5, and row 4's edges are aligned to it on both sides before the
        // main couple is centred.
        tree.layoutRightBranch(5, tree.beansLevel1, tree.viewsLevel1, tree.childViewsLevel1);
        tree.alignBranchEdge(4, true, tree.viewsLevel1);
        tree.alignBranchEdge(4, false, tree.viewsLevel1);
        // The main couple is centred between row 3's edges. Example: leftEdge[3] 100 and
        // rightEdge[3] 500 give center 300; nodeWidth 120 plus verticalGap 40 make coupleWidth 160
        // and halfWidth 80, so the pair spans 220 to 380.
        int center = (rights[3] + lefts[3]) / 2;
        int coupleWidth = tree.nodeWidth + tree.verticalGap;
        int halfWidth = coupleWidth / 2;
        tree.topViews = tree.createSpousePair(2, center, center - halfWidth, halfWidth + center, tree.topBean);
        // The member's own view becomes the initial focus: the first of the pair for gender "1",
        // else the second. focusView is reset to it on every render.
        if ("1".equals(tree.topBean.getGender())) {
            tree.initialFocusView = (View) tree.topViews.first;
        } else {
            tree.initialFocusView = (View) tree.topViews.second;
        }
        tree.focusView = tree.initialFocusView;
        ArrayList mainPairs = new ArrayList<>(1);
        mainPairs.add(tree.topViews);
        tree.alignBranchEdge(3, true, mainPairs);
        tree.alignBranchEdge(3, false, mainPairs);
        // Row 3's bounds are widened to cover row 2's, with the smaller left and the larger right
        // winning. For example, a left of 200 against 150 becomes 150.
        if (lefts[3] > lefts[2]) {
            lefts[3] = lefts[2];
        }
        if (rights[3] < rights[2]) {
            rights[3] = rights[2];
        }
        // Level 2 is laid out to the right on row 4 and aligned only on row 3's true side. Level 3
        // goes to the left and is aligned only on the false side.
        tree.layoutRightBranch(4, tree.beansLevel2, tree.viewsLevel2, tree.childViewsLevel2);
        tree.alignBranchEdge(3, true, tree.viewsLevel2);
        tree.layoutLeftBranch(4, tree.beansLevel3, tree.viewsLevel3, tree.childViewsLevel3);
        tree.alignBranchEdge(3, false, tree.viewsLevel3);
        if (tree.upperBean != null) {
            // The parent couple is centred on the left coordinate of the member's own view rather
            // than on the middle of the main pair.
            int parentCenter = "1".equals(tree.topBean.getGender())
                    ? ((View) tree.topViews.first).getLeft()
                    : ((View) tree.topViews.second).getLeft();
            tree.upperViews = tree.createSpousePair(1, parentCenter, parentCenter - halfWidth, halfWidth + parentCenter, tree.upperBean);
            ArrayList parentPairs = new ArrayList<>(1);
            parentPairs.add(tree.upperViews);
            tree.alignBranchEdge(2, true, parentPairs);
            tree.alignBranchEdge(2, false, parentPairs);
            // Same widening as for rows 3 and 2, one row higher.
            if (lefts[2] > lefts[1]) {
                lefts[2] = lefts[1];
            }
            if (rights[2] < rights[1]) {
                rights[2] = rights[1];
            }
            Pair pair = tree.upperViews;
            View first = (View) pair.first;
            View second = (View) pair.second;
            // with both grandparent couples present, each one sits beside its own parent instead of centred above it
            if (tree.lowerBean != null) {
                int left;
                int start;
                int end;
                // Example with coupleWidth 160 and halfWidth 80, with first at 300: with both
                // couples the paternal pair spans 140 to 300; alone it spans 220 to 380.
                if (tree.bottomBean != null) {
                    left = first.getLeft();
                    end = left;
                    start = left - coupleWidth;
                } else {
                    left = first.getLeft();
                    start = left - halfWidth;
                    end = halfWidth + left;
                }
                tree.lowerViews = tree.createSpousePair(0, left, start, end, tree.lowerBean);
            }
            if (tree.bottomBean != null) {
                int left;
                int start;
                int end;
                // Mirror of the paternal case. With second at 460 and both couples present, the
                // maternal pair spans 460 to 620; alone it spans 380 to 540.
                if (tree.lowerBean != null) {
                    left = second.getLeft();
                    start = left;
                    end = coupleWidth + left;
                } else {
                    left = second.getLeft();
                    start = left - halfWidth;
                    end = halfWidth + left;
                }
                tree.bottomViews = tree.createSpousePair(0, left, start, end, tree.bottomBean);
            }
        }
        // Level 5 relatives go right on row 3 into the viewsLevel4 lists, and level 4 relatives go
        // left into viewsLevel5. Both bean lists are empty when no parent was found, since they
        // are filled only inside that branch.
        tree.layoutRightBranch(3, tree.beansLevel5, tree.viewsLevel4, tree.childViewsLevel4);
        tree.alignBranchEdge(2, true, tree.viewsLevel4);
        tree.layoutLeftBranch(3, tree.beansLevel4, tree.viewsLevel5, tree.childViewsLevel5);
        tree.alignBranchEdge(2, false, tree.viewsLevel5);
        tree.invalidate();
        if (needScroll) {
            tree.scrollToFocus();
        }
    }

    /**
     * Closes the add menu. All six animations are cancelled first so that one still running does
     * not clash with the closing ones. Then the button rotates back, the four add buttons shrink,
     * and the backdrop and button row fade out. Visibility is set right after the animations
     * start.
     */
    public final void collapseMenu() {
        menuOpen = false;
        rotateIn.cancel();
        rotateOut.cancel();
        scaleIn.cancel();
        scaleOut.cancel();
        fadeIn.cancel();
        fadeOut.cancel();
        fabAdd.startAnimation(rotateOut);
        addSpouseButton.startAnimation(scaleOut);
        addParentButton.startAnimation(scaleOut);
        addChildButton.startAnimation(scaleOut);
        addBrothersButton.startAnimation(scaleOut);
        background.startAnimation(fadeOut);
        buttonsLayout.startAnimation(fadeOut);
        background.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // On each call with true, this rebuilds the animations and loader and posts the delayed
        // task again. A call with false does nothing.
        if (isVisibleToUser) {
            float points = 5F;

            // The button turns 45 degrees counter-clockwise about its centre on open and back on
            // close, each in 200 ms, with an anticipate-overshoot tension of 5.
            rotateIn = new RotateAnimation(0f, -45f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateIn.setInterpolator(new AnticipateOvershootInterpolator(points));
            rotateIn.setFillAfter(true);
            rotateIn.setDuration(200);
            rotateOut = new RotateAnimation(-45f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateOut.setInterpolator(new AnticipateOvershootInterpolator(points));
            rotateIn.setFillAfter(true);
            rotateOut.setDuration(200);

            fadeIn = new AlphaAnimation(0f, 1f);
            rotateIn.setFillAfter(true);
            fadeIn.setDuration(200);

            fadeOut = new AlphaAnimation(1f, 0f);
            rotateIn.setFillAfter(true);
            fadeOut.setDuration(200);

            // Menu buttons grow from zero to full size about their centre with an overshoot, then
            // shrink back the same way. fillAfter keeps the end state.
            scaleIn = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleIn.setInterpolator(new OvershootInterpolator());
            scaleIn.setFillAfter(true);
            scaleIn.setDuration(200);

            scaleOut = new ScaleAnimation(1f, 0f, 1.0f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            scaleOut.setInterpolator(new OvershootInterpolator());
            scaleOut.setFillAfter(true);
            scaleOut.setDuration(200);
            // The tree loader is built once per visibility, with this fragment as its extra.
            menuDialog = new DispatchHolder(15, false);
            menuDialog.aux = new CompositeDisposable();
            menuDialog.payload = new FamilyModel();
            menuDialog.extra = this;
            background.setOnClickListener(clickListener);
            fabAdd.setOnClickListener(clickListener);
            addSpouseButton.setOnClickListener(clickListener);
            addParentButton.setOnClickListener(clickListener);
            addChildButton.setOnClickListener(clickListener);
            addBrothersButton.setOnClickListener(clickListener);
            locationText.setOnClickListener(clickListener);
            location1Button.setOnClickListener(clickListener);
            location2Button.setOnClickListener(clickListener);
            qinqiText.setOnClickListener(clickListener);
            // The tree helper is switched off and the touch dispatcher installed before the
            // delayed task is posted, 300 ms later.
            familyTree.treeHelper.active = false;
            familyTree.presenter = treeTouchListener;
            AppUtils.postDelayed(this, new DelayedTask(20, this), 300L);
        }
    }

    /**
     * Each TextField event schedules a task carrying the event's text to run 300 ms later, rather
     * than acting at once.
     */
    @Subscribe
    public void onEventMainThread(TextField event) {
        String text = event.text;
        AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, text, 13), 300L);
    }

    /**
     * Returns true to report event-bus use for the handler above.
     */
    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Starts the add-member screen for a result, with request code 1001, the last rendered member
     * and the add type. The add menu is collapsed only for a non-empty type, so an empty type
     * leaves it as it is.
     */
    public static void openAddFamily(FamilyTreeActivity ft, String type) {
        Activity activity = ft.hostActivity;
        Intent intent = new Intent(activity, ActivityFamilyAdd.class);
        intent.putExtra("family_info", ft.currentBean);
        intent.putExtra("add_type", type);
        activity.startActivityForResult(intent, 1001);
        if (!TextUtils.isEmpty(type)) {
            ft.collapseMenu();
        }
    }

    /**
     * Closes the location menu. Unlike collapseMenu, it hides the views before starting the fade
     * and shrink, and it cancels only the scale and fade animations, leaving the button rotation
     * alone.
     */
    public static void dismissMenu(FamilyTreeActivity fragment) {
        fragment.fabExpanded = false;
        fragment.scaleIn.cancel();
        fragment.fadeIn.cancel();
        fragment.scaleOut.cancel();
        fragment.fadeOut.cancel();
        fragment.buttons2Layout.setVisibility(View.INVISIBLE);
        fragment.background.setVisibility(View.GONE);
        fragment.background.startAnimation(fragment.fadeOut);
        fragment.buttons2Layout.startAnimation(fragment.fadeOut);
        fragment.location1Button.startAnimation(fragment.scaleOut);
        fragment.location2Button.startAnimation(fragment.scaleOut);
    }
}
