/*
 * Shows a breakdown of a person's name. onActivityCreated takes the surname and given name from
 * the host activity's Intent and cuts the given name at a full-width bracket. loadData then builds
 * one top cell per name part and one detail row per given-name character. It also queues a request
 * for details of that name, whose reply is parsed as XmjxInfo and passed to a NameCallback built
 * with this fragment and the surname. The share buttons send a fixed message together with
 * llContent through ShareTask.
 */
package com.torlevo.five.ui.nameTx.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.TypedResultCallback;

import app.http.HttpClient;

import base.BaseTabFragment;

import butterknife.BindView;

import handler.JsonRequestCallback;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.torlevo.five.R;

import listener.NameCallback;

import model.XmjxInfo;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import com.torlevo.five.util.GanZhiUtils;
import util.ShareTask;
import network.RequestFactory;

public class FragmentXmjx extends BaseTabFragment {

	@BindView(R.id.ll_name)
	public LinearLayout llName;
	@BindView(R.id.rl_more)
	public RelativeLayout rlMore;
	@BindView(R.id.rl_pyq)
	public RelativeLayout rlPyq;
	@BindView(R.id.rl_weixin)
	public RelativeLayout rlWeixin;
	@BindView(R.id.rl_qq)
	public RelativeLayout rlQq;
	@BindView(R.id.rl_qzone)
	public RelativeLayout rlQzone;
	@BindView(R.id.ll_xmjx)
	public LinearLayout llXmjx;
	@BindView(R.id.ll_content)
	public TintLinearLayout llContent;

	public View topNameView;
	public View xmjxItemView;
	public XmjxInfo presenter;
	/**
	 * Both fields start empty but are replaced by the Intent values, which may be null; later
	 * checks use TextUtils.isEmpty, which accepts null.
	 */
	public String surname = "";
	public String name = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getIntent().getStringExtra("syear");
		getActivity().getIntent().getStringExtra("smonth");
		getActivity().getIntent().getStringExtra("sday");
		getActivity().getIntent().getStringExtra("shour");
		getActivity().getIntent().getStringExtra("sminute");
		getActivity().getIntent().getStringExtra("mSex");
		surname = getActivity().getIntent().getStringExtra("surname");
		name = getActivity().getIntent().getStringExtra("name");
		getActivity().getIntent().getStringExtra("danfu");

		rlMore.setOnClickListener(this);

