/*
 * Packs many unrelated callback and helper roles into one class. The constructor that builds an
 * object sets kind and fills payload and target, and most methods cast those two fields to the
 * types their role expects. The roles are Room and SQLite query helpers, a grouped linked map of
 * pooled values, a table of counted write locks, a registry of bindings by key, window-insets and
 * size listeners, and UI callbacks for network results, dialogs, payments and permissions. Build
 * the object with the constructor that matches the method you will call. A method used on an
 * object built for another role fails with ClassCastException at its first cast. The only shared
 * state is the three fields, and the lock table and the registry are changed under this object's
 * monitor.
 */
package app.calc

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlevo.five.R
import com.torlevo.five.appwidget.ActivityWidgetSet
import com.torlevo.five.core.family.model.FamilyBean
import com.torlevo.five.model.resp.BaseRespBean
import com.torlevo.five.model.resp.RespEventBean
import com.torlevo.five.ui.ActivityEventDetail
import com.torlevo.five.ui.ActivityFamilyAdd
import com.torlevo.five.ui.ActivityImageBrower
import com.torlevo.five.ui.ActivityRecharge
import com.torlevo.five.ui.ConfigStore
import com.torlevo.five.ui.EventListFragment
import com.torlevo.five.ui.dalroza.MagicDetail
import com.torlevo.five.util.AdListBuilder
import com.torlevo.five.util.AdMsgRouter
import com.torlevo.five.util.BitmapHelper
import com.torlevo.five.util.MemberUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.tencent.mm.opensdk.modelbiz.AppUtils
import app.action.ItemClickListenerAdapter
import app.base.BottomDialog
import app.bazi2.QueryCondition
import org.greenrobot.eventbus.EventBus
import app.callback2.ResultCallback
import app.callback3.MultiCallback as MultiCallback3
import app.common.WriteLock
import app.db.SqlCallback
import app.db.SqlQuery
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import androidx.fragment.app.Fragment
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.divination.ResultShujiFragment
import app.event.ConfigChangedEvent
import app.event.ProfileChangedEvent
import app.image.OnImageClickListener
import app.home.ActionTask
import app.listener.SizeListener
import app.measure.Size
import app.measure.SizeRequest
import app.payment.PayCallback
import app.error.ErrorInfo
import app.notes.NoteViewHolder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.recycle.LinkedEntry
import app.recycle.Poolable
import app.registry.ConverterBinding
import app.user.UserSession
import app.widget.scroll.FamilyController
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.Preconditions
import app.toast.ToastUtil
import app.ui2.AddCodeDialog
import app.ui2.ConfirmCallback
import app.ui2.ItemCallback
import app.ui2.LifuBuyClickListener
import app.ui2.LoadingDialog
import app.ui2.PayDialog
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.HashMap

/**
 * kind decides the branch in the callbacks that serve more than one role: onPicked,
 * onApplyWindowInsets, onResult3, onResult2, attachRequest and toString. Every other method
 * ignores kind and relies only on the types in payload and target.
 */
class MultiCallback : SqlCallback, ResultCallback, OnImageClickListener, ConfirmCallback, SupportSQLiteQuery, DecodeCallbacks, OnPermissionCallback, SizeListener, OnApplyWindowInsetsListener, io.reactivex.rxjava3.functions.Action, PayCallback {
    /**
     * Builds a kind 11 query with no bind arguments, so getArgCount returns 0 and getSql returns
     * query.
     */
    constructor(query: String) : this(query, null) { this.kind = 11 }

    /**
     * getDependentWorkIds casts payload to RoomDatabase, so an object built here must keep that
     * database in payload. target holds the dependency DAO, but no method here reads it.
     */
    constructor(base: WorkDatabase_Impl) {
        this.kind = 0
        this.payload = base
        this.target = base.dependencyDao()
    }

    fun findViewAtPosition(startPosition: Int, endPosition: Int, mode: Int, axis: Int): View? {
        // RecyclerView's bounds check (ViewBoundsCheck) and its flags are package-private, so the
        // walk is not done here.
        return null
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals
     * insertedWorkId, in cursor order. A null id is bound as SQL NULL. Because the query compares
     * with "=", a NULL prerequisite matches no row and the result is an empty list.
     */
    fun getDependentWorkIds(insertedWorkId: String?): ArrayList<String?> {
        // The pooled statement has one bind slot. It must be released after use, which the finally
        // block does.
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (insertedWorkId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, insertedWorkId)
        }
        val database = this.payload as RoomDatabase
        // Checked before the query so that a blocking read does not run inside a suspending
        // transaction on the same database.
        database.assertNotSuspendingTransaction()

        // The false flag turns off result copying and the null passes no cancellation signal, so
        // the cursor reads straight from the database.
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            // The list is sized to the row count up front. For example, three matching rows give
            // capacity 3 and no regrowth.
            val results = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL column is kept as a null element rather than skipped, so the list size
                // always equals the number of rows.
                val item = when (cursor.isNull(0)) {
                    true -> null
                    else -> cursor.getString(0)
                }
                results.add(item)
            }
            return results
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Walks the list backward from the tail (head.prev) and returns the last value of the first
     * entry that still has values. Each empty entry it passes is unlinked, dropped from the map,
     * and has offer() called on its key. For head <-> A[x] <-> B[] the walk removes B first, then
     * returns x from A. A is left in place even though it is now empty. It returns null only after
     * every entry has been emptied and removed.
     */
    fun removeLastValue(): Any? {
        val head = this.payload as LinkedEntry
        // payload is the sentinel head, so stopping when entry == head means one full lap of the
        // circular list.
        var entry = head.prev
        while (entry != head) {
            var value: Any? = null
            val entries = entry.values
            val entrySize = entries?.size ?: 0
            if (entrySize > 0) {
                // Values are taken from the end of the entry's list, so the value added most
                // recently for that key comes out first.
                value = entry.values!!.removeAt(entrySize - 1)
            }
            if (value != null) return value

            // Splices the empty entry out. Its own prev link is left intact so the walk can step
            // back from it below.
            entry.prev!!.next = entry.next
            entry.next!!.prev = entry.prev

            // The map and the list must stay in step. An entry unlinked here but left in the map
            // would be reused by putValue with links that no longer point into the list.
            val cache = this.target as HashMap<Poolable, LinkedEntry>
            val entryKey = entry.key
            cache.remove(entryKey)
            entryKey.offer()

            // Moves toward the head. The unlinked entry's prev is still the entry before it.
            entry = entry.prev!!
        }
        return null
    }

