/*
 * One class serves several unrelated kinds, picked by constructor. The int kind and the untyped
 * target decide which methods apply, and each method casts target to the type it needs. Kind 7
 * opens a family-tree ORM database and builds FamilyBean trees: queryOffspring finds siblings,
 * then loadParents and loadChildren attach spouses and children through queryMember and
 * querySiblings. Kind 8 holds a main-looper Handler for recycling resources, and kind 3 holds a
 * text direction algorithm. Other instances act as toolbar menu callbacks or as result callbacks
 * that show a points dialog on an ActivityAddNote. The shared active flag is a re-entry guard for
 * some uses, a default for others and an on/off switch for optional work.
 */
package app.widget.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.work.MiscUtils;

import app.clicks.RecycleCallback;
import aa.OrmDatabase;
import ba.DatabaseConfig;

import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.model.resp.RespThemePoint;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

import app.db.QueryBuilder;
import f.ToolbarActionHost;
import fa.SingleOrmDatabase;
import ga.ColumnValues;
import ga.ConflictMode;

import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.error.ErrorInfo;

import l0.DirectionAlgorithm;
import l0.TextDirections;

import app.callback2.ResultCallback;

import app.ui2.SetPointDialog;

import app.calc.TaggedDispatcher;

import com.bumptech.glide.load.engine.Resource;

public final class FamilyController implements MenuPresenter.Callback, ResultCallback {
   /**
    * Depending on the kind, this is an OrmDatabase, Handler, DirectionAlgorithm,
    * ToolbarActionHost, ActivityAddNote, String or PointF. A method used on an instance built for
    * another kind throws ClassCastException when target is non-null.
    */
   public Object target;
   /** A second value some kinds carry beside target (kind 5: the chart's day master). */
   public Object user;
   /**
    * Used as a re-entry guard by onCloseMenu and recycleOrPost and as the fallback answer by
    * isRtl. It decides whether onResult3 and attachRequest show a dialog, and whether loadChildren
    * also loads the children's spouses.
    */
   public boolean active;
   /**
    * Only toString reads it.
    */
   public int type;

   public FamilyController(int type) {
      this.type = type;
   }

