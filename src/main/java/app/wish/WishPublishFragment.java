/*
 * Lets the user write and post a wish. The screen has emoji input, a location picked from a wheel,
 * and an image picked, compressed and uploaded one file at a time. `onClick` routes each control
 * by view id, and the submit branch validates the text before handing off to `submitWish`.
 * `submitWish` builds a JSON request that goes out through `HttpClient` to `SubmitCallback`. A
 * picker result comes back through `onActivityResult`, which compresses the files and starts
 * `uploadImages`. The fragment also registers as the shared `DataManager` callback and removes
 * itself in `onDestroyView`; its `onFailure` switches input back to the keyboard.
 */
package app.wish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespXyqImg;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.jolky.magicasakurax.widgets.TintTextView;

import almanac.ItemAdapter2;
import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.ItemClickListener;
import app.calc.Dispatcher;
import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.toast.ToastUtil;
import app.emoji.EmojiItem;
import app.emoji.EmojiManager;
import app.http.HttpClient;
import app.model.MusicItem;
import app.callbacks.SettingsState;
import network.RequestFactory;
import app.user.UserSession;
import theme.ColorUtils;
import app.ui2.ImagePreviewDialog;
import app.ui2.MultiClickListener;
import app.ui2.TaskDispatcher;
import app.picker.WheelPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;

@SuppressLint("NewApi")//去掉android属性-minSDK检查
public class WishPublishFragment extends BaseFragment implements View.OnClickListener, LoadCallback, ItemClickListener{
	
	public WrapRecyclerView recyclerView;
	public LinearLayout deleteLayout;
public RecyclerViewScrollBar scrollBar;
/**
 * Filled from `EmojiManager.emojiMap` in `initView`, sorted, and used as the grid adapter's items,
 * so grid positions index into this list.
 */
public ArrayList emojiItems;

public ItemAdapter2 gridAdapter;
	 public int userId;
	/**
	 * 当前选中的位置
	 */
	public String location = "隐藏到月球";
	/**
	 * The trimmed text from the latest submit attempt.
	 */
	public String content;
	
	public EmojiEditText contentEdit;
	public TextView areaText;
	public Button typeButton;
	public View emojiPanel;
	public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
	public final ArrayList<File> uploadFiles = new ArrayList<>();
	/**
	 * Only the first entry is ever sent with a wish.
	 */
	public ArrayList<String> selectedPaths = new ArrayList<>();
	public ImageView imageButton;
	public BaseRespBean lastResponse;
	/**
	 * "2" means the keyboard is active and the emoji panel is hidden; "1" means the emoji panel is
	 * showing. `btn_type` flips between them.
	 */
	public String inputMode = "2";
	public ArrayList previewList = new ArrayList();
	/**
	 * The position of the next file to upload; reset to 0 whenever a new picker result arrives.
	 */
	public int uploadIndex = 0;
	public int uploadTotal = 0;

    @Override
    public int getLayoutId() {
        return R.layout.wishdialog;
    }