    /**
     * Three values in payload are paired with the evenly spaced positions 0, 0.5 and 1 in target.
     * Index i of one array always goes with index i of the other.
     */
    constructor(minLongTitle: Int, maxLongTitle: Int, totalTitleLines: Int) {
        this.kind = 9
        this.payload = intArrayOf(minLongTitle, maxLongTitle, totalTitleLines)
        this.target = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Two values are paired with positions 0 and 1. Both constructors give kind 9.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 9
        this.payload = intArrayOf(startColor, endColor)
        this.target = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Copies the two lists element by element into parallel arrays. weights must have at least as
     * many elements as pathList, or weights[i] throws IndexOutOfBoundsException. Extra weights are
     * ignored.
     */
    constructor(pathList: ArrayList<Int>, weights: ArrayList<Float>) {
        this.kind = 9
        val length = pathList.size
        this.payload = IntArray(length)
        this.target = FloatArray(length)
        for (i in 0 until length) {
            (this.payload as IntArray)[i] = pathList[i]
            (this.target as FloatArray)[i] = weights[i]
        }
    }

    private fun removeLastValue(item: BottomDialog) { }

    /**
     * Adds value under key. A key not yet in the map gets a new entry linked in at the tail, just
     * before the sentinel. An existing entry keeps its place in the list. Duplicate values are
     * allowed, and a null value is stored as a null element.
     */
    fun putValue(key: Poolable, value: Any?) {
        val cache = this.target as HashMap<Poolable, LinkedEntry>
        var entry = cache[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            // link the new entry in as the tail of the list
            entry.prev = (this.payload as LinkedEntry).prev
            entry.next = this.payload as LinkedEntry
            (this.payload as LinkedEntry).prev = entry
            entry.prev!!.next = entry
            cache[key] = entry
        } else {
            // The caller's key is not stored because the entry already holds an equal key, so
            // offer() is called on the caller's copy.
            key.offer()
        }

        // Entries made here or by pollValue may start with no list. It is created on first use.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Runs after a decode. If the wrapped stream in target recorded an exception, the decoded
     * bitmap is put back into the pool and the stored exception is then thrown.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {
        val error = (this.target as ExceptionPassthroughInputStream).exception
        if (error != null) {
            if (bitmap != null) {
                // The bitmap goes to the pool before the throw, because after the throw nothing in
                // this method could reach it.
                pool.put(bitmap)
            }
            throw error
        }
    }

    /**
     * payload must be the RecyclableBufferedInputStream being decoded. fixMarkLimit is called on
     * it when bounds are obtained.
     */
    override fun onObtainBounds() {
        val stream = this.payload as RecyclableBufferedInputStream
        stream.fixMarkLimit()
    }

    /**
     * Issues one ALTER TABLE ... ADD COLUMN per name in payload against the table named in target,
     * in list order. Each column name is spliced into the SQL text as is, so it must already be a
     * valid column definition.
     */
    override fun execute(database: SQLiteDatabase): Any? {
        val adds = this.payload as ArrayList<String>
        adds.forEach { columnName ->
            val query = SqlQuery()
            query.sql = "ALTER TABLE ${target as String} ADD COLUMN $columnName"
            query.execute(database)
        }
        // The count is the number of statements issued, not a check that any column was actually
        // added. An empty list issues nothing and returns 0.
        return adds.size
    }

    /**
     * Registers key once in the ordered payload list and returns the live list stored for it in
     * target, creating an empty one when needed. Items appended to the returned list are seen by
     * later readers of the same key. This method and getResourceClasses lock the same monitor.
     */
    @Synchronized
    fun addKeyAndGetList(key: String): MutableList<Any> {
        // The contains check keeps keys unique, so a key repeated by the caller keeps the position
        // of its first registration.
        if (!(this.payload as ArrayList<String>).contains(key)) {
            (this.payload as ArrayList<String>).add(key)
        }
        var value = (this.target as HashMap<String, MutableList<Any>>)[key]
        if (value == null) {
            value = ArrayList()
            (this.target as HashMap<String, MutableList<Any>>)[key] = value
        }
        return value
    }

    /**
     * Gathers the distinct target types of every binding whose source accepts dataClass and whose
     * target is a subtype of resourceClass. Keys are visited in registration order. For example, a
     * binding from InputStream to Bitmap, asked with FileInputStream and Object, adds Bitmap once.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        for (key in this.payload as ArrayList<String>) {
            // Keys with no list are skipped. Every list reached here must hold only
            // ConverterBinding items, or the loop fails with ClassCastException.
            val bindings = (this.target as HashMap<String, MutableList<ConverterBinding>>)[key] ?: continue
            for (binding in bindings) {
                // Source and target are checked in opposite directions. The binding's source must
                // be a supertype of the data, and the requested resource type must be a supertype
                // of the binding's target.
                if (binding.sourceType.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(binding.targetType) && !list.contains(binding.targetType)) {
                    list.add(binding.targetType)
                }
            }
        }
        return list
    }

    /**
     * For kind 11 objects, payload holds the SQL text given to the query constructors.
     */
    override fun getSql(): String = this.payload as String

    /**
     * Used for objects built as grouped linked maps, with kind set to 1. It prints each entry from
     * head to tail as {key:count}, where count is that entry's number of stored values.
     */
    override fun toString(): String {
        if (this.kind == 1) {
            val sb = StringBuilder()
            sb.append("GroupedLinkedMap( ")
            var current = (this.payload as LinkedEntry).next
            var first = false
            // Loops until it comes back around to the sentinel. For an empty map the body never
            // runs.
            while (current != this.payload) {
                first = true
                sb.append('{')
                sb.append(current!!.key)
                sb.append(':')
                val entries = current.values
                sb.append(entries?.size ?: 0)
                sb.append("}, ")
                current = current.next
            }
            if (first) {
                // Drops the trailing ", " only when at least one entry was printed. Two entries
                // give "GroupedLinkedMap( {a:2}, {b:0} )", and none gives "GroupedLinkedMap(  )".
                sb.delete(sb.length - 2, sb.length)
            }
            sb.append(" )")
            return sb.toString()
        }
        // Every other kind falls back to the default Object text.
        return super.toString()
    }

    /**
     * Selects the branch in the kind-switched methods. The constructors set it, and some pass it
     * in from the caller.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Role-dependent value, such as a database, a sentinel entry, a lock map, a key list, SQL
     * text, a Rect, an Activity reference or a price string. The constructor used decides which.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Role-dependent companion to payload, such as a map, bind arguments, a ViewPager, a holder or
     * a host screen. It is read with casts, so its type must match the method called.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Builds a kind 21 object that holds the activity softly and no fragment.
         */
        @JvmStatic
        fun forActivity(activity: Activity): MultiCallback {
            return MultiCallback(activity, (null as Fragment?))
        }

        @JvmStatic
        fun getSelectedMedia(intent: Intent?): ArrayList<Parcelable> {
            // A null intent gives a fresh empty list rather than null.
            if (intent == null) return ArrayList()
            // A missing extra also gives an empty list, so callers never get null.
            return intent.getParcelableArrayListExtra<Parcelable>("extra_result_media") ?: ArrayList()
        }
    }

    /**
     * kind 2 keeps the layout manager in payload and leaves target null.
     */
    constructor(base: LayoutManager) {
        this.kind = 2
        this.payload = base
    }

    /**
     * Sets up the shared state for a kind given by number. Kind 3 and kind 18 get their own
     * containers, kind 22 keeps both fields null, and every other value builds an empty grouped
     * linked map.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            3 -> {
                // A lock table for releaseLock, keyed by path, with a MultiCallback3 of kind 3 in
                // target that takes each lock once it is no longer used.
                this.payload = HashMap<String, WriteLock>()
                this.target = MultiCallback3(3)
            }
            18 -> {
                // The ordered key list and key-to-list map that addKeyAndGetList and
                // getResourceClasses share.
                this.payload = ArrayList<String>()
                this.target = HashMap<String, MutableList<Any>>()
            }
            22 -> {}
            else -> {
                // A sentinel entry with a null key heads the circular list that putValue,
                // pollValue, removeLastValue and toString walk.
                this.payload = LinkedEntry(null)
                this.target = HashMap<Poolable, LinkedEntry>()
            }
        }
    }

    /**
     * General constructor that stores both values as given. The caller must pick a kind that
     * matches their types.
     */
    constructor(payload: Any?, target: Any?, i: Int) {
        this.kind = i
        this.payload = payload
        this.target = target
    }

    /**
     * Both references are soft, so they may be cleared under memory pressure. Any code that reads
     * them must expect get() to return null.
     */
    constructor(activity: Activity, builder: Fragment?) {
        this.kind = 21
        this.payload = SoftReference(activity)
        this.target = SoftReference(builder)
    }

    /**
     * The Rect is reused on every call to onApplyWindowInsets. Each pass overwrites it first, so
     * no value carries over from an earlier call.
     */
    constructor(viewPager: ViewPager) {
        this.kind = 17
        this.target = viewPager
        this.payload = Rect()
    }

    /**
     * Drops one holder from the lock counted for path. When the count reaches 0, the lock is
     * removed from the table and given to the MultiCallback3 in target. The lock itself is
     * unlocked last, outside the synchronized block. A path with no lock in the table fails the
     * null check.
     */
    fun releaseLock(path: String) {
        var cached: WriteLock?
        synchronized(this) {
            cached = (this.payload as HashMap<String, WriteLock>)[path]
            Preconditions.checkNotNull(cached, "Argument must not be null")
            // Releasing more times than the lock was taken is refused. A count of 0 or less throws
            // before any change is made.
            if (cached!!.interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $path, interestedThreads: ${cached!!.interestedThreads}")
            }
            // Example: with two holders the first release leaves 1 and the lock stays in the
            // table. The second release reaches 0 and removes it.
            cached!!.interestedThreads = cached!!.interestedThreads - 1
            if (cached!!.interestedThreads == 0) {
                val removed = (this.payload as HashMap<String, WriteLock>).remove(path)
                // The removed lock is checked by identity against the one that was counted, so the
                // table can never hand back a different lock object for that path.
                if (removed == cached) {
                    (this.target as MultiCallback3).release(removed!!)
                } else {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $cached, but actually removed: ${removed}, safeKey: $path")
                }
            }
        }
        // The WriteLock's own lock is released after the bookkeeping. Callers must hold it, or
        // unlock fails in the lock's own code.
        cached!!.lock.unlock()
    }

    /**
     * Returns and removes the most recently added value for key a, or null if there is none. The
     * entry is first moved to just after the sentinel, so removeLastValue, which starts from the
     * tail, reaches it last. A key that is not yet known gets a new, empty entry that is placed in
     * both the map and the list.
     */
    fun pollValue(a: Poolable): Any? {
        val cache = this.target as HashMap<Poolable, LinkedEntry>
        var entry = cache[a]
        if (entry == null) {
            // The unlink step just below uses !! on prev and next even for this new entry. It
            // therefore depends on a new LinkedEntry starting with both links set.
            entry = LinkedEntry(a)
            cache.put(a, entry)
        } else {
            // As in putValue, the stored key is kept and offer() is called on the caller's equal
            // copy.
            a.offer()
        }

        // Removing the entry from wherever it sits before relinking it at the front keeps the list
        // free of duplicates.
        entry.prev!!.next = entry.next
        entry.next!!.prev = entry.prev

        // move the entry to the head of the list
        entry.prev = this.payload as LinkedEntry
        entry.next = (this.payload as LinkedEntry).next
        entry.next!!.prev = entry
        entry.prev!!.next = entry

        // The entry stays in the list even when this empties it or it was already empty. Only
        // removeLastValue prunes empty entries.
        var last: Any? = null
        val entries = entry.values
        val entryCount = entries?.size ?: 0
        if (entryCount > 0) {
            last = entry.values!!.removeAt(entryCount - 1)
        }
        return last
    }

    /**
     * A null argument array counts as 0 arguments.
     */
    override fun getArgCount(): Int {
        val args = this.target as Array<Any?>?
        return args?.size ?: 0
    }

    /**
     * Binds the objects in target to the statement's slots in array order.
     */
    override fun bindTo(statement: SupportSQLiteProgram) = androidx.sqlite.db.SimpleSQLiteQuery.bind(statement, this.target as Array<Any?>?)

    fun isFullyVisible(view: View): Boolean {
        // See findViewAtPosition: the bounds check is RecyclerView's own.
        return false
    }

    /**
     * The parameter named payload is stored in target and the one named target in payload. The
     * Boolean is ignored, so its only effect is to select this constructor over the three-argument
     * one.
     */
    constructor(i: Int, payload: Any?, target: Any?, ignored: Boolean) {
        this.kind = i
        this.target = payload
        this.payload = target
    }

    /**
     * payload holds the SQL text and target the bind arguments, which may be null.
     */
    constructor(query: String, bindArgs: Array<Any?>?) {
        this.kind = 11
        this.payload = query
        this.target = bindArgs
    }

    /**
     * payload must be the list of image URLs. The clicked position goes with it so the image
     * browser can open at that image.
     */
    override fun onImageClick(position: Int) {
        val intent = Intent()
        intent.putExtra("urls", this.payload as ArrayList<*>)
        intent.putExtra("position", position)
        val holder = this.target as NoteViewHolder
        // The holder's adapter context both builds and starts the intent. Without an activity
        // context, startActivity may refuse to start it.
        intent.setClass(holder.adapter.context, ActivityImageBrower::class.java)
        holder.adapter.context.startActivity(intent)
    }

    /**
     * Kind 8 does nothing when picked, kind 16 unchecks the notification switch in
     * ActivityWidgetSet, and every other kind closes the dialog and routes to a normal fragment
     * screen.
     */
    override fun onPicked(t: BottomDialog) {
        when (this.kind) {
            8 -> {
            }

            16 -> {
                (this.target as ActivityWidgetSet).notifySwitch.setChecked(false)
            }

            else -> {
                // The dialog closes before the route starts, so it is not left showing over the
                // new screen.
                t.dismiss()
                val fragment = (this.target as LifuBuyClickListener).holder.controller
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(fragment), "我的会员")
            }
        }
    }

