/*
 * One row of the module settings list. It shows the module title, or the code when the title is
 * empty, and a check icon whose drawable and tint follow the UserSession flag for that code.
 * Tapping the icon goes to CheckClickListener.
 */
package ad.home;

import android.text.TextUtils;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd.AdMsg;

import com.jolky.magicasakurax.widgets.TintImageView;

import app.user.UserSession;

public final class ModuleViewHolder2 extends BaseViewHolder {
    public final ModuleAdapter2 adapter5;
    /**
     * Field initialisers run after the super constructor returns, so these lookups search the
     * itemView it prepared.
     */
    public final TextView titleView = (TextView) itemView.findViewById(R.id.tvTitle);
    public final TintImageView checkView = (TintImageView) itemView.findViewById(R.id.imgCheck);

    public ModuleViewHolder2(ModuleAdapter2 adapter) {
        super(adapter, R.layout.rv_item_modulehome2);
        adapter5 = adapter;
    }

    @Override
    public final void bind(int i) {
        BaseListAdapter adapter = adapter5;
        AdMsg msg = (AdMsg) adapter.items.get(i);

        if (TextUtils.isEmpty(msg.getTitle())) {
            titleView.setText(msg.getCode());
        } else {
            titleView.setText(msg.getTitle());
        }

        // A true flag shows setbtn01 tinted with the primary color; a false flag shows setbtn
        // tinted with the hint color.
        boolean checked = UserSession.instance.getFlag(msg.getCode());
        if (checked) {
            checkView.setBackgroundResource(R.drawable.setbtn01);
            checkView.setBackgroundTintList(R.color.theme_color_primary);
        } else {
            checkView.setBackgroundResource(R.drawable.setbtn);
            checkView.setBackgroundTintList(R.color.txthintcolor);
        }

        // A new listener is created on each bind and captures the flag read above.
        checkView.setOnClickListener(new CheckClickListener(this, checked, msg));
    }
}
