/*
 * Lists chosen names in a pull-to-refresh grid for one name type, using the surname, birth
 * date-time and sex passed in the starting Intent. onCreate picks 2 or 3 columns from the type,
 * sets refresh and load-more listeners via callback adapters with codes 19 and 20, and starts an
 * automatic refresh. requestGoodNames builds a paged JSON query of 90 rows per page and sends it
 * through the shared HTTP client, with a Dispatcher that parses the reply as RespGoodName and
 * hands it to a GoodNameCallback. Tapping a name forwards it with the same birth extras to the
 * name detail screen. For types 8 and 9, the title bar's right button opens an element chooser
 * popup.
 */
package com.torlevo.five.ui.nameTx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoodName;
import com.torlevo.five.model.resp.RespGoodType;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import app.base.ItemClickListener;

import com.lxj.xpopup.core.PopupInfo;

import app.http.HttpClient;

import app.namegrid.GoodNameAdapter;
import app.namegrid.GoodNameCallback;
import app.namegrid.GoodNameLoadState;

import decoration.GridSpacingDecoration;

import network.RequestFactory;

import app.api.ApiClient;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import com.lxj.xpopup.XPopup;


import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ActivityGoodName extends BaseActivity implements ItemClickListener {

	public RecyclerView nameList;
	public GoodNameAdapter nameAdapter;
	public int pageNum=1;
	/**
	 * Starts in load-more mode.
	 */
	public GoodNameLoadState loadMode=GoodNameLoadState.LOAD_MORE;
	public String surname;
	public RespGoodType.GoodType goodType;
	public String birthYear;
	public String birthMonth;
	public String birthDay;
	public String birthHour;
	public RespGoodName goodNameResponse;
	public SmartRefreshLayout refreshLayout;
	@Override
	public final int getLayoutId(){
		return R.layout.activity_goodname;
	}


	/**
	 * Defaults to "1" and is replaced by the passed type's code when one is given.
	 */
	public String typeCode = "1";
	public String keyword = "";
	public String birthMinute="30";
	public String sex="";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surname=getIntent().getStringExtra("surname");
		goodType=(RespGoodType.GoodType) getIntent().getSerializableExtra("GoodType");
		birthYear=getIntent().getStringExtra("syear");
		birthMonth=getIntent().getStringExtra("smonth");
		birthDay=getIntent().getStringExtra("sday");
		birthHour=getIntent().getStringExtra("shour");
		// getStringExtra returns null for a missing key, so this replaces the "30" default whether
		// or not the extra was sent.
		birthMinute=getIntent().getStringExtra("sminute");
		sex=getIntent().getStringExtra("mSex");
		setTitle("精选好名");
		refreshLayout = findViewById(R.id.refreshLayout);
		ClassicsHeader header = new ClassicsHeader(this);
		header.setEnableLastTime(true);
		refreshLayout.setRefreshHeader(header);
		refreshLayout.setPrimaryColorsId(android.R.color.transparent);
		nameList=findViewById(R.id.rcv_name);
		// Three columns unless the type is 5, 6 or 7, which use two.
		int columnNum=3;
		if(goodType!=null){
			if(goodType.getType().equals("5")||goodType.getType().equals("6")||goodType.getType().equals("7")){
				columnNum=2;
			}
			// Types 8 and 9 also get a right-side title bar label, and onRightClick only acts for
			// these types.
			if(goodType.getType().equals("8")||goodType.getType().equals("9")){
				setTitleBarText("请选择");
			}
		}
		nameList.setLayoutManager(new GridLayoutManager(this,columnNum));
		// 5 dp is converted to pixels for the spacing decoration.
		nameList.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(this,5),0));
		nameAdapter=new GoodNameAdapter(this, this);
		nameAdapter.setItemClickListener(this);
		nameList.setAdapter(nameAdapter);
		if(goodType!=null) {
			this.typeCode = goodType.getType();
			// Replaces the fixed title set earlier with the type's Chinese name when a type is
			// known.
			this.setTitle("" + goodType.getTypeCn());
		}
		// The refresh listener is assigned to the field directly, while load-more uses the setter.
		refreshLayout.refreshListener = new CallbackAdapter2(19, this);
		refreshLayout.setOnLoadMoreListener(new CallbackAdapter(20, this));
		// Starts a refresh as soon as the screen opens, so the grid is filled without the user
		// pulling down.
		refreshLayout.autoRefresh();
	}


	/**
	 * Static, so the callback adapters can trigger a load for any page number through the activity
	 * they hold.
	 */
	public static void requestGoodNames(final ActivityGoodName activity, int pageNum,String type,String sex){
		ApiClient apiClient = ApiClient.getInstance();
		GoodNameCallback callback = new GoodNameCallback(activity);
		JSONObject json = new JSONObject();
		try {
			json.put("serviceid", "GoodNList");
			// pageSize is sent as the string "90" while pageNum is sent as a number.
			json.put("pageSize", "90");// 每页显示行数
			json.put("pageNum",pageNum); // 页码
			JSONObject dataobj = new JSONObject();
			JSONArray dataArray = new JSONArray();
			dataobj.put("type", type);
			dataobj.put("wx", sex);
			// The request carries a single-element dataList whose object holds the type and the
			// sex under the key "wx".
			dataArray.put(0, dataobj);
			json.put("dataList",dataArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Builds a GET request from the JSON and enqueues it asynchronously; the Dispatcher is
		// given RespGoodName as the type to parse into.
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(json,"http://api.fortune.example/app/Sm/GoodNList.action?"),
				new DispatchHolder(new Dispatcher(13,callback,RespGoodName.class,false)));

	}

	@Override
	public final void onRightClick(final TitleBar titleBar){
		// goodType must be non-null here, because getType is called without a check.
		if(goodType.getType().equals("8")||goodType.getType().equals("9")) {
			BasePopupView popup = new XPopup.Builder(this).atView(titleBar.getRightView()).asCustom(new CustomAttachPopup(this));
			popup.show();
		}
	}

	@Override
	public void onClick(View v) {


	}


	@Override
	public final void onItemClick(RecyclerView recyclerView, int position) {
		// Reads the tapped row straight from the adapter's items list and casts it to GoodName.
		RespGoodName.GoodName data = (RespGoodName.GoodName) nameAdapter.items.get(position);
		Intent intent = new Intent();
		intent.putExtra("surname",surname);
		if(data!=null) {
			// The name extra is only added when the row is non-null.
			intent.putExtra("name", data.getName1());
		}
		// The birth extras reuse the keys this screen read in onCreate, so the detail screen can
		// read them the same way.
		intent.putExtra("syear", birthYear);
		intent.putExtra("sday", birthDay);
		intent.putExtra("smonth", birthMonth);
		intent.putExtra("shour", birthHour);
		intent.putExtra("sminute", birthMinute);
		intent.putExtra("mSex", sex);
		intent.setClass(this, ActvityNameDetail.class);
		startActivity(intent);
	}




	/**
	 * A popup anchored to the title bar's right view that offers six element options through the
	 * pop_wuxing layout.
	 */
	public class CustomAttachPopup extends AttachPopupView {
		public CustomAttachPopup(ActivityGoodName activity) {
			super(activity);
			// The host is stored before the listener is built, because the listener receives this
			// popup.
			this.host = activity;
			// Zero offsets and a zero anchor gap place the popup directly against its anchor.
			this.defaultOffsetX = 0;
			this.defaultOffsetY = 0;
			this.anchorGap = 0;
			listener = new ElementChoiceListener(this);
		}

		@Override
		public final int getImplLayoutId() {
			return R.layout.pop_wuxing;
		}
		/**
		 * Final fields are still assigned in the constructor even though they are declared after
		 * it.
		 */
		public final ElementChoiceListener listener;
		public final ActivityGoodName host;


		@Override
		public final void onCreate() {
			// All six rows share one listener, which must tell them apart by the clicked view.
			findViewById(R.id.ll_no).setOnClickListener(listener);
			findViewById(R.id.ll_gold).setOnClickListener(listener);
			findViewById(R.id.ll_wood).setOnClickListener(listener);
			findViewById(R.id.ll_water).setOnClickListener(listener);
			findViewById(R.id.ll_fire).setOnClickListener(listener);
			findViewById(R.id.ll_earth).setOnClickListener(listener);
		}


	}



}
