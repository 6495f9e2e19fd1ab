/*
 * Room database with PlanItem and HabitRecord tables. It is reached through a lazily built
 * process-wide instance that hands out the two DAOs.
 */
package com.torlevo.five.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import callbacks.DatabaseCallback;

import dao.HabitDao;
import app.dao.TodoDao2;

import app.habit.HabitRecord;
import app.habit.PlanItem;

@Database(entities = {PlanItem.class, HabitRecord.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {
  public static MyDataBase instance;
  public abstract TodoDao2 getRecordDao();
  public abstract HabitDao getEntryDao();

  // Synchronized, so concurrent first calls build only one instance. The application context is
  // passed so that the static field does not hold on to a caller's activity.
  public static synchronized MyDataBase getInstance(Context context) {
    if (instance == null) {
      // Schema version changes drop the data instead of migrating it, and queries may run on the
      // main thread. The callback is non-null here because static fields are initialized when the
      // class loads, before this method can run.
      instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "ZYSM" + ".db")
              .fallbackToDestructiveMigration()
              .allowMainThreadQueries()
              .addCallback(callback)
              .build();
    }
    return instance;
  }

  public static final DatabaseCallback callback = new DatabaseCallback();


}
