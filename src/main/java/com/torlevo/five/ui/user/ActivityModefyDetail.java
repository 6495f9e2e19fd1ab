/*
 * Edits one profile field of the logged-in user, chosen by the "type" extra, and saves it with a
 * "ModifyUser" service request. onCreate prefills the editor with the "name" extra and adapts the
 * title, prompt and input type to that field. The overridden setTitleBar hook does the save: it
 * checks login, trims and validates the input for the same type, then calls modifyUser with the
 * value in that field's slot. modifyUser posts the request, and a Dispatcher hands the
 * BaseRespBean reply to a ModifyDetailCallback that also receives all six values.
 */
package com.torlevo.five.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.toast.ToastUtil;

import app.http.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import network.RequestFactory;

import app.user.UserSession;

import app.user.profile.ModifyDetailCallback;

/**
 * 修改个人信息
 * 
 */
@SuppressLint("NewApi")
public class ActivityModefyDetail extends BaseActivity{
	public EditText contentEdit;
	/**
	 * type must be one of the six labels tested in onCreate and setTitleBar. Any other value keeps
	 * the plain-text defaults and makes saving do nothing, and a missing extra throws at the first
	 * equals call.
	 */
	public String type = "",name = "";
	public TextView contentLabel;
	public int userId;
	public String inputValue;
	public BaseRespBean response;
	@Override
	public final int getLayoutId() {
		return R.layout.modefydetailactivity;
	}
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("修改信息");
		contentLabel = (TextView) findViewById(R.id.tv_content);
		contentEdit = (EditText) findViewById(R.id.et_content);
		name = getIntent().getStringExtra("name");
		type = getIntent().getStringExtra("type");
		contentEdit.setText(name);
		// Plain text is the default; the number and multi-line branches below replace it.
		contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		if(type.equals("邮箱")){
			setTitle("修改邮箱");
			contentLabel.setText("请输入您的邮箱，邮箱方便以后找回密码");
		}
		else if(type.equals("手机")){
			setTitle("绑定手机号");
			contentLabel.setText("请输入您的手机号码");
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else if(type.equals("个性签名")){
			setTitle("修改个性签名");
			// The signature editor gets a fixed height of 300 pixels, with text starting at the
			// top left.
			contentEdit.setLayoutParams( new LinearLayout.LayoutParams(
			        LinearLayout.LayoutParams.MATCH_PARENT, 300));
			contentEdit.setGravity(Gravity.LEFT|Gravity.TOP);
			contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			// Together with the multi-line flag, turning off single-line mode and horizontal
			// scrolling makes long signatures wrap instead of scrolling sideways.
			contentEdit.setSingleLine(false);
			contentEdit.setHorizontallyScrolling(false);
			contentLabel.setText("请输入您的个性签名");

		}
		else if(type.equals("昵称")){
			setTitle("修改昵称");
			contentLabel.setText("请输入您的称呼");
		}
		else if(type.equals("QQ")){
			setTitle("修改QQ号码");
			contentLabel.setText("请输入您的QQ号码");
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}else if(type.equals("真实姓名")){
			setTitle("修改真实姓名");
			contentLabel.setText("请输入您的真实姓名");
		}
		CharSequence text = contentEdit.getText();
		contentEdit.setSelection(text.length());
		// Read once here; a value of 0 is treated as not logged in when saving.
		userId = UserSession.instance.getUserId();
		setTitleBarText("保存");		
		
    }
	@Override
	public final void setTitleBar(TitleBar titleBar){
    	if(userId==0){
    		ToastUtil.show("请先登录");
    		return;
    	}
		if(type.equals("邮箱")) {
			inputValue = AppUtils.getTrimmedText(contentEdit);
			if(TextUtils.isEmpty(inputValue)){
				 ToastUtil.show("请输入邮箱");
				 return;
			 }
			modifyUser("",inputValue,"","","","");
		}
		else if(type.equals("手机")) {
			inputValue = AppUtils.getTrimmedText(contentEdit);
			if(TextUtils.isEmpty(inputValue)){
				 ToastUtil.show("请输入手机号码");
				 return;
			 }
			modifyUser("","",inputValue,"","","");
		}

		else if(type.equals("个性签名")) {
			inputValue = AppUtils.getTrimmedText(contentEdit);
			if(TextUtils.isEmpty(inputValue)){
				 ToastUtil.show("请输入个性签名");
				 return;
			 }
			modifyUser("","","","",inputValue,"");
		}
		else if(type.equals("昵称")) {
			inputValue = AppUtils.getTrimmedText(contentEdit);
			if(TextUtils.isEmpty(inputValue)){
				 ToastUtil.show("请输入昵称");
				 return;
			 }
			modifyUser(inputValue,"","","","","");
		}
		else if(type.equals("QQ")) {
			inputValue = AppUtils.getTrimmedText(contentEdit);
			if(TextUtils.isEmpty(inputValue)){
				 ToastUtil.show("请输入QQ号");
				 return;
			 }
			modifyUser("","","",inputValue,"","");
		}
	       else if(type.equals("真实姓名")) {
				inputValue = AppUtils.getTrimmedText(contentEdit);
				if(TextUtils.isEmpty(inputValue)){
					 ToastUtil.show("请输入您的真实姓名");	
					 return;
				 }
				// length() counts UTF-16 chars, so "张三" is 2 and passes, while any 9 characters,
				// Chinese or Latin, are rejected.
				if(inputValue.length() > 8){
					ToastUtil.show("真实姓名最多8个汉字");
					return;
				}
				modifyUser("","","","","",inputValue);
	        }
	}

	/**
	 * Arguments are positional, and each save branch fills exactly one of them. For example, the
	 * phone branch calls modifyUser("", "", value, "", "", ""), which yields data holding only id
	 * and phone.
	 */
	public final void modifyUser(String nickname,String email,String phone,String qq,String signature,String realname) {
		showLoadingDelayed("");
		ApiClient.getInstance();
		ModifyDetailCallback callback = new ModifyDetailCallback(this, nickname, email, phone, qq, signature, realname);
		// only non-empty fields are sent to the server
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "ModifyUser");
			// The id read in onCreate goes into every request; setTitleBar returns before calling
			// here when it is 0.
			data.put("id", userId);
			if (!TextUtils.isEmpty(nickname)) {
				data.put("nickName", nickname);
			}
			if (!TextUtils.isEmpty(email)) {
				data.put("email", email);
			}
			if (!TextUtils.isEmpty(phone)) {
				data.put("phone", phone);
			}
			if (!TextUtils.isEmpty(qq)) {
				data.put("QQ", qq);
			}
			if (!TextUtils.isEmpty(signature)) {
				data.put("signature", signature);
			}
			if (!TextUtils.isEmpty(realname)) {
				data.put("realName", realname);
			}
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			// A JSON error is only printed; the request is still enqueued with the fields set so
			// far.
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestFactory.buildPostRequest(request, "https://api.fortune.example/service/reportsCatacory/ModifyUser.action"),
				new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
	}
	@Override
	public void onClick(View v){
	}

}