    @Override
    public void initView() {
    	areaText = (TextView) getViewById(R.id.et_area);
        LinearLayout contentLayout = (LinearLayout) getViewById(R.id.ll_area);
        LinearLayout imageLayout = (LinearLayout) getViewById(R.id.rl_photo_import);
        imageButton = (ImageView) getViewById(R.id.img);
        contentEdit = (EmojiEditText) getViewById(R.id.et_content);
        typeButton = (Button) getViewById(R.id.btn_type);
        TintTextView submitButton = (TintTextView) getViewById(R.id.submit );
        emojiPanel = getViewById(R.id.view_emoji);
        contentLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        recyclerView = (WrapRecyclerView)getViewById(R.id.rcv_view);
        deleteLayout = (LinearLayout)getViewById(R.id.ll_delete);
        scrollBar = (RecyclerViewScrollBar)getViewById( R.id.scrollBar);
        contentEdit = (EmojiEditText) getViewById(R.id.et_content);
        // The fragment registers itself as the shared `DataManager` listener, so its `onSuccess`
        // and `onFailure` are called from there.
        DataManager.getInstance(getActivity()).callback =this;
        location = "隐藏到月球";
        LinkedHashMap<String, EmojiItem> map =EmojiManager.emojiMap;
        emojiItems = new ArrayList<>();
        for (String key : map.keySet()) {
        	emojiItems.add(map.get(key));
        }
        Collections.sort(emojiItems);

        deleteLayout.setOnClickListener(new MultiClickListener(11, this));
        // Three rows scrolling sideways, so emojis fill columns left to right.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        int orientation = RecyclerView.HORIZONTAL;
        ((GridLayoutManager) gridLayoutManager).setOrientation(orientation);
        recyclerView.setLayoutManager( gridLayoutManager);
        gridAdapter =new ItemAdapter2(this.getActivity(),8);
        gridAdapter.setItemClickListener(this);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setItems(emojiItems);
        // The scroll bar is scheduled after the adapter has its items, so it can measure the full
        // list.
        scrollBar.scheduleUpdate( recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
        // Read here, not in `initView`; `submitWish` sends this value as uid.
        userId = UserSession.prefs.getUid();
    }

    @Override
    public void onDestroyView() {
        DataManager dataManager = DataManager.getInstance(getActivity());
        // The listener is cleared only if it still points at this fragment, so a fragment that
        // registered later keeps its registration.
        if (dataManager.callback == this) {
            dataManager.callback = null;
        }
        super.onDestroyView();
    }
    
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:
            	WheelPickerDialog picker = new WheelPickerDialog(hostActivity);
                picker.headerView.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary) );
                picker.cancelView.setTextColor(  Color.WHITE);
                picker.okView.setTextColor(  Color.WHITE);
                    picker.titleView.setText("请选择位置");
                    picker.titleView.setTextColor(  Color.WHITE);
                picker.prepare();
                picker.setItems(ZFiveApplication.areaList);
                // The chosen area comes back through this dispatcher rather than through a method
                // on this class.
                picker.onPickedListener = new TaskDispatcher(17, this);
                picker.show();
            	break;
            case R.id.rl_photo_import:
            	// Configures the picker with camera capture, cropping and direct return of a
            	// single pick enabled. The result arrives in `onActivityResult`.
            	MultiCallback selector = new MultiCallback(getActivity(), this);
            	TaggedDispatcher selectionModel = new TaggedDispatcher(selector);
            	SettingsState config = (SettingsState) selectionModel.first;
            	config.imageEngine = AppUtils.imageEngine;
            	config.selectionMode = 4;
            	selectionModel.setMode(1);
            	config.cameraEnabled = true;
            	config.enableCrop = true;
            	config.singleDirectReturn = true;
            	selectionModel.startPictureSelector();
            	break;
            case R.id.img:
            	// The preview only opens when `previewList` has entries; otherwise tapping the
            	// image does nothing.
            	if(previewList!=null && previewList.size() > 0){
                	ImagePreviewDialog imagePreview = new ImagePreviewDialog( getActivity(), 0, previewList);
                	imagePreview.show();
                }
            	break;
            case R.id.submit:
            	content = contentEdit.getText().toString().trim();
        		// The text is trimmed first, so input of only spaces counts as empty.
        		if (TextUtils.isEmpty(content)) {
        			ToastUtil.show( "请输入许愿内容");
                    return;
                }
        		// The length counts characters, not words: "心想事成" has 4 and is rejected, while a
        		// fifth character lets it pass.
        		if(content.length()<5){
        			ToastUtil.show( "请用心许愿，至少输入5个汉字！");
        			return;
        		}
        		// The "@" prefix means `area` is never empty, so `submitWish` always includes it.
        		// The default gives "@隐藏到月球".
        		String area = "@"+location;
        		CallbackAdapter2 sessionManager = UserSession.prefs;
                String longitude = sessionManager.getLongitude();
                String latitude =  sessionManager.getLatitude();
                if(selectedPaths!=null && selectedPaths.size()>0){
                	submitWish(content, selectedPaths.get(0), area, longitude, latitude);
                }else{
                	// An empty path makes `submitWish` leave the path key out of the request.
                	submitWish(content, "", area, longitude, latitude);
                }
            	break;
            case R.id.btn_type:
                if("2".equals(inputMode)){
                	typeButton.setBackgroundResource(R.drawable.icon_keyboard);
                	// Hides the keyboard before the emoji panel appears, so the two do not
                	// overlap.
                	InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  //隐藏键盘
                    imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);
                    emojiPanel.setVisibility(View.VISIBLE);
                    inputMode = "1";
                } else {
                	typeButton.setBackgroundResource(R.drawable.icon_chat);
                	inputMode = "2";
                	// The reverse switch shows the keyboard again and hides the panel.
                	AppUtils.showKeyboard(getActivity());
                	emojiPanel.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with this request code are handled; all others go straight to `super`.
        if ( requestCode == 188 ) {
			List<MusicItem> selectList = (List) MultiCallback.getSelectedMedia(data);
			if(selectList.size()>0){
				try {
					// Resets the upload position and empties both lists, so a new pick starts
					// uploading from its first file rather than adding to an earlier batch.
					uploadIndex = 0;
		        	uploadFiles.clear();
		        	bitmaps.clear();
					for (MusicItem loc : selectList ) {
	                    File originalFile = null;
	                    Bitmap previewBmp = null;
	                    // The file source is chosen in order: the cover URL if present, then the
	                    // local path if ready, else the subtitle field. The same path feeds both
	                    // compression and the preview bitmap.
	                    if (loc.hasCover()) {
	                        originalFile = new File(loc.coverUrl);
	                        previewBmp = BitmapFactory.decodeFile(loc.coverUrl);
	                    } else if (loc.hasLocalFileReady()) {
	                        originalFile = new File(loc.localPath);
	                        previewBmp = BitmapFactory.decodeFile(loc.localPath);
	                    } else {
	                        originalFile = new File(loc.subtitle);
	                        previewBmp = BitmapFactory.decodeFile(loc.subtitle);
	                    }
	                    File compressedOriginal = AppUtils.compressImage(getContext(),  originalFile, 720);
	                    // Files and bitmaps are added in the same order, so index i in each list
	                    // refers to the same pick.
	                    uploadFiles.add(compressedOriginal);
	                    bitmaps.add(previewBmp);
	                }
	        		uploadImages(uploadFiles, bitmaps);
				} catch (Exception e) {
					// a selection that cannot be read is dropped silently
				}
			}
		}
        super.onActivityResult(requestCode, resultCode, data);
    }
    
	public void submitWish(final String content, final String path, final String area, final String longitude, final String latitude) {
		// 加载对话框
		postDelayedLoad("正在发布，请稍后...");

		SubmitCallback submitCallback=  new SubmitCallback(this);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "InsertXyq");
			// All fields go into one object, placed at index 0 of `dataList` under the `InsertXyq`
			// service id.
			data.put("uid", userId);
			data.put("c_code", "xyq");
			data.put("qName", "");
			data.put("Content", content);
			if (path != null && !path.equals("")) {
				data.put("path", path);
			}
			if (area != null && !area.equals("")) {
				data.put("area", area);
			}
			data.put("lon", longitude);
			data.put("lat", latitude);
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON is turned into a GET request. The reply is parsed as `BaseRespBean` and handed
		// to `SubmitCallback`.
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(request, "http://api.wishapp.example/app/reportsCatacory/InsertXyq.action?"),
				new DispatchHolder(new Dispatcher(13, submitCallback, BaseRespBean.class, false)));

	}
	
	@Override
	public void onItemClick(RecyclerView parent, int position) {
		// Positions line up with `emojiItems`, which was given to the adapter in `initView`.
		EmojiItem ei = (EmojiItem) gridAdapter.items.get(position);
		 contentEdit.insertEmoji(ei);
	}
	
    public void uploadImages(final ArrayList<File> tpath, final ArrayList<Bitmap> tbitmaps) {
    	// 加载对话框
	    uploadTotal = tpath.size();
	    StringBuilder progress = new StringBuilder("图片上传");
	    progress.append(uploadIndex + 1).append("/");
		postDelayedLoad(progress.append(uploadTotal).toString());
		
        // A request is sent only while the index is still inside the list, and it carries just the
        // one file under the key "file".
        if (uploadIndex < uploadTotal) {
        	Dispatcher declaration = new Dispatcher(14);
        	((ConcurrentHashMap) declaration.target).put("file", tpath.get(uploadIndex));
            
            // The callback receives the same file and bitmap lists as were passed in here.
            ImageUploadCallback onImageUploadedResponseCallback = new ImageUploadCallback(this, tbitmaps, tpath);
    		ApiClient.uploadMultipart("http://www.wishapp.example/app/reportsCatacory/Xy/imgUpload.do", declaration, onImageUploadedResponseCallback, RespXyqImg.class);
        }
    }

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure() {
		// Returns the input to keyboard mode, with the same steps as the keyboard branch of
		// `btn_type` but without opening the keyboard.
		typeButton.setBackgroundResource(R.drawable.icon_chat);
		inputMode = "2";
    	emojiPanel.setVisibility(View.GONE);
	}
}
