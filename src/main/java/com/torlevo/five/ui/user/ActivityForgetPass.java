/*
 * Collects a username and an email, checks them locally, and sends a "GetPwd" service request to
 * recover the password. onClick validates the username first and the email second, stopping at the
 * first failure with a toast. When both pass, it shows a loading indicator and enqueues the JSON
 * request. A Dispatcher parses the reply as RespLogin and hands it to an ActionDispatcher built
 * around this activity.
 */
package com.torlevo.five.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.base.BaseActivity;

import app.toast.ToastUtil;

import app.http.HttpClient;

import app.dispatch.ActionDispatcher;

import app.api.ApiClient;

import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

/**
 * 忘记密码的界面，用于找回密码
 * 
 */
@SuppressLint("NewApi")
public class ActivityForgetPass extends BaseActivity{
	public EditText usernameEdit,emailEdit;
	public Button submitButton;
	public RespLogin loginResult;
	public String username,email;
	@Override
	public final int getLayoutId() {
		return R.layout.forgetpassfragment;
	}
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("忘记密码");
		usernameEdit = (EditText) findViewById(R.id.et_username);
		emailEdit = (EditText) findViewById(R.id.et_email);
		submitButton = (Button) findViewById(R.id.submit);
		// The activity is its own click listener; onClick acts only when the clicked view's id is
		// the submit button.
		submitButton.setOnClickListener(this);
		usernameEdit.setVisibility(View.VISIBLE);
		emailEdit.setVisibility(View.VISIBLE);
		submitButton.setText("点 击 提 交");

    }
	
	@Override
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.submit) {
			// Both values are trimmed first, so a username made only of spaces counts as empty and
			// is rejected.
			email = AppUtils.getTrimmedText(emailEdit);
			username = AppUtils.getTrimmedText(usernameEdit);
			
			if(username.equals("")){
				ToastUtil.show("请输入用户名");
				return;
			}
			if(!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
				ToastUtil.show("请输入正确的邮箱");
				return;
			}
			String loginName = username;
			String mail = email;
			showLoadingDelayed("");
			ApiClient.getInstance();
			ActionDispatcher callback = new ActionDispatcher(18, this);
			// request body: service id plus a one-element data list
			JSONObject request = new JSONObject();
			JSONObject data = new JSONObject();
			JSONArray dataList = new JSONArray();
			try {
				request.put("serviceid", "GetPwd");
				data.put("loginName", loginName);
				data.put("email", mail);
				dataList.put(0, data);
				request.put("dataList", dataList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/service/reportsCatacory/GetPwd.action?"),
					new DispatchHolder(new Dispatcher(13, callback, RespLogin.class, false)));
		}
	}
	
	 @Override
	 public final boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.normal, menu);
	        return super.onCreateOptionsMenu(menu);
	 }
	 @Override
	 public final boolean onOptionsItemSelected(MenuItem item) {
		 	int id = item.getItemId();
		 	if(id == android.R.id.home) {
		 		this.finish();
		 	}
	        return super.onOptionsItemSelected(item);
	    }
}
