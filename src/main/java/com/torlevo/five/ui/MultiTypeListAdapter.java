/*
 * Serves rows for several unrelated list screens from one BaseAdapter, with behavior chosen by a
 * mode that the constructor fixes. The constructor used decides which host is stored, which
 * element type items must hold and which row layout getView builds. getCount and getView both
 * switch on that mode. items is a raw public list, and getView casts each element to its mode's
 * type, so only that type may be put in. Rows use the view-holder pattern, and clicks go to
 * ClickActionListener, ClickRouter or ClickHandler with the row's data and a numeric code.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.clicks.ClickRouter;
import androidx.core.content.ContextCompat;
import app.ad.ClickHandler;
import app.list.SelectableItemHolder;
import app.base2.TextFormatter;
import app.ui2.CitySelectDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.Item;
import com.torlevo.five.model.Ziwei2;
import com.torlevo.five.ui.mianxiang.ActivityZY_MianxiangResult;
import com.torlevo.five.util.BitmapHelper;
import com.nlf.calendar.LunarTime;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeListAdapter extends BaseAdapter {
    /**
     * Read by position in getView. The mode 1 and no-argument constructors leave it null until a
     * caller assigns it, and getCount reports that as zero rows.
     */
    public ArrayList items;
    /**
     * The screen that built the adapter. getView casts it back to ActivityWnlSc in mode 1 and to
     * ActivityZY_MianxiangResult in mode 4.
     */
    public Object host;
    public LayoutInflater inflater;
    /**
     * Selects the branch in getCount and getView: 0 for ActivitySelectCity, 1 for ActivityWnlSc, 2
     * for ActivityZiwei, 3 for ActivityZiwei2, 4 for the no-argument constructor and 5 for
     * CitySelectDialog. Mode 5 is served by the default branch.
     */
    public final int mode;

    /**
     * Sets only the mode. items, host and inflater must be assigned through the public fields
     * before getView first needs to inflate a row.
     */
    public MultiTypeListAdapter() {
        super();
        this.mode = 4;
    }

    /**
     * Unlike the other host constructors, this one creates no list, so getCount returns 0 until
     * items is assigned.
     */
    public MultiTypeListAdapter(ActivityWnlSc host, ActivityWnlSc activity) {
        super();
        this.mode = 1;
        this.host = host;
        inflater = LayoutInflater.from(activity);
    }

    public MultiTypeListAdapter(CitySelectDialog host, Activity activity) {
        super();
        this.mode = 5;
        this.host = host;
        items = new ArrayList();
        inflater = LayoutInflater.from(activity);
    }

    public MultiTypeListAdapter(ActivityZiwei host, ActivityZiwei activity) {
        super();
        this.mode = 2;
        this.host = host;
        items = new ArrayList();
        inflater = LayoutInflater.from(activity);
    }

    public MultiTypeListAdapter(ActivitySelectCity host, ActivitySelectCity activity) {
        super();
        this.mode = 0;
        this.host = host;
        items = new ArrayList();
        inflater = LayoutInflater.from(activity);
    }

    public MultiTypeListAdapter(ActivityZiwei2 host, ActivityZiwei2 activity) {
        super();
        this.mode = 3;
        this.host = host;
        items = new ArrayList();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Each mode returns the list size, or 0 when items is null, so the adapter can be attached
     * before data arrives.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                ArrayList list = this.items;
                return list != null ? list.size() : 0;
            case 1:
                list = this.items;
                return list != null ? list.size() : 0;
            case 2:
                list = this.items;
                return list != null && this.items.size() > 0 ? this.items.size() : 0;
            case 3:
                list = this.items;
                return list != null && this.items.size() > 0 ? this.items.size() : 0;
            case 4:
                List itemList = this.items;
                return itemList != null ? this.items.size() : 0;
            default:
                list = this.items;
                return list != null ? list.size() : 0;
        }
    }

    /**
     * Returns the position itself, boxed, not the list element. Code that needs the row's data
     * must read items directly.
     */
    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return i;
        }
    }

    /**
     * The id is simply the position, so ids are not stable when items is reordered or replaced.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return i;
        }
    }

    /**
     * Each branch reuses the given view and takes its holder from the tag, or else inflates a
     * layout and caches a new holder. Because mode is final, a recycled view carries the holder
     * type its branch casts to.
     */
    @Override
    public final View getView(int i, View view1, ViewGroup parent) {
        View result;
        switch (this.mode) {
            case 0:
                TitleViewHolder titleHolder;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_city_item, null);
                    titleHolder = new TitleViewHolder();
                    titleHolder.titleView = view1.findViewById(R.id.title);
                    view1.setTag(titleHolder);
                } else {
                    titleHolder = (TitleViewHolder) view1.getTag();
                }

                // Mode 0 and the default branch both expect String elements and both use
                // list_city_item. They differ only in holder class and click listener.
                String cityName = (String) this.items.get(i);
                titleHolder.titleView.setText(cityName);
                // A new listener is attached on every bind, so a recycled row reports the city it
                // now shows, not the one it was built for.
                view1.setOnClickListener(new ClickActionListener(this, cityName, 5));
                result = view1;
                break;
            case 1:
                WnlScViewHolder scHolder;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_item_sc, parent, false);
                    scHolder = new WnlScViewHolder();
                    scHolder.ganZhiText = view1.findViewById(R.id.tv_sc);
                    scHolder.luckText = view1.findViewById(R.id.tv_jx);
                    scHolder.timeText = view1.findViewById(R.id.tv_time);
                    scHolder.directionText = view1.findViewById(R.id.tv_cxf);
                    scHolder.yiText = view1.findViewById(R.id.tv_yi);
                    scHolder.jiText = view1.findViewById(R.id.tv_ji);
                    scHolder.contentLayout = view1.findViewById(R.id.rl_content);
                    scHolder.goodGodText = view1.findViewById(R.id.tv_goodgod);
                    scHolder.badGodText = view1.findViewById(R.id.tv_badgod);
                    view1.setTag(scHolder);
                } else {
                    scHolder = (WnlScViewHolder) view1.getTag();
                }

                // Mode 1 elements are LunarTime objects from the lunar calendar library, each
                // shown as a range from getMinHm to getMaxHm.
                LunarTime time = (LunarTime) this.items.get(i);
                // Appending "" turns the ganZhi value into text for setText.
                scHolder.ganZhiText.setText(time.getGanZhi() + "");
                scHolder.luckText.setText(time.getTianShenLuck());
                scHolder.timeText.setText(time.getMinHm() + "-" + time.getMaxHm() + " 冲" + time.getChongDesc() + " 煞" + time.getSha());
                scHolder.directionText.setText("财神-" + time.getPositionCaiDesc() + "  喜神-" + time.getPositionXiDesc() + "  福神-" + time.getPositionFuDesc());
                List<String> yiList = time.getYi();
                StringBuffer yiBuffer = new StringBuffer();
                // Each entry goes to TextFormatter.append with a space separator. An empty list
                // leaves the line empty.
                for (String yi : yiList) {
                    TextFormatter.append(yi, " ", yiBuffer);
                }

                scHolder.yiText.setText(yiBuffer.toString());
                List<String> jiList = time.getJi();
                StringBuffer jiBuffer = new StringBuffer();
                for (String ji : jiList) {
                    TextFormatter.append(ji, " ", jiBuffer);
                }

                scHolder.jiText.setText(jiBuffer.toString());
                scHolder.goodGodText.setText("天神：" + time.getTianShen());
                scHolder.badGodText.setText("黄黑道：" + time.getTianShenType() + "（" + time.getTianShenLuck() + "）");
                // One test on the luck text sets both the badge drawable and the color of the
                // badGodText line, so the two always agree.
                boolean lucky = time.getTianShenLuck().contains("吉");
                // host was stored by the ActivityWnlSc constructor. Its currentTime is read next
                // to find the current slot.
                ActivityWnlSc wnlSc = (ActivityWnlSc) this.host;
                if (lucky) {
                    scHolder.luckText.setBackgroundResource(R.drawable.yuan_yi);
                    scHolder.badGodText.setTextColor(ContextCompat.getColor(wnlSc.getApplicationContext(), R.color.yi));
                } else {
                    scHolder.luckText.setBackgroundResource(R.drawable.yuan_ji);
                    scHolder.badGodText.setTextColor(ContextCompat.getColor(wnlSc.getApplicationContext(), R.color.ji));
                }

                // highlight the row of the current hour
                if (time.getGanZhi().contains(wnlSc.currentTime.getGanZhi())) {
                    scHolder.contentLayout.setBackgroundColor(-528676);
                } else {
                    // This reset matters for recycled views: without it, a row that was once
                    // highlighted would keep the highlight.
                    scHolder.contentLayout.setBackgroundColor(16777215);
                }

                // The listener goes on contentLayout rather than the whole row, and carries the
                // LunarTime and code 6.
                scHolder.contentLayout.setOnClickListener(new ClickRouter(this, time, 6));
                result = view1;
                break;
            case 2:
                ItemViewHolder2 ziweiHolder;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_item_ziwei, (ViewGroup) null);
                    ziweiHolder = new ItemViewHolder2();
                    ziweiHolder.titleView = view1.findViewById(R.id.tv_xing);
                    ziweiHolder.subtitleView = view1.findViewById(R.id.tv_gong);
                    ziweiHolder.iconView = view1.findViewById(R.id.img_logo);
                    view1.setTag(ziweiHolder);
                } else {
                    ziweiHolder = (ItemViewHolder2) view1.getTag();
                }

                // Modes 2 and 3 both show Ziwei2 elements in list_item_ziwei. They differ only in
                // holder class and in the ClickRouter code, 7 versus 8.
                Ziwei2 ziwei = (Ziwei2) this.items.get(i);
                ziweiHolder.iconView.setBackgroundResource(ziwei.getResId());
                ziweiHolder.titleView.setText(ziwei.getXing());
                ziweiHolder.subtitleView.setText(ziwei.getGong());
                view1.setOnClickListener(new ClickRouter(this, ziwei, 7));
                result = view1;
                break;
            case 3:
                ZiweiViewHolder ziweiHolder2;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_item_ziwei, null);
                    ziweiHolder2 = new ZiweiViewHolder();
                    ziweiHolder2.titleText = view1.findViewById(R.id.tv_xing);
                    ziweiHolder2.palaceText = view1.findViewById(R.id.tv_gong);
                    ziweiHolder2.logoImage = view1.findViewById(R.id.img_logo);
                    view1.setTag(ziweiHolder2);
                } else {
                    ziweiHolder2 = (ZiweiViewHolder) view1.getTag();
                }

                Ziwei2 ziwei2 = (Ziwei2) this.items.get(i);
                ziweiHolder2.logoImage.setBackgroundResource(ziwei2.getResId());
                ziweiHolder2.titleText.setText(ziwei2.getXing());
                ziweiHolder2.palaceText.setText(ziwei2.getGong());
                view1.setOnClickListener(new ClickRouter(this, ziwei2, 8));
                result = view1;
                break;
            case 4:
                SelectableItemHolder resultHolder;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_item_mianxiangresult, (ViewGroup) null);
                    resultHolder = new SelectableItemHolder();
                    resultHolder.thumbnail = view1.findViewById(R.id.imageView0);
                    resultHolder.title = view1.findViewById(R.id.tv_Explain);
                    resultHolder.selectIcon = view1.findViewById(R.id.imageView1);
                    view1.setTag(resultHolder);
                } else {
                    resultHolder = (SelectableItemHolder) view1.getTag();
                }

                Item item = (Item) this.items.get(i);
                ActivityZY_MianxiangResult resultActivity = (ActivityZY_MianxiangResult) this.host;
                // Looks up a drawable named mx_ plus the item's img value, so img 12 gives mx_12.
                // Android returns 0 when no drawable has that name.
                int drawableId = resultActivity.getResources().getIdentifier("mx_" + item.getImg(), "drawable", resultActivity.getPackageName());
                // getType must not be null, because equals is called on it.
                if (item.getType().equals("eye")) {
                    // Visibility is set in both branches so a recycled row does not keep the other
                    // branch's state.
                    resultHolder.thumbnail.setVisibility(View.VISIBLE);
                    Bitmap mianxiangResult = BitmapFactory.decodeResource(resultActivity.getResources(), drawableId);
                    int defaultValue = ActivityZY_MianxiangResult.DEFAULT_VALUE;
                    // horizontal mirror of the same image
                    Matrix mirror = new Matrix();
                    // Scales x by -1 and y by 1 with no translation. createBitmap moves the
                    // transformed bounds back to the origin, so the flipped image lands inside the
                    // new bitmap.
                    mirror.setValues(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F});
                    Bitmap mirrored = Bitmap.createBitmap(mianxiangResult, 0, 0, mianxiangResult.getWidth(), mianxiangResult.getHeight(), mirror, true);
                    resultHolder.thumbnail.setImageBitmap(mirrored);
                    // The thumbnail gets the mirrored copy and selectIcon gets the original, both
                    // from the same decoded bitmap.
                    resultHolder.selectIcon.setImageBitmap(mianxiangResult);
                } else {
                    resultHolder.thumbnail.setVisibility(View.GONE);
                    // Other types skip mirroring and fill only selectIcon, decoded through
                    // BitmapHelper.decodeRawResource.
                    resultHolder.selectIcon.setImageBitmap(BitmapHelper.decodeRawResource(resultActivity, drawableId));
                }

                // The explanation text is set for every type.
                resultHolder.title.setText(item.getExplain());
                result = view1;
                break;
            default:
                SingleTextHolder textHolder;
                if (view1 == null) {
                    view1 = this.inflater.inflate(R.layout.list_city_item, null);
                    textHolder = new SingleTextHolder();
                    textHolder.textView = view1.findViewById(R.id.title);
                    view1.setTag(textHolder);
                } else {
                    textHolder = (SingleTextHolder) view1.getTag();
                }

                // Mode 5, and any other mode value, reads String rows and sends clicks to
                // ClickHandler with code 24.
                String text = (String) this.items.get(i);
                textHolder.textView.setText(text);
                view1.setOnClickListener(new ClickHandler(this, text, 24));
                result = view1;
                break;
        }

        return result;
    }
}
