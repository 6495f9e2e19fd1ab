/*
 * Shows the users list as rows, which AttentionListCallback fills through the public users list
 * and then refreshes. Each getView rebinds a row from scratch, including its click listener, so a
 * recycled row always opens the user it now shows. The fragment is kept so that the detail page is
 * started from it.
 */
package app.ad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

/**
 * The users of a 关注 or 粉丝 list: avatar, nickname, sex icon and signature. Tapping a row opens
 * that user's detail page.
 */
public final class AttentionListAdapter extends BaseAdapter {
    public final AttentionListFragment fragment;
    /**
     * Used to inflate rows and as the component context for the detail intent.
     */
    public final Context context;
    /** Entries are RespLogin.LoginBean. */
    public final ArrayList users = new ArrayList();

    public AttentionListAdapter(AttentionListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null parent, so the root layout params in the row XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_friends, null);
        }
        ImageView headImage = (ImageView) view.findViewById(R.id.img_head);
        TextView nameText = (TextView) view.findViewById(R.id.tv_name);
        ImageView sexImage = (ImageView) view.findViewById(R.id.img_sex);
        TextView signatureText = (TextView) view.findViewById(R.id.tv_createTime);
        final RespLogin.LoginBean user = (RespLogin.LoginBean) users.get(position);
        // Appending "" turns a null nickname into the text "null".
        nameText.setText(user.getNickName() + "");
        // Only the exact string "男" gets the male icon. Null or any other value gets the female
        // one.
        sexImage.setBackgroundResource("男".equals(user.getSex()) ? R.drawable.icon_sexman : R.drawable.icon_sexwomen);
        // With no head path, the sex-based placeholder is shown so a recycled row does not keep
        // the previous user's avatar.
        if (!TextUtils.isEmpty(user.getHeadPath())) {
            ImageLoader.loadHeadImage(user.getHeadPath(), headImage);
        } else {
            headImage.setImageResource("男".equals(user.getSex()) ? R.drawable.icon_sm_boy : R.drawable.icon_sm_gril);
        }
        // An empty or null signature is set to "", which clears the old text on a recycled row.
        signatureText.setText(TextUtils.isEmpty(user.getSignature()) ? "" : user.getSignature());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The id string must parse as an int, or the click throws NumberFormatException.
                intent.putExtra("uid", Integer.parseInt(user.getId()));
                intent.setClass(context, ActivityUserDetail.class);
                fragment.startActivity(intent);
            }
        });
        return view;
    }
}
