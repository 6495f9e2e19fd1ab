/*
 * Binds a detailed name-analysis screen from its layout and lets the user share it. initView looks
 * up every label and section container by id and hooks the five share buttons to onClick.
 * onActivityCreated then reads the surname and given name from the hosting activity's intent. Each
 * click starts a WeChatShareTask over contentLayout, with a target label for four buttons and none
 * for the more button. No text is written into the bound text views here.
 */
package naming;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespScwg;
import com.torlevo.five.model.resp.zysm.NameML;
import com.torlevo.five.util.WeChatShareTask;

public class NameAnalysisFragment extends BaseFragment {
    /**
     * Root of the shown content; every WeChatShareTask created in onClick receives it.
     */
    public LinearLayout contentLayout;
    public TextView cgyxText;
    public TextView dgText;
    public TextView dgasMsgText;
    public TextView dgasText;
    public TextView dgjxDetailText;
    public TextView dgjxMsgText;
    public TextView dgjxText;
    public TextView jcyxText;
    public NameML nameInfo;
    public LinearLayout namesCompactLayout;
    public LinearLayout namesLayout;
    public TextView rgText;
    public TextView rgasMsgText;
    public TextView rgasText;
    public TextView rgjxDetailText;
    public TextView rgjxMsgText;
    public TextView rgjxText;
    public TextView rjyxText;
    public TextView scpzDetailText;
    public TextView scpzMsgText;
    public TextView scpzText;
    public TextView tgText;
    public TextView tgjxDetailText;
    public TextView tgjxMsgText;
    public TextView tgjxText;
    public TextView wgText;
    public TextView wgasMsgText;
    public TextView wgasText;
    public TextView wgjxDetailText;
    public TextView wgjxMsgText;
    public TextView wgjxText;
    public TextView xgyxText;
    public TextView zgText;
    public TextView zgasMsgText;
    public TextView zgasText;
    public TextView zgjxDetailText;
    public TextView zgjxMsgText;
    public TextView zgjxText;
    /**
     * Starts empty, but onActivityCreated overwrites it with the intent extra, which is null when
     * the extra is absent.
     */
    public String surname = "";
    /**
     * Set the same way as surname, except that onActivityCreated also cuts it at the first
     * full-width opening bracket.
     */
    public String name = "";
    public RespScwg scwgResponse;
    /**
     * These five share buttons route their clicks to onClick once initView registers this fragment
     * as their listener.
     */
    public RelativeLayout pyqLayout;
    public RelativeLayout weixinLayout;
    public RelativeLayout qqLayout;
    public RelativeLayout qzoneLayout;
    public RelativeLayout moreLayout;

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; initView looks up all of its ids in this layout.
        return R.layout.fragment_scwg;
    }

    @Override
    public void initView() {
        // Each lookup is cast to the field's declared widget type, so a view of another type under
        // that id fails here with ClassCastException.
        this.contentLayout = (LinearLayout) getViewById(R.id.ll_content);
        this.namesLayout = (LinearLayout) getViewById(R.id.f_xmcs_lyt_names);
        this.namesCompactLayout = (LinearLayout) getViewById(R.id.f_xmcs_lyt_names_c);
        this.tgText = (TextView) getViewById(R.id.f_xmcs_txt_tg);
        this.dgText = (TextView) getViewById(R.id.f_xmcs_txt_dg);
        this.rgText = (TextView) getViewById(R.id.f_xmcs_txt_rg);
        this.wgText = (TextView) getViewById(R.id.f_xmcs_txt_wg);
        this.zgText = (TextView) getViewById(R.id.f_xmcs_txt_zg);
        this.tgjxText = (TextView) getViewById(R.id.f_xmcs_txt_tgjx);
        this.tgjxMsgText = (TextView) getViewById(R.id.f_xmcs_txt_tgjx_msg);
        this.tgjxDetailText = (TextView) getViewById(R.id.f_xmcs_txt_tgjx_detail);
        this.rgjxText = (TextView) getViewById(R.id.f_xmcs_txt_rgjx);
        this.rgjxMsgText = (TextView) getViewById(R.id.f_xmcs_txt_rgjx_msg);
        this.rgjxDetailText = (TextView) getViewById(R.id.f_xmcs_txt_rgjx_detail);
        this.dgjxText = (TextView) getViewById(R.id.f_xmcs_txt_dgjx);
        this.dgjxMsgText = (TextView) getViewById(R.id.f_xmcs_txt_dgjx_msg);
        this.dgjxDetailText = (TextView) getViewById(R.id.f_xmcs_txt_dgjx_detail);
        this.zgjxText = (TextView) getViewById(R.id.f_xmcs_txt_zgjx);
        this.zgjxMsgText = (TextView) getViewById(R.id.f_xmcs_txt_zgjx_msg);
        this.zgjxDetailText = (TextView) getViewById(R.id.f_xmcs_txt_zgjx_detail);
        this.wgjxText = (TextView) getViewById(R.id.f_xmcs_txt_wgjx);
        this.wgjxMsgText = (TextView) getViewById(R.id.f_xmcs_txt_wgjx_msg);
        this.wgjxDetailText = (TextView) getViewById(R.id.f_xmcs_txt_wgjx_detail);
        this.scpzText = (TextView) getViewById(R.id.f_xmcs_txt_scpz);
        this.scpzMsgText = (TextView) getViewById(R.id.f_xmcs_txt_scpz_msg);
        this.scpzDetailText = (TextView) getViewById(R.id.f_xmcs_txt_scpz_detail);
        this.jcyxText = (TextView) getViewById(R.id.f_xmcs_txt_jcyx);
        this.cgyxText = (TextView) getViewById(R.id.f_xmcs_txt_cgyx);
        this.rjyxText = (TextView) getViewById(R.id.f_xmcs_txt_rjyx);
        this.xgyxText = (TextView) getViewById(R.id.f_xmcs_txt_xgyx);
        this.rgasText = (TextView) getViewById(R.id.f_xmcs_txt_rgas);
        this.dgasText = (TextView) getViewById(R.id.f_xmcs_txt_dgas);
        this.zgasText = (TextView) getViewById(R.id.f_xmcs_txt_zgas);
        this.wgasText = (TextView) getViewById(R.id.f_xmcs_txt_wgas);
        this.rgasMsgText = (TextView) getViewById(R.id.f_xmcs_txt_rgas_msg);
        this.dgasMsgText = (TextView) getViewById(R.id.f_xmcs_txt_dgas_msg);
        this.zgasMsgText = (TextView) getViewById(R.id.f_xmcs_txt_zgas_msg);
        this.wgasMsgText = (TextView) getViewById(R.id.f_xmcs_txt_wgas_msg);
        this.pyqLayout = (RelativeLayout) getViewById(R.id.rl_pyq);
        this.weixinLayout = (RelativeLayout) getViewById(R.id.rl_weixin);
        this.qqLayout = (RelativeLayout) getViewById(R.id.rl_qq);
        this.qzoneLayout = (RelativeLayout) getViewById(R.id.rl_qzone);
        this.moreLayout = (RelativeLayout) getViewById(R.id.rl_more);
        // Registering the fragment itself as the listener sends all five buttons to the single
        // onClick, which tells them apart by view id.
        this.pyqLayout.setOnClickListener(this);
        this.weixinLayout.setOnClickListener(this);
        this.qqLayout.setOnClickListener(this);
        this.qzoneLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads from the activity's intent, so whoever starts that activity must put the extras
        // there; a missing extra yields null.
        this.surname = getActivity().getIntent().getStringExtra("surname");
        this.name = getActivity().getIntent().getStringExtra("name");
        // keep only the part before the full-width bracket
        if (!TextUtils.isEmpty(this.name) && this.name.contains("（")) {
            // For example "AB（C）" becomes "AB". indexOf finds the first such bracket, so
            // everything from it onward is dropped, and the contains check guarantees indexOf is
            // not -1.
            String str = this.name;
            String substring = str.substring(0, str.indexOf("（"));
            this.name = substring;
        }
    }

    @Override
    public void onClick(View view) {
        // Each match builds and starts a fresh WeChatShareTask, so repeated taps start repeated
        // tasks.
        int id = view.getId();
        if (id == R.id.rl_more) {
            // The more button uses the two-argument constructor and passes no target label; the
            // early returns keep the later id checks from running.
            new WeChatShareTask(getActivity(), this.contentLayout).execute(new String[]{""});
            return;
        }
        if (id == R.id.rl_weixin) {
            // The third argument names the share destination; the four labelled buttons differ
            // only in this string.
            new WeChatShareTask(getActivity(), this.contentLayout, "微信好友").execute(new String[]{""});
            return;
        }
        if (id == R.id.rl_pyq) {
            new WeChatShareTask(getActivity(), this.contentLayout, "朋友圈").execute(new String[]{""});
            return;
        }
        if (id == R.id.rl_qq) {
            // An id that matches none of the five branches falls through and does nothing.
            new WeChatShareTask(getActivity(), this.contentLayout, "QQ好友").execute(new String[]{""});
        } else if (id == R.id.rl_qzone) {
            new WeChatShareTask(getActivity(), this.contentLayout, "QQ空间").execute(new String[]{""});
        }
    }

}