   public FamilyController(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /**
    * Kind 8 builds its Handler on the main looper, so resources that recycleOrPost sends are
    * handled on the main thread by a RecycleCallback(1).
    */
   public FamilyController() {
      this.type = 8;
      Looper looper = Looper.getMainLooper();
      RecycleCallback callback = new RecycleCallback(1);
      this.target = new Handler(looper, callback);
   }

   public FamilyController(Object target, boolean active, int type) {
      this.type = type;
      this.target = target;
      this.active = active;
   }

   public FamilyController(Context context) {
      this.type = 7;
      this.active = true;
      int count = OrmDatabase.instanceCount;
      DatabaseConfig config = new DatabaseConfig();
      config.debugged = false;
      // Defaults are filled first; the non-empty literal below always replaces the file name with
      // XsgFamilyTree.db.
      config.dbName = "liteorm.db";
      config.dbVersion = 1;
      config.context = context.getApplicationContext();
      if ("XsgFamilyTree.db".length() != 0) {
         config.dbName = "XsgFamilyTree.db";
      }

      config.debugged = false;
      OrmDatabase database;
      // Holding the OrmDatabase class lock makes two threads running this constructor at once call
      // newInstance one after the other.
      synchronized(OrmDatabase.class) {
         database = SingleOrmDatabase.newInstance(config);
      }

      this.target = database;
      // Debug output is switched on only after creation, both on the database's own config and on
      // the global MiscUtils flag.
      database.config.debugged = true;
      MiscUtils.debugEnabled = true;
   }

   /**
    * Kind 3 keeps defaultRtl in active, and isRtl returns it when no algorithm is set or no
    * character decides the direction.
    */
   public FamilyController(DirectionAlgorithm algorithm, boolean defaultRtl) {
      this(3, algorithm);
      this.active = defaultRtl;
   }

   /**
    * Applies to the database kind; a null target is skipped.
    */
   public void close() {
      OrmDatabase database = (SingleOrmDatabase)this.target;
      if (database != null) {
         database.close();
      }

   }

   public boolean isActive() {
      return this.active;
   }

   /**
    * Returns every member whose mother or father is parentId, leaving out excludeId, in the order
    * appendBirthdayOrder sets. An empty parentId yields a new empty list without touching the
    * database.
    */
   public ArrayList querySiblings(String parentId, String excludeId) {
      if (TextUtils.isEmpty(parentId)) {
         return new ArrayList();
      } else {
         SingleOrmDatabase database = (SingleOrmDatabase)this.target;
         QueryBuilder builder = new QueryBuilder();
         builder.appendBirthdayOrder();
         // parentId is bound twice, once for each placeholder in the parent test.
         Object[] args = new Object[]{parentId, parentId, excludeId};
         TaggedDispatcher where = builder.condition;
         where.first = "(motherId = ? or fatherId = ?) and memberId != ?";
         where.second = args;
         return database.query(builder);
      }
   }

   /**
    * Returns the first row whose memberId matches, or null when the id is empty or no row matches;
    * any further matches are ignored.
    */
   public FamilyBean queryMember(String memberId) {
      if (TextUtils.isEmpty(memberId)) {
         return null;
      } else {
         SingleOrmDatabase database = (SingleOrmDatabase)this.target;
         QueryBuilder builder = new QueryBuilder();
         Object[] args = new Object[]{memberId};
         TaggedDispatcher where = builder.condition;
         where.first = "memberId = ?";
         where.second = args;
         List list = database.query(builder);
         FamilyBean member;
         if (list.size() > 0) {
            member = (FamilyBean)list.get(0);
         } else {
            member = null;
         }

         return member;
      }
   }

   /**
    * Finds the other children of bean's parent born after bean (after true) or on or before its
    * birthday (after false), using fatherId and falling back to motherId. Each result gets its
    * spouse and children attached. With neither parent id the list is empty. Example: siblings
    * born 1990 and 1995 around a bean born 1992 give the 1995 one for true and the 1990 one for
    * false.
    */
   public ArrayList queryOffspring(FamilyBean bean, boolean after) {
      String memberId = bean.getMemberId();
      String birthday = bean.getBirthday();
      String fatherId = bean.getFatherId();
      String motherId = bean.getMotherId();
      String parentId = fatherId;
      if (TextUtils.isEmpty(fatherId)) {
         parentId = motherId;
      }

      ArrayList list;
      if (!TextUtils.isEmpty(parentId)) {
         String selection;
         if (after) {
            selection = "(fatherId = ? or motherId = ?) and memberId != ? and birthday > ?";
         } else {
            selection = "(fatherId = ? or motherId = ?) and memberId != ? and birthday <= ?";
         }

         SingleOrmDatabase database = (SingleOrmDatabase)this.target;
         QueryBuilder builder = new QueryBuilder();
         builder.appendBirthdayOrder();
         Object[] args = new Object[]{parentId, parentId, memberId, birthday};
         TaggedDispatcher where = builder.condition;
         where.first = selection;
         where.second = args;
         list = database.query(builder);
      } else {
         list = new ArrayList();
      }

      // Spouses are attached before children; both loops also run on the empty list and then do
      // nothing.
      this.loadParents(list);
      this.loadChildren(list);
      return list;
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean closing) {
      // active blocks re-entry. If dismissing the popup menus calls back into onCloseMenu, the
      // nested call returns at once, so the panel-closed event is sent only once.
      if (!this.active) {
         this.active = true;
         ToolbarActionHost host = (ToolbarActionHost)this.target;
         host.toolbar.dismissPopupMenus();

         host.windowCallback.onPanelClosed(108, menu);
         this.active = false;
      }
   }

   /**
    * Throws IllegalArgumentException when text is null or length is negative or longer than text.
    * Only the first length characters are scanned, and the scan stops at the first one that
    * decides the direction.
    */
   public boolean isRtl(CharSequence text, int length) {
      if (text != null && length >= 0 && text.length() - length >= 0) {
         if (((DirectionAlgorithm)this.target) == null) {
            return this.isActive();
         } else {
            // 0: 从右到左, 1: 从左到右, 2: 未确定
            int result = 2;

            // LEFT_TO_RIGHT (0), LRE (14) and LRO (15) set 1. RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC,
            // RLE and RLO set 0. Any other directionality keeps 2, and the scan goes on. Example:
            // for "12ab" the digits are EUROPEAN_NUMBER and pass, then 'a' sets 1, so the method
            // returns false.
            for(int index = 0; index < length && result == 2; ++index) {
               byte directionality = Character.getDirectionality(text.charAt(index));
               FamilyController heuristic = TextDirections.DEFAULT;
               if (directionality != 0) {
                  if (directionality == 1 || directionality == 2) {
                     result = 0;
                     continue;
                  }

                  switch(directionality) {
                  case 14:
                  case 15:
                     break;
                  case 16:
                  case 17:
                     result = 0;
                     continue;
                  default:
                     result = 2;
                     continue;
                  }
               }

               result = 1;
            }

            // 0 returns true and 1 returns false. An undecided 2, as with all digits or length 0,
            // falls back to active.
            if (result != 0) {
               return result != 1 ? this.isActive() : false;
            } else {
               return true;
            }
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Synchronized, with active marking a recycle in progress. A call made on the same thread while
    * recycle() runs, or any call with forcePost, is sent to the handler as message 1 instead of
    * being recycled at once.
    */
   public synchronized void recycleOrPost(Resource resource, boolean forcePost) {
      if (!this.active && !forcePost) {
         this.active = true;
         resource.recycle();
         this.active = false;
      } else {
         ((Handler)this.target).obtainMessage(1, resource).sendToTarget();
      }

   }

   /**
    * Sets each bean's children from querySiblings with no exclusion. The children's spouses are
    * loaded only when active is set, and the children's own children are never loaded, so the tree
    * goes one level down.
    */
   public void loadChildren(ArrayList list) {
      for (FamilyBean bean : (ArrayList<FamilyBean>)list) {
         ArrayList children = this.querySiblings(bean.getMemberId(), "");
         if (children != null && this.active) {
            this.loadParents(children);
         }

         bean.setChildren(children);
      }

   }

   /**
    * Sets each bean's spouse from queryMember; an empty or unknown spouseId gives a null spouse.
    */
   public void loadParents(ArrayList list) {
      for (FamilyBean bean : (ArrayList<FamilyBean>)list) {
         bean.setSpouse(this.queryMember(bean.getSpouseId()));
      }

   }

   /**
    * Writes spouseId onto the row whose memberId matches, with ConflictMode.Fail. Only this row
    * changes; the spouse's own row is left as it is.
    */
   public void updateSpouse(String memberId, String spouseId) {
      HashMap values = new HashMap(1);
      values.put("spouseId", spouseId);
      OrmDatabase database = (SingleOrmDatabase)this.target;
      TaggedDispatcher where = new TaggedDispatcher(8, false);
      Object[] args = new Object[]{memberId};
      where.first = "memberId = ?";
      where.second = args;
      database.update(where, new ColumnValues(values), ConflictMode.Fail);
   }

   /**
    * Handles the theme-point response for an ActivityAddNote target and does nothing once that
    * activity is finishing. The response is stored even when null. Only a successful result with a
    * non-empty data list replaces pointItems, and with active set the dialog shows those items.
    * Every other case shows createThemePoints() instead, and a null response also raises a toast.
    */
   @Override
   public void onResult3(Object result) {
      ActivityAddNote activity = (ActivityAddNote)this.target;
      if (activity != null && !activity.isFinishing()) {
         RespThemePoint point = (RespThemePoint)result;
         activity.pointsInfo = point;
         boolean showDialog = this.active;
         if (point != null) {
            if (point.isResult()) {
               if (activity.pointsInfo.getDataList() != null && activity.pointsInfo.getDataList().size() > 0) {
                  activity.pointItems = activity.pointsInfo.getDataList();
                  if (showDialog) {
                     new SetPointDialog(activity, activity, activity.pointItems).show();
                  }
               } else if (showDialog) {
                  new SetPointDialog(activity, activity, ActivityAddNote.createThemePoints()).show();
               }
            } else if (showDialog) {
               new SetPointDialog(activity, activity, ActivityAddNote.createThemePoints()).show();
            }
         } else {
            if (showDialog) {
               new SetPointDialog(activity, activity, ActivityAddNote.createThemePoints()).show();
            }

            ToastUtil.show("数据解析错误");
         }
      }

   }

   /**
    * Reports the submenu opening to the window callback and always claims it as handled.
    */
   @Override
   public boolean onOpenSubMenu(MenuBuilder menu) {
      ((ToolbarActionHost)this.target).windowCallback.onMenuOpened(108, menu);
      return true;
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 6:
         // Kind 6 shows the target text followed by a yes/no label taken from active.
         return (String)this.target + "，是否流通：" + (this.active ? "是" : "否");
      default:
         return super.toString();
      }
   }

   @Override
   public void attachRequest(ErrorInfo error) {
      ActivityAddNote activity = (ActivityAddNote)this.target;
      // A finishing or destroyed Activity gets no dialog or state change.
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
         return;
      }

      // Error path of the points request: it clears the loading state and, when active is set,
      // falls back to the default theme points dialog.
      activity.hideLoading();
      if (this.active) {
         SetPointDialog dialog = new SetPointDialog(activity, activity, ActivityAddNote.createThemePoints());
         dialog.show();
      }

   }
}
