/*
 * Drives a result page built around one large image. initView binds four category panels, a sound
 * toggle and a submit button to QianGuaClickListener by int code, and sizes the image from the
 * screen width, which it keeps in screenWidth. onDestroyView stops the sound if it is enabled and
 * stops a frame animation that is still running. jumpToResult writes a preference for the current
 * user and then starts ActivityQianResultGua with the result data and the joined category texts.
 * The inner popup colors and sizes its result area from the result grade and from screenWidth,
 * then wires its button to QianGuaPopupClickListener.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyLoadFragment;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

public class FragmentQianGua extends LazyLoadFragment {
	public String yinyuanText="";
	public String shiyeText="";
	public String caifuText="";
	public String jiankangText="";
	public boolean soundEnabled = true;
	/**
	 * Set in initView and read by CustomAttachPopup to size its square and its button; it stays 0
	 * until initView runs.
	 */
	public int screenWidth;
	public RoundRelativeLayout yinyuanLayout,caifuLayout,shiyeLayout,jiankangLayout;
	public ImageView yinyuanImage,caifuImage,shiyeImage,jiankangImage, guanyinImage;
    public Button submitButton,stickButton;
	public RoundImageView soundImage;
    /**
     * Stopped in onDestroyView only when it exists and is still running.
     */
    public AnimationDrawable drawable;

	@Override
	public final void onLazyVisible(boolean isVisible) {
		// Each visible transition sets the submit listener again with code 5; the call replaces
		// any earlier listener.
		if(isVisible){
			//=======监听设定提交按钮======
			submitButton.setOnClickListener(new QianGuaClickListener(this, 5));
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
		if(drawable!= null && drawable.isRunning()){
			drawable.stop();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_qian_gua;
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
		// The five tap targets below share QianGuaClickListener: codes 0 to 3 are the yinyuan,
		// caifu, shiye and jiankang panels, and 4 is the sound toggle.
		soundImage = (RoundImageView) getViewById(R.id.imgShengyin);
		//=======调整界面宽度======
		screenWidth = AppUtils.getScreenWidth(getContext());
		// The height keeps a 998:750 ratio to the width, multiplying before the integer division;
		// on a 1080 px screen, 1080*998/750 gives 1437 px.
		LinearLayout.LayoutParams guanyinLayout = new LinearLayout.LayoutParams(screenWidth,screenWidth*998/750);
		guanyinImage.setLayoutParams(guanyinLayout);
		//=======姻缘查看=====
		yinyuanLayout.setOnClickListener(new QianGuaClickListener( this, 0));
		//=======财富查看=====
		caifuLayout.setOnClickListener(new QianGuaClickListener( this, 1));
		//=======事业查看=====
		shiyeLayout.setOnClickListener(new QianGuaClickListener( this, 2));
		//=======健康查看=====
		jiankangLayout.setOnClickListener(new QianGuaClickListener( this, 3));
		//=======设置声音=====
		soundImage.setOnClickListener(new QianGuaClickListener( this, 4));
	}
	 //跳转到卦象结果界面
	public static void jumpToResult(FragmentQianGua qian, Gua64Bean.Data gua) {
			Gua64Bean.Data data = gua;
		// configStore must be a PreferenceStore at runtime, or the cast below throws before any
		// navigation.
		Object adapter = UserSession.instance.configStore;
		String userId = AppUtils.getUserId();
		((PreferenceStore) adapter).putPreference(userId, "lingqian");

		Intent intent = new Intent();
		intent.putExtra("gua", data);
		// The texts are joined as yinyuan, caifu, shiye, jiankang with no separator, and empty
		// ones contribute nothing.
		intent.putExtra("items", qian.yinyuanText+qian.caifuText+qian.shiyeText+qian.jiankangText); 
		// The host activity is the launch context for ActivityQianResultGua.
		intent.setClass(qian.hostActivity, ActivityQianResultGua.class);
		qian.startActivity(intent);
	}
	/**
	 * A centered dialog that shows one result; its sizes come from the enclosing fragment's
	 * screenWidth, so they rely on initView having run.
	 */
	public class  CustomAttachPopup extends CenterPopupView {

		public static final int DEFAULT_VALUE=0;
		public final FragmentQianGua fragment = FragmentQianGua.this;
		public Button jieButton;
		public RelativeLayout resultLayout;
		
		public final Gua64Bean.Data data;
		public CustomAttachPopup(Context context,Gua64Bean.Data data) {
			super(context);
			this.data = data;

		}

		@Override
		public final int getImplLayoutId() {
			return R.layout.dialog_qian;
		}

		@Override
		public final void onCreate() {
			jieButton = findViewById(R.id.btnJie);
			TextView xiongji = findViewById(R.id.tvXiongji);
			resultLayout= findViewById(R.id.rlResult);
			Gua64Bean.Data data = this.data;
			// data and its grade must be non-null, because switching on a null String throws
			// NullPointerException. Each of the five listed grade strings selects its own
			// background, and any other value keeps the layout's background.
			switch(data.getJixiong()){
				case "上上":
					resultLayout.setBackgroundResource(R.drawable.bg_gua_ss);
					break;
				case "中上":
					resultLayout.setBackgroundResource(R.drawable.bg_gua_zs);
					break;
				case "中中":
					resultLayout.setBackgroundResource(R.drawable.bg_gua_zz);
					break;
				case "中下":
					resultLayout.setBackgroundResource(R.drawable.bg_gua_zx);
					break;
				case "下下":
					resultLayout.setBackgroundResource(R.drawable.bg_gua_xx);
					break;
				default:
					break;
			}
			// The result area is a square two thirds of the screen width; on a 1080 px screen it
			// is 720 by 720.
			LinearLayout.LayoutParams resultLayoutParam = new LinearLayout.LayoutParams((screenWidth*2/3),(screenWidth*2/3));
			resultLayout.setLayoutParams(resultLayoutParam);
			// The button's text and background are set in code on top of what dialog_qian defines.
			jieButton.setText("立即解卦");
			jieButton.setBackgroundResource(R.drawable.bg_wnl2);
			// The button is two fifths of the width, so 432 px on a 1080 px screen, and 40 dp tall
			// after dp2px converts it to pixels.
			LinearLayout.LayoutParams jieButtonParam = new LinearLayout.LayoutParams((screenWidth*2/5),AppUtils.dp2px(getContext(),40));
			jieButton.setLayoutParams(jieButtonParam);
			// The listener is always attached here, unlike the null-guarded popups in the sibling
			// fragments.
			jieButton.setOnClickListener(new QianGuaPopupClickListener(this));

		}
		
    }
	
}
