/*
 * Shows a name's characters with pinyin and fetches their analysis from a remote service.
 * onActivityCreated reads the surname and given name from the intent and wires the share buttons.
 * queryNameInfo draws placeholder headers and rows at once, then enqueues a QmInfo request;
 * NameResultCallback uses the reply to redraw the same containers through addNameHeader and
 * addAnalysisRow. qmlistResponse is shared with that callback and decides whether a new request is
 * sent, and share taps start a WeChatShareTask over contentLayout.
 */
package naming;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespQmlist;
import com.torlevo.five.util.GanZhiUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NameTestFragment extends BaseFragment {
    /**
     * These two fields hold only the most recently inflated row and header; every add call
     * overwrites them.
     */
    public View analysisView;
    public View headerView;
    /**
     * Passed to every share task started in onClick.
     */
    public TintLinearLayout contentLayout;
    /**
     * Header container; addNameHeader fills it, and queryNameInfo and NameResultCallback clear it.
     */
    public LinearLayout nameLayout;
    public LinearLayout analysisLayout;
    public RelativeLayout pyqShareLayout;
    public RelativeLayout weixinShareLayout;
    public RelativeLayout qqShareLayout;
    public RelativeLayout qzoneShareLayout;
    public RelativeLayout moreShareLayout;
    /**
     * Set by NameResultCallback; while it is non-null, queryNameInfo does nothing.
     */
    public RespQmlist qmlistResponse;
    public String surname = "";
    public String givenName = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_xmjx;
    }

    @Override
    public void initView() {
        // onActivityCreated registers listeners on the share layouts bound here, so initView has
        // to run before it.
        this.contentLayout = (TintLinearLayout) getViewById(R.id.ll_content);
        this.nameLayout = (LinearLayout) getViewById(R.id.ll_name);
        this.analysisLayout = (LinearLayout) getViewById(R.id.ll_xmjx);
        this.pyqShareLayout = (RelativeLayout) getViewById(R.id.rl_pyq);
        ImageView imageView = (ImageView) getViewById(R.id.icon);
        this.weixinShareLayout = (RelativeLayout) getViewById(R.id.rl_weixin);
        ImageView imageView2 = (ImageView) getViewById(R.id.img_weixin);
        this.qqShareLayout = (RelativeLayout) getViewById(R.id.rl_qq);
        ImageView imageView3 = (ImageView) getViewById(R.id.img_qq);
        this.qzoneShareLayout = (RelativeLayout) getViewById(R.id.rl_qzone);
        ImageView imageView4 = (ImageView) getViewById(R.id.img_qzone);
        this.moreShareLayout = (RelativeLayout) getViewById(R.id.rl_more);
        ImageView imageView5 = (ImageView) getViewById(R.id.img_more);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getIntent().getStringExtra("syear");
        getActivity().getIntent().getStringExtra("smonth");
        getActivity().getIntent().getStringExtra("sday");
        getActivity().getIntent().getStringExtra("shour");
        getActivity().getIntent().getStringExtra("sminute");
        getActivity().getIntent().getStringExtra("mSex");
        // A missing extra leaves these null, which TextUtils.isEmpty in queryNameInfo treats like
        // an empty string.
        this.surname = getActivity().getIntent().getStringExtra("surname");
        this.givenName = getActivity().getIntent().getStringExtra("name");
        getActivity().getIntent().getStringExtra("danfu");
        this.moreShareLayout.setOnClickListener(this);
        this.moreShareLayout.setOnClickListener(this);
        this.pyqShareLayout.setOnClickListener(this);
        this.qqShareLayout.setOnClickListener(this);
        this.qzoneShareLayout.setOnClickListener(this);
        this.weixinShareLayout.setOnClickListener(this);
        // keep only the part before the full-width bracket
        if (!TextUtils.isEmpty(this.givenName) && this.givenName.contains("（")) {
            // For example "AB（C）" becomes "AB".
            String str2 = this.givenName;
            String substring = str2.substring(0, str2.indexOf("（"));
            this.givenName = substring;
        }
    }

    public void queryNameInfo() {
        // Once any reply has been stored, repeated calls neither redraw nor resend.
        if (this.qmlistResponse == null) {
            String str = this.surname;
            String str2 = this.givenName;
            // Both containers are cleared first, so repeated calls cannot stack duplicate
            // placeholders.
            this.analysisLayout.removeAllViews();
            this.nameLayout.removeAllViews();
            if (!TextUtils.isEmpty(str)) {
                // The surname gets a single header for its whole string, with a fixed label,
                // rather than one header per character.
                addNameHeader(str, GanZhiUtils.getPinyin(str), "姓");
            }
            // one header and one row per character of the given name
            if (!TextUtils.isEmpty(str2)) {
                // Example: "AB" gives i=0 → "A", then i=1 → "B", and i2 reaching 2 ends the loop.
                // substring steps by UTF-16 unit, so a character outside the Basic Multilingual
                // Plane would be split into two entries.
                int length = str2.length();
                String[] strArr = new String[length];
                int i = 0;
                if (length > 0) {
                    while (true) {
                        int i2 = i + 1;
                        String substring = str2.substring(i, i2);
                        strArr[i] = substring;
                        addNameHeader(substring, GanZhiUtils.getPinyin(substring), "");
                        // Placeholder rows have empty stroke and explanation text until the reply
                        // arrives.
                        addAnalysisRow(strArr[i], GanZhiUtils.getPinyin(strArr[i]), "", "");
                        if (i2 >= length) {
                            break;
                        } else {
                            i = i2;
                        }
                    }
                }
            }
            postDelayedLoad("");
            ApiClient.getInstance();
            // The callback captures the surname now, so it redraws the same surname header that
            // this request used.
            NameResultCallback callback = new NameResultCallback(this, str);
            // The body is {"serviceid":"QmInfo","dataList":[{"surname":…,"name":…}]}, where name
            // holds the trimmed given name. A JSONException is only printed, and the object built
            // so far is still sent.
            JSONObject request = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                request.put("serviceid", "QmInfo");
                data.put("surname", str);
                data.put("name", str2);
                dataList.put(0, data);
                request.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is queued asynchronously; the Dispatcher is given RespQmlist.class and
            // the callback, whose onResult3 casts its result to RespQmlist.
            HttpClient.getInstance()
                    .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/YQKJ/Sm/QmInfo.action?"),
                    new DispatchHolder(new Dispatcher(13, callback, RespQmlist.class, false)));
        }
    }

    public void addNameHeader(String name, String pinyin, String wuxing) {
        // Inflated with a null parent and then added with addView, so the layout's root attributes
        // for its parent are not applied.
        this.headerView = this.inflater.inflate(R.layout.view_xmjx_top, null);
        View findViewById = this.headerView.findViewById(R.id.tv_pinyin);
        TextView textView = (TextView) this.headerView.findViewById(R.id.tv_hanzi);
        TextView textView2 = (TextView) this.headerView.findViewById(R.id.tv_wuxing);
        // Concatenating with "" shows a null argument as the text "null" instead of throwing.
        textView.setText("" + name);
        ((TextView) findViewById).setText("" + pinyin);
        textView2.setText("" + wuxing);
        this.nameLayout.addView(this.headerView);
    }

    public void addAnalysisRow(String ming, String pingyin, String bihua, String shiyi) {
        this.analysisView = this.inflater.inflate(R.layout.view_xmjx, null);
        TextView textView = (TextView) this.analysisView.findViewById(R.id.tv_ming);
        TextView textView2 = (TextView) this.analysisView.findViewById(R.id.tv_pingyin);
        TextView textView3 = (TextView) this.analysisView.findViewById(R.id.tv_bihua);
        TextView textView4 = (TextView) this.analysisView.findViewById(R.id.tv_shiyi);
        textView.setText("" + ming);
        textView2.setText("" + pingyin);
        textView3.setText("" + bihua);
        // The explanation text goes through TextFormatter.appendAndSet with a fresh builder and an
        // empty extra string rather than a plain setText.
        TextFormatter.appendAndSet(new StringBuilder(), shiyi, "", textView4);
        this.analysisLayout.addView(this.analysisView);
    }


    @Override
    public void onClick(View view) {
        // Same mapping as NameAnalysisFragment.onClick: the more button passes no target label,
        // the other four pass their destination name, and an unknown id does nothing.
        int id = view.getId();
        if (id == R.id.rl_more) {
            new WeChatShareTask(getActivity(), this.contentLayout).execute(new String[]{""});
        } else if (id == R.id.rl_weixin) {
            new WeChatShareTask(getActivity(), this.contentLayout, "微信好友").execute(new String[]{""});
        } else if (id == R.id.rl_pyq) {
            new WeChatShareTask(getActivity(), this.contentLayout, "朋友圈").execute(new String[]{""});
        } else if (id == R.id.rl_qq) {
            new WeChatShareTask(getActivity(), this.contentLayout, "QQ好友").execute(new String[]{""});
        } else if (id == R.id.rl_qzone) {
            new WeChatShareTask(getActivity(), this.contentLayout, "QQ空间").execute(new String[]{""});
        }
    }
}
