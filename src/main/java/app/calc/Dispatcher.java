/*
 * Gathers many small roles in one class, with the role set by the constructor: kind picks a branch
 * in the shared callback methods, and payload and target hold the objects that role works on.
 * Static helpers match string regions, delete a whole emoji span under the cursor and build quoted
 * JSON option names for okio. Instance methods form a Joda-Time formatter builder over a
 * printer/parser list, a RecyclerView pre/post layout info store, Room preference and insert
 * helpers, a Glide disk-key cache and data-fetch callback, an emoji glyph check, and result
 * handlers for dialogs, panels and network calls. Each method casts payload or target to the type
 * it expects, so calls must go to an instance built for that role.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.EmojiMetadata;
import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Preference;

import b3.DigestHolder;

import ad.home.HourPickerClickListener;

import com.bumptech.glide.load.data.DataFetcher;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.ui.ActivityImageBrower;
import com.torlevo.five.ui.ActivityPermission;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.LifeProgressFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.LunarTime;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import app.event.BirthdayEvent;
import app.event.ProfileChangedEvent;
import app.event.TextValue;

import app.base.BottomDialog;

import app.divination.DispatchTask;
import app.divination.PickerPanel;

import f0.PaintCache;

import app.user.UserSession;

import app.toast.ToastUtil;

import ja.ItemPanel;
import ja.TextPanel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.error.ErrorInfo;

import app.callback2.ResultCallback;

import androidx.core.util.Pair;

import app.image.OnImageClickListener;


import n2.JsonEscapes;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import app.ui2.BookListDialog;
import app.ui2.ConfirmCallback;
import app.ui2.SettingsDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;
import org.xmlpull.v1.XmlPullParserException;

import app.bazi2.ConditionItem;
import app.bazi2.QueryCondition;

import org.greenrobot.eventbus.EventBus;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import s3.HexUtil;
import com.bumptech.glide.util.LruCache;

import t.Matrix;
import t.MatrixHolder;

import com.bumptech.glide.util.pool.FactoryPools;

import ue.DialogCallback;

import v6.TodoDao;
import app.dao.TodoDao2;

import com.bumptech.glide.load.Key;

import androidx.constraintlayout.widget.ConstraintSet;

import callback.PairCallback;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import z2.FetcherReadyCallback;
import z2.RunReason;
import z2.SourceGenerator;

import app.notes.NoteViewHolder2;

import za.RefreshCallback;

/**
 * Each interface method either switches on kind or casts payload and target directly, so an
 * instance only answers correctly the callbacks of the role its constructor set up.
 */
public final class Dispatcher implements PairCallback, ConfirmCallback, ResultCallback, RefreshCallback, Callback, DataFetcher.DataCallback, OnImageClickListener {
   /**
    * Chooses the branch in onPicked, onResult2, refreshData, updateStrings, onResult3, dispatch,
    * toString and attachRequest; it is final, so it never changes after construction.
    */
   public final int kind;
   /**
    * Role-specific object, such as the printer/parser list, a view info map, a database, a handler
    * or a loaded string; methods cast it without checking, so a wrong type fails with
    * ClassCastException.
    */
   public Object payload;
   /**
    * Second role-specific object, such as the cached formatter, a DAO, a pool or the screen to
    * update; appendObject and appendPrinterParser reset it to null to mark the cached formatter
    * stale.
    */
   public Object target;

