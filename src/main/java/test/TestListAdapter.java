/*
 * Backs the category ListView with a list of RespTestList.Test entries that TestListCallback
 * clears and appends to directly. Each row holds a big layout and a small layout. getView shows
 * one of them based on the entry's isbig flag and fills in its title, open count, introduction and
 * icon. It also attaches a click listener that opens the test.
 */
package test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespTestList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class TestListAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Shared with TestListCallback, which changes it and then calls notifyDataSetChanged.
     */
    public final ArrayList tests;
    public final TestCategoryFragment owner;

    public TestListAdapter(TestCategoryFragment outer, FragmentActivity context) {
        super();
        this.tests = new ArrayList();
        this.owner = outer;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.tests != null ? this.tests.size() : 0;
    }

    @Override
    public final Object getItem(int arg1) {
        // Returns the position boxed as an Integer, not the entry. getView reads entries from
        // tests directly.
        return Integer.valueOf(arg1);
    }

    @Override
    public final long getItemId(int arg1) {
        return (long) arg1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up once per recycled row. The holder stored in the tag
        // lets later bindings skip findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_test, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.openc= convertView.findViewById(R.id.openc);
            holder.pic= convertView.findViewById(R.id.pic);
            holder.bigTitle = convertView.findViewById(R.id.big_title);
            holder.bigOpenc = convertView.findViewById(R.id.big_openc);
            holder.bigPic = convertView.findViewById(R.id.big_pic);
            holder.rlBig = convertView.findViewById(R.id.rl_big);
            holder.rlSmall = convertView.findViewById(R.id.rl_small);
            holder.introduction = convertView.findViewById(R.id.introduction);
            holder.bigIntroduction = convertView.findViewById(R.id.big_introduction);
            holder.rlContent = convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RespTestList.Test et = (RespTestList.Test) this.tests.get(position);

        // Only the exact string "1" selects the big layout, and any other value shows the small
        // one. Both branches set both visibilities because a recycled row may still show the other
        // layout.
        if(et.getIsbig().equals("1")) {
            holder.rlBig.setVisibility(View.VISIBLE);
            holder.rlSmall.setVisibility(View.GONE);
            holder.bigTitle.setText("" + et.getTitle());
            holder.bigOpenc.setText("" + et.getOpenCount());
            holder.bigIntroduction.setText(AppUtils.formatText(et.getIntroduction()));
            ImageLoader.loadImageDefault(et.getIcon(), holder.bigPic);
        } else {
            holder.rlBig.setVisibility(View.GONE);
            holder.rlSmall.setVisibility(View.VISIBLE);
            holder.title.setText("" + et.getTitle());
            // Only the small layout appends the 人 suffix to the open count.
            holder.openc.setText(et.getOpenCount() + "人");
            holder.introduction.setText(AppUtils.formatText(et.getIntroduction()));
            ImageLoader.loadImageDefault(et.getIcon(), holder.pic);
            // All small pictures share the owner's itemParams, which are sized in
            // TestCategoryFragment.onCreate.
            holder.pic.setLayoutParams(this.owner.itemParams);
        }

        // A new listener is set on every bind, so a recycled row opens its current entry.
        holder.rlContent.setOnClickListener(new TestClickListener(this, et));
        return convertView;
    }
}
