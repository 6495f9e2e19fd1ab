/*
 * Searches a bundled SQLite table of dream entries and shows the matches in a grid. onCreate
 * copies the raw zyjm resource into the app data directory when it is absent and then opens it.
 * initView fills the grid from table ci, filtered by category when one is set. The search button
 * replaces the grid's items with the rows whose title contains the typed keyword. If copying or
 * opening fails, database stays null and both queries are skipped; onDestroy closes whatever was
 * opened.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import com.torlevo.five.R;
import dao.DreamDao;
import entity.DreamEntry;
import app.toast.ToastUtil;
import storage.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class DreamSearchFragment extends BaseFragment {
    public EditText searchEdit;
    public GridView resultGrid;
    public DreamGridAdapter resultAdapter;
    /**
     * Holds the text of the latest search click, stored even when the database is unavailable.
     */
    public String keyword;
    /**
     * Null when the copy or open in onCreate failed; initView and onClick both check it before
     * querying.
     */
    public SQLiteDatabase database;
    public DreamDao dreamDao;
    /**
     * When non-empty, initView uses it both to pick the grid's column count and to filter rows by
     * an exact menu3 match.
     */
    public String category;

    @Override
    public final int getLayoutId() {
        return R.layout.jiemengresult;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.searchBtn) {//搜索
            keyword = searchEdit.getText().toString();
            // Only an exactly empty string is rejected; input made only of spaces is still
            // searched as typed.
            if (keyword.equals("")) {
                ToastUtil.show("请输入梦境");
            } else if (database != null) {
                DreamEntry[] dreams = null;
                // The keyword is bound as a parameter and wrapped in %, so LIKE matches it
                // anywhere in title; typing 蛇 matches both 梦见蛇 and 蛇咬人.
                Cursor cursor = database.rawQuery("select * from ci where title like ?",
                        new String[]{"%" + keyword + "%"});
                int count = cursor.getCount();
                // dreams stays null when no row matches, and the check after the loop turns that
                // into the not-found toast.
                if (count > 0) {
                    dreams = new DreamEntry[count];
                }
                for (int i = 0; i < count; i++) {
                    cursor.moveToNext();
                    dreams[i] = new DreamEntry();
                    // id is read as a string and parsed, so a non-numeric id throws
                    // NumberFormatException and ends the click.
                    dreams[i].setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
                    dreams[i].setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                    dreams[i].setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    dreams[i].setMenu3(cursor.getString(cursor.getColumnIndexOrThrow("menu3")));
                    dreams[i].setMenu4(cursor.getString(cursor.getColumnIndexOrThrow("menu4")));
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                // On no match the previous results stay in the grid and only the search box is
                // cleared.
                if (dreams != null && dreams.length > 0) {
                    resultAdapter.items = dreams;
                    resultAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("没有查询到该梦境，请重新输入");
                    searchEdit.setText("");
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context activity = getActivity();
        String dataDir = AppPaths.appDataPath;
        SQLiteDatabase db = null;
        try {
            // copy the bundled dream database to storage on first use
            String path = AppPaths.appDataPath + "/zyjm";
            // Existence is the only check, so once the file is in place it is never refreshed from
            // the resource.
            if (!new File(path).exists()) {
                // Copying into a .tmp file and then renaming it keeps a partial copy from ever
                // sitting at the final path, so an interrupted copy is redone on the next
                // onCreate.
                File temp = new File(path + ".tmp");
                try (InputStream input = activity.getResources().openRawResource(R.raw.zyjm);
                     FileOutputStream output = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = input.read(buffer);
                        // read returns -1 at end of stream; a 0 result also ends the loop.
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                }
                // A failed rename throws, the empty catch swallows it, and database is left null.
                if (!temp.renameTo(new File(path))) {
                    throw new IOException("could not move database into place");
                }
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (Exception e) {
        }
        // Any exception from copying, renaming or opening leaves db null at this point.
        database = db;
        dreamDao = new DreamDao(15);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A database that was never opened is null here and is skipped.
        if (database != null) {
            if (database.isOpen()) {
                database.close();
            }
        }
    }

    @Override
    public final void initView() {
        searchEdit = (EditText) getViewById(R.id.editText);
        Button mButton = (Button) getViewById(R.id.searchBtn);
        mButton.setOnClickListener(this);

        resultGrid = (GridView) getViewById(R.id.listView);
        FragmentActivity activity = getActivity();
        DreamGridAdapter adapter = new DreamGridAdapter(0);
        DreamEntry[] dreams = null;
        adapter.inflater = null;
        // The adapter's inflater comes from the host activity and must be set before the grid asks
        // for views.
        adapter.inflater = LayoutInflater.from(activity);
        resultAdapter = adapter;
        resultGrid.setAdapter(adapter);
        // Categories containing 孕妇 use two columns and the rest use three. With no category, the
        // layout's own column count applies.
        if (!TextUtils.isEmpty(category)) {
            if (category.contains("孕妇")) {//孕妇分类两列展示
                resultGrid.setNumColumns(2);
            } else {
                resultGrid.setNumColumns(3);
            }
        }
        resultGrid.setOnItemClickListener(new MultiItemClickListener(0, this));
        // Without a database the grid keeps its adapter but gets no items.
        if (database == null) {
            return;
        }
        Cursor cursor;
        // With a category, only rows whose menu3 equals it are shown; otherwise the whole table
        // is.
        if (category != null && !category.equals("")) {
            cursor = database.rawQuery("select * from ci where menu3 = ?", new String[]{category});
        } else {
            cursor = database.rawQuery("select * from ci ", null);
        }
        int count = cursor.getCount();
        if (count > 0) {
            dreams = new DreamEntry[count];
        }
        for (int i = 0; i < count; i++) {
            cursor.moveToNext();
            dreams[i] = new DreamEntry();
            dreams[i].setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
            dreams[i].setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            dreams[i].setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            dreams[i].setMenu3(cursor.getString(cursor.getColumnIndexOrThrow("menu3")));
            dreams[i].setMenu4(cursor.getString(cursor.getColumnIndexOrThrow("menu4")));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        // With no rows dreams is null, and the adapter receives null rather than keeping earlier
        // items as the search path does.
        resultAdapter.items = dreams;
        resultAdapter.notifyDataSetChanged();
    }
}