   /**
    * The boolean argument is not stored.
    */
   public Dispatcher(int kind, Object payload, Object target, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Compares other with text starting at offset, ignoring case by comparing upper-case forms and
    * then the lower-case forms of those. Example: offset 2, text "abCDe" and other "cd" leave 5 -
    * 2 = 3 characters, enough for 2, and 'C' matches 'c' once upper-cased, so the result is true.
    */
   public static boolean regionMatchesIgnoreCase(int offset, String text, String other) {
      int length = other.length();
      // Too few characters remain after offset to hold all of other, so no match is possible.
      if (text.length() - offset < length) {
         return false;
      }
      for (int i = 0; i < length; i++) {
         char first = text.charAt(offset + i);
         char second = other.charAt(i);
         if (first != second) {
            char upperFirst = Character.toUpperCase(first);
            char upperSecond = Character.toUpperCase(second);
            // A pair is rejected only when both case mappings differ; the lower-case check catches
            // letters whose upper-case forms differ but whose lower-case forms agree.
            if (upperFirst != upperSecond
                    && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Deletes a whole emoji span with one key press instead of one character, and returns true when
    * it consumed the key. Example: cursor at 5, a span covering 3 to 5 and forwardDelete false
    * give spanEnd == cursor, so characters 3 to 5 are removed.
    */
   public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
      // Any held modifier such as Shift or Alt leaves the key for normal handling.
      if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         return false;
      }
      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      // Only a collapsed cursor counts; a real selection, or no selection at all, returns false.
      if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
         EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
         if (spans != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
               int spanStart = editable.getSpanStart(span);
               int spanEnd = editable.getSpanEnd(span);
               // Matches when forward delete sits at the span start, backspace sits at the span
               // end, or the cursor lies strictly inside the span; only the first matching span is
               // removed.
               if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                       || selectionStart > spanStart && selectionStart < spanEnd) {
                  editable.delete(spanStart, spanEnd);
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * Builds, for each name, the bytes of its JSON string literal after the opening quote, and
    * wraps them in okio Options; the result is kind 15 with the cloned names as payload and the
    * Options as target. An IOException from the in-memory buffer becomes an AssertionError.
    */
   public static Dispatcher jsonOptions(String... names) {
      try {
         ByteString[] snapshots = new ByteString[names.length];
         Buffer buffer = new Buffer();
         for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String[] replacements = JsonEscapes.REPLACEMENTS;
            // Byte 34 is the double quote that opens the literal.
            buffer.writeByte(34);
            int length = name.length();
            // Index of the first character not yet copied, so runs that need no escape are copied
            // in a single write.
            int last = 0;
            for (int j = 0; j < length; j++) {
               char ch = name.charAt(j);
               String replacement;
               // ASCII characters use the replacement table; a null entry means the character is
               // copied as is.
               if (ch < '\u0080') {
                  replacement = replacements[ch];
                  if (replacement == null) {
                     continue;
                  }
               } else if (ch == '\u2028') {
                  replacement = "\\u2028";
               } else {
                  if (ch != '\u2029') {
                     continue;
                  }
                  replacement = "\\u2029";
               }
               // Flush the unescaped run before the escape. Example: for x, U+2028, y at j = 1 it
               // writes x, then the six-character escape, and sets last to 2 so y is copied after
               // the loop.
               if (last < j) {
                  buffer.writeUtf8(name, last, j);
               }
               buffer.writeUtf8(replacement);
               last = j + 1;
            }
            if (last < length) {
               buffer.writeUtf8(name, last, length);
            }
            // Byte 34 closes the literal.
            buffer.writeByte(34);
            // Drop the leading quote; the trailing one stays in the snapshot.
            buffer.readByte();
            // Reading buffer.size() empties the buffer, so each name starts from an empty buffer on
            // the next pass.
            snapshots[i] = buffer.readByteString(buffer.size());
         }
         // names.clone() keeps later changes to the caller's array from altering the stored names.
         return new Dispatcher(15, names.clone(), Options.of(snapshots), false);
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   private void ignoreEvent(BottomDialog dialog) {
   }

   /**
    * Appends count copies of U+FFFD; a count of zero or less appends nothing because the
    * pre-decrement test fails at once. Example: count 2 appends two characters.
    */
   public static void appendReplacementChars(Appendable appendable, int count) throws IOException {
      while (--count >= 0) {
         appendable.append('\ufffd');
      }
   }

   /**
    * Case-sensitive form of regionMatchesIgnoreCase that accepts any CharSequence.
    */
   public static boolean regionMatches(CharSequence text, int offset, String other) {
      int length = other.length();
      if (text.length() - offset < length) {
         return false;
      }
      for (int i = 0; i < length; i++) {
         if (text.charAt(offset + i) != other.charAt(i)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Returns the formatter object cached in target, or builds it from the payload list, which
    * holds printer and parser entries in pairs. A list of exactly one pair whose halves are the
    * same object, or with one half null, yields that object itself; example: [P, P] from
    * appendObject gives P and [null, Q] gives Q.
    */
   public Object buildFormatter() {
      Object formatter = this.target;
      if (formatter == null) {
         ArrayList list = (ArrayList) this.payload;
         if (list.size() == 2) {
            Object printer = list.get(0);
            Object parser = list.get(1);
            if (printer != null) {
               if (printer == parser || parser == null) {
                  formatter = printer;
               }
            } else {
               formatter = parser;
            }
         }
         // Any other shape, including an empty list or a pair with two different non-null objects,
         // is joined as a whole in a DateTimeFormatterBuilder.
         if (formatter == null) {
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
            // Walks the list two entries at a time; i + 1 < size keeps an odd trailing entry from
            // being read.
            for (int i = 0; i + 1 < list.size(); i += 2) {
               DateTimePrinter printer = (DateTimePrinter) list.get(i);
               DateTimeParser parser = (DateTimeParser) list.get(i + 1);
               if (printer == null) {
                  builder.append(parser);
               } else if (parser == null) {
                  builder.append(printer);
               } else {
                  builder.append(printer, parser);
               }
            }
            formatter = builder;
         }
         // Cached until the next append sets target back to null.
         this.target = formatter;
      }
      return formatter;
   }

   /**
    * Reads one long from the WorkManager Preference table by key, returning null when no row
    * matches or the stored value is SQL NULL.
    */
   public Long getLongPreference(String key) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
      query.bindString(1, key);
      RoomDatabase database = (WorkDatabase_Impl) this.payload;
      // Room throws here when called from inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);
      try {
         // Checking isNull before getLong keeps a NULL column from reading as 0.
         return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
      } finally {
         // The cursor is closed and the query released back to Room's shared pool even when
         // reading throws.
         cursor.close();
         query.release();
      }
   }

   /**
    * Returns the disk cache key string for a Glide Key, computing the digest on a miss. The cache
    * is locked only around get and put, so the digest runs without the lock and two threads
    * missing the same key may both compute it.
    */
   public String getCachedValue(Key key) {
      String value;
      synchronized ((LruCache) this.payload) {
         value = (String) ((LruCache) this.payload).get(key);
      }
      if (value == null) {
         value = this.computeDigestKey(key);
      }
      // The value is put back on every call, hit or miss.
      synchronized ((LruCache) this.payload) {
         ((LruCache) this.payload).put(key, value);
         return value;
      }
   }

   /**
    * Caches the answer in the metadata's has-glyph state: 0 means not yet checked, 1 means no glyph and 2 means the
    * glyph exists. Only the first call for a given metadata measures anything.
    */
   public boolean hasEmojiGlyph(CharSequence text, int start, int end, EmojiMetadata metadata) {
      // State 0 means no earlier check; every later call for this metadata skips straight to the
      // final comparison.
      if (metadata.getHasGlyph() == 0) {
         GlyphChecker checker = (GlyphChecker) this.target;
         // The SDK level the emoji was added in, 0 when the metadata does not say.
         short minSdk = metadata.getSdkAdded();
         int sdk = Build.VERSION.SDK_INT;
         boolean hasGlyph;
         check: {
            // From API 23 every emoji is measured; below it, an emoji whose metadata names a later
            // SDK level is reported missing without measuring.
            if (sdk >= 23 || minSdk <= sdk) {
               // One StringBuilder per thread is reused and cleared, so repeated checks do not
               // allocate a new builder.
               ThreadLocal builders = GlyphChecker.BUILDERS;
               if (builders.get() == null) {
                  builders.set(new StringBuilder());
               }
               StringBuilder builder = (StringBuilder) builders.get();
               builder.setLength(0);
               // Copies text from start to end; start is advanced in place, so the parameter no
               // longer holds its first value after the loop.
               for (; start < end; start++) {
                  builder.append(text.charAt(start));
               }
               Paint paint = checker.paint;
               String string = builder.toString();
               // API 23 and above ask Paint.hasGlyph directly.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  hasGlyph = paint.hasGlyph(string);
               } else {
                  // Older platforms: compare widths and bounds against the missing-glyph box.
                  int length = string.length();
                  // A lone whitespace character is taken as present without measuring.
                  if (length != 1 || !Character.isWhitespace(string.charAt(0))) {
                     float missingWidth = paint.measureText("\udb3f\udffd");
                     float mWidth = paint.measureText("m");
                     float width = paint.measureText(string);
                     float sum = 0.0F;
                     // Zero width means nothing was drawn, so the glyph is reported missing.
                     if (width == 0.0F) {
                        hasGlyph = false;
                     } else {
                        // For several code points, the combined width must be at most two 'm'
                        // widths and below the sum of the parts drawn one by one; otherwise the
                        // parts were drawn separately. Example: m = 10 and whole = 30 give 30 >
                        // 20, so no glyph.
                        if (string.codePointCount(0, string.length()) > 1) {
                           if (width > mWidth * 2.0F) {
                              hasGlyph = false;
                              break check;
                           }
                           int next;
                           for (int index = 0; index < length; index = next) {
                              // Steps by code point, so a surrogate pair is measured as one unit.
                              next = Character.charCount(string.codePointAt(index)) + index;
                              sum += paint.measureText(string, index, next);
                           }
                           if (width >= sum) {
                              hasGlyph = false;
                              break check;
                           }
                        }
                        // A width equal to the reference string alone is not conclusive, so the
                        // text bounds of both are compared as well.
                        if (width == missingWidth) {
                           // A per-thread pair of Rects is reused; the else branch empties them
                           // before reuse.
                           ThreadLocal boundsCache = PaintCache.boundsCache;
                           Pair pair = (Pair) boundsCache.get();
                           if (pair == null) {
                              pair = new Pair(new Rect(), new Rect());
                              boundsCache.set(pair);
                           } else {
                              ((Rect) pair.first).setEmpty();
                              ((Rect) pair.second).setEmpty();
                           }
                           Rect missingBounds = (Rect) pair.first;
                           paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
                           Object bounds = pair.second;
                           paint.getTextBounds(string, 0, length, (Rect) bounds);
                           hasGlyph = !missingBounds.equals(bounds);
                        } else {
                           hasGlyph = true;
                        }
                     }
                  } else {
                     hasGlyph = true;
                  }
               }
            } else {
               hasGlyph = false;
            }
         }
         // Stores the answer so the next call for this metadata returns without measuring.
         metadata.setHasGlyph(hasGlyph);
      }
      // Relies on setHasGlyph storing 2 for true, as the method comment describes.
      return metadata.getHasGlyph() == 2;
   }

   /**
    * Inserts through the DAO in target inside one transaction; endTransaction in finally commits
    * only when setTransactionSuccessful was reached, and rolls back if insert threw.
    */
   public void insertInTransaction(Preference item) {
      RoomDatabase database = (WorkDatabase_Impl) this.payload;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         ((TodoDao) this.target).insert(item);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Reads the id attribute of the element the parser is on, loads a ConstraintSet from the XML
    * that follows and stores it in the SparseArray in target under that id. Only the first id
    * attribute is used; if the element has none, nothing is loaded or stored.
    */
   public void parseConstraintSet(Context context, XmlResourceParser parser) {
      ConstraintSet constraintSet = new ConstraintSet();
      int attributeCount = parser.getAttributeCount();
      for (int i = 0; i < attributeCount; i++) {
         String attributeName = parser.getAttributeName(i);
         String attributeValue = parser.getAttributeValue(i);
         if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
            continue;
         }
         int identifier;
         // A value with a slash is looked up as an id resource named by the text after the first
         // slash.
         if (attributeValue.contains("/")) {
            String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
            identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
         } else {
            identifier = -1;
         }
         if (identifier == -1) {
            // Without a slash, everything after the first character is parsed as a decimal id; a
            // value like "x12" gives 12, and non-digit text throws NumberFormatException.
            if (attributeValue.length() > 1) {
               identifier = Integer.parseInt(attributeValue.substring(1));
            } else {
               // A one-character value only logs; loading still happens and the set is stored
               // under -1.
               Log.e("ConstraintLayoutStates", "error in parsing id");
            }
         }
         // The parser reads the Constraint, ConstraintOverride, Guideline and Barrier elements and
         // their PropertySet, Transform, Layout, Motion and custom children up to the end of the set.
         constraintSet.load(context, parser);
         ((SparseArray) this.target).put(identifier, constraintSet);
         break;
      }
   }

   /**
    * Removes one of the two layout infos from the holder's record and returns it: flag 4 selects
    * the pre-layout info and 8 the post-layout info. Returns null when the holder has no record or
    * the bit is not set.
    */
   public RecyclerView.ItemAnimator.ItemHolderInfo popViewInfo(RecyclerView.ViewHolder holder, int flag) {
      ArrayMap map = (ArrayMap) this.payload;
      int index = map.indexOfKey(holder);
      if (index < 0) {
         return null;
      }
      ViewInfoRecord record = (ViewInfoRecord) map.valueAt(index);
      if (record != null) {
         int flags = record.flags;
         if ((flags & flag) != 0) {
            // The requested bit is cleared before the info is read, so a second pop for the same
            // flag returns null.
            int remaining = record.flags = flags & ~flag;
            RecyclerView.ItemAnimator.ItemHolderInfo info;
            if (flag == 4) {
               info = record.preInfo;
            } else {
               if (flag != 8) {
                  throw new IllegalArgumentException("Must provide flag PRE or POST");
               }
               info = record.postInfo;
            }
            // Once neither bit 4 nor bit 8 is left (mask 0xc), the record is dropped and pooled.
            // Example: flags 12, pop 4 leaves 8 and keeps the record; a later pop 8 leaves 0 and
            // recycles it.
            if ((remaining & 0xc) == 0) {
               map.removeAt(index);
               // Clearing the fields before release keeps the pooled record from holding on to old
               // infos.
               record.flags = 0;
               record.preInfo = null;
               record.postInfo = null;
               ViewInfoRecord.POOL.release(record);
            }
            return info;
         }
      }
      return null;
   }

   /**
    * Null keys or values are skipped, since ConcurrentHashMap rejects null with an exception.
    */
   public void putPair(String key, String value) {
      if (key != null && value != null) {
         ((ConcurrentHashMap) this.payload).put(key, value);
      }
   }

   /**
    * Clears bit 1 of the holder's record and keeps its pre and post infos; a holder with no record
    * is ignored.
    */
   public void clearVisibleFlag(RecyclerView.ViewHolder holder) {
      ViewInfoRecord record = (ViewInfoRecord) ((ArrayMap) this.payload).getOrDefault(holder, null);
      if (record == null) {
         return;
      }
      record.flags &= ~1;
   }

   /**
    * Only the last matching slot is removed from the changed holders.
    */
   public void removeViewHolder(RecyclerView.ViewHolder holder) {
      // Scans the changed holders from the end and removes the first match it meets, then drops
      // the holder's record from the map and returns it to the pool.
      LongSparseArray changedHolders = (LongSparseArray) this.target;
      for (int i = changedHolders.size() - 1; i >= 0; i--) {
         if (holder == changedHolders.valueAt(i)) {
            changedHolders.removeAt(i);
            break;
         }
      }
      // The record is reset and pooled here whatever flags it still held.
      ViewInfoRecord record = (ViewInfoRecord) ((ArrayMap) this.payload).remove(holder);
      if (record != null) {
         record.flags = 0;
         record.preInfo = null;
         record.postInfo = null;
         ViewInfoRecord.POOL.release(record);
      }
   }

   /**
    * A joined builder whose pairs have no printer cannot print, and one without parsers cannot
    * parse. If both are missing it throws, because a formatter needs at least one side.
    */
   public DateTimeFormatter toPrinter() {
      // A joined builder becomes a formatter; a single cached object is wrapped with whichever of
      // printer or parser it implements, the other side left null.
      Object formatter = this.buildFormatter();
      if (formatter instanceof DateTimeFormatterBuilder) {
         return ((DateTimeFormatterBuilder) formatter).toFormatter();
      }
      DateTimePrinter printer = formatter instanceof DateTimePrinter ? (DateTimePrinter) formatter : null;
      DateTimeParser parser = formatter instanceof DateTimeParser ? (DateTimeParser) formatter : null;
      if (printer == null && parser == null) {
         throw new UnsupportedOperationException("Both printing and parsing not supported");
      }
      return new DateTimeFormatter(printer, parser);
   }

   /**
    * Returns a parser for the current list: a joined builder's parser, or the single cached object
    * when it is a parser; otherwise throws.
    */
   public DateTimeParser toParser() {
      Object formatter = this.buildFormatter();
      if (formatter instanceof DateTimeFormatterBuilder) {
         return ((DateTimeFormatterBuilder) formatter).toParser();
      }
      if (!(formatter instanceof DateTimeParser)) {
         throw new UnsupportedOperationException("Parsing is not supported");
      }
      return (DateTimeParser) formatter;
   }

   @Override
   public void onImageClick(int position) {
      // Passes the whole URL list and the tapped position, so the browser screen can open at that
      // image.
      Intent intent = new Intent();
      intent.putExtra("urls", (ArrayList) this.payload);
      intent.putExtra("position", position);
      NoteViewHolder2 holder = (NoteViewHolder2) this.target;
      intent.setClass(holder.adapter.context, ActivityImageBrower.class);
      holder.adapter.context.startActivity(intent);
   }

   @Override
   public void onPicked(BottomDialog dialog) {
      // Kind 5 ignores the pick; every other kind unchecks the settings dialog's notify switch.
      switch (this.kind) {
         case 5:
            break;
         default:
            ((SettingsDialog) this.target).btnNotify.setChecked(false);
            break;
      }
   }

   @Override
   public void onLoadFailed(Exception error) {
      // Ignores failures from an older fetch: the failure is reported only while the load data
      // this callback was made for is still the generator's current one.
      SourceGenerator generator = (SourceGenerator) this.target;
      LoadData loadData = (LoadData) this.payload;
      LoadData current = generator.loadData;
      if (current != null && current == loadData) {
         FetcherReadyCallback callback = generator.callback;
         Key originalKey = generator.originalKey;
         DataFetcher fetcher = loadData.fetcher;
         callback.onFailed(originalKey, error, fetcher, fetcher.getDataSource());
      }
   }

   @Override
   public void onDataReady(Object data) {
      SourceGenerator generator = (SourceGenerator) this.target;
      LoadData loadData = (LoadData) this.payload;
      LoadData current = generator.loadData;
      if (current != null && current == loadData) {
         // Data the disk strategy allows to cache is parked in dataToCache and the job is
         // rescheduled with SWITCH_TO_SOURCE_SERVICE; null data or an uncacheable source goes
         // straight to onReady with sourceKey first and originalKey last.
         DiskCacheStrategy strategy = generator.helper.diskCacheStrategy;
         if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            generator.dataToCache = data;
            generator.callback.reschedule(RunReason.SWITCH_TO_SOURCE_SERVICE);
         } else {
            FetcherReadyCallback callback = generator.callback;
            Key sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            callback.onReady(sourceKey, data, fetcher, fetcher.getDataSource(), generator.originalKey);
         }
      }
   }

   @Override
   public void onResult2(BottomDialog dialog) {
      // Kind 5 opens the settings page for the single permission in payload, but only while the
      // activity in target is neither finishing nor destroyed; other kinds open the notification
      // permission for the activity in payload without that check.
      switch (this.kind) {
         case 5: {
            Activity activity = (ActivityPermission) this.target;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               XXPermissions.startPermissionActivity(activity, new IPermission[]{(IPermission) this.payload});
            }
            return;
         }
         default: {
            IPermission[] permissions = {PermissionLists.getPostNotificationsPermission()};
            XXPermissions.startPermissionActivity((Activity) this.payload, permissions);
            return;
         }
      }
   }

   @Override
   public void refreshData() {
      // Kind 11 refreshes the ItemPanel in target; any other kind reloads a TextPanel.
      switch (this.kind) {
         case 11:
            ((ItemPanel) this.target).refresh();
            return;
         default:
            ((TextPanel) this.target).reload();
            return;
      }
   }

   /**
    * Records the post-layout info for a holder, taking a pooled record on first use; bit 8 tells
    * popViewInfo that post info is present.
    */
   public void putViewInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
      ArrayMap map = (ArrayMap) this.payload;
      ViewInfoRecord record = (ViewInfoRecord) map.getOrDefault(holder, null);
      if (record == null) {
         record = ViewInfoRecord.obtain();
         map.put(holder, record);
      }
      record.postInfo = info;
      record.flags |= 8;
   }

   /**
    * Adds the formatter's printer and parser as one pair; either may be null, in which case
    * buildFormatter uses only the other side.
    */
   public void appendFormatter(DateTimeFormatter formatter) {
      if (formatter == null) {
         throw new IllegalArgumentException("No formatter supplied");
      }
      this.appendPrinterParser(formatter.getPrinter(), formatter.getParser());
   }

   /**
    * A single parser is appended directly. For several, every entry but the last must convert to
    * non-null, or it throws. The last may be null and is matched unchecked.
    */
   public void appendParsers(DateTimeParser[] parsers) {
      int length = parsers.length;
      int i = 0;
      if (length == 1) {
         DateTimeParser parser = parsers[0];
         if (parser == null) {
            throw new IllegalArgumentException("No parser supplied");
         }
         this.appendPrinterParser(null, parser);
         return;
      }
      for (; i < length - 1; i++) {
         if (parsers[i] == null) {
            throw new IllegalArgumentException("Incomplete parser array");
         }
      }
      // The array is joined into one alternative-parsers entry and added with a null printer, so
      // this part cannot be printed.
      this.appendPrinterParser(null, new DateTimeFormatterBuilder().append(null, parsers).toParser());
   }

   @Override
   public void updateStrings() {
      switch (this.kind) {
         case 11:
            ((ItemPanel) this.target).setItems((String[]) this.payload);
            return;
         default:
            ((TextPanel) this.target).setItems((String[]) this.payload);
            return;
      }
   }

   /**
    * Stores the same object as both printer and parser, which lets buildFormatter return it
    * unchanged when it is the only pair.
    */
   public void appendObject(Object element) {
      // Clearing target forces buildFormatter to rebuild after the list changes.
      this.target = null;
      ArrayList list = (ArrayList) this.payload;
      list.add(element);
      list.add(element);
   }

   /**
    * Adds one printer/parser pair; the append methods end here or in appendObject, so the list
    * length stays even.
    */
   public void appendPrinterParser(DateTimePrinter printer, DateTimeParser parser) {
      // Every append invalidates the cached formatter first.
      this.target = null;
      ArrayList list = (ArrayList) this.payload;
      list.add(printer);
      list.add(parser);
   }

   /**
    * Appends the one printer/parser pair a single-element builder holds.
    */
   private void appendBuilt(DateTimeFormatterBuilder builder) {
      this.appendPrinterParser(builder.toPrinter(), builder.toParser());
   }

   @Override
   public void onResult3(Object result) {
      // Each kind handles the loaded result for a different screen; all three clear their loading
      // state, though kind 6 does so only while its host activity is alive.
      switch (this.kind) {
         case 6: {
            EventFragment fragment = (EventFragment) this.target;
            Activity activity = fragment.hostActivity;
            if (activity != null && !activity.isFinishing()) {
               fragment.dismissLoading();
               BaseRespBean bean = (RespEventBean) result;
               // A successful result posts a profile change and closes the dialog in payload; the
               // message is shown on success and failure alike.
               if (bean != null) {
                  if (bean.isResult()) {
                     EventBus.getDefault().post(new ProfileChangedEvent());
                     ((DialogInterface) this.payload).dismiss();
                  }
                  ToastUtil.show(bean.getMsg());
               }
            }
            return;
         }
         case 7: {
            LifeProgressFragment fragment = (LifeProgressFragment) this.target;
            fragment.dismissLoading();
            Activity activity = fragment.hostActivity;
            if (activity != null && !activity.isFinishing()) {
               BaseRespBean bean = (BaseRespBean) result;
               // The response is stored on the fragment before the null check, so a null result
               // also replaces the previous one.
               fragment.respBean = bean;
               if (bean == null) {
                  // A null result shows a fixed error message.
                  ToastUtil.show("数据解析错误");
               } else {
                  if (bean.isResult()) {
                     String birthday = (String) this.payload;
                     // payload holds the birthday text sent with the request; an empty value skips
                     // every update even on success.
                     if (!TextUtils.isEmpty(birthday)) {
                        EventBus.getDefault().post(new BirthdayEvent(birthday));
                        EventBus.getDefault().post(new TextValue(fragment.lunarText));
                        CallbackAdapter2 session = UserSession.current;
                        ((ConfigStore) session.store).save(birthday, "Birthday");
                        session.setStar(fragment.lunarText);
                        ToastUtil.show("生日星座更新成功");
                        String[] parts = AppUtils.splitBirthday(fragment.solarDate);
                        // solarDate must split into at least four parts, read as year, month, day
                        // and hour; a shorter result leaves the life progress unchanged.
                        if (parts.length > 3) {
                           fragment.birthYear = parts[0];
                           fragment.birthMonth = parts[1];
                           fragment.birthDay = parts[2];
                           fragment.birthHour = parts[3];
                           // Year, month and day are joined with hyphens and parsed with the
                           // default pattern to find the index shown next.
                           fragment.lifeIndex = AppUtils.findLifeIndex(fragment.birthYear + "-" + fragment.birthMonth + "-" + fragment.birthDay, AppUtils.defaultPattern());
                           fragment.updateLifeProgress(fragment.lifeIndex);
                        }
                     }
                  } else {
                     ToastUtil.show(fragment.respBean.getMsg());
                  }
               }
            }
            return;
         }
         default: {
            BookListDialog dialog = (BookListDialog) this.target;
            dialog.resetLoading();
            // Draws only while the dialog's activity exists and is not finishing.
            if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) != null
                    && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
               QueryCondition condition = (QueryCondition) result;
               if (condition != null) {
                  LinearLayout layout = dialog.rightContentLayout;
                  View view = dialog.inflater.inflate(R.layout.view_shuji, layout, false);
                  TextView conditionView = (TextView) view.findViewById(R.id.condition);
                  TextView keyView = (TextView) view.findViewById(R.id.key);
                  TextView contentView = (TextView) view.findViewById(R.id.tvContent);
                  // payload is the address the result came from; each branch below compares it
                  // with one fixed address and chooses which eight-char parts the item key must
                  // contain and which right content layout gets the row.
                  String url = (String) this.payload;
                  EightChar eightChar = dialog.eightChar;
                  if (url.equals("http://data.example:8182/m/zysm/shuji/guji1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     // Only the first item whose key matches fills the row; with no match the row
                     // is still added, showing only the condition text.
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())
                                && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji2.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji3_1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDay())
                                && key.contains(eightChar.getTime())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji3_2.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout2.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji3_3.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())
                                && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout3.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji3_4.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        // Only the first character of the day's five-element text is matched.
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())
                                && key.contains(eightChar.getDayWuXing().substring(0, 1))) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout4.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji4_1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())
                                && key.contains(eightChar.getMonthZhi())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji4_2.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout2.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji4_3.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout3.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji5_1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDay())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji5_2.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())
                                && key.contains(eightChar.getTimeZhi())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout2.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji5_3.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout3.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji6.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())
                                && key.contains(eightChar.getDayGan()) && key.contains(eightChar.getTime())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji7_1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        // Here either part is enough: the key must contain the day or the year.
                        if (!TextUtils.isEmpty(item.getKey())
                                && (key.contains(eightChar.getDay()) || key.contains(eightChar.getYear()))) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji7_2.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getDayGan())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout2.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji7_3.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey())
                                && key.contains(eightChar.getDayWuXing().substring(0, 1))) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout3.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji7_4.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey())
                                && (key.contains(eightChar.getDay()) || key.contains(eightChar.getTime()))) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout4.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji7_5.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey()) && key.contains(eightChar.getMonthZhi())) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     dialog.rightContentLayout5.addView(view);
                  } else if (url.equals("http://data.example:8182/m/zysm/shuji/guji8_1.json")) {
                     conditionView.setText(condition.getCondition() + "：");
                     for (ConditionItem item : condition.getData()) {
                        String key = item.getKey();
                        if (!TextUtils.isEmpty(item.getKey())
                                && (key.contains(eightChar.getDay()) || key.contains(eightChar.getYear()))) {
                           com.tencent.mm.opensdk.modelbiz.AppUtils.setTextFromItem(item,
                                   com.tencent.mm.opensdk.modelbiz.AppUtils.setConcatText(key, "", keyView), "", contentView);
                           break;
                        }
                     }
                     // An address that matches none of the branches leaves the inflated row
                     // unattached.
                     dialog.rightContentLayout.addView(view);
                  }
               }
            }
            return;
         }
      }
   }

   /**
    * maxDigits is raised to minDigits first, so (field, 3, 1) becomes 3 and 3. A minDigits of 0 or
    * 1 parses without padding; larger values are printed zero-padded to minDigits.
    */
   public void appendDecimal(DateTimeFieldType fieldType, int minDigits, int maxDigits) {
      if (fieldType == null) {
         throw new IllegalArgumentException("Field type must not be null");
      }
      if (maxDigits < minDigits) {
         maxDigits = minDigits;
      }
      // After raising maxDigits, a negative minDigits or a maxDigits of zero throws. Example:
      // (field, 0, 0) keeps max 0 and throws; (field, 2, 4) is accepted.
      if (minDigits < 0 || maxDigits <= 0) {
         throw new IllegalArgumentException();
      }
      if (minDigits <= 1) {
         this.appendBuilt(new DateTimeFormatterBuilder().appendDecimal(fieldType, minDigits, maxDigits));
         return;
      }
      this.appendBuilt(new DateTimeFormatterBuilder().appendDecimal(fieldType, minDigits, maxDigits));
   }

   /**
    * Appends a field printed and parsed with exactly digits digits; zero or a negative count
    * throws with the count in the message.
    */
   public void appendFixedDigits(DateTimeFieldType fieldType, int digits) {
      if (fieldType == null) {
         throw new IllegalArgumentException("Field type must not be null");
      }
      if (digits <= 0) {
         throw new IllegalArgumentException(com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(digits, "Illegal number of digits: "));
      }
      this.appendBuilt(new DateTimeFormatterBuilder().appendFixedDecimal(fieldType, digits));
   }

   /**
    * Runs on the HTTP client's thread; the error is handed to the handler in payload as a
    * DispatchTask with code 15.
    */
   @Override
   public void onFailure(Call call, IOException error) {
      ((Handler) this.payload).post(new DispatchTask(this, error, 15));
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      // The body is read fully here, off the handler thread; string() consumes it, so it can be
      // read only once.
      String body = response.body().string();
      Headers headers = response.headers();
      ArrayList cookies = new ArrayList<>();
      // Collects every Set-Cookie header in order, matching the name without case; code 16 then
      // carries body and cookies to the handler thread.
      for (int i = 0; i < headers.size(); i++) {
         if (headers.name(i).equalsIgnoreCase("Set-Cookie")) {
            cookies.add(headers.value(i));
         }
      }
      ((Handler) this.payload).post(new DispatchTask(this, body, cookies, 16));
   }

   /**
    * Uses the same digit checks as appendDecimal, but always appends a fraction with both bounds.
    */
   public void appendFraction(DateTimeFieldType fieldType, int minDigits, int maxDigits) {
      if (fieldType == null) {
         throw new IllegalArgumentException("Field type must not be null");
      }
      if (maxDigits < minDigits) {
         maxDigits = minDigits;
      }
      if (minDigits < 0 || maxDigits <= 0) {
         throw new IllegalArgumentException();
      }
      this.appendBuilt(new DateTimeFormatterBuilder().appendFraction(fieldType, minDigits, maxDigits));
   }

   /**
    * Appends one literal character that prints as itself and must appear in parsed text.
    */
   public void appendLiteral(char literal) {
      this.appendBuilt(new DateTimeFormatterBuilder().appendLiteral(literal));
   }

   /**
    * Empty text appends nothing. One character uses the cheaper single-character literal.
    */
   public void appendLiteralText(String literal) {
      int length = literal.length();
      if (length != 0) {
         if (length != 1) {
            this.appendBuilt(new DateTimeFormatterBuilder().appendLiteral(literal));
            return;
         }
         this.appendBuilt(new DateTimeFormatterBuilder().appendLiteral(literal.charAt(0)));
      }
   }

   /**
    * Adds the parser as an optional part: the null last entry lets the joined parser match without
    * it.
    */
   public void appendOptional(DateTimeParser parser) {
      if (parser == null) {
         throw new IllegalArgumentException("No parser supplied");
      }
      DateTimeParser[] parsers = {parser, null};
      this.appendPrinterParser(null, new DateTimeFormatterBuilder().append(null, parsers).toParser());
   }

   @Override
   public void dispatch(int position, Object item) {
      // Kind 4 reads the hour from the picked time's H:M text and asks the host to show the eight
      // chars for that hour; other kinds copy the picked text into the TextView in payload and
      // then apply it to the panel.
      switch (this.kind) {
         case 4: {
            // Example: "23:00" splits to "23" and "00", so hour 23 is passed; item is not used in
            // this branch.
            String[] parts = ((LunarTime) ((List) this.payload).get(position)).getMinHm().split(":");
            HourPickerClickListener listener = (HourPickerClickListener) this.target;
            listener.host.showEightChar(listener.year, listener.month, listener.day, Integer.parseInt(parts[0]), listener.initialIndex);
            return;
         }
         default: {
            String text = (String) item;
            TextView textView = (TextView) this.payload;
            textView.setText(text);
            PickerPanel.applyPicked((PickerPanel) this.target, textView, text);
            return;
         }
      }
   }

   @Override
   public String toString() {
      // Kind 21 prints "[ ", each of the nine cells followed by a space, "] " and then the matrix
      // object itself; a null payload skips the cells.
      switch (this.kind) {
         case 21: {
            Matrix matrix = (Matrix) this.payload;
            String text = "[ ";
            if (matrix != null) {
               // Reads indexes 0 to 8 of cells.
               for (int i = 0; i < 9; i++) {
                  text = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(text).append(((Matrix) this.payload).cells[i]).append(" ")
                          .toString();
               }
            }
            return com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder2(text, "] ").append((Matrix) this.payload).toString();
         }
         default:
            return super.toString();
      }
   }

   /**
    * Same bounds checks as appendDecimal, but the number may carry a leading sign.
    */
   public void appendSignedDecimal(DateTimeFieldType fieldType, int minDigits, int maxDigits) {
      if (fieldType == null) {
         throw new IllegalArgumentException("Field type must not be null");
      }
      if (maxDigits < minDigits) {
         maxDigits = minDigits;
      }
      if (minDigits < 0 || maxDigits <= 0) {
         throw new IllegalArgumentException();
      }
      if (minDigits <= 1) {
         this.appendBuilt(new DateTimeFormatterBuilder().appendSignedDecimal(fieldType, minDigits, maxDigits));
         return;
      }
      this.appendBuilt(new DateTimeFormatterBuilder().appendSignedDecimal(fieldType, minDigits, maxDigits));
   }

   /**
    * Appends the field as text rather than as digits.
    */
   public void appendUnpadded(DateTimeFieldType fieldType) {
      if (fieldType == null) {
         throw new IllegalArgumentException("Field type must not be null");
      }
      this.appendBuilt(new DateTimeFormatterBuilder().appendText(fieldType));
   }

   /**
    * Hashes the key with a pooled digest and returns the bytes as hex text, two digits per byte,
    * high nibble first. Example: byte 0xA7 writes HEX_DIGITS[10] then HEX_DIGITS[7]. The holder
    * goes back to the pool in finally, even when hashing throws.
    */
   public String computeDigestKey(Key key) {
      DigestHolder holder = (DigestHolder) ((androidx.core.util.Pools.Pool) this.target).acquire();
      String hex;
      try {
         key.updateDiskCacheKey(holder.digest);
         byte[] bytes = holder.digest.digest();
         char[] buffer = HexUtil.BUFFER;
         // The shared buffer is locked while it is filled and copied into the String, so
         // concurrent callers cannot mix their digits.
         synchronized (buffer) {
            for (int i = 0; i < bytes.length; i++) {
               byte value = bytes[i];
               int index = i * 2;
               char[] digits = HexUtil.HEX_DIGITS;
               // Masking with 0xff first keeps a negative byte from sign-extending into the shift.
               buffer[index] = digits[(value & 0xff) >>> 4];
               buffer[index + 1] = digits[value & 0xf];
            }
            hex = new String(buffer);
         }
      } finally {
         ((androidx.core.util.Pools.Pool) this.target).release(holder);
      }
      return hex;
   }

   @Override
   public void attachRequest(ErrorInfo error) {
      // Request failures: kinds 6 and 7 clear their loading state and show the error text; the
      // book list dialog only resets loading and shows nothing.
      switch (this.kind) {
         case 6:
            ((EventFragment) this.target).dismissLoading();
            ToastUtil.show(error.toString());
            return;
         case 7:
            ((LifeProgressFragment) this.target).dismissLoading();
            ToastUtil.show(error.toString());
            return;
         default:
            ((BookListDialog) this.target).resetLoading();
            return;
      }
   }

   /**
    * Leaves payload and target null; methods that cast them need them set before use.
    */
   public Dispatcher(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Argument order is target, payload, kind, unlike the four-argument constructor.
    */
   public Dispatcher(Object target, Object payload, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   public Dispatcher(WorkDatabase_Impl database) {
      this.kind = 0;
      this.payload = database;
      this.target = new TodoDao(database, 3);
   }

   /**
    * Allocates the objects each kind needs; kinds not listed get the view info store used by
    * popViewInfo, putViewInfo, clearVisibleFlag and removeViewHolder.
    */
   public Dispatcher(int kind) {
      this.kind = kind;
      switch (kind) {
         case 3:
            // Key cache with a size limit of 1000 plus a thread-safe pool of up to 10 digest
            // holders for computeDigestKey.
            this.payload = new LruCache(1000L);
            this.target = FactoryPools.threadSafe(10, new DialogCallback());
            return;
         case 14:
            // Two concurrent maps; putPair writes to the one in payload.
            this.payload = new ConcurrentHashMap<>();
            this.target = new ConcurrentHashMap<>();
            return;
         case 19:
            // Empty printer/parser list for the formatter builder methods.
            this.payload = new ArrayList<>();
            return;
         case 20:
            // Lookup table of 11 rows by 11 columns: the first row and the first column are
            // headers, and a cell is found by its row and column header.
            this.payload = new String[][]{{"日/干", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"}, {"甲", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印"}, {"乙", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印"}, {"丙", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官"}, {"丁", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财", "正官", "七杀"}, {"戊", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官", "偏财", "正财"}, {"己", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神", "正财", "偏财"}, {"庚", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财", "食神", "伤官"}, {"辛", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩", "伤官", "食神"}, {"壬", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印", "比肩", "劫财"}, {"癸", "伤官", "食神", "正财", "偏财", "正官", "七杀", "正印", "偏印", "劫财", "比肩"}};
            // Second table of 11 rows by 13 columns; the first row names the columns and each
            // later row starts with its key character.
            this.target = new String[][]{{"天干", "长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"}, {"甲", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"}, {"丙", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"}, {"戊", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"}, {"庚", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰"}, {"壬", "申", "酉", "戌", "亥", "子", "丑", "寅", "卯", "辰", "巳", "午", "未"}, {"乙", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未"}, {"丁", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"}, {"己", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑", "子", "亥", "戌"}, {"辛", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰", "卯", "寅", "丑"}, {"癸", "卯", "寅", "丑", "子", "亥", "戌", "酉", "申", "未", "午", "巳", "辰"}};
            return;
         default:
            // ArrayMap from holder to info record, and a LongSparseArray of changed holders.
            this.payload = new ArrayMap();
            this.target = new LongSparseArray();
            return;
      }
   }

   /**
    * Kind 21 role; the holder is kept in target.
    */
   public Dispatcher(MatrixHolder holder) {
      this.kind = 21;
      this.target = holder;
   }

   /**
    * Network callback role: the other instance's payload becomes the ResultCallback in target, and
    * a new handler on the main looper lets onFailure and onResponse deliver on the main thread.
    */
   public Dispatcher(Dispatcher other) {
      this.kind = 16;
      this.target = (ResultCallback) other.payload;
      this.payload = new Handler(Looper.getMainLooper());
   }

   /**
    * Glyph check role: hasEmojiGlyph reads the GlyphChecker in target; the DialogCallback argument
    * is not stored.
    */
   public Dispatcher(TodoDao2 dao, DialogCallback factory, GlyphChecker checker) {
      this.kind = 1;
      this.payload = dao;
      this.target = checker;
   }
}
