/*
 * Binds one Wishwall.WishBean into a list_item_wish row. The constructor looks up every view once.
 * bind fills in text, images and blessed state on each rebind, and it sizes images from the owning
 * fragment's screen-derived spacing. It also sets a fresh listener on each clickable area. Two
 * static helpers serve those listeners: bless checks login and blessed state and then sends after
 * a delay, and playLoveAnimation grows the center heart image.
 */
package app.wish;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import app.home.AdClickHandler;
import app.horoscope.DispatchRunnable;
import app.wish.WishPopupUpAdapter;
import app.text.ImageSpanHelper;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.text.TweetTextView;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundRelativeLayout;

public final class WishViewHolder extends BaseViewHolder {
	/**
	 * Gives access to the owning fragment, for login state and sizes, and to the adapter's items
	 * and context.
	 */
	public final WishAdapter adapter;
	public final ImageView bigPicImage;
	public final RoundLinearLayout aixinLayout;
	public final LinearLayout bottomLayout;
	public final ImageView loveCenterImage;
	public final ImageView smallPicImage;
	public final TextView dsText;
	public final RoundImageView headImage;
	public final ImageView wishItemImage;
	public final TextView authorText;
	public final TextView areaText;
	public final RoundLinearLayout dsLayout;
	public final TextView levelText;
	public final LinearLayout typeLayout;
	public final TextView timeText;
	public final TintTextView upMsgText;
	public final HorizontalListView upListView;
	public final	TintTextView loveText;
	public final	RelativeLayout convertView;
	public final TweetTextView contentText;
	public final RoundLinearLayout yongbaoLayout;
	public final RoundLinearLayout daqiLayout;
	public final RoundLinearLayout zhufuLayout;
	public final RoundImageView picImage;

	/**
	 * Views are found once here so bind can reuse them on every recycle without further lookups.
	 */
	public WishViewHolder(final WishAdapter adapter) {
		super(adapter, R.layout.list_item_wish);
		this.adapter = adapter;
		final RoundRelativeLayout rlItem = (RoundRelativeLayout) this.itemView.findViewById(R.id.rlItem);
		final	RelativeLayout top = (RelativeLayout)this.itemView.findViewById(R.id.top);
		headImage = (RoundImageView) this.itemView.findViewById(R.id.img_head);
		this.authorText = ((TextView) this.itemView.findViewById(R.id.tv_author));
		this.levelText = ((TextView)this.itemView.findViewById(R.id.tv_level));
		this.timeText = ((TextView)this.itemView.findViewById(R.id.tv_time));
		this.areaText = ((TextView)this.itemView.findViewById(R.id.tv_area));
		this.convertView = (RelativeLayout)this.itemView.findViewById(R.id.ll_convertView);
		LinearLayout contentContainer = (LinearLayout)this.itemView.findViewById(R.id.ll_content);
		this.contentText=((TweetTextView)this.itemView.findViewById(R.id.tv_content));
		this.picImage=((RoundImageView)this.itemView.findViewById(R.id.img));
		LinearLayout bottomContainer = (LinearLayout)this.itemView.findViewById(R.id.bottom);
		this.upMsgText=((TintTextView)this.itemView.findViewById(R.id.tv_xymsg));
		this.upListView=((HorizontalListView)this.itemView.findViewById(R.id.horizon_listview));
		LinearLayout loveLayout = (LinearLayout)this.itemView.findViewById(R.id.llLove);
		this.loveText= ((TintTextView)this.itemView.findViewById(R.id.tv_love));
		this.wishItemImage= ((ImageView)this.itemView.findViewById(R.id.imgWishItem3));
		this.typeLayout = ((LinearLayout)this.itemView.findViewById(R.id.ll_type));
		this.smallPicImage = ((ImageView)this.itemView.findViewById(R.id.img_type_smallpic));
		this.bigPicImage = ((ImageView)this.itemView.findViewById(R.id.img_type_bigpic));
		this.bottomLayout = ((LinearLayout)this.itemView.findViewById(R.id.llBottom));
		this.aixinLayout = ((RoundLinearLayout)this.itemView.findViewById(R.id.llaixin));
		this.yongbaoLayout = ((RoundLinearLayout)this.itemView.findViewById(R.id.llyongbao));
		this.daqiLayout = ((RoundLinearLayout)this.itemView.findViewById(R.id.lldaqi));
		this.zhufuLayout = ((RoundLinearLayout)this.itemView.findViewById(R.id.llzhufu));
		this.dsLayout=((RoundLinearLayout)this.itemView.findViewById(R.id.llDs));
		this.dsText=((TextView)this.itemView.findViewById(R.id.tvDs));
		this.loveCenterImage= ((ImageView)this.itemView.findViewById(R.id.imgLoveCenter));
	}

