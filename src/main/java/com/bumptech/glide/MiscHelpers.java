package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.os.SystemClock;
import android.util.Xml;

import androidx.core.util.DebugUtils;

import com.torlevo.five.model.Item;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.blur.BlurEngine;

/**
 * Static helpers the app calls under this name: pixel sizes, a double-click guard, temp-file copies
 * for fonts, a short class tag, reflective field reads and the face-reading XML list. screenWidth
 * caches the screen width once measured; blurEngine holds the shared blur engine.
 */
public abstract class MiscHelpers {

    /** Screen width in pixels, 0 until a caller measures it. */
    public static int screenWidth;

    /** The shared blur engine, set on first use. */
    public static BlurEngine blurEngine;

    static long lastClickTime;

    /** Density-independent pixels to whole pixels, on the system display. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** True for a second click within 500 ms of the last one that passed; such clicks are ignored. */
    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The time as the media store's date-taken text. */
    public static String dateTaken(long millis) {
        return String.valueOf(millis);
    }

    /** A new empty file in the cache directory to copy font data into, or null when none can be made. */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    /** Copies the stream into the file; false when writing fails. */
    public static boolean copyToFile(File file, InputStream in) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Copies a raw resource into the file; false when it cannot be read or written. */
    public static boolean copyToFile(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return copyToFile(file, in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Appends the object's short class name and identity hash, e.g. "LocationHelper{1b2c3d". */
    public static void buildShortClassTag(Object object, StringBuilder sb) {
        DebugUtils.buildShortClassTag(object, sb);
    }

    /** The value of the field in the object, or null when it cannot be read. */
    public static Object readField(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Reads the face-reading list: each element with child elements is one Item, and each child's
     * text goes into the Item field of the same name (img, name, type, explain).
     */
    public static List<Item> parseItems(InputStream in) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Item current = null;
            String tag = null;
            int depth = 0;
            int itemDepth = -1;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    if (current == null && hasField(parser.getName()) == null && depth > 1) {
                        current = new Item();
                        itemDepth = depth;
                    } else {
                        tag = parser.getName();
                    }
                } else if (event == XmlPullParser.TEXT && current != null && tag != null) {
                    Field field = hasField(tag);
                    if (field != null) {
                        field.set(current, parser.getText().trim());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (current != null && depth == itemDepth) {
                        items.add(current);
                        current = null;
                    }
                    tag = null;
                    depth--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    static Field hasField(String name) {
        try {
            Field field = Item.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getType() == String.class ? field : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
