/*
 * Binds one row of several different lists through a single holder class: lunar time slots,
 * labelled text lines, year, month and day pickers, to-do plans, numbered entries with a VIP
 * badge, selectable tags, key/value entries with icons, named tabs with images and permission
 * entries. Each constructor passes one layout to the base class, stores the owning adapter, fixes
 * an integer code in viewType and assigns three generic view slots whose concrete types differ per
 * layout. bind(position) switches on that code, casts owner back to the adapter type that
 * constructor received, reads items or selection state from it, and casts the slots to the types
 * that constructor found. A code must therefore stay paired with its constructor's adapter and
 * layout, or the casts in bind fail.
 */
package almanac;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.MyPermissionBean;
import com.torlevo.five.model.Yzhs;
import com.torlevo.five.ui.ChoiceAdapter;
import com.torlevo.five.ui.ContextPagerAdapter;
import com.torlevo.five.ui.ItemClickListener;
import com.torlevo.five.ui.ViewTypeAdapter;
import com.torlevo.five.util.AqiUtil;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.calc.ZodiacUtils;
import app.divination.ResultShujiFragment;
import app.divination.TabAdapter;
import app.habit.PlanItem;
import app.weather.effect.KeyValuePair;

import app.base2.TextFormatter;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.LunarYear;

import theme.ColorUtils;
import androidx.core.content.ContextCompat;

