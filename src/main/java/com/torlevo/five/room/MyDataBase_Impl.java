/*
 * Sets up a two-table SQLite schema at version 1 and serves one DAO per table to the rest of the
 * app. createOpenHelper gives Room a delegate that creates or drops the tables and, on create or
 * open, runs the registered callbacks. The invalidation tracker watches the same two tables, so
 * any change to the table list must be made in both places. clearAllTables empties both tables in
 * one transaction, then compacts the file.
 */
package com.torlevo.five.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.TodoDao2;
import dao.HabitDao;

/**
 * Room's implementation of MyDataBase (the ZYSM.db file): the PlanItem (todo) and Habit tables,
 * and their two DAOs, each made once.
 */
public final class MyDataBase_Impl extends MyDataBase {
    /**
     * Volatile so that the double-checked locking in getRecordDao never hands another thread a
     * half-built DAO; habitDao is volatile for the same reason.
     */
    public volatile TodoDao2 todoDao;
    public volatile HabitDao habitDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version passed to Delegate and the identity string at the end are checked against
        // the values stored in an existing file, so a changed CREATE statement needs both updated
        // together.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `PlanItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `dateTime` TEXT, `endTime` TEXT, `status` INTEGER NOT NULL)");
                // Habit rows inserted without these columns get the defaults shown, such as every
                // weekday in repeatTime, a sign window of 00:00 to 23:59 and zeroed day counters.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Habit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hname` TEXT, `htext` TEXT, `pic` TEXT, `creDate` TEXT, `repeatTime` TEXT DEFAULT '1,2,3,4,5,6,7', `signDate` TEXT DEFAULT '', `signStartTime` TEXT DEFAULT '00:00', `signEndTime` TEXT DEFAULT '23:59', `remindTime` TEXT DEFAULT '', `totalDays` INTEGER NOT NULL DEFAULT 0, `curDays` INTEGER NOT NULL DEFAULT 0, `highDays` INTEGER NOT NULL DEFAULT 0, `isshow` INTEGER NOT NULL DEFAULT 1, `isAlertType` INTEGER NOT NULL DEFAULT 1, `timeType` INTEGER NOT NULL DEFAULT 0, `totalNum` INTEGER NOT NULL DEFAULT 1, `finishedNum` INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `PlanItem`");
                db.execSQL("DROP TABLE IF EXISTS `Habit`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // The database is kept and the invalidation tracker initialised on it before user
                // callbacks run, so callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, "zysm-plan-habit-1");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created above, or changes to a table would not reach
        // its observers.
        return new InvalidationTracker(this, "PlanItem", "Habit");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and the VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `PlanItem`");
            db.execSQL("DELETE FROM `Habit`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended: the checkpoint flushes the write-ahead log,
            // and VACUUM runs only outside any enclosing transaction, since SQLite rejects VACUUM
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TodoDao2 getRecordDao() {
        // First check without the lock for speed, second inside it so two threads racing here
        // still build only one DAO.
        if (todoDao == null) {
            synchronized (this) {
                if (todoDao == null) {
                    todoDao = new TodoDao2(this);
                }
            }
        }
        return todoDao;
    }

    @Override
    public HabitDao getEntryDao() {
        if (habitDao == null) {
            synchronized (this) {
                if (habitDao == null) {
                    habitDao = new HabitDao(this);
                }
            }
        }
        return habitDao;
    }
}
