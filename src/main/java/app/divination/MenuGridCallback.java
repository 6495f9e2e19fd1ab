/*
 * Builds the menu grid on ActivityZysmCore from a RespWxType response. On a request error, or on a
 * null, failed or empty list, it falls back to owner.showWuXingLists(). Otherwise it pads the list
 * with blank items so the last row is full, lays the items out row by row in a TableLayout of
 * horizontal LinearLayouts with owner.fourColumns cells per row, and replaces everything in
 * container with that table. Cell size comes from owner.gridWidth divided by the column count, and
 * every cell, padded ones included, gets a ClickHandler for its item.
 */
package app.divination;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.ad.ClickHandler;
import app.callback2.ResultCallback;
import androidx.core.content.ContextCompat;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWxType;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class MenuGridCallback implements ResultCallback
{

    public final ActivityZysmCore activity;
    /**
     * Receives the finished table; its old children are removed only after the table is fully
     * built.
     */
    public final LinearLayout container;

    public MenuGridCallback(ActivityZysmCore activity, LinearLayout container)
    {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void attachRequest(ErrorInfo error)
    {
        ActivityZysmCore owner = this.activity;
        int zeroValue = ActivityZysmCore.zeroValue;
        owner.showWuXingLists();
    }

    @Override
    public final void onResult3(Object result)
    {
        ActivityZysmCore owner = this.activity;
        RespWxType respWxType = (RespWxType)result;
        // A null or failed response takes the fallback and stops here.
        if (respWxType == null || !respWxType.isResult())
        {
            int zeroValue = ActivityZysmCore.zeroValue;
            owner.showWuXingLists();
            return;
        }
        // Null and empty lists take the same fallback as a failed response.
        ArrayList dataList = respWxType.getDataList();
        if (dataList == null)
        {
            int zeroValue = ActivityZysmCore.zeroValue;
            owner.showWuXingLists();
        } else if (dataList.size() <= 0)
        {
            int zeroValue = ActivityZysmCore.zeroValue;
            owner.showWuXingLists();
        } else
        {
            // Number of columns per row. It must be non-zero, because it is used below as both a
            // modulus and a divisor.
            int count = owner.fourColumns;
            TableLayout tab = new TableLayout(owner);
            // pad the list with empty cells so the last row is filled
            if (dataList.size() % count == 1)
            {
                for(int cnt = 0; cnt < count - 1; ++cnt)
                {
                    // A blank item has an empty title, which later hides its text and skips the
                    // background and the image load.
                    RespWxType.WxType wx = new RespWxType().new WxType();
                    wx.setTitle("");
                    dataList.add(wx);
                }
            }
            // These checks run in sequence on the updated size. After one of them pads, the size
            // is a multiple of count and the later checks see 0. With count 4, 5 items leave
            // remainder 1 and get three blanks (8 in all); 6 items get two blanks and 7 get one.
            // Remainders above 4 are not padded: with count 6 and 11 items, the list stays at 11.
            if (dataList.size() % count == 2)
            {
                for(int cnt = 0; cnt < count - 2; ++cnt)
                {
                    RespWxType.WxType wx = new RespWxType().new WxType();
                    wx.setTitle("");
                    dataList.add(wx);
                }
            }
            if (dataList.size() % count == 3)
            {
                for(int cnt = 0; cnt < count - 3; ++cnt)
                {
                    RespWxType.WxType wx = new RespWxType().new WxType();
                    wx.setTitle("");
                    dataList.add(wx);
                }
            }
            if (dataList.size() % count == 4)
            {
                for(int cnt = 0; cnt < count - 4; ++cnt)
                {
                    RespWxType.WxType wx = new RespWxType().new WxType();
                    wx.setTitle("");
                    dataList.add(wx);
                }
            }
            // Holds the current row. It is set when the first cell of each row is reached, so it
            // is non-null before any cell is added to it.
            LinearLayout linearLayout = null;

            for(int cnt = 0; cnt < dataList.size(); ++cnt)
            {
                // Column index within the row. With count 4, items 0–3 fill row one and item 4
                // starts row two.
                int colin = cnt % count;
                if (colin == 0)
                {
                    // A divider goes between rows but not before the first one; one more is added
                    // after the last row.
                    if (cnt != 0)
                    {
                        owner.addDivider(tab);
                    }
                    linearLayout = new LinearLayout(owner);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    tab.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                RespWxType.WxType wx = (RespWxType.WxType)dataList.get(cnt);
                LinearLayout btn = new LinearLayout(owner);
                // Four columns use square cells of gridWidth/4 on each side with the compact
                // layout. For example, a gridWidth of 800 gives 200×200 cells.
                if (count == 4)
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(owner.gridWidth / count, owner.gridWidth / count);
                    btn.setGravity(Gravity.CENTER_VERTICAL);
                    btn.setLayoutParams(layoutParams);
                    btn.setOrientation(LinearLayout.VERTICAL);
                    // The view id is the item's index in the padded list.
                    btn.setId(cnt);
                    View view = owner.inflater.inflate(R.layout.list_item_menu4, null);
                    ImageView imageView = view.findViewById(R.id.img_icon);
                    ImageView tagView = view.findViewById(R.id.img_tag);
                    TextView textView = view.findViewById(R.id.tv_name);
                    textView.setSelected(true);
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(wx.getTitle() + "");
                    } else
                    {
                        textView.setVisibility(View.GONE);
                    }
                    // Only items with a title get the button background and an icon load with a
                    // placeholder image.
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        btn.setBackgroundResource(R.drawable.btn_ok_trans);
                        ImageLoader.loadImageWithPlaceholder(wx.getUrl(), imageView, R.drawable.loading_img2);
                    }
                    // Tag priority: free (isfree 0) wins over hot, and hot wins over new. An item
                    // matching none of these keeps the tag view as the layout inflated it.
                    if (wx.getIsfree() == 0)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_free);
                    } else if (wx.getIshot() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                    } else if (wx.getIsnew() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_new);
                    }
                    btn.addView(view);
                    linearLayout.addView(btn);
                } else if (count == 2)
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(owner.gridWidth / count, -2);
                    btn.setGravity(Gravity.CENTER_VERTICAL);
                    btn.setLayoutParams(layoutParams);
                    btn.setOrientation(LinearLayout.VERTICAL);
                    btn.setId(cnt);
                    View view = owner.inflater.inflate(R.layout.list_item_menu2, null);
                    ImageView imageView = view.findViewById(R.id.img_icon);
                    ImageView tagView = view.findViewById(R.id.img_tag);
                    TextView textView = view.findViewById(R.id.tv_name);
                    TextView textViewRemark = view.findViewById(R.id.tv_remark);
                    textView.setSelected(true);
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(wx.getTitle() + "");
                    } else
                    {
                        textView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(wx.getRemark()))
                    {
                        textViewRemark.setVisibility(View.VISIBLE);
                        textViewRemark.setText(wx.getRemark() + "");
                    } else
                    {
                        textViewRemark.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        btn.setBackgroundResource(R.drawable.btn_ok_trans);
                        ImageLoader.loadImageWithPlaceholder(wx.getUrl(), imageView, R.drawable.loading_img2);
                    }
                    if (wx.getIsfree() == 0)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_free);
                    } else if (wx.getIshot() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                    } else if (wx.getIsnew() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_new);
                    }
                    btn.addView(view);
                    linearLayout.addView(btn);
                } else
                {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(owner.gridWidth / count, owner.gridWidth / count);
                    btn.setGravity(Gravity.CENTER_VERTICAL);
                    btn.setLayoutParams(layoutParams);
                    btn.setOrientation(LinearLayout.VERTICAL);
                    btn.setId(cnt);
                    View view = owner.inflater.inflate(R.layout.list_item_menu4, null);
                    ImageView imageView = view.findViewById(R.id.img_icon);
                    ImageView tagView = view.findViewById(R.id.img_tag);
                    TextView textView = view.findViewById(R.id.tv_name);
                    textView.setSelected(true);
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(wx.getTitle() + "");
                    } else
                    {
                        textView.setVisibility(View.GONE);
                    }
                    if (wx.getIsfree() == 0)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_free);
                    } else if (wx.getIshot() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                    } else if (wx.getIsnew() == 1)
                    {
                        tagView.setBackgroundResource(R.drawable.icon_tag_new);
                    }
                    if (!TextUtils.isEmpty(wx.getTitle()))
                    {
                        btn.setBackgroundResource(R.drawable.btn_ok_trans);
                        ImageLoader.loadImageWithPlaceholder(wx.getUrl(), imageView, R.drawable.loading_img2);
                    }
                    btn.addView(view);
                    linearLayout.addView(btn);
                }
                // Attached to every cell, padded blanks included; 12 is passed through to
                // ClickHandler unchanged.
                ClickHandler bcl = new ClickHandler(owner, wx, 12);
                btn.setOnClickListener(bcl);
                // A 1-pixel, full-height line separates cells, with none after the last column.
                // With 4 columns, lines follow columns 0, 1 and 2.
                if (colin != count - 1)
                {
                    ImageView imageView = new ImageView(owner);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, -1);
                    imageView.setBackgroundColor(ContextCompat.getColor(owner, R.color.list_line));
                    linearLayout.addView(imageView, layoutParams);
                    imageView.setVisibility(View.VISIBLE);
                }
                btn.setVisibility(View.VISIBLE);
            }
            owner.addDivider(tab);
            // Cleared just before adding, so after each successful result the container holds
            // exactly one table.
            container.removeAllViews();
            container.addView(tab);
        }
    }
}
