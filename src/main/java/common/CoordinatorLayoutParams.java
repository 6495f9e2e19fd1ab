/*
 * Per-child layout parameters for a CoordinatorLayout, built from XML attributes, from other
 * layout params, or with WRAP_CONTENT defaults. When the XML names a behavior class, the
 * constructor resolves the name against the app or widget package. It looks up a (Context,
 * AttributeSet) constructor by reflection, caching it per thread, and builds the behavior.
 * setBehavior swaps behaviors, detaching the old one before attaching the new one. The did* flags
 * record per-child interaction state that isInteractionFlagSet reads back by number.
 */
package common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleable;

import app.base2.TextFormatter;
/**
 * Per-child layout state for a CoordinatorLayout. keyline uses -1 and anchorId View.NO_ID for
 * unset, while gravity, anchorGravity and the inset edges use Gravity.NO_GRAVITY.
 */
public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * True once a behavior has been looked at: set by setBehavior even for null, and by the XML
     * constructor whenever layout_behavior is present, even if its value is empty.
     */
    public boolean behaviorResolved;
    public CancelClickListener behavior;
    public int keyline;
    public int gravity;
    public int anchorGravity;
    public int anchorId;

    /**
     * anchorView and anchoredByView are only stored here; nothing in this class reads or sets
     * them.
     */
    public View anchorView;

    public View anchoredByView;

    public boolean didBlockInteraction;

    public boolean didAcceptNestedScroll;

    public boolean didChangeAfterNestedScroll;
    /**
     * Allocated once in every constructor and final, so callers reuse the same Rect instead of
     * replacing it.
     */
    public final Rect insetRect;
    public int offsetX;
    public int offsetY;
    public int insetEdge;
    public int dodgeInsetEdges;

    // CoordinatorLayout keeps these three to itself: its package, the behavior constructors found
    // so far on each thread, and the constructor parameters a behavior class must accept.
    static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    static final ThreadLocal sConstructors = new ThreadLocal();
    static final Class[] CONSTRUCTOR_PARAMS = new Class[]{Context.class, AttributeSet.class};

    /**
     * Maps a flag number to a stored flag: 0 reads didBlockInteraction, 1 reads
     * didAcceptNestedScroll, and any other value gives false. didChangeAfterNestedScroll is not
     * reachable here.
     */
    public final boolean isInteractionFlagSet(int interactionFlagBlockInteractions) {
        switch (interactionFlagBlockInteractions) {
            case 0:
                return didBlockInteraction;
            case 1:
                return didAcceptNestedScroll;
            default:
                return false;
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        // Only the margin layout fields come from the source; every coordinator field starts at
        // its unset value instead of being copied.
        super(coordinatorLayoutParams);
        behaviorResolved = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = Gravity.NO_GRAVITY;
        dodgeInsetEdges = Gravity.NO_GRAVITY;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        behaviorResolved = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = Gravity.NO_GRAVITY;
        dodgeInsetEdges = Gravity.NO_GRAVITY;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        behaviorResolved = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = Gravity.NO_GRAVITY;
        dodgeInsetEdges = Gravity.NO_GRAVITY;
        insetRect = new Rect();
    }

    public CoordinatorLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        behaviorResolved = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = Gravity.NO_GRAVITY;
        dodgeInsetEdges = Gravity.NO_GRAVITY;
        insetRect = new Rect();
    }

    /**
     * Setting the behavior already held does nothing. Otherwise the old behavior is detached
     * before the new one is attached, so no two behaviors are attached to these params at once.
     */
    public void setBehavior(CancelClickListener coordinatorLayoutBehavior) {
        if (behavior != coordinatorLayoutBehavior) {
            if (behavior != null) {
                behavior.onDetachedFromLayoutParams();
            }
            behavior = coordinatorLayoutBehavior;
            // Marked resolved even when the new behavior is null.
            behaviorResolved = true;
            if (coordinatorLayoutBehavior != null) {
                coordinatorLayoutBehavior.onAttachedToLayoutParams(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        behaviorResolved = false;
        gravity = Gravity.NO_GRAVITY;
        anchorGravity = Gravity.NO_GRAVITY;
        keyline = -1;
        anchorId = View.NO_ID;
        insetEdge = Gravity.NO_GRAVITY;
        dodgeInsetEdges = Gravity.NO_GRAVITY;
        insetRect = new Rect();
        // The Rect and defaults are set first so the attribute reads below fall back to the same
        // unset values when an attribute is missing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.CoordinatorLayout_Layout);
        gravity = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        anchorId = obtainStyledAttributes.getResourceId(Styleable.CoordinatorLayout_Layout_layout_anchor, View.NO_ID);
        anchorGravity = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);
        keyline = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = obtainStyledAttributes.getInt(Styleable.CoordinatorLayout_Layout_layout_insetEdge, Gravity.NO_GRAVITY);
        dodgeInsetEdges = obtainStyledAttributes.getInt(Styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, Gravity.NO_GRAVITY);
        // Presence alone decides this; an empty string later leaves behavior null but still
        // resolved.
        behaviorResolved = obtainStyledAttributes.hasValue(Styleable.CoordinatorLayout_Layout_layout_behavior);
        if (behaviorResolved) {
            String name = obtainStyledAttributes.getString(Styleable.CoordinatorLayout_Layout_layout_behavior);
            String widgetPackageName = WIDGET_PACKAGE_NAME;
            CancelClickListener parsedBehavior;
            if (TextUtils.isEmpty(name)) {
                parsedBehavior = null;
            } else {
                // Resolve relative and bare class names against the app or widget package
                if (name.startsWith(".")) {
                    // Example: ".Foo" becomes the app package name followed by ".Foo".
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    // Example: a bare "Foo" becomes the widget package plus ".Foo"; a name with a
                    // dot anywhere but the start is used as written.
                    String packageName = WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    // Each thread keeps its own name-to-constructor map, so later inflations of
                    // the same class skip the class and constructor lookup.
                    ThreadLocal constructorCache = sConstructors;
                    Map constructors = (Map) constructorCache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        constructorCache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    if (constructor == null) {
                        // Loads the class through the context's loader without initializing it,
                        // and requires a constructor taking exactly (Context, AttributeSet).
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    parsedBehavior = (CancelClickListener) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure (class not found, no such constructor, constructor throwing,
                    // wrong type in the cast) becomes a RuntimeException naming the resolved
                    // class.
                    throw new RuntimeException(TextFormatter.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            behavior = parsedBehavior;
        }
        // The typed array is recycled before the behavior is attached; attach runs only when a
        // behavior was actually built.
        obtainStyledAttributes.recycle();
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }
}
