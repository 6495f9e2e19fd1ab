/*
 * Fills one palace row of a chart list. bind reads the PalacesBean at the position from the
 * adapter's items. It builds an HTML line from the palace's decadal age range and its stem-branch
 * pair, giving each character its own colour, and renders the line with TextFormatter. The
 * adapter's lastPosition marks the highlighted row, which gets a different background.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.calc.ZodiacUtils;
import almanac.ToggleClickListener;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.model.IztroAll;
import com.jolky.magicasakurax.widgets.TintButton;

import java.util.List;

public final class DaxianViewHolder extends BaseViewHolder
{
    public final TextView itemText;
    public final LinearLayout itemLayout;
    public final TintButton jsButton;
    public final CardAdapter adapter;

    public DaxianViewHolder(CardAdapter adapter)
    {
        super(adapter, R.layout.ziwei2_daxian);

        itemText = itemView.findViewById(R.id.tvItem);
        itemLayout = itemView.findViewById(R.id.llItem);
        jsButton = itemView.findViewById(R.id.btnJs);
        this.adapter = adapter;
    }

    @Override
    public final void bind(int position)
    {
        CardAdapter adapter = this.adapter;
        List items = adapter.items;

        String seep = "-", br = "岁<br>";

        // items must hold PalacesBean objects; any other type throws a ClassCastException.
        IztroAll.AstrolabeBean.PalacesBean palacesBean =  (IztroAll.AstrolabeBean.PalacesBean) items.get(position);
        IztroAll.AstrolabeBean.PalacesBean.DecadalBeanX decadalBean = palacesBean.getDecadal();//大限
        StringBuffer sb = new StringBuffer();
        String da = decadalBean.getHeavenlyStem()+decadalBean.getEarthlyBranch();

        // The range must have at least two entries. For example, [5, 14] gives 5-14 followed by
        // the age suffix and an HTML line break.
        sb.append(decadalBean.getRange().get(0) + seep  + decadalBean.getRange().get(1) + br);

        // Colouring needs at least two characters. The first is coloured by getHexColor of the
        // stem character and the second by that of the branch. A shorter string skips the
        // colouring, so only the range and the trailing suffix show.
        if (!TextUtils.isEmpty(da) && da.length()>1){

           String  hg = ZodiacUtils.getHexColor(da.substring(0,1));
           String  dz = ZodiacUtils.getHexColor(da.substring(1,2));
            StringBuilder builder = TextFormatter.newBuilder("<font  color=", hg, ">");
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendSubstring(da, 0, 1, builder, "</font><font  color=");

            sb.append(builder.append(dz).append(">").append(da.substring(1,2)).append("</font>").toString());
        }

        TextFormatter.setHtmlText(sb.append("限"), itemText);
        // Both branches keep jsButton GONE; the highlighted row differs only in its background and
        // in the listener it attaches.
        if (adapter.lastPosition == position) {
            itemLayout.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            jsButton.setVisibility(View.GONE);
            jsButton.setOnClickListener(new ToggleClickListener(3));
        } else {
            itemLayout.setBackgroundResource(R.drawable.touming);
            jsButton.setVisibility(View.GONE);
        }
    }
}
