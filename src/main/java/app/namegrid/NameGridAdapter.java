/*
 * Feeds RespQmlist entries to a list as rows, inflating each row afresh without reusing
 * convertView. A row builds a top strip of characters (each surname character, then name1 and
 * name2 with their wx labels) and a detail strip with pinyin and filtered jijie lines. The detail
 * strip is shown only while the activity's detailMode is on. The jump text reports taps through an
 * ItemClickListener that carries the row position.
 */
package app.namegrid;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppException;
import app.common.AppHelper;
import app.ui.adapter.ItemClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespQmlist;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class NameGridAdapter extends BaseAdapter {

    public final ActivityMakeNameResult activity;

    public final LayoutInflater inflater;
    /**
     * Stays null until a callback sets it; while it is null the count is 0 and getItem returns
     * null.
     */
    public ArrayList<RespQmlist.Qmlist> dataList = null;

    public NameGridAdapter(ActivityMakeNameResult activity, ActivityMakeNameResult context) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are inserted before it.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_namegrid_item, parent, false);
        LinearLayout llName = (LinearLayout) view.findViewById(R.id.llName);
        LinearLayout llDetail = (LinearLayout) view.findViewById(R.id.llDetail);
        View llLine = view.findViewById(R.id.ll_line);
        TextView tvJump = (TextView) view.findViewById(R.id.tv_jump);

        // Relies on getView being asked only for positions below getCount, which means dataList is
        // non-null here.
        RespQmlist.Qmlist data = dataList.get(position);
        String surname = data.getSurname();
        String name01 = data.getName1();
        String pinyin01 = data.getName1_py();
        String wuxing01 = data.getName1_wx();
        String jijie01 = data.getName1_jijie();
        String name02 = data.getName2();
        String pinyin02 = data.getName2_py();
        String wuxing02 = data.getName2_wx();
        String jijie02 = data.getName2_jijie();
        StringBuffer buff01 = new StringBuffer();
        StringBuffer buff02 = new StringBuffer();
        // One try covers both parses, so an AppException from jijie01 also skips jijie02, and each
        // buffer keeps whatever was appended before the throw.
        try {
            if (!TextUtils.isEmpty(jijie01)) {

                //格式化吉解
                ArrayList<String> jijieList = (ArrayList<String>) AppHelper.getInstance().fromJson(ArrayList.class, jijie01);
                // jijie is read as a JSON array that needs at least five entries, and only indices
                // 2 to 4 are checked. For example, ["a","b","x","12","y"], where x and y hold
                // ideographs in the range U+4E00 to U+9FA5, gives "x\ny\n" because "12" has none.
                if (jijieList != null && jijieList.size() > 4) {
                    //吉解
                    for (int i = 2; i < 5; i++) {
                        String jijieItem = jijieList.get(i);
                        Pattern jijiePen = Pattern.compile("[\u4e00-\u9fa5]");
                        //吉解含有汉字的时候
                        if (jijiePen.matcher(jijieItem).find()) {
                            buff01.append(jijieItem + "\n");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(jijie02)) {

                //格式化吉解
                ArrayList<String> jijieList = (ArrayList<String>) AppHelper.getInstance().fromJson(ArrayList.class, jijie02);
                if (jijieList != null && jijieList.size() > 4) {
                    //吉解
                    for (int i = 2; i < 5; i++) {
                        String jijieItem = jijieList.get(i);
                        Pattern jijiePen = Pattern.compile("[\u4e00-\u9fa5]");
                        //吉解含有汉字的时候
                        if (jijiePen.matcher(jijieItem).find()) {
                            buff02.append(jijieItem + "\n");
                        }
                    }
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(surname)) {
            String[] data_arr = new String[surname.length()];
            // substring(i, i + 1) takes one UTF-16 unit, so a two-character surname becomes two
            // separate top items, each carrying the same fixed surname label.
            for (int i = 0; i < surname.length(); i++) {
                data_arr[i] = surname.substring(i, i + 1);
                ActivityMakeNameResult.addTopItem(activity, llName, data_arr[i], "姓");
            }
        }
        // Each non-empty given name adds one top item and one detail item; an empty name adds
        // neither, so a single-name entry shows a single column.
        if (!TextUtils.isEmpty(name01)) {
            ActivityMakeNameResult.addTopItem(activity, llName, name01, wuxing01);
            ActivityMakeNameResult.addGridItem(activity, llDetail, name01, pinyin01, buff01.toString());
        }
        if (!TextUtils.isEmpty(name02)) {
            ActivityMakeNameResult.addTopItem(activity, llName, name02, wuxing02);
            ActivityMakeNameResult.addGridItem(activity, llDetail, name02, pinyin02, buff02.toString());
        }
        // The divider line follows the detail strip, so both appear or vanish together.
        if (activity.detailMode) {
            llDetail.setVisibility(View.VISIBLE);
            llLine.setVisibility(View.VISIBLE);
        } else {
            llDetail.setVisibility(View.GONE);
            llLine.setVisibility(View.GONE);
        }
        // A new listener is made per row, carrying this position, mode 1 and this adapter.
        tvJump.setOnClickListener(new ItemClickListener(position, 1, this));
        return view;
    }
}
