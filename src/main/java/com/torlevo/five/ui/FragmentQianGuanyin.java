/*
 * Runs a stick-shaking page. initView binds four category panels and a sound toggle to
 * GuanyinClickListener by code, and sizes a tall image to the screen width. When the fragment
 * becomes visible, the stick and submit buttons are wired with codes 5 and 6. startShake rocks the
 * stick button without end, plays a sound if sound is on, and schedules a DelayedTask two seconds
 * later. onDestroyView stops the sound and cancels that animation. jumpToResult writes a
 * preference for the current user and then starts ActivityQianResultGuanyin with the chosen entry
 * and the joined category texts.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.GuanyinBean;
import com.torlevo.five.util.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyLoadFragment;
import app.user.UserSession;
import app.clicks.DelayedTask;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

public class FragmentQianGuanyin extends LazyLoadFragment {
	public String yinyuanText="";
	public String shiyeText="";
	public String caifuText="";
	public String jiankangText="";
	public boolean soundEnabled = true;
	public RoundRelativeLayout yinyuanLayout,caifuLayout,shiyeLayout,jiankangLayout;
	public ImageView yinyuanImage,caifuImage,shiyeImage,jiankangImage, guanyinImage;
    public Button submitButton,stickButton;
	public RoundImageView soundImage;
    /**
     * Set by startShake and cleared in onDestroyView; it lets the endless swing be cancelled when
     * the view goes away.
     */
    public RotateAnimation rotateAnimation;


	@Override
	public final void onLazyVisible(boolean isVisible) {
		// Only a visible transition wires the stick button (code 5) and the submit button (code
		// 6); each call replaces the earlier listener.
		if(isVisible){
			//=======监听设定提交按钮======
			stickButton.setOnClickListener(new GuanyinClickListener(this, 5));
			submitButton.setOnClickListener(new GuanyinClickListener(this, 6));
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// 关闭声音
		if (soundEnabled) {
			MultiActionHandler sp = MultiActionHandler.getInstance(getContext());
			sp.stopSound();
		}
		// 停止动画
		if(rotateAnimation!= null){
			rotateAnimation.cancel(); // 结束动画
			// Clearing the field after cancel makes a later destroy skip this block.
			rotateAnimation = null;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_qian_guanyin;
	}

	@Override
	public final void initView() {
		submitButton = (Button) getViewById(R.id.btnSubmit);
		stickButton = (Button) getViewById(R.id.btnStick);
		yinyuanLayout = (RoundRelativeLayout) getViewById(R.id.rlYinyuan);
		yinyuanImage = (ImageView) getViewById(R.id.imgYinyuan);
		caifuLayout = (RoundRelativeLayout) getViewById(R.id.rlCaifu);
		caifuImage = (ImageView) getViewById(R.id.imgCaifu);
		shiyeLayout = (RoundRelativeLayout) getViewById(R.id.rlShiye);
		shiyeImage = (ImageView)getViewById(R.id.imgShiye);
		jiankangLayout = (RoundRelativeLayout) getViewById(R.id.rlJiankang);
		jiankangImage = (ImageView)getViewById(R.id.imgJiankang);
		guanyinImage = (ImageView)getViewById(R.id.imgGuanyin);
		// The tap targets below share GuanyinClickListener: codes 0 to 3 are the yinyuan, caifu,
		// shiye and jiankang panels, and 4 is the sound toggle.
		soundImage = (RoundImageView) getViewById(R.id.imgShengyin);
		//=======调整界面宽度======
		int screenWidth = AppUtils.getScreenWidth(getContext());
		int screenHeight = AppUtils.getDisplayMetrics(getContext()).heightPixels;
		// The height follows a 1381:674 ratio to the width; on a 1080 px screen, 1080*1381/674
		// gives 2212 px after integer division.
		LinearLayout.LayoutParams guanyinLayout = new LinearLayout.LayoutParams(screenWidth,screenWidth*1381/674);
		guanyinImage.setLayoutParams(guanyinLayout);
		//=======姻缘查看=====
		yinyuanLayout.setOnClickListener(new GuanyinClickListener( this, 0));
		//=======财富查看=====
		caifuLayout.setOnClickListener(new GuanyinClickListener( this, 1));
		//=======事业查看=====
		shiyeLayout.setOnClickListener(new GuanyinClickListener( this, 2));
		//=======健康查看=====
		jiankangLayout.setOnClickListener(new GuanyinClickListener( this, 3));
		//=======设置声音=====
		soundImage.setOnClickListener(new GuanyinClickListener( this, 4));
	}

	public static void jumpToResult(FragmentQianGuanyin guanyin,GuanyinBean.GuanyinTx tx) {
		// configStore is cast to PreferenceStore, so any other runtime type throws before the
		// activity starts.
		Object adapter = UserSession.instance.configStore;
		String userId = AppUtils.getUserId();
		((PreferenceStore) adapter).putPreference(userId, "lingqian");
		Intent intent = new Intent();
		intent.putExtra("guanyin", tx); 
		// The texts are joined as yinyuan, caifu, shiye, jiankang with no separator, and empty
		// ones add nothing.
		intent.putExtra("items", guanyin.yinyuanText+guanyin.caifuText+guanyin.shiyeText+guanyin.jiankangText); 
		intent.setClass(guanyin.hostActivity, ActivityQianResultGuanyin.class);
		guanyin.startActivity(intent);
	}
	// 开始摇签
	public static void startShake(FragmentQianGuanyin guanyin) {
		// The animation is stored in the fragment so that onDestroyView can cancel it; a second
		// call replaces both the field and the animation running on the button. After the sound,
		// DelayedTask with code 27 is posted to run after 2000 ms, while the swing itself keeps
		// going until it is cancelled.
		View stickView = guanyin.stickButton;
		// The pivot sits at the horizontal center and bottom edge of the button (0.5 and 1.0 of
		// its own size), so it rocks between -20 and 20 degrees around its base.
		guanyin.rotateAnimation = new RotateAnimation(-20, 20 , 
												Animation.RELATIVE_TO_SELF, 0.5f ,
												Animation.RELATIVE_TO_SELF, 1f);
		// -1 is Animation.INFINITE; REVERSE makes each 600 ms pass swing back the other way, so
		// one full left-right-left cycle takes 1200 ms.
		guanyin.rotateAnimation.setRepeatCount(-1); // 无限重复
		guanyin.rotateAnimation.setRepeatMode(Animation.REVERSE); // 摇动的动画
		guanyin.rotateAnimation.setDuration(600); // 设置时长
		stickView.startAnimation(guanyin.rotateAnimation);
		// 播放摇签声音
		if(guanyin.soundEnabled){
			MultiActionHandler sp = MultiActionHandler.getInstance(guanyin.getContext());
			// The sound plays only when enabled, and onDestroyView stops it under the same flag.
			sp.playSound(R.raw.qiuqian);
		}
		// 延迟2秒执行
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(guanyin, new DelayedTask(27, guanyin), 2000L);
	}
	/**
	 * A centered dialog that shows one entry's grade and a button wired to
	 * GuanyinPopupClickListener.
	 */
	public class  CustomAttachPopup extends CenterPopupView {
		public static final int DEFAULT_VALUE=0;
		public final FragmentQianGuanyin fragment = FragmentQianGuanyin.this;
		public Button jieButton; 
		public final GuanyinBean.GuanyinTx tx ;
		public CustomAttachPopup(Context context,GuanyinBean.GuanyinTx tx) {
			super(context);
			this.tx =tx;
		}

		@Override
		public final int getImplLayoutId() {
			return R.layout.dialog_qian;
		}

		@Override
		public final void onCreate() { //观音签
			jieButton = findViewById(R.id.btnJie);
			TextView xiongji =findViewById(R.id.tvXiongji);
			GuanyinBean.GuanyinTx tx = this.tx ;
			// With a null entry, the grade text and the button keep their layout defaults and the
			// button gets no listener.
			if(tx!=null){
				// Appending an empty string turns the grade into text.
				xiongji.setText(tx.getJixiong()+"");
				jieButton.setOnClickListener(new GuanyinPopupClickListener(this));
			}
		}
		
    }
	
}
