/*
 * A holder of four untyped slots whose roles depend on the constructor used. Mode 3 makes a keyed
 * map of reference wrappers, with a reference queue and a single-thread executor. register and
 * onReleased use these, and onReleased hands a released resource to the ResourceEngine in target.
 * Other modes make a pool, a graph map, a list and a set; visit uses the graph map to order nodes
 * after their dependencies. The ColumnMapping constructor prepares buildReplaceStatements, which
 * adds one batched REPLACE query linking an owner to each item's key. Callers must pair each
 * method with the constructor that gave its slots the right types.
 */
package common;

import com.download.library.ActiveResourcesThreadFactory;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.db.SqlQuery;
import app.horoscope.DispatchRunnable;

import androidx.collection.SimpleArrayMap;

import mapping.ColumnMapping;

import engine.EngineResource;
import engine.RefWrapper;
import engine.Resource;
import engine.ResourceEngine;
import engine.ResourceKey;

import naming.ColumnNames;

import androidx.core.util.Pools.SimplePool;

import textutil.Builders;

public final class ReplaceBatcher {
    /**
     * Its type depends on the constructor: a single-thread executor, a SimplePool, the owner value
     * used in REPLACE rows, or a string.
     */
    public final Object executor;
    public final Object cache;
    public final Object pending;
    public Object target;

    /**
     * Mode 3 starts a DispatchRunnable built with this batcher on its own executor as soon as it
     * is constructed. Any other mode value builds the pool/graph layout.
     */
    public ReplaceBatcher(int mode) {
        switch (mode) {
            case 3:
                Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory(3));
                ReferenceQueue referenceQueue = new ReferenceQueue();
                this.cache = new HashMap();
                this.pending = referenceQueue;
                this.executor = newSingleThreadExecutor;
                newSingleThreadExecutor.execute(new DispatchRunnable(12, this));
                return;
            default:
                this.executor = new SimplePool(10);
                this.cache = new SimpleArrayMap();
                this.pending = new ArrayList();
                this.target = new HashSet();
                return;
        }
    }

    /**
     * A new wrapper for the same key replaces the old one; the old one has its resource dropped
     * and its reference cleared, so it can no longer be delivered through onReleased.
     */
    public synchronized void register(ResourceKey key, EngineResource value) {
        RefWrapper ref = new RefWrapper(key, value, (ReferenceQueue) pending);
        RefWrapper removed = (RefWrapper) ((HashMap) cache).put(key, ref);
        if (removed != null) {
            removed.resource = null;
            removed.clear();
        }
    }

    public void onReleased(RefWrapper ref) {
        EngineResource delivered;
        Resource listener;
        // The map removal and the checks happen under the lock, but the callback to target runs
        // outside it.
        synchronized (this) {
            ((HashMap) cache).remove(ref.key);
            // Nothing is delivered when the wrapper is not cacheable or its resource was already
            // dropped by register.
            if (!ref.cacheable || (listener = ref.resource) == null) {
                return;
            }
        }
        // target must already hold a ResourceEngine; mode 3 does not set it.
        delivered = new EngineResource(listener, true, false, ref.key, (ResourceEngine) target);
        ((ResourceEngine) target).onResourceReleased(ref.key, delivered);
    }

    // Depth-first visit that appends each node after all of its dependencies.
    public void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        // A node already in the output is skipped, so shared dependencies appear once. Example:
        // with a mapped to [b] and b to nothing, visit(a) yields [b, a].
        if (arrayList.contains(obj)) {
            return;
        }
        // The set holds only the nodes on the current path; meeting one again means a cycle, and
        // nothing is rolled back from the output.
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // Nodes with no entry in the graph map count as having no dependencies.
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.cache).getOrDefault(obj, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int index = 0; index < size; index++) {
                visit(arrayList2.get(index), arrayList, hashSet);
            }
        }
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    public void buildReplaceStatements(ArrayList arrayList) throws IllegalAccessException {
        SqlQuery sqlQuery;
        SqlQuery sqlQuery2 = null;
        ColumnMapping columnMapping = (ColumnMapping) this.cache;
        ColumnMapping columnMapping2 = (ColumnMapping) this.target;
        String[] columnNames = ColumnNames.NAMES;
        String tableName = ColumnNames.mappingTableName(columnMapping.name, columnMapping2.name);
        // An empty list, by the helper's test, adds no query at all.
        if (!android.support.v4.media.session.BaziThemeHelpers.isEmpty(arrayList)) {
            StringBuilder sb = new StringBuilder(128);
            ArrayList arrayList2 = new ArrayList();
            String valueOf = String.valueOf(this.executor);
            boolean first = true;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Items whose key field reads as null are skipped and add no row.
                Object value = com.bumptech.glide.MiscHelpers.readField(columnMapping2.key, it.next());
                if (value != null) {
                    if (first) {
                        sb.append("(?,?)");
                        first = false;
                    } else {
                        sb.append(",(?,?)");
                    }
                    // Example: owner x with items keyed 5 and 7 gives "REPLACE INTO
                    // t(a,b)VALUES(?,?),(?,?)" with args [x, 5, x, 7], where t, a and b come from
                    // the two mappings.
                    arrayList2.add(valueOf);
                    arrayList2.add(String.valueOf(value));
                }
            }
            Object[] array = arrayList2.toArray(new String[arrayList2.size()]);
            // When every item was skipped the array is empty and no query is built.
            if (array != null && array.length != 0) {
                sqlQuery = new SqlQuery();
                sqlQuery.sql = Builders.concatBuilder("REPLACE INTO ", tableName, "(").append(columnMapping.name).append(",").append(columnMapping2.name).append(")VALUES").append((Object) sb).toString();
                sqlQuery.bindArgs = array;
                sqlQuery2 = sqlQuery;
            }
        }
        // The built query is only queued in pending; nothing here runs it.
        if (sqlQuery2 != null) {
            ((ArrayList) this.pending).add(sqlQuery2);
        }
    }

    /**
     * Sets the slots for buildReplaceStatements: the owner value, the owning and related mappings,
     * and the list that collects queries.
     */
    public ReplaceBatcher(Object obj, ColumnMapping columnMapping, ColumnMapping columnMapping2, ArrayList arrayList) {
        this.executor = obj;
        this.cache = columnMapping;
        this.target = columnMapping2;
        this.pending = arrayList;
    }

    /**
     * Only stores four strings; no method here reads the slots as strings.
     */
    public ReplaceBatcher(String str, String str2, String str3, String str4) {
        this.executor = str;
        this.cache = str2;
        this.pending = str3;
        this.target = str4;
    }
}
