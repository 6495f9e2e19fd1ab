/*
 * Serves two purposes: it handles popup-menu choices on rows of several list fragments, and it
 * does AppCompat-style work for image tint and complex colors. createFromXml parses a selector or
 * gradient color resource into a kind-5 instance that holds either a ColorStateList or a Shader,
 * and isStateful then reports whether that color depends on view state. For kind 6,
 * loadFromAttributes applies srcCompat, tint and tintMode from XML attributes, and
 * setImageResourceCompat swaps the drawable and then reapplies tint through applySupportImageTint.
 * Menu choices arrive through onSelect or onActionSelected and start share, confirm-delete or edit
 * flows for the row at position.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import action.ActionSelectListener;
import app.alert.AlertBuilder;
import alert.AlertDialogParams;
import attrs.AppCompatAttrs;
import app.base.LazyLoadFragment;
import app.calc.DispatchHolder;
import app.calc.MultiCallback;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.common.AppHelper;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;
import app.ui2.AddHabitDialog;
import app.ui2.AddTodoDialog;
import app.dispatch.ViewCompatCache;
import androidx.core.R.styleable;
import app.habit.HabitRecord;
import app.habit.PlanItem;
import tint.DrawableCompatTint;
import tint.DrawableTintHelper;
import tint.TintInfo;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * One class serves several roles, picked by kind, and the three shared fields change meaning with
 * each role. From the fragment constructor, data is the fragment, target is the row view and
 * position is the adapter index. For kind 5, target is a Shader, data is a ColorStateList and
 * position is the default color. For kind 6, target is an ImageView and data lazily holds a
 * TintInfo. Every method casts
 * these fields for one role, so calling it on another kind throws ClassCastException.
 */
public final class ThemeImageHelper implements ActionSelectListener, com.lxj.xpopup.interfaces.OnSelectListener {
    /**
     * Fixed at construction: the ImageView and Shader constructors set 6 and 5, and the fragment
     * constructor takes the value from its caller.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because applySupportImageTint stores a TintInfo here on first use for kind 6.
     */
    public Object data;
    public int position;

    /**
     * The caller's kind decides which fragment class onActionSelected casts data to, so kind must
     * match the concrete fragment passed in.
     */
    public ThemeImageHelper(LazyLoadFragment context, int position, View viewHolder, int kind) {
        this.kind = kind;
        this.data = context;
        this.position = position;
        this.target = viewHolder;
    }

    // Inflates a <selector> or <gradient> complex color resource.
    public static ThemeImageHelper createFromXml(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skips events until the first START_TAG (2) or END_DOCUMENT (1), which are the
        // XmlPullParser event constants. A document with no element ends the loop on 1 and is
        // rejected below.
        do {
            type = parser.next();
        } while (type != 2 && type != 1);

        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String tagName = parser.getName();
        // Any root other than gradient or selector is rejected. A selector goes to the
        // ColorStateList inflater, and a gradient continues below.
        if (!tagName.equals("gradient")) {
            if (!tagName.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + tagName);
            }
            ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            // A selector result has no shader and keeps its default color in position. For
            // example, a list whose fallback is opaque red stores 0xFFFF0000.
            return new ThemeImageHelper((Shader) null, colorStateList, colorStateList.getDefaultColor());
        }

