/*
 * Search dialog that declares a clearable text field, a search button, a recycler list, a refresh
 * layout and a hint, plus list data, adapter, keyword and action handler fields; the constructor
 * hands only the activity to BaseDialog and sets none of them.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.base.BaseDialog;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

import java.util.ArrayList;

public final class BaziSearchFragment extends BaseDialog implements View.OnClickListener {
    public ClearEditText etSearch;
    public TintButton btnSearch;
    public WrapRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView tvHint;
    public ArrayList list;
    public MultiTypeAdapter adapter;
    public String keyword;
    public MultiActionHandler actionHandler;

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    public BaziSearchFragment(Activity activity) {
        super(activity);
    }
}