import bazi.ShiShenNameMap;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public final class ItemViewHolder2 extends BaseViewHolder {
    /**
     * Set only by the constructor overload and read by bind; the codes used are 0 to 10, and 10
     * falls to bind's default branch.
     */
    public final int viewType;
    /**
     * Stored as the base type; bind casts it back to ItemAdapter2, ViewTypeAdapter, ChoiceAdapter,
     * ContextPagerAdapter or TabAdapter according to viewType.
     */
    public final BaseListAdapter owner;
    /**
     * The one slot that is a TextView in every layout; firstView and thirdView are plain View, and
     * bind casts them to whatever type the constructor found.
     */
    public final TextView secondView;
    public final View firstView;
    public final View thirdView;

    /**
     * Code 8: icon, value text and title of a key/value entry; ItemAdapter2 mode 4 reaches this
     * overload through its short argument.
     */
    public ItemViewHolder2(final ItemAdapter2 ad, short s) {
        super(ad,R.layout.caiyun_item_living_index_simple);
        viewType=8;
        owner=(ad);
        firstView=((ImageView)itemView.findViewById(R.id.iv_icon));
        secondView=((TextView)itemView.findViewById(R.id.tv_details));
        thirdView=((TextView)itemView.findViewById(R.id.tv_nameAndValue));
    }

    /**
     * Code 5: one to-do plan, reached from ItemAdapter2 mode 2 through the char argument. The
     * timeline, dot, top-line and delete views are only looked up into locals and are not kept by
     * the holder.
     */
    public ItemViewHolder2(final ItemAdapter2 ad, char c) {
        super(ad,R.layout.list_item_todo);
        viewType=5;
        owner=(ad);
        secondView=((TextView)itemView.findViewById(R.id.tvTime));
        final RelativeLayout rlTimeline =((RelativeLayout)itemView.findViewById(R.id.rlTimeline));
        final TextView tv_topLine=((TextView)itemView.findViewById(R.id.tvTopLine));
        final TextView tvDot=((TextView)itemView.findViewById(R.id.tvDot));
        thirdView=((TextView)itemView.findViewById(R.id.tvTitle));
        firstView=((TextView)itemView.findViewById(R.id.tvContent));
        final ImageView imgCheck=((ImageView)itemView.findViewById(R.id.btnDelete));
    }

    /**
     * Code 10, handled by bind's default branch: nickname, content and image of a permission
     * entry, reached from ItemAdapter2 mode 7.
     */
    public ItemViewHolder2(final ItemAdapter2 ad, byte b,boolean D) {
        super(ad,R.layout.rv_item_permission);
        viewType=10;
        owner=(ad);
        secondView=((TextView)itemView.findViewById(R.id.tvNickName));
        thirdView=((TextView)itemView.findViewById(R.id.tvContent));
        firstView=((ImageView)itemView.findViewById(R.id.imgRes));
    }

    /**
     * Code 6: numbered name, description and VIP badge, reached from ItemAdapter2 mode 3, where
     * the adapter counts rows with getDataSize.
     */
    public ItemViewHolder2(ItemAdapter2 ad, int i) {
        super(ad,R.layout.list_item_yzhs);
        viewType=6;
        owner=(ad);

        secondView=((TextView)itemView.findViewById(R.id.tvName));
        thirdView=((TextView)itemView.findViewById(R.id.tvDesc));
        firstView=((ImageView)itemView.findViewById(R.id.imgVip));

    }

    /**
     * Code 0 (ItemAdapter2 mode 0) and the byte overload below, code 1 (mode 1), inflate the same
     * list_item_jitime layout with the same slot mapping; only bind treats them differently.
     */
    public ItemViewHolder2(final ItemAdapter2 ad) {
        super(ad,R.layout.list_item_jitime);
        viewType=0;
        owner=(ad);
        firstView=((TintTextView)itemView.findViewById(R.id.tvPos));

        final TintLinearLayout llItem=((TintLinearLayout)itemView.findViewById(R.id.llItem2));
        secondView=((TextView)itemView.findViewById(R.id.tvGanzhi));
        thirdView=((TextView)itemView.findViewById(R.id.tvTime));
    }

    public ItemViewHolder2(final ItemAdapter2 ad, byte b) {
        super(ad,R.layout.list_item_jitime);
        viewType=1;
        owner=(ad);
        firstView=((TintTextView)itemView.findViewById(R.id.tvPos));

        final TintLinearLayout llItem=((TintLinearLayout)itemView.findViewById(R.id.llItem2));
        secondView=((TextView)itemView.findViewById(R.id.tvGanzhi));
        thirdView=((TextView)itemView.findViewById(R.id.tvTime));
    }

    /**
     * Code 7: a selectable tag whose rounded container, label and selection mark fill the three
     * slots.
     */
    public ItemViewHolder2(final ContextPagerAdapter ad) {
        super(ad,R.layout.list_item_goodname_type);
        viewType=7;
        owner=(ad);
        firstView=((RoundLinearLayout)itemView.findViewById(R.id.rlType));
        secondView=((TextView)itemView.findViewById(R.id.tv_type));
        thirdView=((ImageView)itemView.findViewById(R.id.imgSelect));

    }
    /**
     * Code 9: a tab with a rounded image. secondView is hidden and firstView shown once here; bind
     * for code 9 restyles both but never changes their visibility, so these settings last for the
     * holder's life.
     */
    public ItemViewHolder2(final TabAdapter ad) {
        super(ad,R.layout.rv_item_bazishuji);
        viewType = 9;
        owner = ad;
            secondView = (TextView)itemView.findViewById(R.id.tvCate);
            firstView = ((LinearLayout)itemView.findViewById(R.id.llImg));
            thirdView = (RoundImageView)itemView.findViewById(R.id.Img);
        secondView.setVisibility(View.GONE);
        firstView.setVisibility(View.VISIBLE);
    }
    /**
     * Codes 2, 4 (the byte overload below) and 3 (the ChoiceAdapter overload) share the
     * ziwei2_daxian layout and slot mapping; bind fills them with a year, a lunar month or a lunar
     * day respectively.
     */
    public ItemViewHolder2(final ViewTypeAdapter ad) {
        super(ad,R.layout.ziwei2_daxian);
        viewType = 2;
        owner = ad;
        secondView =(TextView)itemView.findViewById(R.id.tvItem);
        firstView =(LinearLayout)itemView.findViewById(R.id.llItem);
        thirdView =(TintButton)itemView.findViewById(R.id.btnJs);

    }
    public ItemViewHolder2(final ViewTypeAdapter ad, byte b) {
        super(ad,R.layout.ziwei2_daxian);
        viewType=4;
        owner=(ad);
        secondView=((TextView)itemView.findViewById(R.id.tvItem));
        firstView=((LinearLayout)itemView.findViewById(R.id.llItem));
        thirdView=((TintButton)itemView.findViewById(R.id.btnJs));
    }

    public ItemViewHolder2(final ChoiceAdapter ad) {
        super(ad,R.layout.ziwei2_daxian);
        viewType=3;
        owner=(ad);

        secondView=((TextView)itemView.findViewById(R.id.tvItem));
        firstView=((LinearLayout)itemView.findViewById(R.id.llItem));
        thirdView=((TintButton)itemView.findViewById(R.id.btnJs));

    }


    @Override
    public final void bind(int position) {
        // Each case casts owner to the adapter class the matching constructor accepted, so the
        // code and the owner's class must agree.
        switch (viewType) {
            case 0:
                // Code 0: firstView shows the 1-based row number (position 2 shows "3"),
                // secondView the time's ganzhi and thirdView its span as "(start-end)" from
                // getMinHm and getMaxHm.
                final LunarTime time = (LunarTime)((ItemAdapter2)owner).items.get(position);
                ((TintTextView)firstView).setText("" + (position+1));
                secondView.setText("" + time.getGanZhi());
                ((TextView)thirdView).setText("("+ time.getMinHm()+"-"+time.getMaxHm()+")");
                break;
            // Code 1: the item is split on the full-width colon "："; for "A：B" secondView gets
            // "A：" and thirdView gets "B" at 13dip. Pieces after the second are dropped, and empty
            // text or text without that colon leaves both views as they were.
            case 1:String text=(String)((ItemAdapter2)owner).items.get(position);
                ((TintTextView)firstView).setText("" + (position+1));
                ((TintTextView)firstView).setVisibility(View.GONE);
                if(!TextUtils.isEmpty(text)){
                    String[] parts = text.split("：");
                    if(parts!=null&&parts.length>1) {
                        secondView.setText(parts[0]+"：");

                        ((TextView)thirdView).setText(parts[1]+"");
                        ((TextView)thirdView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }

                }
                break;
            // Code 2: the item is a year number; secondView gets HTML with the year, a line break,
            // the year's two ganzhi characters each in its own colour from
            // ZodiacUtils.getHexColor, then an age.
            case 2:final ViewTypeAdapter ad=(ViewTypeAdapter)owner;
                Integer integer1 = (Integer)ad.items.get(position);
                StringBuffer sb1 = new StringBuffer();
                final int 流年=integer1;
                String ganzhizs = LunarYear.fromYear(integer1).getGanZhi();
                sb1.append(integer1 + "<br>");
                // Colouring needs at least two characters; with an empty or one-character ganzhi
                // the second line holds only the age.
                if (!TextUtils.isEmpty(ganzhizs) && ganzhizs.length() > 1) {
                    sb1.append("<font  color=" + ZodiacUtils.getHexColor(ganzhizs.substring(0, 1))
                            + ">" + ganzhizs.substring(0, 1) + "</font><font  color=" + ZodiacUtils
                            .getHexColor(ganzhizs.substring(1, 2)) + ">" + ganzhizs
                            .substring(1, 2) + "</font>");
                }
                // Age counts the host's lunar year as 1: a year 40 after host.lunarYear gives 40 +
                // 1 = 41, shown as " 41岁".
                int 实岁c = 流年 - ad.host.lunarYear + 1;
                TextFormatter.setHtmlText(sb1.append(" " + 实岁c + "岁"), secondView);
                // Selection comes from ViewTypeAdapter.selectedIndex; only the selected row gets
                // the highlighted background and the button listener with code 4, while the button
                // is hidden in both branches.
                if (ad.selectedIndex == position) {
                    firstView.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    thirdView.setVisibility(View.GONE);
                    thirdView.setOnClickListener(new ActionClickListener(4));
                } else {
                    firstView.setBackgroundResource(R.drawable.touming);
                    thirdView.setVisibility(View.GONE);
                }
                break;
            case 3:final ChoiceAdapter ad3=(ChoiceAdapter)owner;
                // Code 3: the ChoiceAdapter's pageIndex and tempIndex give the lunar year and
                // month, and row n shows lunar day n+1, so position 0 is day 1.
                Lunar suryo3= Lunar.fromYmd(ad3.pageIndex,ad3.tempIndex,position+1);
                StringBuffer sb3 = new StringBuffer();
                String ganzhizs3 = suryo3.getDayInGanZhi();
                sb3.append(suryo3.getDayInChinese() + "<br>");
                // Same two-colour markup as code 2, here for the day's ganzhi under the day's
                // Chinese name; no age is added.
                if (!TextUtils.isEmpty(ganzhizs3) && ganzhizs3.length() > 1) {
                    sb3.append("<font  color=" + ZodiacUtils.getHexColor(ganzhizs3.substring(0, 1))
                            + ">" + ganzhizs3.substring(0, 1) + "</font><font  color=" + ZodiacUtils
                            .getHexColor(ganzhizs3.substring(1, 2)) + ">" + ganzhizs3
                            .substring(1, 2) + "</font>");
                }
                TextFormatter.setHtmlText(sb3, secondView);
                // 设置背景高亮
                if (ad3.lastPosition == position) {
                    // Selection here is ChoiceAdapter.lastPosition rather than selectedIndex; only
                    // the selected row gets the button listener, with code 5.
                    firstView.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    thirdView.setVisibility(View.GONE);
                    thirdView.setOnClickListener(new ActionClickListener(5));
                } else {
                    firstView.setBackgroundResource(R.drawable.touming);
                    thirdView.setVisibility(View.GONE);
                }
                break;
            case 4:final ViewTypeAdapter ad4=(ViewTypeAdapter)owner;
                // Code 4: the item is a LunarMonth; months above 0 index MONTH_NAMES directly,
                // others get the prefix "闰" and the absolute value as index, so -4 shows "闰" plus
                // MONTH_NAMES[4].
                LunarMonth xy = (LunarMonth)ad4.items.get(position);
                StringBuffer sb4 = new StringBuffer();
                String ganzhizs4 = xy.getGanZhi();
                if (xy.getMonth() > 0) {
                    sb4.append(ShiShenNameMap.MONTH_NAMES[Math.abs(xy.getMonth())] + "<br>");
                } else {
                    sb4.append("闰" + ShiShenNameMap.MONTH_NAMES[Math.abs(xy.getMonth())] + "<br>");
                }
                if (!TextUtils.isEmpty(ganzhizs4) && ganzhizs4.length() > 1) {
                    sb4.append("<font  color=" + ZodiacUtils.getHexColor(ganzhizs4.substring(0, 1))
                            + ">" + ganzhizs4.substring(0, 1) + "</font><font  color=" + ZodiacUtils
                            .getHexColor(ganzhizs4.substring(1, 2)) + ">" + ganzhizs4
                            .substring(1, 2) + "</font>");
                }
                TextFormatter.setHtmlText(sb4, secondView);
                // Same selection handling as code 2, using ViewTypeAdapter.selectedIndex, with
                // listener code 6.
                if (ad4.selectedIndex == position) {
                    firstView.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
                    thirdView.setVisibility(View.GONE);
                    thirdView.setOnClickListener(new ActionClickListener(6));
                } else {
                    firstView.setBackgroundResource(R.drawable.touming);
                    thirdView.setVisibility(View.GONE);
                }
                break;
            case 5:
                final PlanItem plan= (PlanItem)((ItemAdapter2)owner).items.get(position);
                // Code 5: dateTime is split on single spaces and only the second token goes to the
                // time view; with no space the time view keeps its earlier text.
                final String[] dateTimeParts = plan.dateTime.split(" ");
                //赋值

                if (dateTimeParts != null && dateTimeParts.length > 1) {
                    secondView.setText(dateTimeParts[1]);
                }
                ((TextView)thirdView).setText(plan.title);

                // The content line shows only for non-empty content. The strike-through below is
                // set or cleared on every bind, with OR and AND-NOT on the paint flags, so other
                // flags stay intact and a reused holder never carries a previous plan's strike.
                if (!TextUtils.isEmpty(plan.content)) {
                    ((TextView)firstView).setVisibility(View.VISIBLE);
                    ((TextView)firstView).setText(plan.content);
                } else {
                    ((TextView)firstView).setVisibility(View.GONE);
                }
                // 根据状态设置删除线
                if (plan.status == 0) {
                    // 0表示完成，添加删除线
                    secondView.setPaintFlags(
                            secondView.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView)thirdView).setPaintFlags(
                            ((TextView)thirdView).getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView)firstView).setPaintFlags(
                            ((TextView)firstView).getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // 其他状态移除删除线
                    secondView.setPaintFlags(
                            secondView.getPaintFlags() & (~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG));
                    ((TextView)thirdView).setPaintFlags(
                            ((TextView)thirdView).getPaintFlags() & (~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG));
                    ((TextView)firstView).setPaintFlags(
                            ((TextView)firstView).getPaintFlags() & (~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG));
                }

                break;
            case 6:
                // Code 6: secondView shows the id and name joined by a dot, e.g. id 3 and name X
                // give "3.X".
                final Yzhs yzhs=(Yzhs)((ItemAdapter2)owner).items.get(position);
                secondView.setText(yzhs.getId()+"."+yzhs.getName());
                ((TextView)thirdView).setText(yzhs.getDesc());
                // For non-members the VIP badge appears from the eleventh row on: position 10
                // shows it, position 9 hides it.
                if (MemberUtils.isActivated()) {
                    // 会员不显示VIP标识
                    ((ImageView)firstView).setVisibility(View.GONE);
                }else if(position>9){
                    ((ImageView)firstView).setVisibility(View.VISIBLE);
                }else {
                    ((ImageView)firstView).setVisibility(View.GONE);
                }
                break;
            // Code 7: the selected tag (adapter7.selectedIndex) shows its check mark, the theme
            // primary text colour and the red-line shape; others get the plain text colour and the
            // plain shape.
            case 7:final ContextPagerAdapter adapter7=(ContextPagerAdapter)owner;
                String typeNamea = (String)((ContextPagerAdapter)owner).items.get(position);
                secondView.setText(typeNamea);
                ((ImageView)thirdView).setVisibility(position == adapter7.selectedIndex ? View.VISIBLE : View.GONE);
                secondView.setTextColor(position == adapter7.selectedIndex ? ColorUtils
                        .getThemeColor(adapter7.context, R.color.theme_color_primary)
                        : ContextCompat.getColor(adapter7.context, R.color.txtcolor));
                ((RoundLinearLayout)firstView).setBackgroundResource(
                        position == adapter7.selectedIndex ? R.drawable.shape_mengchen_redline
                                : R.drawable.shape_mengchen);
                // A new listener is made on each bind so it carries the current position and
                // label; the final 1 is passed to ItemClickListener as is.
                firstView.setOnClickListener(
                        new ItemClickListener(this, position, typeNamea, 1));
                break;

            case 8:
                // Code 8: the key picks the icon from AqiUtil.ICON_MAP and is also the title
                // unless it contains "紫外线"; the value goes to secondView.
                final KeyValuePair kvPair = (KeyValuePair)((ItemAdapter2)owner).items.get(position);

                // 设置图标（从Map中获取）
                ((ImageView)firstView).setBackgroundResource(AqiUtil.ICON_MAP.get(kvPair.key));

                // 设置标题
                if (kvPair.key.contains("紫外线")) {
                    ((TextView)thirdView).setText("防晒指数");
                } else {
                    ((TextView)thirdView).setText(kvPair.key);
                }

                // 设置数值
                secondView.setText(kvPair.value);
                break;
            // Code 9: the selected tab (adapter9.selected) gets a theme-coloured label background,
            // taken through the ResultShujiFragment held in adapter9.data, plus white text and a
            // theme-coloured image frame; others get a white label, the normal text colour and a
            // transparent frame.
            case 9:final TabAdapter adapter9=(TabAdapter)owner;
                String navName = (String)((TabAdapter)owner).items.get(position);
                secondView.setText(navName + "");
                if (adapter9.selected == position) {
                    secondView.setBackgroundColor(
                            ColorUtils.getThemeColor(((ResultShujiFragment)adapter9.data).getActivity(),
                                    R.color.theme_color_primary));
                    secondView.setTextColor(ContextCompat.getColor(adapter9.context, R.color.white));
                    firstView.setBackgroundColor(
                            ColorUtils.getThemeColor(adapter9.context, R.color.theme_color_primary));
                } else {

                    secondView.setBackgroundColor(ContextCompat.getColor(adapter9.context, R.color.white));
                    secondView.setTextColor(ContextCompat.getColor(adapter9.context, R.color.txtcolor));
                    firstView.setBackgroundColor(
                            ContextCompat.getColor(adapter9.context, android.R.color.transparent));
                }

                // An exact match on one of eleven tab names picks the image; any other name leaves
                // thirdView's background from its last binding.
                if (navName.equals("喜神用神")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_xsys);

                } else if (navName.equals("滴天神髓")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_dss);

                } else if (navName.equals("三命通会")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_smth);

                } else if (navName.equals("八字提要")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_bzty);

                } else if (navName.equals("近10年运势")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_ten);

                } else if (navName.equals("神峰通考")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_sftk);

                } else if (navName.equals("天元巫咸")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_tyxw);

                } else if (navName.equals("五行精纪")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_wxjj);

                } else if (navName.equals("穷通宝鉴")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_qtbj);

                } else if (navName.equals("虚中命书")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_xzms);

                } else if (navName.equals("十神解析")) {
                    ((RoundImageView)thirdView).setBackgroundResource(R.drawable.icon_bazi_ssjx);
                }
                break;
            default:
                // Default (code 10): nickname and content text are always set; a resource id of 0
                // skips the image, which then keeps its earlier background.
                MyPermissionBean permission=(MyPermissionBean)((ItemAdapter2)owner).items.get(position);
                String nickName = permission.getNickName();
                secondView.setText(nickName);
                ((TextView)thirdView).setText(permission.getContent());
                if (permission.getResId() != 0)
                    ((ImageView)firstView).setBackgroundResource(permission.getResId());
                break;
        }
    }
}