	// Sends a blessing after a short delay; asks for login first when nobody is signed in.
	public static void bless(final WishViewHolder holder, final Wishwall.WishBean bean) {
		// loginUid is the fragment's cached value, refreshed only by loadPage and a returning
		// login, so a login made elsewhere is not seen until then.
		final WishListFragment fragment=holder.adapter.fragment;
		if(fragment.loginUid==0) {
			fragment.startActivityForResult(new Intent().setClass(fragment.getActivity(), ActivityLogin.class), 1000);
			ToastUtil.show("请先登录");
			return;
		}
			// Both isMyUp and an isUp of "1" count as already blessed and give the same toast
			// without sending anything.
			if(bean.isMyUp()){
				ToastUtil.show("您已祝福过啦");
				return;
			}
		if(bean.getIsUp()!=null&&bean.getIsUp().equals("1")){
			ToastUtil.show("您已祝福过啦");
			return;
		}
		BlessWishRunnable blessRunnable=new BlessWishRunnable(holder, bean);
		// The actual send runs in BlessWishRunnable after 1000 ms, posted through the fragment.
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, blessRunnable, 1000L);
	}

	public static void playLoveAnimation(final WishViewHolder holder, int backgroundRes) {
		holder.loveCenterImage.setBackgroundResource(backgroundRes);
		// Two separate animators grow width and height together from 1x to 1.6x over 800 ms, with
		// no repeat and linear timing.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.loveCenterImage, "scaleX", 1f, 1.6f);
		objectAnimator.setRepeatCount(0);
		objectAnimator.setInterpolator(new LinearInterpolator());
		objectAnimator.setDuration(800);
		objectAnimator.start();
		objectAnimator =ObjectAnimator.ofFloat(holder.loveCenterImage, "scaleY", 1f, 1.6f);
		objectAnimator.setRepeatCount(0);
		objectAnimator.setInterpolator(new LinearInterpolator());
		objectAnimator.setDuration(800);
		objectAnimator.start();
		holder.loveCenterImage.setVisibility(View.VISIBLE);
		final	WishListFragment fragment=holder.adapter.fragment;
		// Posted with the same 800 ms delay as the animations, so the runnable runs once they have
		// finished; 6 is passed to DispatchRunnable as given.
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new DispatchRunnable(6, holder), 800L);
	}

	@Override
	public void bind(int position) {
		final Wishwall.WishBean bean=(Wishwall.WishBean) this.adapter.items.get(position);
		// An empty string or the literal text "null" from the server is treated like a missing
		// area and gets the placeholder text.
		if(bean.getArea()!=null&& !bean.getArea().equals("")&& !bean.getArea().equals("null")){
			this.areaText.setText(""+bean.getArea());
		}else{
			this.areaText.setText("隐藏到月球");
		}
		// The level text is derived from the sum of gold coins and points, not from either one
		// alone.
		AppUtils.setLevelText(bean.getGoldCoin()+bean.getPoints(),this.levelText);
		int upnum=bean.getUpNum();
		final ArrayList<Wishwall.Up> ups=bean.getUpList();
		final	WishListFragment fragment=this.adapter.fragment;
		// With blessers, the message is hidden and the horizontal list gets a new
		// WishPopupUpAdapter. Without them, the list is made INVISIBLE rather than GONE, so it
		// still keeps its space in the layout.
		if(ups!=null&&bean.getUpList().size()>0){
			this.upMsgText.setVisibility(View.GONE);
			this.upListView.setVisibility(View.VISIBLE);
			WishPopupUpAdapter mWishPopupUpAdapter = new WishPopupUpAdapter(upnum,fragment.getActivity(), bean.getUpList());
			this.upListView.setAdapter(mWishPopupUpAdapter);
		}else {
			this.upMsgText.setVisibility(View.VISIBLE);
			this.upListView.setVisibility(View.INVISIBLE);
		}
		// Blessed rows hide the bottom action bar. When isUp is empty the unblessed state is shown
		// directly, and isMyUp is checked only when isUp is present but not "1".
		if(!TextUtils.isEmpty(bean.getIsUp())) {
			if (bean.getIsUp().equals("1")) {
				this.loveText.setText("已祝福");
				this.loveText.setBackgroundResource(R.drawable.shapeloves);
				this.bottomLayout.setVisibility(View.GONE);
			} else {
				if (bean.isMyUp()) {
					this.loveText.setText("已祝福");
					this.loveText.setBackgroundResource(R.drawable.shapeloves);
					this.bottomLayout.setVisibility(View.GONE);
				}else{
					this.loveText.setText("送祝福");
					this.loveText.setBackgroundResource(R.drawable.shapelove);
					this.bottomLayout.setVisibility(View.VISIBLE);
				}
			}
		}else{
			this.loveText.setText("送祝福");
			this.loveText.setBackgroundResource(R.drawable.shapelove);
			this.bottomLayout.setVisibility(View.VISIBLE);
		}
		// Listeners are rebuilt on every bind because rows are recycled; each new listener
		// captures the current bean, so a reused row never acts on the wish it showed before.
		this.bottomLayout.setOnClickListener(new WishItemClickListener(this, bean));
		this.loveText.setOnClickListener(new WishItemClickListener(this, bean));
		this.aixinLayout.setOnClickListener(new LoveWishClickListener(this, bean));
		this.yongbaoLayout.setOnClickListener(new HugWishClickListener(this, bean));
		this.daqiLayout.setOnClickListener(new TalentWishClickListener(this, bean));
		this.zhufuLayout.setOnClickListener(new RefreshWishClickListener(this, bean));
		this.convertView.setOnClickListener(new OpenCommentClickListener(this, bean));
		this.convertView.setOnLongClickListener(new WishLongClickListener(this, bean));
		this.headImage.setOnClickListener(new WishUserClickListener(this, bean));
		// Newlines become <br/> before HTML parsing so line breaks survive. setText receives the
		// plain string of sp, and applyImageSpans then receives both the view and the parsed
		// Spanned.
		Spanned sp = AppUtils.fromHtml(bean.getContent().replace("\n","<br/>").replace("\r\n","<br/>"));
		this.contentText.linkClickEnabled = true;
		this.contentText.setText(sp+"");
		ImageSpanHelper.applyImageSpans(this.contentText,sp);
		this.authorText.setText(bean.getNickName());
		String headPath=bean.getHeadPath();
		String logoPath=bean.getPath();
		if(!TextUtils.isEmpty(headPath)) {
			ImageLoader.loadHeadImage(headPath, this.headImage);
		}else{
			this.headImage.setImageDrawable(null);
			this.headImage.setBackgroundResource(R.drawable.default_head_head);
		}
		String type_smallpic=bean.getType_smallpic();
		String type_bigpic=bean.getType_bigpic();
		if(!TextUtils.isEmpty(type_smallpic)) {
			this.smallPicImage.setVisibility(View.VISIBLE);
			// Heights come from the fragment's topSpacing, and both type images are loaded with
			// sideSpacing as the size. For example, a 1920-pixel-high screen gives topSpacing 192,
			// a 64-pixel small image and a 192-pixel big image.
			this.smallPicImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, fragment.topSpacing / 3));
			ImageLoader.loadSizedImage(type_smallpic,this.smallPicImage,fragment.sideSpacing);
		}else{
			this.smallPicImage.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(type_bigpic)) {
			this.bigPicImage.setVisibility(View.VISIBLE);
			this.bigPicImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,fragment.topSpacing));
			ImageLoader.loadSizedImage(type_bigpic,this.bigPicImage,fragment.sideSpacing);
			// The type container and the item image follow the big image only, so a small image
			// alone leaves the type container hidden.
			this.typeLayout.setVisibility(View.VISIBLE);
			this.wishItemImage.setVisibility(View.VISIBLE);
		}else{
			this.bigPicImage.setVisibility(View.GONE);
			this.typeLayout.setVisibility(View.GONE);
			this.wishItemImage.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(logoPath)) {
			this.picImage.setVisibility(View.VISIBLE);
			// The picture is a square one third of the screen width, for example 360x360 pixels on
			// a 1080-pixel-wide screen.
			this.picImage.setLayoutParams(new LinearLayout.LayoutParams(fragment.screenWidth/3,fragment.screenWidth/3));
			ImageLoader.loadImageDefault(logoPath,this.picImage);
		}else{
			this.picImage.setVisibility(View.GONE);
		}
		String time=bean.getOperateTime();
		this.timeText.setText(AppUtils.formatTime(fragment.keyword, time));
		// The listener is set even when logoPath is empty, but the image is GONE in that case.
		this.picImage.setOnClickListener(new AdClickHandler(this, logoPath,10));
		// searchType 1 is the one-user list from WishListFragment.loadPage, which gets the other
		// color and label on the dsLayout button.
		if(fragment.searchType==1){
			this.dsLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.mu));
			this.dsText.setText("随喜还愿");
		}else{
			this.dsLayout.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.tu));
			this.dsText.setText("为TA加持");
		}
		this.dsLayout.setOnClickListener(new WishShareClickListener(this, bean));

	}
}
