/*
 * Wires four category panels, a sound toggle and a submit button to QianClickListener, with each
 * view told apart by an int code. When the view is destroyed, it stops the sound if sound is on
 * and cancels any rotation animation. jumpToResult writes a preference for the current user and
 * then starts ActivityQianResult with the result object and the four category texts joined
 * together. The inner popup shows a result grade with a button wired to QianPopupClickListener.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespHdx;
import com.torlevo.five.util.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyLoadFragment;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

public class FragmentQian extends LazyLoadFragment {
	/**
	 * The four category texts start empty, so a category that is never filled adds nothing to the
	 * items extra in jumpToResult.
	 */
	public String yinyuanText="";
	public String shiyeText="";
	public String caifuText="";
	public String jiankangText="";
	/**
	 * Read in onDestroyView to decide whether the sound player must be stopped.
	 */
	public boolean soundEnabled = true;
	public RespHdx.Hdx currentHdx;
	public RespHdx hdx;
	public LinearLayout stickLayout;
	public RoundRelativeLayout yinyuanLayout,caifuLayout,shiyeLayout,jiankangLayout;
	public ImageView yinyuanImage,caifuImage,shiyeImage,jiankangImage;
    public Button submitButton,stickButton;
	public RoundImageView soundImage;
    public RotateAnimation rotateAnimation;
	

	  @Override
		public final void onLazyVisible(boolean isVisible) {
			// Only the visible transition wires the submit button (code 5); setOnClickListener
			// replaces any earlier listener, so repeated visibility does not stack handlers.
			if(isVisible){
				//=======监听设定提交按钮======
				submitButton.setOnClickListener(new QianClickListener(this, 5));
			}
		}
 
	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// 关闭声音
		if (soundEnabled) {
			// The sound is stopped only when it is enabled; the handler is obtained through
			// getInstance with this fragment's context.
			MultiActionHandler sp = MultiActionHandler.getInstance(getContext());
			sp.stopSound();
		}
		// 停止动画
		if(rotateAnimation!= null){
			rotateAnimation.cancel(); // 结束动画
			// Clearing the field after cancel makes a later pass skip this block.
			rotateAnimation = null;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_qian;
	}

	@Override
	public final void initView() {
		submitButton = (Button) getViewById(R.id.btnSubmit);
		stickButton = (Button) getViewById(R.id.btnStick);
		stickLayout = (LinearLayout) getViewById(R.id.llStick);
		// The stick area starts hidden.
		stickLayout.setVisibility(View.GONE);
		yinyuanLayout = (RoundRelativeLayout) getViewById(R.id.rlYinyuan);
		yinyuanImage = (ImageView) getViewById(R.id.imgYinyuan);
		caifuLayout = (RoundRelativeLayout) getViewById(R.id.rlCaifu);
		caifuImage = (ImageView) getViewById(R.id.imgCaifu);
		shiyeLayout = (RoundRelativeLayout) getViewById(R.id.rlShiye);
		shiyeImage = (ImageView) getViewById(R.id.imgShiye);
		jiankangLayout = (RoundRelativeLayout) getViewById(R.id.rlJiankang);
		jiankangImage = (ImageView) getViewById(R.id.imgJiankang);
		// The five tap targets below share QianClickListener and are told apart by code: 0 to 3
		// for the yinyuan, caifu, shiye and jiankang panels in that order, and 4 for the sound
		// toggle.
		soundImage = (RoundImageView) getViewById(R.id.imgShengyin);
		//=======姻缘查看=====
		yinyuanLayout.setOnClickListener(new QianClickListener( this, 0));
		//=======财富查看=====
		caifuLayout.setOnClickListener(new QianClickListener( this, 1));
		//=======事业查看=====
		shiyeLayout.setOnClickListener(new QianClickListener( this, 2));
		//=======健康查看=====
		jiankangLayout.setOnClickListener(new QianClickListener( this, 3));
		//=======设置声音=====
		soundImage.setOnClickListener(new QianClickListener( this, 4));
	}
 //跳转到签文结果界面
	public static void jumpToResult(FragmentQian qian,RespHdx.Hdx hdx) {
		// configStore is cast to PreferenceStore; any other runtime type throws ClassCastException
		// before the activity starts.
		Object adapter = UserSession.instance.configStore;
		String userId = AppUtils.getUserId();
		((PreferenceStore) adapter).putPreference(userId, "lingqian");
		Intent intent = new Intent();
		intent.putExtra("hdx", hdx); 
		// The texts are joined in the order yinyuan, caifu, shiye, jiankang with no separator; for
		// example, caifuText "A" and jiankangText "B" with the others empty give "AB".
		intent.putExtra("items", qian.yinyuanText+qian.caifuText+qian.shiyeText+qian.jiankangText); 
		// The fragment's host activity is the launch context for ActivityQianResult.
		intent.setClass(qian.hostActivity, ActivityQianResult.class);
		qian.startActivity(intent);
	}
	 //自定义对话框
	public class  CustomAttachPopup extends CenterPopupView {
		public static final int DEFAULT_VALUE=0;
		/**
		 * Gives code that holds only the popup a way to reach the enclosing fragment.
		 */
		public final FragmentQian fragment = FragmentQian.this;
		public Button jieButton;
		public final RespHdx.Hdx hdx;
		public CustomAttachPopup(Context context,RespHdx.Hdx hdx) {
			super(context);
			this.hdx = hdx;
			
		}

		@Override
		public final int getImplLayoutId() {
			return R.layout.dialog_qian;
		}

		@Override
		public final void onCreate() {
			jieButton = findViewById(R.id.btnJie);
			TextView xiongji = findViewById(R.id.tvXiongji);
			
			RespHdx.Hdx hdx = this.hdx;
			// With a null result, the grade text and the button keep their layout defaults and the
			// button gets no listener.
			if(hdx!=null){
				// The grade is shown with 签 appended.
				xiongji.setText(hdx.getXiongji()+"签");

				jieButton.setOnClickListener(new QianPopupClickListener(this));

			}

		}
		
    }
	
}
