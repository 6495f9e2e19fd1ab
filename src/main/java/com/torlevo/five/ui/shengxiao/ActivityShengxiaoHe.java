/*
 * Shows, for the sign passed in the "shengxiao" intent extra, five relation rows: three take their
 * text from ZodiacUtils lookups and two from fixed tables in onCreate, and each row starts with
 * newBuilder2's result for the sign and the "、" separator. The options menu closes the screen on
 * Home, or starts a WeChatShareTask with a fixed promotional text on Share.
 */
package com.torlevo.five.ui.shengxiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.base.BaseActivity;

import app.calc.ZodiacUtils;

public class ActivityShengxiaoHe extends BaseActivity {

	/**
	 * Row views bound in onCreate; each gets its text once there and nothing later in this class
	 * changes it.
	 */
	public TintTextView tvHe,tvLhe,tvChong,tvHai,tvXing;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final LinearLayout rlmain=findViewById(R.id.rlmain);
		final TintLinearLayout ll_toolbar=findViewById(R.id.ll_toolbar);
		final ScrollView sv=findViewById(R.id.ScrollView01);
		final TintLinearLayout ll_content=findViewById(R.id.ll_content);
		tvHe=findViewById(R.id.tv_he);
		tvLhe=findViewById(R.id.tv_lhe);
		tvChong=findViewById(R.id.tv_chong);
		tvHai=findViewById(R.id.tv_hai);
		tvXing=findViewById(R.id.tv_xing);

		Intent intent=getIntent();
		String shengxiao= intent.getStringExtra("shengxiao");
		// The title is set only for a non-empty extra, so a missing value keeps the default title.
		if(!TextUtils.isEmpty(shengxiao)) {
			setTitle(shengxiao);
		}

		// The first three rows take their suffix from ZodiacUtils, so only the last two depend on
		// the tables below.
		tvHe.setText(AppUtils.newBuilder2(shengxiao,"、").append(ZodiacUtils.getHe(shengxiao)).toString());
		tvLhe.setText(AppUtils.newBuilder2(shengxiao,"、").append(ZodiacUtils.getLhe( shengxiao)).toString());
		tvChong.setText(AppUtils.newBuilder2(shengxiao,"、").append(ZodiacUtils.getChong( shengxiao)).toString());
		String hai="";
		// Twelve single-character cases; e.g. "鼠" sets hai to "羊相害,羊为自动，鼠处被逼". Any other value
		// leaves hai as the empty string, so the row shows only the builder's prefix.
		switch (shengxiao){
			case "鼠":
				hai="羊相害,羊为自动，鼠处被逼";
				break;
			case "牛":
				hai="马相害,牛为自动，马处被逼";
				break;
			case "虎":
				hai="蛇相害,蛇为自动，虎处被逼";
				break;
			case "兔":
				hai="龙相害,兔为自动，龙处被逼";
				break;
			case "龙":
				hai="兔相害,兔为自动，龙处被逼";
				break;
			case "蛇":
				hai="虎相害,蛇为自动，虎处被逼";
				break;
			case "马":
				hai="牛相害,牛为自动，马处被逼";
				break;
			case "羊":
				hai="鼠相害,羊为自动，鼠处被逼";
				break;
			case "猴":
				hai="猪相害,猪为自动，猴处被逼";
				break;
			case "鸡":
				hai="狗相害,鸡为自动，狗处被逼";
				break;
			case "狗":
				hai="鸡相害,鸡为自动，狗处被逼";
				break;
			case "猪":
				hai="猴相害,猪为自动，猴处被逼";
				break;
		}
		tvHai.setText(AppUtils.newBuilder2(shengxiao,"、").append(hai).toString());
		String xing="";
		// Second twelve-case table: a sign may map to itself ("龙" gives "龙") or to two signs
		// joined by "、" ("虎" gives "蛇、猴"). Unmatched values keep xing empty.
		switch (shengxiao){
			case "龙":
				xing="龙";
				break;
			case "虎":
				xing="蛇、猴";
				break;
			case "兔":
				xing="鼠";
				break;
			case "狗":
				xing="牛、羊";
				break;
			case "猴":
				xing="虎、蛇";
				break;
			case "猪":
				xing="猪";
				break;
			case "鼠":
				xing="兔";
				break;
			case "牛":
				xing="羊、狗";
				break;
			case "羊":
				xing="牛、狗";
				break;
			case "马":
				xing="马";
				break;
			case "蛇":
				xing="虎、猴";
				break;
			case "鸡":
				xing="鸡";
				break;
		}
		tvXing.setText(AppUtils.newBuilder2(shengxiao,"、").append(xing).toString());
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Both branches still fall through to the superclass, whose result is returned.
		if (id == android.R.id.home) {
			this.finish();
		} else if (id == R.id.share) {
			new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html")
					.execute("");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

	}

	@Override public final int getLayoutId(){return R.layout.activity_shengxiaohe;}
}