		rlMore.setOnClickListener(this);
		rlPyq.setOnClickListener(this);
		rlQq.setOnClickListener(this);
		rlQzone.setOnClickListener(this);
		rlWeixin.setOnClickListener(this);
		// keep only the part before the full-width bracket
		if (!TextUtils.isEmpty(name)) {
			if (name.contains("（")) {
				// For example "AB（x）" becomes "AB", and a name without the bracket is left
				// unchanged.
				name = name.substring(0, name.indexOf("（"));
			}
		}
	}

	public void loadData() {
		// Work happens only while presenter is null. Both containers are emptied first so that a
		// repeated call does not stack duplicate rows.
		if (presenter == null) {
			llXmjx.removeAllViews();
			llName.removeAllViews();
			if (!TextUtils.isEmpty(surname)) {
				// The whole surname becomes a single top cell labelled "姓", even if it has several
				// characters, and it gets no detail row.
				addTopNameView(surname, GanZhiUtils.getPinyin(surname), "姓");
			}
			if (!TextUtils.isEmpty(name)) {
				// For the name "AB", this adds two top cells with empty labels and two detail rows
				// whose stroke and meaning texts are blank until filled elsewhere.
				String[] chars = new String[name.length()];
				for (int i = 0; i < name.length(); i++) {
					chars[i] = name.substring(i, i + 1);
					addTopNameView(chars[i], GanZhiUtils.getPinyin(chars[i]), "");
					addNameItemView(chars[i], GanZhiUtils.getPinyin(chars[i]), "", "");
				}
			}
			postDelayedLoad("");
			HttpClient.getInstance();
			NameCallback callback = new NameCallback(this, surname);
			JSONObject params = new JSONObject();
			JSONObject nameObject = new JSONObject();
			JSONArray dataList = new JSONArray();
			// This builds {"serviceid":"QmInfo","dataList":[{"surname":…,"name":…}]}. A
			// JSONException is only printed, so the request is still sent with whatever was put
			// before the failure.
			try {
				params.put("serviceid", "QmInfo");
				nameObject.put("surname", surname);
				nameObject.put("name", name);
				dataList.put(0, nameObject);
				params.put("dataList", dataList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The JSON params become a GET request to the service address; the response is read as
			// JSON, typed as XmjxInfo and delivered to callback.
			HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, "http://api.apphost.example/YQKJ/Sm/QmInfo.action?"),
					new JsonRequestCallback(new TypedResultCallback(callback, XmjxInfo.class)));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_xmjx;
	}

	@Override
	public void initView() {
		// The bound fields stay null until this runs, so the listener setup in onActivityCreated
		// and both add methods rely on it having happened.
		new FragmentXmjx_ViewBinding(this, getViewOrNull());

	}

	public final void addTopNameView(String hanzi, String pinyin, String wuxing) {
		// Each call inflates a fresh row with no parent and appends it to llName; topNameView only
		// keeps the latest one. The + "" turns a null argument into the text "null" instead of
		// throwing.
		topNameView = inflater.inflate(R.layout.view_xmjx_top, null);
		TextView tv_pinyin = (TextView) topNameView.findViewById(R.id.tv_pinyin);
		TextView tv_hanzi = (TextView) topNameView.findViewById(R.id.tv_hanzi);
		TextView tv_wuxing = (TextView) topNameView.findViewById(R.id.tv_wuxing);
		tv_hanzi.setText(hanzi + "");
		tv_pinyin.setText(pinyin + "");
		tv_wuxing.setText(wuxing + "");
		llName.addView(topNameView);
	}


	public final void addNameItemView(String ming, String pinyinMing, String bihua, String shiyi) {
		// Same pattern as addTopNameView, but it appends a four-text row to llXmjx and keeps the
		// latest row in xmjxItemView.
		xmjxItemView = inflater.inflate(R.layout.view_xmjx, null);
		TextView tv_ming = (TextView) xmjxItemView.findViewById(R.id.tv_ming);
		TextView tv_pingyin = (TextView) xmjxItemView.findViewById(R.id.tv_pingyin);
		TextView tv_bihua = (TextView) xmjxItemView.findViewById(R.id.tv_bihua);
		TextView tv_shiyi = (TextView) xmjxItemView.findViewById(R.id.tv_shiyi);
		tv_ming.setText(ming + "");
		tv_pingyin.setText(pinyinMing + "");
		tv_bihua.setText(bihua + "");
		tv_shiyi.setText(shiyi + "");
		llXmjx.addView(xmjxItemView);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every branch shares the same message and llContent. rl_more passes no destination label,
		// while each other button passes a label naming its destination.
		if (id == R.id.rl_more) {
			//分享
			new ShareTask(getActivity(), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.apphost.example/365xsg.html", llContent).execute("");
		} else if (id == R.id.rl_pyq) {
			//分享到朋友圈
			new ShareTask(getActivity(), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.apphost.example/365xsg.html", llContent, "朋友圈").execute("");
		} else if (id == R.id.rl_weixin) {
			//分享到微信
			new ShareTask(getActivity(), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.apphost.example/365xsg.html", llContent, "微信好友").execute("");
		} else if (id == R.id.rl_qq) {
			//分享到QQ好友
			new ShareTask(getActivity(), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.apphost.example/365xsg.html", llContent, "QQ好友").execute("");
		} else if (id == R.id.rl_qzone) {
			//分享到QQ空间
			new ShareTask(getActivity(), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.apphost.example/365xsg.html", llContent, "QQ空间").execute("");
		}
	}
}
