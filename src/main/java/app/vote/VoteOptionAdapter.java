/*
 * ListView adapter for the options of the vote shown in ActivityVoteDetail. VoteDetailCallback
 * fills items and sums activity.offset. Each row shows the option text and, once the vote has
 * closed or the user has voted, the option's vote count and a progress bar set to its share of
 * offset. The user's own choice, read from U_vopid, gets a tick icon, a highlighted bar drawable
 * and the theme text colour. Each row gets a VoteOptionClickListener for casting a vote.
 */
package app.vote;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class VoteOptionAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final ActivityVoteDetail activity;
    public final ActivityVoteDetail detail;
    /**
     * A raw list of RespVoteList.Vote.options; getView casts each element back to that type.
     */
    public final ArrayList items = new ArrayList();

    /**
     * detail supplies vote state and offset, and activity supplies the inflater and resources;
     * callers may pass the same activity for both.
     */
    public VoteOptionAdapter(ActivityVoteDetail owner, ActivityVoteDetail activity) {
        detail = owner;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListStatusViews holder;
        // Rows are inflated once and their views cached in the tag. Because a recycled row keeps
        // its old state, each branch below sets visibility, drawable and colour again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_votedetail, null);
            // 初始化布局
            holder = new ListStatusViews();
            holder.titleView = convertView.findViewById(R.id.option);
            holder.subtitleView = convertView.findViewById(R.id.votenum);
            holder.progressBar = convertView.findViewById(R.id.ratingBar4);
            holder.imageView = convertView.findViewById(R.id.img_my);
            holder.container = convertView.findViewById(R.id.rl_content);
            convertView.setTag(holder);
        } else {
            holder = (ListStatusViews) convertView.getTag();
        }

        // 获取投票项
        RespVoteList.Vote.options option = (RespVoteList.Vote.options) items.get(position);
        holder.titleView.setText(option.getContent());

        // 投票有效期判断
        boolean isExpired = AppUtils.isExpired(detail.vote.getCloseTime());
        if (isExpired) {
            // 显示投票结果
            holder.subtitleView.setVisibility(View.VISIBLE);
            // 计算投票率
            float votenum = option.getVotenum();
            // Example: 4 votes with offset 10 gives 0.4 and progress 40; the int cast truncates,
            // so 2 of 3 votes gives 66.
            float percent = votenum / detail.offset;
            holder.progressBar.setProgress((int) (percent * 100));
            holder.subtitleView.setText(option.getVotenum() + "票");
        } else {
            // 检查用户是否已经投票，
            // 如果已经投票，则显示投票结果，否则不显示
            if (!TextUtils.isEmpty(detail.vote.getU_vopid())) {
                // 计算投票率
                float votenum = option.getVotenum();
                float per = votenum / detail.offset;
                holder.progressBar.setProgress((int) (per * 100));
                holder.subtitleView.setText(option.getVotenum() + "票");

                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }

        // 显示用户自己投的票（文字、背景颜色、图标）
        if (!TextUtils.isEmpty(detail.vote.getU_vopid())) {
            // A non-numeric U_vopid makes parseInt throw here, and nothing in this method catches
            // it.
            int selected = Integer.parseInt(detail.vote.getU_vopid());
            if (selected == option.getId()) {
                // 显示打勾图标
                holder.imageView.setVisibility(View.VISIBLE);
                // 变主题色
                holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.progressbar_s));
                holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            } else {
                holder.imageView.setVisibility(View.GONE);
                // 默认颜色
                holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.progressbar_n));
                holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
            // 默认颜色
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.progressbar_n));
            holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        }

        // A new listener is bound on each call so a recycled row always carries the option it
        // currently displays.
        holder.container.setOnClickListener(new VoteOptionClickListener(this, option));
        return convertView;
    }

}