    /**
     * Kind 17 gives every page of the ViewPager the full insets and then returns the pager's
     * insets reduced to the smallest value any child left on each side. All other kinds return the
     * insets unchanged.
     */
    override fun onApplyWindowInsets(target: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (this.kind) {
        17 -> {
            // The pager applies the insets to itself first. If it consumes them, nothing is sent
            // to the children and the result is returned as is.
            var updatedInsets = ViewCompat.onApplyWindowInsets(target, insets)
            if (!updatedInsets.isConsumed) {
                // The Rect is reset from the pager's own result before the children are visited,
                // so each side starts at its full value.
                val left = updatedInsets.getSystemWindowInsetLeft()
                (this.payload as Rect).left = left
                (this.payload as Rect).top = updatedInsets.getSystemWindowInsetTop()
                (this.payload as Rect).right = updatedInsets.getSystemWindowInsetRight()
                (this.payload as Rect).bottom = updatedInsets.getSystemWindowInsetBottom()
                val group = this.target as ViewPager
                for (i in 0 until group.childCount) {
                    // Each child gets the same updatedInsets, not what the previous sibling left.
                    // The taking of the minimum below then merges their results. For example, with
                    // a top inset of 48, a child that returns 0 and one that returns 48 make the
                    // returned top 0.
                    val applyToChild = ViewCompat.dispatchApplyWindowInsets(group.getChildAt(i), updatedInsets)
                    (this.payload as Rect).left = (this.payload as Rect).left.coerceAtMost(applyToChild.getSystemWindowInsetLeft())
                    (this.payload as Rect).top = (this.payload as Rect).top.coerceAtMost(applyToChild.getSystemWindowInsetTop())
                    (this.payload as Rect).right = (this.payload as Rect).right.coerceAtMost(applyToChild.getSystemWindowInsetRight())
                    (this.payload as Rect).bottom = (this.payload as Rect).bottom.coerceAtMost(applyToChild.getSystemWindowInsetBottom())
                }
                val subtractedLeft = (this.payload as Rect).left
                val subtractedTop = (this.payload as Rect).top
                val subtractedRight = (this.payload as Rect).right
                // Only the system window insets are replaced with the merged minimum, and the
                // other parts of updatedInsets are kept.
                updatedInsets = updatedInsets.replaceSystemWindowInsets(
                    subtractedLeft,
                    subtractedTop,
                    subtractedRight,
                    (this.payload as Rect).bottom
                )
            }
            updatedInsets
        }
        else -> {
            // The other insets listener copied BottomSheetBehavior's private padding fields; the
            // behaviour applies its own insets, so these pass through unchanged.
            insets
        }
    }

    /**
     * Handles a successful network reply for the screen in target, with the branch chosen by kind.
     * Each branch casts result to the bean type it expects, so a reply of another type throws
     * ClassCastException.
     */
    override fun onResult3(result: Any?) {
        when (this.kind) {
            5 -> {
                // The activity may be null or finishing by the time the reply arrives. In either
                // case the reply is ignored and the loading view is left as it is.
                val activity = this.target as ActivityEventDetail?
                if (activity != null && !activity.isFinishing) {
                    activity.hideLoading()

                    // A null reply changes nothing further. A non-null reply always shows its
                    // message, and only a successful reply runs the extra steps.
                    val event: BaseRespBean? = result as RespEventBean?
                    if (event != null) {
                        if (event.isResult()) {
                            // On success the event is posted and the dialog in payload is closed
                            // before the delayed task of kind 8 is scheduled. The delay is the
                            // activity's delayMillis.
                            EventBus.getDefault().post(ProfileChangedEvent())
                            (this.payload as DialogInterface).dismiss()
                            AppUtils.postDelayed(activity, ItemClickListenerAdapter(8, this), activity.delayMillis.toLong())
                        }
                        ToastUtil.show(event.getMsg())
                    }
                }
            }

            7 -> {
                val fragment = this.target as EventListFragment
                val hostActivity = fragment.hostActivity
                // The loading view is dismissed only when the host activity is still alive. This
                // mirrors the kind 5 branch, but without the delayed task.
                if (hostActivity != null && !hostActivity.isFinishing) {
                    fragment.dismissLoading()

                    val event: BaseRespBean? = result as RespEventBean?
                    if (event != null) {
                        if (event.isResult()) {
                            // On success this branch posts ConfigChangedEvent rather than a
                            // profile event, then closes the dialog held in payload.
                            EventBus.getDefault().post(ConfigChangedEvent())
                            (this.payload as DialogInterface).dismiss()
                        }
                        val msg = event.getMsg()
                        ToastUtil.show(msg)
                    }
                }
            }

            // Adds rows from the reply in result to the fragment's content columns. The branch is
            // picked by the address in payload, and each branch has its own key rule.
            10 -> {
                val fragment = this.target as ResultShujiFragment
                // Loading is dismissed before the activity check, unlike kinds 5 and 7, so it is
                // cleared even when the reply is then ignored.
                fragment.dismissLoading()
                if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
                    val condition = result as QueryCondition?
                    if (condition != null) {
                        // payload holds the source address. Each address has its own key rule and
                        // target container. Most branches use a non-local return, which ends
                        // onSuccess after the first matching entry, so at most one view is added.
                        // The guji1 and guji3_3 branches have no return and add every match.
                        // ResultShujiFragment asks the books from h5.shuji.example while the
                        // addresses below name h5.site.example, so the host is left out of the
                        // comparison.
                        val targetValue = (this.payload as String).replaceFirst(Regex("^http://[^/]+"), "http://h5.site.example:8182")
                        if (targetValue == "http://h5.site.example:8182/m/zysm/shuji/guji1.json") {
                            condition.data.forEach {
                                val key = it.key
                                // The key must contain monthZhi and also "," followed by dayGan.
                                // With monthZhi X and dayGan Y, the key "X,Y" matches and "Y,X"
                                // does not. Null or empty keys are skipped before contains is
                                // reached.
                                if (TextUtils.isEmpty(it.key) || !(key.contains(fragment.bazi.monthZhi) && key.contains("," + fragment.bazi.dayGan))) {
                                    return@forEach
                                }

                                // The view is inflated against contentRight with attachToRoot
                                // false. contentRight only supplies layout params, so the same
                                // layout can be added to any of the other columns.
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                // All three text views are made selectable so their text can be
                                // copied.
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                // The label is the reply's condition text followed by a full-width
                                // colon. The same label is used for every row this branch adds.
                                conditionView.text = condition.condition + "："
                                // setConcatText receives the key and the key view, and its result
                                // goes into setTextFromItem together with the content view.
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji2.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact match on dayGan. The first matching row goes into
                                // contentRight, and the return then ends the whole method.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji3_1.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must equal day and time joined by a comma. With day D
                                // and time T, only "D,T" matches.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.day + "," + fragment.bazi.time) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji3_2.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                // Same key rule as the exact dayGan branch above, but the row goes
                                // into contentRight2.
                                fragment.contentRight2.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji3_3.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must contain monthZhi followed by "," and must also
                                // contain dayGan. Every matching row goes into contentRight3,
                                // because nothing stops the loop.
                                if (TextUtils.isEmpty(it.key) || !(key.contains(fragment.bazi.monthZhi + ",") && key.contains(fragment.bazi.dayGan))) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight3.addView(view)
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji3_4.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must equal monthZhi, a comma and the first character of
                                // dayWuXing. dayWuXing must be non-empty, or substring throws
                                // StringIndexOutOfBoundsException. The row goes into
                                // contentRight4.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.monthZhi + "," + fragment.bazi.dayWuXing.substring(0, 1)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight4.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji4_1.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Here dayGan comes first in the key, the reverse of the
                                // monthZhi-first rules. With dayGan Y and monthZhi X, only "Y,X"
                                // matches.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan + "," + fragment.bazi.monthZhi) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji4_2.json" == targetValue) {
                            // Exact dayGan match. The first hit goes into contentRight2.
                            condition.data.forEach {
                                val key = it.key
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight2.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji4_3.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact monthZhi match. The first hit goes into contentRight3.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.monthZhi) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight3.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji5_1.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact match on day. The first hit goes into contentRight.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.day) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji5_2.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must equal dayGan, a comma and timeZhi. The first hit
                                // goes into contentRight2.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan + "," + fragment.bazi.timeZhi) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight2.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji5_3.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact dayGan match. The first hit goes into contentRight3.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayGan) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight3.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji6.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must equal monthZhi, dayGan and time joined by commas in
                                // that order. The first hit goes into contentRight.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.monthZhi + "," + fragment.bazi.dayGan + "," + fragment.bazi.time) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji7_1.json" == targetValue) {
                            // Runs two passes over the same data and adds at most one row per pass
                            // to contentRight. The first pass finds the first key that contains
                            // day, and break moves on to the second pass. The second pass finds
                            // the first key that contains year, and return ends the method.
                            for (item in condition.data) {
                                val key = item.key
                                if (TextUtils.isEmpty(item.key) || !key.contains(fragment.bazi.day)) {
                                    continue
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                // These rows use fixed labels instead of the reply's condition
                                // text. The raw key is shown as it is, and a new empty
                                // StringBuilder replaces setConcatText.
                                conditionView.text = "日柱："
                                keyView.setText(key + "")
                                AppUtils.setTextFromItem(item, StringBuilder(), "", contentView)
                                fragment.contentRight.addView(view)
                                // break leaves only this loop, so the year pass below still runs
                                // even after a day match.
                                break
                            }

                            condition.data.forEach {
                                val key = it.key
                                if (TextUtils.isEmpty(it.key) || !key.contains(fragment.bazi.year)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = "年柱："
                                keyView.setText(key + "")
                                AppUtils.setTextFromItem(it, StringBuilder(), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji7_2.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // A contains match on dayGan, not an exact one, so a longer key
                                // that holds dayGan also matches. The first hit goes into
                                // contentRight2.
                                if (TextUtils.isEmpty(it.key) || !key.contains(fragment.bazi.dayGan)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight2.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji7_3.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact match on the first character of dayWuXing, which again
                                // must be non-empty. The first hit goes into contentRight3.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.dayWuXing.substring(0, 1)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight3.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji7_4.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // The key must contain day and time joined by a comma. The first
                                // hit goes into contentRight4.
                                if (TextUtils.isEmpty(it.key) || !key.contains(fragment.bazi.day + "," + fragment.bazi.time)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight4.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji7_5.json" == targetValue) {
                            condition.data.forEach {
                                val key = it.key
                                // Exact monthZhi match. This is the only branch that fills
                                // contentRight5.
                                if (TextUtils.isEmpty(it.key) || key != fragment.bazi.monthZhi) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = condition.condition + "："
                                AppUtils.setTextFromItem(it, AppUtils.setConcatText(key, "", keyView), "", contentView)
                                fragment.contentRight5.addView(view)
                                return
                            }
                        } else if ("http://h5.site.example:8182/m/zysm/shuji/guji8_1.json" == targetValue) {
                            // Same two-pass rule as the earlier branch with fixed labels: the
                            // first key containing day, then the first key containing year, both
                            // added to contentRight.
                            for (item in condition.data) {
                                val key = item.key
                                if (TextUtils.isEmpty(item.key) || !key.contains(fragment.bazi.day)) {
                                    continue
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = "日柱："
                                keyView.setText(key + "")
                                AppUtils.setTextFromItem(item, StringBuilder(), "", contentView)
                                fragment.contentRight.addView(view)
                                break
                            }

                            condition.data.forEach {
                                val key = it.key
                                if (TextUtils.isEmpty(it.key) || !key.contains(fragment.bazi.year)) {
                                    return@forEach
                                }
                                val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false)
                                val conditionView = view.findViewById<TextView>(R.id.condition)!!
                                val keyView = view.findViewById<TextView>(R.id.key)!!
                                val contentView = view.findViewById<TextView>(R.id.tvContent)!!
                                conditionView.setTextIsSelectable(true)
                                keyView.setTextIsSelectable(true)
                                contentView.setTextIsSelectable(true)

                                conditionView.text = "年柱："
                                keyView.setText(key + "")
                                AppUtils.setTextFromItem(it, StringBuilder(), "", contentView)
                                fragment.contentRight.addView(view)
                                return
                            }
                        }
                    }
                }
            }

            else -> {
                // Covers every kind not listed above, with target as an AddCodeDialog. The
                // pending-request count is lowered and the progress dialog closed before the
                // activity check, so both happen even if the reply is then ignored.
                val fragment = this.target as AddCodeDialog
                // The guard keeps count from going below 0 when more replies arrive than were
                // counted.
                if (fragment.count > 0) {
                    fragment.count--
                }
                val loading: Dialog? = fragment.progressDialog
                if (loading != null && loading.isShowing) loading.dismiss()

                if (AppUtils.findActivity(fragment) != null && !AppUtils.findActivity(fragment).isFinishing) {
                    // This cast has no null check, so a null result throws NullPointerException
                    // here.
                    val response = result as BaseRespBean
                    // On success the code from payload is saved under the "sCode" preference
                    // before the dialog refreshes, so refresh can read the new value.
                    if (response.isResult()) {
                        val session = UserSession.appConfig
                        val code = payload as String?
                        (session.store as ConfigStore).putPreference(code, "sCode")
                        ToastUtil.show(response.getMsg())
                        fragment.refresh()

                        // Only for one of the three fixed codes are the saved module data cleared
                        // and the module marked not loaded. The ActionTask of kind 27 is then
                        // posted after 300 ms.
                        if (!TextUtils.isEmpty(code) && ("778899" == code || "158899" == code || "168899" == code)) {
                            AdListBuilder.saveString(AppUtils.findActivity(fragment), "", "moduledata365")
                            session.setModuleLoaded(false)
                            // The no-argument Handler binds to the calling thread's Looper, so
                            // this branch must run on a thread that has one, such as the main
                            // thread.
                            Handler().postDelayed(ActionTask(27, this), 300L)
                        }
                    } else {
                        ToastUtil.show(response.getMsg())
                    }
                }
            }
        }
    }

    /**
     * Handles the confirm choice of a bottom dialog, with the branch chosen by kind. Kind 8 opens
     * another app or its store page, kind 16 opens the notification permission settings, and every
     * other kind shows a payment dialog.
     */
    override fun onResult2(t: BottomDialog) {
        when (this.kind) {
            8 -> {
                val activity = this.payload as Activity
                val packageName = this.target as String

                var packageInfo: PackageInfo?
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed. The catch turns that into null so the store route below is taken.
                    packageInfo = activity.packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    packageInfo = null
                }

                if (packageInfo != null) {
                    activity.startActivity(activity.packageManager.getLaunchIntentForPackage(packageName))
                } else {
                    try {
                        // A store details intent for the same package. If no installed app can
                        // handle it, startActivity throws and the catch opens the fixed web page
                        // instead.
                        val uri = Uri.parse("market://details?id=$packageName")
                        activity.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e: Exception) {
                        AdMsgRouter.openWebPage(activity, "http://www.site.example/", "官方网站")
                    }
                }
            }

            16 -> {
                // Kind 16 pairs with onPicked: the confirm choice opens the settings page for
                // notification permission, and the other choice unchecks the switch.
                val permissions = arrayOf<IPermission>(PermissionLists.getPostNotificationsPermission())
                XXPermissions.startPermissionActivity(this.payload as Activity, *permissions)
            }

            else -> {
                // The activity is found from the holder's controller and must be a
                // FragmentActivity, or the cast throws.
                val fragment = (this.target as LifuBuyClickListener).holder.controller
                val activity = AppUtils.findActivity(fragment) as androidx.fragment.app.FragmentActivity
                val builder = StringBuilder("支付")
                val price = this.payload as String
                // The dialog text is built by AppUtils.appendTwo from a fixed prefix, the price
                // string in payload and a fixed suffix.
                val message = AppUtils.appendTwo(builder, price, "元解锁")
                val payDialog = PayDialog(activity, "", message, price)
                // ItemCallback gets both this object and the bottom dialog t, so the payment
                // result can act on either.
                payDialog.payCallback = ItemCallback(this, t)
                payDialog.create().show()
            }
        }
    }

    /**
     * The recharge screen in target receives the outcome of a payment. payType 0 is treated as
     * success, and any other value only shows message.
     */
    override fun onPayResult(payType: Int, message: String?) {
        val fragment = this.target as ActivityRecharge

        fragment.hideLoading()

        if (payType == 0) {
            ToastUtil.show("支付成功")
            // The id passed on is the uid and the current time in milliseconds joined by "_". For
            // example, uid 42 at time 123456 gives "42_123456". The string in payload goes last.
            ToastUtil.changePoints(
                fragment,
                fragment,
                fragment.uid,
                fragment.uid.toString() + "_" + System.currentTimeMillis(),
                fragment.points,
                this.payload as String?
            )

            // The loading dialog is added only while the activity is not finishing.
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost of losing it on restore.
            if (!fragment.isFinishing) {
                val loadingDialog = LoadingDialog()
                val fragmentManager = fragment.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(loadingDialog, "dialogCountDownTimer")
                fragmentTransaction.commitAllowingStateLoss()
            }

            // The task of kind 14 is posted after 3500 ms whether or not the loading dialog was
            // shown.
            AppUtils.postDelayed(fragment, ItemClickListenerAdapter(14, this), 3500L)
        } else {
            ToastUtil.show(message)
        }
    }

    /**
     * Failure side of onResult3, with the same kinds and targets. Kinds 5 and 7 stop loading and
     * show the error text. Kind 10 only stops loading. Every other kind lowers the request count
     * and closes the progress dialog, as on success.
     */
    override fun attachRequest(request: ErrorInfo) {
        when (this.kind) {
            5 -> {
                val fragment = this.target as ActivityEventDetail
                fragment.hideLoading()
                ToastUtil.show(request.toString())
            }

            7 -> {
                val fragment = this.target as EventListFragment
                fragment.dismissLoading()
                ToastUtil.show(request.toString())
            }

            // No message is shown for this kind, so a failed lookup just leaves the columns empty.
            10 -> {
                val fragment = this.target as ResultShujiFragment
                fragment.dismissLoading()
            }

            else -> {
                val fragment = this.target as AddCodeDialog
                if (fragment.count > 0) {
                    fragment.count--
                }
                val loading: Dialog? = fragment.progressDialog
                if (loading != null && loading.isShowing) loading.dismiss()
            }
        }
    }

    /**
     * Runs after a permission request and does nothing if any permission was denied. Otherwise it
     * captures the ImageView in payload, compresses the bitmap, saves it to the gallery for the
     * MagicDetail in target, and shows what saveToGallery returned.
     */
    override fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>) {
        if (deniedList.isNotEmpty()) return

        // The capture may give null. That skips compression, and the null bitmap is then passed to
        // saveToGallery.
        var bitmap = BitmapHelper.captureView(this.payload as ImageView?, true)

        if (bitmap != null) {
            // The bitmap is passed through compressToLimit with the fixed limits shown. The
            // compressed bitmap replaces the captured one.
            bitmap = BitmapHelper.compressToLimit(bitmap, 1080, 800L)
        }

        val activity = this.target as MagicDetail
        // The file name comes from a timestamp, so each save gets a new name.
        val fileName = MemberUtils.getTimestamp()

        ToastUtil.show("已保存到：" + BitmapHelper.saveToGallery(activity, bitmap, fileName))
    }

    /**
     * Merges a measured Size into the SizeRequest in payload and forwards the new width and
     * height. A width or height of 0 or less keeps the earlier value. For example, a request of
     * 100x200 and a size of 0x50 give 100x50.
     */
    override fun onSizeChanged(result: Any?) {
        val size = result as Size

        val request = (this.payload as SizeRequest)

        if (size.width > 0) request.width = size.width
        if (size.height > 0) request.height = size.height

        val callback = (this.target as SizeListener?)
        // The listener in target receives an IntArray of width and height rather than a Size, so
        // it must accept that type. A null target stops here.
        callback?.onSizeChanged(intArrayOf(request.width, request.height))
    }

    /**
     * Runs as an RxJava Action. It casts target to Delegate and payload to FamilyBean.
     */
    override fun run() {
        // tertiary must be an ActivityFamilyAdd when it is non-null. The bean is updated before
        // finishWithResult, so the finished screen already sees the new path.
        val helper = this.target as Delegate
        // The image path is cleared only while the presenter still holds its view.
        if (helper.tertiary != null) {
            (this.payload as FamilyBean).setImagePath("")
            (helper.tertiary as ActivityFamilyAdd).finishWithResult()
        }
    }
}
