/*
 * Fragment for the fragment_hehunnayin layout, with two sets of man, woman and result views.
 * initView binds those six views and copies both people's date parts and names from the intent
 * extras into fields. loadBean turns a named asset into a FiveBean. It opens the asset, passes the
 * stream through AppUtils.decodeStream, reads the bytes as UTF-8 text and parses that JSON with
 * AppHelper.fromJson.
 */
package app.telsatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.FiveBean;
import com.torlevo.five.util.AppUtils;

import app.base.BaseFragment;
import app.common.AppException;
import app.common.AppHelper;
import app.ui2.CallbackHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TelsatraNayinFragment extends BaseFragment {

    public CallbackHandler baziCalc;
    public String[] pairResult1;
    public String[] pairResult2;
    public FiveBean bean1;
    public FiveBean bean2;
    public String year1;
    public String month1;
    public String day1;
    public String hour1;
    public String minute1;
    public String year2;
    public String month2;
    public String day2;
    public String hour2;
    public String minute2;
    public String name1 = "";
    public String name2 = "";
    public String emptyText1 = "";
    public TextView tvMan;
    public TextView tvWoman;
    public TextView tvResult;
    public TextView tvMan2;
    public TextView tvWoman2;
    public TextView tvResult2;
    public String emptyText2 = "";

    /**
     * IOExceptions from opening or reading are printed and swallowed, so fromJson still runs with
     * jsonString left empty. Of the calls here, only fromJson sits outside every catch.
     */
    public final FiveBean loadBean(String name) throws AppException {
        String jsonString = "";
        try {
            InputStream in = getActivity().getAssets().open(name);
            // If decodeStream throws, the assignment never happens and in still refers to the
            // asset stream opened above.
            try {
                in = AppUtils.decodeStream(in);
            } catch (Exception e) {
                // fall back to the raw asset stream
                e.printStackTrace();
            }
            // A null from decodeStream skips the read, leaving jsonString empty.
            if (null != in) {
                DataInputStream dis = new DataInputStream(in);
                // One buffer sized by available() receives a single read, so the whole content
                // must be available at that point.
                byte[] bytes = new byte[dis.available()];
                int read = dis.read(bytes);
                jsonString = new String(bytes, StandardCharsets.UTF_8);
                in.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return (FiveBean) AppHelper.fromJson(FiveBean.class, jsonString);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hehunnayin;
    }

    @Override
    public final void initView() {
        LinearLayout ll = (LinearLayout) getViewById(R.id.ll_content);
        tvResult = (TextView) getViewById(R.id.tv_result);
        tvMan = (TextView) getViewById(R.id.tv_man);
        tvWoman = (TextView) getViewById(R.id.tv_woman);

        tvMan2 = (TextView) getViewById(R.id.tv_man2);
        tvWoman2 = (TextView) getViewById(R.id.tv_woman2);
        tvResult2 = (TextView) getViewById(R.id.tv_result2);

        Intent in = getActivity().getIntent();
        // Extras must be present, since a null bundle throws on the next line.
        Bundle bundle = in.getExtras();
        year1 = bundle.getString("year1");
        month1 = bundle.getString("month1");
        day1 = bundle.getString("day1");
        hour1 = bundle.getString("hour1");
        minute1 = bundle.getString("minute1");
        year2 = bundle.getString("year2");
        month2 = bundle.getString("month2");
        day2 = bundle.getString("day2");
        hour2 = bundle.getString("hour2");
        minute2 = bundle.getString("minute2");
        name1 = bundle.getString("mName1");
        name2 = bundle.getString("mName2");
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