        String gradientTag = parser.getName();
        if (!gradientTag.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientTag);
        }
        // Each attribute below is read only when the XML declares it, and a missing one becomes 0.
        // So a gradient with no coordinates runs from (0,0) to (0,0).
        TypedArray array = TypedArrayUtils.obtainAttributes(resources, theme, attrs, styleable.GradientColor);
        float startX;
        if (TypedArrayUtils.hasAttribute(parser, "startX")) {
            startX = array.getFloat(styleable.GradientColor_android_startX, 0.0F);
        } else {
            startX = 0.0F;
        }
        float startY;
        if (TypedArrayUtils.hasAttribute(parser, "startY")) {
            startY = array.getFloat(styleable.GradientColor_android_startY, 0.0F);
        } else {
            startY = 0.0F;
        }

        float endX;
        if (TypedArrayUtils.hasAttribute(parser, "endX")) {
            endX = array.getFloat(styleable.GradientColor_android_endX, 0.0F);
        } else {
            endX = 0.0F;
        }

        float endY;
        if (TypedArrayUtils.hasAttribute(parser, "endY")) {
            endY = array.getFloat(styleable.GradientColor_android_endY, 0.0F);
        } else {
            endY = 0.0F;
        }

        float centerX;
        if (TypedArrayUtils.hasAttribute(parser, "centerX")) {
            centerX = array.getFloat(styleable.GradientColor_android_centerX, 0.0F);
        } else {
            centerX = 0.0F;
        }

        float centerY;
        if (TypedArrayUtils.hasAttribute(parser, "centerY")) {
            centerY = array.getFloat(styleable.GradientColor_android_centerY, 0.0F);
        } else {
            centerY = 0.0F;
        }

        // As consumed below, 1 builds a radial gradient, 2 a sweep gradient, and any other value a
        // linear gradient.
        int gradientType;
        if (TypedArrayUtils.hasAttribute(parser, "type")) {
            gradientType = array.getInt(styleable.GradientColor_android_type, 0);
        } else {
            gradientType = 0;
        }

        int startColor;
        if (TypedArrayUtils.hasAttribute(parser, "startColor")) {
            startColor = array.getColor(styleable.GradientColor_android_startColor, 0);
        } else {
            startColor = 0;
        }

        // Presence is recorded separately because 0 is a legitimate transparent color. The
        // declaration, not the value, decides between the two-color and three-color fallback.
        boolean hasCenterColor = TypedArrayUtils.hasAttribute(parser, "centerColor");
        int centerColor;
        if (TypedArrayUtils.hasAttribute(parser, "centerColor")) {
            centerColor = array.getColor(styleable.GradientColor_android_centerColor, 0);
        } else {
            centerColor = 0;
        }

        int endColor;
        if (TypedArrayUtils.hasAttribute(parser, "endColor")) {
            endColor = array.getColor(styleable.GradientColor_android_endColor, 0);
        } else {
            endColor = 0;
        }

        // Mapped below: 1 becomes REPEAT, 2 becomes MIRROR, and any other value becomes CLAMP.
        int tileMode;
        if (TypedArrayUtils.hasAttribute(parser, "tileMode")) {
            tileMode = array.getInt(styleable.GradientColor_android_tileMode, 0);
        } else {
            tileMode = 0;
        }

        float gradientRadius;
        if (TypedArrayUtils.hasAttribute(parser, "gradientRadius")) {
            gradientRadius = array.getFloat(styleable.GradientColor_android_gradientRadius, 0.0F);
        } else {
            gradientRadius = 0.0F;
        }

        // Released before walking the child items, which obtain their own arrays.
        array.recycle();
        // Items count only one level below gradient, and deeper tags are skipped. The loop ends at
        // END_DOCUMENT (1) or at an END_TAG (3) shallower than the items, which is the closing
        // gradient tag.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<Float> offsets = new ArrayList<>(20);
        ArrayList<Integer> colors = new ArrayList<>(20);

        while (true) {
            int next = parser.next();
            if (next == 1) {
                break;
            }

            int depth = parser.getDepth();
            if (depth < innerDepth && next == 3) {
                break;
            }

            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, styleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(styleable.GradientColorItem_android_color);
                boolean hasOffset = itemArray.hasValue(styleable.GradientColorItem_android_offset);
                // Each item needs both attributes, for example color plus offset 0.5. If either is
                // missing, the whole parse aborts.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }

                // Colors and offsets are appended in document order, so stop i pairs colors.get(i)
                // with offsets.get(i).
                int color = itemArray.getColor(styleable.GradientColorItem_android_color, 0);
                float offset = itemArray.getFloat(styleable.GradientColorItem_android_offset, 0.0F);
                itemArray.recycle();
                colors.add(color);
                offsets.add(offset);
            }
        }

        // Explicit item stops take priority, and the start, center and end attributes are used
        // only when no item was found. The result is read back below as int[] colors from payload
        // and float[] offsets from target.
        MultiCallback stops;
        if (colors.size() > 0) {
            stops = new MultiCallback(colors, offsets);
        } else {
            stops = null;
        }

        // Without items, startColor and endColor alone give a two-stop gradient, and a declared
        // centerColor makes it three stops.
        if (stops == null) {
            if (hasCenterColor) {
                stops = new MultiCallback(startColor, centerColor, endColor);
            } else {
                stops = new MultiCallback(startColor, endColor);
            }
        }

        Shader shader;
        if (gradientType != 1) {
            if (gradientType != 2) {
                Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                        : Shader.TileMode.REPEAT;
                int[] stopColors = (int[]) stops.payload;
                float[] stopOffsets = (float[]) stops.target;
                shader = new LinearGradient(startX, startY, endX, endY, stopColors, stopOffsets, mode);
            } else {
                int[] stopColors = (int[]) stops.payload;
                float[] stopOffsets = (float[]) stops.target;
                // The sweep gradient constructor takes no tile mode, so tileMode has no effect for
                // type 2.
                shader = new SweepGradient(centerX, centerY, stopColors, stopOffsets);
            }
        } else {
            // A radial gradient needs a positive radius. An omitted gradientRadius defaults to 0
            // and fails here.
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                    : Shader.TileMode.REPEAT;
            int[] stopColors = (int[]) stops.payload;
            float[] stopOffsets = (float[]) stops.target;
            shader = new RadialGradient(centerX, centerY, gradientRadius, stopColors, stopOffsets, mode);
        }
        // A gradient result has a shader, no ColorStateList and default color 0, so isStateful
        // returns false for it.
        return new ThemeImageHelper(shader, (ColorStateList) null, 0);
    }

    /**
     * Reapplies the ImageView's own tint list and mode to its current drawable, but only on API
     * level 21, since the condition reduces to sdk == 21. On other levels, and when there is no
     * drawable, nothing is done.
     */
    public void applySupportImageTint() {
        ImageView view = (ImageView) this.target;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableTintHelper.unwrap(drawable);
        }

        if (drawable != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk <= 21 && sdk == 21) {
                // One TintInfo is created and then reused. Each call clears it first, so a tint
                // removed since the previous call is not applied again.
                if (this.data == null) {
                    this.data = new TintInfo();
                }

                TintInfo tintInfo = (TintInfo) this.data;
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                ColorStateList imageTintList = view.getImageTintList();
                if (imageTintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = imageTintList;
                }

                PorterDuff.Mode imageTintMode = view.getImageTintMode();
                if (imageTintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = imageTintMode;
                }

                // Tint is applied only when the view has a tint list or mode. It uses the view's
                // current drawable state, so a stateful tint picks the color for that state.
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    DrawableCompatTint.applyTint(drawable, tintInfo, view.getDrawableState());
                }
            }

        }
    }

    /**
     * Only a selector-backed color can be stateful. A non-null shader, or a null ColorStateList,
     * gives false.
     */
    public boolean isStateful() {
        Shader shader = (Shader) this.target;
        boolean stateful = false;
        if (shader == null) {
            ColorStateList colorStateList = (ColorStateList) this.data;
            if (colorStateList != null) {
                stateful = colorStateList.isStateful();
            }
        }

        return stateful;
    }

    /**
     * srcCompat fills the image only when the view has no drawable yet, and then tint and tintMode
     * are pushed to the view. The holder's TypedArray is recycled in the finally block, so it must
     * not be used after this method returns.
     */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        ImageView view = (ImageView) this.target;
        Context context = view.getContext();
        int[] styleable = AppCompatAttrs.AppCompatImageView;
        DispatchHolder holder = DispatchHolder.obtainAttributes(context, set, styleable, defStyleAttr);
        ViewCompatCache.applyAttributes(view, view.getContext(), styleable, set, (TypedArray) holder.extra, defStyleAttr);
        try {
            Drawable drawable = view.getDrawable();
            TypedArray array = (TypedArray) holder.extra;
            if (drawable == null) {
                // -1 is the sentinel for an unset srcCompat.
                int resourceId = array.getResourceId(AppCompatAttrs.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = android.support.v4.media.session.BaziThemeHelpers.getDrawable(view.getContext(), resourceId);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                DrawableTintHelper.unwrap(drawable);
            }

            int tintIndex = AppCompatAttrs.AppCompatImageView_tint;
            if (array.hasValue(tintIndex)) {
                ColorStateList tintList = holder.resolveColorStateList(tintIndex);
                int sdk = Build.VERSION.SDK_INT;
                view.setImageTintList(tintList);
                // On API 21 the drawable is given the view's current state and set on the view
                // again after the tint change. This happens only when a tint list is present.
                if (sdk == 21) {
                    Drawable current = view.getDrawable();
                    if (current != null && view.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(view.getDrawableState());
                        }

                        view.setImageDrawable(current);
                    }
                }
            }

            int tintModeIndex = AppCompatAttrs.AppCompatImageView_tintMode;
            if (array.hasValue(tintModeIndex)) {
                PorterDuff.Mode mode = DrawableTintHelper.parseTintMode(array.getInt(tintModeIndex, -1), null);
                int sdk = Build.VERSION.SDK_INT;
                view.setImageTintMode(mode);
                if (sdk == 21) {
                    Drawable current = view.getDrawable();
                    // This branch also checks for a tint list, not the mode, before refreshing the
                    // drawable.
                    if (current != null && view.getImageTintList() != null) {
                        if (current.isStateful()) {
                            current.setState(view.getDrawableState());
                        }

                        view.setImageDrawable(current);
                    }
                }
            }
        } finally {
            holder.recycleArray();
        }
    }

    /**
     * resId 0 clears the image, and any other id is loaded through the drawable helper. Tint is
     * reapplied afterwards in both cases because the drawable has changed.
     */
    public void setImageResourceCompat(int resId) {
        ImageView view = (ImageView) this.target;
        if (resId != 0) {
            Drawable drawable = android.support.v4.media.session.BaziThemeHelpers.getDrawable(view.getContext(), resId);
            if (drawable != null) {
                DrawableTintHelper.unwrap(drawable);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(null);
        }

        this.applySupportImageTint();
    }

    /** A list popup's choice is handled by its label. */
    @Override
    public void onSelect(int position, String text) {
        // The popup's own index is ignored, and the row always comes from this helper's position
        // field.
        onActionSelected(text);
    }

    @Override
    public void onActionSelected(String actionText) {
        // Labels are share ("分享"), delete ("删除") and edit ("编辑"), and any other label does
        // nothing. Kinds 0 and 3 use EventBean rows and offer no edit. Kinds 1 and 2 use
        // HabitRecord rows. Any other kind is treated as TodoFragment with PlanItem rows.
        // position must still be a valid index into the adapter's list when an action is chosen.
        switch (kind) {
            case 0: //EventFragment
                EventFragment area = (EventFragment) this.data;
                // The row is looked up before the label is matched, so position must be valid even
                // for labels that do nothing.
                EventBean eventBean = (EventBean) area.adapter.items.get(this.position);
                switch (actionText) {
                    case "分享":
                        // Captures the row view held in target as a bitmap and passes it, with a
                        // fixed caption, to the share task.
                        Bitmap bitmap = BitmapHelper.captureView((View) this.target, false);
                        new WeChatShareTask(area.hostActivity, bitmap, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html").execute("");
                        break;
                    case "删除":
                        AlertBuilder builder2 = new AlertBuilder(area.hostActivity);
                        AlertDialogParams params2 = builder2.params;
                        params2.title = "温馨提示";
                        params2.message = "确定删除该条数据?";
                        // Nothing is deleted here. The row and this helper go to
                        // RecordDeleteListener, which is attached to the confirm button.
                        builder2.setPositiveButton("确认", new RecordDeleteListener(this, eventBean, 2));
                        builder2.setNegativeButton("取消", new DialogCancelListener(7));
                        builder2.create().show();
                        break;
                }
                break;
            case 1: //HabitListFragment
                HabitListFragment f5 = (HabitListFragment) this.data;
                HabitRecord habitRecord = (HabitRecord) f5.habitAdapter.items.get(this.position);
                switch (actionText) {
                    case "分享":
                        Bitmap bitmap2 = BitmapHelper.captureView((View) this.target, false);
                        new WeChatShareTask(f5.hostActivity, bitmap2, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html").execute("");
                        break;
                    case "删除":
                        AlertBuilder builder3 = new AlertBuilder(f5.hostActivity);
                        AlertDialogParams params3 = builder3.params;
                        params3.title = "温馨提示";
                        params3.message = "确定删除该条数据?";
                        builder3.setPositiveButton("确认", new RecordDeleteListener(this, habitRecord, 3));
                        builder3.setNegativeButton("取消", new DialogCancelListener(8));
                        builder3.create().show();
                        break;
                    case "编辑":
                        // Edit opens AddHabitDialog on the same record, and unlike kind 2 its
                        // listener is not given this helper.
                        AddHabitDialog d1 = new AddHabitDialog(f5.hostActivity, habitRecord);
                        d1.listener = new AppHelper(6);
                        d1.build().show();
                        break;
                }
                break;
            case 2: //FragmentHabitEdit
                FragmentHabitEdit f6 = (FragmentHabitEdit) this.data;
                HabitRecord habitRecord2 = (HabitRecord) f6.habitAdapter.items.get(this.position);
                switch (actionText) {
                    case "分享":
                        Bitmap bitmap3 = BitmapHelper.captureView((View) this.target, false);
                        new WeChatShareTask(f6.hostActivity, bitmap3, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html").execute("");
                        break;
                    case "删除":
                        // This branch builds the dialog from the fragment's context, whereas the
                        // other branches use hostActivity.
                        AlertBuilder builder4 = new AlertBuilder(f6.getContext());
                        AlertDialogParams params4 = builder4.params;
                        params4.title = "温馨提示";
                        params4.message = "确定删除该条数据?";
                        builder4.setPositiveButton("确认", new RecordDeleteListener(this, habitRecord2, 4));
                        builder4.setNegativeButton("取消", new DialogCancelListener(9));
                        builder4.create().show();
                        break;
                    case "编辑":
                        AddHabitDialog d2 = new AddHabitDialog(f6.hostActivity, habitRecord2);
                        // CallbackRouter receives this helper, so the save callback can reach the
                        // fragment through data and the row through position.
                        d2.listener = new CallbackRouter(20, this);
                        d2.build().show();
                        break;
                }
                break;
            case 3: //EventListFragment
                EventListFragment f7 = (EventListFragment) this.data;
                EventBean eventBean2 = (EventBean) f7.eventAdapter.items.get(this.position);
                switch (actionText) {
                    case "分享":
                        Bitmap bitmap4 = BitmapHelper.captureView((View) this.target, false);
                        new WeChatShareTask(f7.hostActivity, bitmap4, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html").execute("");
                        break;
                    case "删除":
                        AlertBuilder builder6 = new AlertBuilder(f7.hostActivity);
                        AlertDialogParams params6 = builder6.params;
                        params6.title = "温馨提示";
                        params6.message = "确定删除该条数据?";
                        builder6.setPositiveButton("确认", new RecordDeleteListener(this, eventBean2, 5));
                        builder6.setNegativeButton("取消", new DialogCancelListener(12));
                        builder6.create().show();
                        break;
                }
                break;
            default: //TodoFragment
                TodoFragment f8 = (TodoFragment) this.data;
                PlanItem planItem = (PlanItem) f8.todoAdapter.items.get(this.position);
                switch (actionText) {
                    case "分享":
                        Bitmap bitmap5 = BitmapHelper.captureView((View) this.target, false);
                        new WeChatShareTask(f8.hostActivity, bitmap5, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html").execute("");
                        break;
                    case "删除":
                        AlertBuilder builder7 = new AlertBuilder(f8.hostActivity);
                        AlertDialogParams params7 = builder7.params;
                        params7.title = "温馨提示";
                        params7.message = "确定删除该条数据?";
                        builder7.setPositiveButton("确认", new RecordDeleteListener(this, planItem, 6));
                        builder7.setNegativeButton("取消", new DialogCancelListener(13));
                        builder7.create().show();
                        break;
                    case "编辑":
                        AddTodoDialog d3 = new AddTodoDialog(f8.hostActivity, f8.todayDate, planItem);
                        d3.saveListener = new CallbackDispatcher(25, this)::onConfirm;
                        d3.build().show();
                        break;
                }
                break;
        }
    }

    /**
     * data stays null until applySupportImageTint needs a TintInfo.
     */
    public ThemeImageHelper(ImageView view) {
        this.kind = 6;
        this.position = 0;
        this.target = view;
    }

    /**
     * When built by createFromXml, exactly one of shader and colorStateList is non-null.
     */
    public ThemeImageHelper(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.kind = 5;
        this.target = shader;
        this.data = colorStateList;
        this.position = defaultColor;
    }
}
