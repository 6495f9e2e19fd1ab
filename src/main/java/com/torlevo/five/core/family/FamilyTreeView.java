/*
 * Places family members' node views at absolute positions, draws connector lines between them, and
 * lets the user drag the whole tree by scrolling. layoutLeftBranch and layoutRightBranch create
 * nodes through createSpousePair and createItemView, moving per-level edge counters outward, and
 * alignBranchEdge can reset an edge from views already placed. onLayout keeps each child's preset
 * position at node size. onDraw then walks the parallel bean and view-pair lists plus the focus
 * fields. Touch handling intercepts once a drag passes touchSlop, then scrolls by each drag delta.
 */
package com.torlevo.five.core.family;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.scroll.FamilyController;

import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.core.family.model.FamilyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui2.MultiClickListener;

import callbacks.CallbackDispatcher;


/**
 * 家谱视图
 */
public class FamilyTreeView extends ViewGroup{
	
	public final FamilyController treeHelper;

	//线笔
	public final Paint linePaint;
	//线段
	public final Path  linePath;

	//滑动检测用
	public final int touchSlop;
	/**
	 * Finger position at ACTION_DOWN, compared with later MOVE positions only in
	 * onInterceptTouchEvent to decide when the gesture becomes a drag.
	 */
	public       int downX;
	public       int downY;
	/**
	 * Starts as the scroll position at ACTION_DOWN and is then reduced by each drag delta in
	 * onTouchEvent, so it holds the running target passed to scrollTo.
	 */
	public       int downScrollX;
	public       int downScrollY;
	/**
	 * Last point seen in onTouchEvent; each MOVE scrolls by the step from this point, not from
	 * downX/downY, so earlier steps are not applied again.
	 */
	public       int lastTouchX;
	public       int lastTouchY;

	//水平/垂直 间距
	public final int verticalGap;
	
	
	//节点 宽/高
	public final int nodeWidth;
	/**
	 * Every child is measured and laid out at exactly nodeWidth by nodeHeight, whatever its own
	 * layout params say.
	 */
	public final int nodeHeight;

	//根据节点 宽/高 创建的===测量规格说明
	public final int widthSpec;
	/**
	 * Built once so onMeasure can reuse the same EXACTLY specs for every child.
	 */
	public final int heightSpec;

	//当前视图 宽/高
	public int viewWidth;
	/**
	 * Copied from the incoming measure specs in onMeasure and used to centre the focus node; both
	 * stay 0 until the first measure pass.
	 */
	public int viewHeight;

	//布局时需要滚动到的目标视图
	public View initialFocusView;
	//焦点视图
	public View focusView;
	//初始偏移量  始终保持和focusView的相对位置不变
	public int offsetX = 0;
	/**
	 * Screen position of the focus node relative to the scroll origin. onLayout and scrollToFocus
	 * centre it, and drags shift it by the same delta, so the node keeps its screen spot across
	 * relayouts; 0,0 also means not yet set.
	 */
	public int offsetY = 0;

	// 按层级存储各层级的纵坐标
	public final int[] levelX;
	//树左端X坐标
	public final int[] leftEdge;
	//树右端X坐标
	public final int[] rightEdge;

	// 定义各层数据列表
	public final ArrayList beansLevel1;
	/**
	 * Each beansLevelN list matches viewsLevelN index for index: drawLevelConnectors reads
	 * beans.get(i) together with relations.get(i), so both must be filled in the same order.
	 */
	public final ArrayList beansLevel2;
	public final ArrayList beansLevel3;
	public final ArrayList beansLevel4;
	public final ArrayList beansLevel5;
	//各焦点实体
	public FamilyBean topBean;
	/**
	 * Read only by onDraw through drawBeanConnectors; a null bean draws nothing and yields
	 * junction X 0.
	 */
	public FamilyBean upperBean;
	public FamilyBean lowerBean;
	public FamilyBean bottomBean;

	//各层级节点的视图对
	public final ArrayList viewsLevel1;
	/**
	 * Each entry is a Pair of left and right views. When there is no spouse one side is null: a
	 * gender "1" person is stored in first, anyone else in second, as createSpousePair builds
	 * them.
	 */
	public final ArrayList viewsLevel2;
	public final ArrayList viewsLevel3;
	public final ArrayList viewsLevel4;
	public final ArrayList viewsLevel5;
	//各层级子女节点的视图对
	public final ArrayList childViewsLevel1;
	/**
	 * These lists are flat. They hold the children of every parent on the level, parent after
	 * parent, in the same order as the parents' getChildren() lists.
	 */
	public final ArrayList childViewsLevel2;
	public final ArrayList childViewsLevel3;
	public final ArrayList childViewsLevel4;
	public final ArrayList childViewsLevel5;
	//各焦点实体对应的视图对
	public Pair topViews;
	/**
	 * View pairs for the focus beans, read only in onDraw; they follow the same left/right
	 * convention as the level lists.
	 */
	public Pair upperViews;
	public Pair lowerViews;
	public Pair bottomViews;
	public CallbackDispatcher presenter;

	/**
	 * 构造
	 */
	public FamilyTreeView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		// A ViewGroup skips its own onDraw unless told otherwise; the connector lines are drawn there.
		setWillNotDraw(false);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FamilyTreeView);
		// The lineColor attribute sets the line colour; if it is absent, lines use
		// 0xFFBBBBBB. The array is recycled at once because nothing else is read from it.
		int treeLineColor = typedArray.getColor(R.styleable.FamilyTreeView_lineColor, 0xFFBBBBBB);
		typedArray.recycle();
		//滑动检测阈值
		touchSlop = com.bumptech.glide.MiscHelpers.dpToPx(2.0F);
		//水平/垂直 间距
		verticalGap = com.bumptech.glide.MiscHelpers.dpToPx(20.0F);
		//线的宽度
		int lineWidth = com.bumptech.glide.MiscHelpers.dpToPx(1.0F);
		//节点 宽/高
		nodeWidth = com.bumptech.glide.MiscHelpers.dpToPx(50.0F);
		nodeHeight = com.bumptech.glide.MiscHelpers.dpToPx(80.0F);

		widthSpec = MeasureSpec.makeMeasureSpec(nodeWidth, MeasureSpec.EXACTLY);
		heightSpec = MeasureSpec.makeMeasureSpec(nodeHeight, MeasureSpec.EXACTLY);
		//级别的纵坐标
		levelX = new int[5];
		// Each level's top Y is the previous level's plus one node height and one gap, so with the
		// 80 dp node and 20 dp gap the levels start at 0, 100, 200, 300 and 400 dp.
		levelX[0] = 0;
		levelX[1] = levelX[0] + nodeHeight + verticalGap;
		levelX[2] = levelX[1] + nodeHeight + verticalGap;
		levelX[3] = levelX[2] + nodeHeight + verticalGap;
		levelX[4] = levelX[3] + nodeHeight + verticalGap;
		// 初始化左右端点的横坐标
		leftEdge = new int[5];
		// Both arrays start at 0 for every level, so both branches grow outward from X 0 unless
		// alignBranchEdge moves an edge first.
		rightEdge = new int[5];
		// 设置线段样式
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.reset();
		linePaint.setColor(treeLineColor);
		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStyle(Paint.Style.STROKE);
		// One Path is shared by every drawLine call and reset before each segment.
		linePath = new Path();
		linePath.reset();
		this.treeHelper = new FamilyController(context);
		beansLevel1 = new ArrayList();
		beansLevel2 = new ArrayList();
		beansLevel3 = new ArrayList();
		beansLevel4 = new ArrayList();
		beansLevel5 = new ArrayList();
		viewsLevel1 = new ArrayList();
		childViewsLevel1 = new ArrayList();
		viewsLevel2 = new ArrayList();
		childViewsLevel2 = new ArrayList();
		viewsLevel3 = new ArrayList();
		childViewsLevel3 = new ArrayList();
		viewsLevel4 = new ArrayList();
		childViewsLevel4 = new ArrayList();
		viewsLevel5 = new ArrayList();
		childViewsLevel5 = new ArrayList();
	}


	/**
	 * 视图测量回调方法
	 *
	 * @param widthMeasureSpec  内容宽度测量规则
	 * @param heightMeasureSpec 内容高度测量规则
	 */
	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//拿到测量控件的  宽/高尺寸
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// getSize ignores the mode, so under wrap_content or an unspecified parent the view
		// records whatever size the spec carries.
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		//所有子控件按节点固定宽高测量
		int count = this.getChildCount();
		for(int i = 0; i < count; i++){
			View childAt = this.getChildAt(i);
			childAt.measure(widthSpec, heightSpec);
		}
		// The inherited View.onMeasure sets this view's own measured size from the incoming specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	/**
	 * 设置子控件的布局信息
	 */
	@Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children keep the left/top that createItemView set with setLeft/setTop; layout only
		// reapplies them at node size, so positions are content coordinates and scrolling moves
		// every node together.
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++){
			View childAt = getChildAt(i);
			int left = childAt.getLeft();//获取该控件自身预设的左边距值
			int top = childAt.getTop();//获取该控件自身预设的顶对齐值
			childAt.layout(left, top, left + nodeWidth, top + nodeHeight);
		}
		// On the first layout the offset centres a node: for a 1080 px wide view and a 150 px
		// node, offsetX = (1080 - 150) / 2 = 465.
		if(offsetX == 0 && offsetY == 0){
			offsetX = (viewWidth - nodeWidth) / 2;
			offsetY = (viewHeight - nodeHeight) / 2;
		}
		// Each layout scrolls so initialFocusView sits at the offset; because drags also move
		// offsetX/Y, a relayout keeps the tree where the user left it.
		if(initialFocusView != null){
			scrollTo(initialFocusView.getLeft() - offsetX, initialFocusView.getTop() - offsetY);
		}
	}


	/**
	 * 事件拦截
	 *
	 * @param event 触摸事件
	 */
	@Override public final boolean onInterceptTouchEvent(MotionEvent event) {
		// getAction() is compared whole, so pointer events carrying index bits match no case and
		// are never intercepted.
		int mask = event.getAction();
		switch(mask){
			// DOWN passes through here before any child gets it, so the start point and scroll are
			// always recorded before onTouchEvent sees a MOVE.
			case MotionEvent.ACTION_DOWN:
				//手指按下,记录下初始点x/y值
				downX = (int)event.getX();
				downY = (int)event.getY();
				//记录下手指按下的时候，当前View已经产生的X(Y)轴偏移
				downScrollX = getScrollX();
				downScrollY = getScrollY();

				lastTouchX = (int)event.getX();
				lastTouchY = (int)event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				//如果手指从按下开始,做轻微移动,则认为用户是准备点击item,不用拦截事件
				//如果手指按下开始,长距离移动,则认为用户想要滚动,此时拦截事件
				int x = (int)event.getX();
				int y = (int)event.getY();
				int moveX = Math.abs(x - downX);
				int moveY = Math.abs(y - downY);
				// Once either axis moves touchSlop (2 dp) from the down point the gesture is taken
				// from the child; below that a tap still reaches the node's click listener.
				if(moveX >= touchSlop || moveY >= touchSlop){
					return true;
				}
				break;
		}
		return false;
	}


	/**
	 * Returns true for every action so this view keeps receiving the gesture even when no child
	 * took the DOWN.
	 */
	@Override public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				// Nothing to record here: onInterceptTouchEvent already stored the down point and
				// scroll for this gesture.
				break;
			case MotionEvent.ACTION_MOVE:
				int currentTouchX = (int)event.getX();
				int currentTouchY = (int)event.getY();
				// 计算相对上次触点的偏移量
				int moveX = currentTouchX - lastTouchX;
				int moveY = currentTouchY - lastTouchY;
				downScrollX -= moveX;
				downScrollY -= moveY;
				offsetX += moveX;
				offsetY += moveY;
				scrollTo(downScrollX, downScrollY);
				lastTouchX = currentTouchX;
				lastTouchY = currentTouchY;
				break;
			case MotionEvent.ACTION_UP:
				//手指抬起
				super.performClick();
				break;
		}

		//将Touch事件,交由View自己处理
		return true;
	}


	/**
	 * 创建用于显示的视图
	 *
	 * @param bean      数据实体
	 * @param left      视图左侧X坐标
	 * @param top       视图顶部Y坐标
	 * @return          创建好的子布局
	 */
	public final View createItemView(FamilyBean bean, int left, int top){
		//加载布局文件
		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_family, this, false);
		//设置布局参数与位置
		LayoutParams lp = new LayoutParams(nodeWidth, nodeHeight);
		// The size matches node size, and onLayout keeps the position set by setLeft/setTop below.
		itemView.setLayoutParams(lp);
		itemView.setLeft(left);
		itemView.setTop(top);
		itemView.setTag(bean);
		//找到控件-提前编写好的那个布局xml
		ImageView onlineIcon = itemView.findViewById(R.id.iv_avatar);
		// The avatar gets a height of nodeWidth, so in a 50 by 80 dp node it is 50 dp tall and
		// matches the node's width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nodeWidth);
		onlineIcon.setLayoutParams(params);

		TextView username = itemView.findViewById(R.id.tv_name);
		username.setTextSize(11);
		username.setText(bean.getName());
		TextView petName = itemView.findViewById(R.id.tv_call);
		petName.setTextSize(9);
		petName.setText("(");
		petName.append(bean.getCall());
		petName.append(")");
		//加载头像
		String img = bean.getImagePath();
		String sex = bean.getGender();
		// Gender "2" selects the female default avatar for both placeholder and error; any other
		// value, null included, gets the male one.
		Glide.with(getContext())
				.load(img)
				.placeholder("2".equals(sex) ? R.drawable.ic_avatar_female : R.drawable.ic_avatar_male)
				.error("2".equals(sex) ? R.drawable.ic_avatar_female : R.drawable.ic_avatar_male)
				.centerCrop()
				.dontAnimate()
				.into(onlineIcon);

		//设置背景色
		boolean selected = bean.isSelected();
		// The background is chosen once at creation, so a later change to isSelected shows only
		// after the view is created again.
		if(selected){
			itemView.setBackgroundResource(R.drawable.shape_bg_select);
		}else{
			itemView.setBackgroundResource(R.drawable.shape_bg_normal);
		}
		itemView.setOnClickListener(clickListener);
		// Each call adds one more child, so laying out the same beans twice adds a second set of
		// views.
		addView(itemView);
		return itemView;
	}


	/**
	 *  节点点击监听器
	 */
	public final MultiClickListener clickListener = new MultiClickListener(2, this);


	/**
	 * 绘制连线
	 *
	 * @param canvas 画布
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		//先画各层级父子间的连线
		drawLevelConnectors(canvas, beansLevel1, viewsLevel1, childViewsLevel1);
		drawLevelConnectors(canvas, beansLevel2, viewsLevel2, childViewsLevel2);
		drawLevelConnectors(canvas, beansLevel3, viewsLevel3, childViewsLevel3);
		drawLevelConnectors(canvas, beansLevel5, viewsLevel4, childViewsLevel4);
		drawLevelConnectors(canvas, beansLevel4, viewsLevel5, childViewsLevel5);
		//然后再画各焦点实体的连线
		int topMaxJuncX    = drawBeanConnectors(canvas, topBean, topViews, 3);
		// Each call returns the X where that couple's downward line starts, or 0 when the bean is
		// null or no downward line is drawn; type 3 draws it only if beansLevel1 has entries.
		int upperMaxJuncX  = drawBeanConnectors(canvas, upperBean, upperViews, 2);
		int lowerMaxJuncX  = drawBeanConnectors(canvas, lowerBean, lowerViews, 1);
		int bottomMaxJuncX = drawBeanConnectors(canvas, bottomBean, bottomViews, 1);
		// The junction Xs link each level's outermost siblings to the focus couple's downward
		// line; the level 3 bridge also uses upperMaxJuncX.
		drawSiblingBridge(canvas, beansLevel1, viewsLevel1, topMaxJuncX);
		drawSiblingBridge(canvas, beansLevel2, viewsLevel2, upperMaxJuncX);
		drawSiblingBridge(canvas, beansLevel3, viewsLevel3, upperMaxJuncX);
		//把 upperViews 两侧与对应的连线拐点相连
		if(upperViews != null){
			View first = (View)upperViews.first;
			View second = (View)upperViews.second;
			// Each upper node, when the matching lower or bottom couple exists, gets a horizontal
			// line half a gap above it, reaching to that couple's junction X.
			if(first != null && lowerViews != null){
				int radius = nodeWidth / 2;
				int firstDistance = radius + first.getLeft();
				int firstHeightY = first.getTop() - (verticalGap / 2);
				drawLine(canvas, firstDistance, lowerMaxJuncX, firstHeightY, firstHeightY);
			}
			if(second != null && bottomViews != null){
				int radius = nodeWidth / 2;
				int firstDistance = radius + second.getLeft();
				int firstHeightY = second.getTop() - (verticalGap / 2);
				drawLine(canvas, firstDistance, bottomMaxJuncX, firstHeightY, firstHeightY);
			}
		}
		drawSiblingBridge(canvas, beansLevel4, viewsLevel5, lowerMaxJuncX);
		drawSiblingBridge(canvas, beansLevel5, viewsLevel4, bottomMaxJuncX);
	}


	/**
	 * 绘制单个焦点实体与其配偶间的连线
	 *
	 * @param canvas     画布
	 * @param bean       实体
	 * @param viewPair   实体对应的视图对
	 * @param level      连线类型(1/2/3)
	 * @return           向下连线的拐点X坐标
	 */
	public final int drawBeanConnectors(Canvas canvas, FamilyBean bean, Pair viewPair, int level) {
		// Stays 0 when nothing downward is drawn, and onDraw passes the value straight to
		// drawSiblingBridge.
		int maxJuncX = 0; //拐点
		if (bean != null) {
			boolean isTopLevel = false; //是否画向下的连线
			boolean isSpouse = false; //是否画本人向上的连线
			boolean sameCouple = false;// 是否也画配偶向上的连线
			// Type 1 draws the couple line and the downward stub. Type 2 adds upward stubs for
			// both partners. Type 3 adds only the bean's own upward stub and draws the downward
			// stub only when level 1 has beans. Any other value returns 0 at once.
			switch (level) {
				case 1:
					isTopLevel = true;
					isSpouse = false;
					sameCouple = false;
					break;
				case 2:
					isTopLevel = true;
					isSpouse = true;
					sameCouple = true;
					break;
				case 3:
					isTopLevel = beansLevel1.size() > 0;
					isSpouse = true;
					sameCouple = false;
					break;
				default:
					return maxJuncX;
			}
			String sex = bean.getGender();
			String levelMName = bean.getLevelName();
			String officeTitle = bean.getOfficeTitle();
			FamilyBean spouse = bean.getSpouse();
			View maleView, femaleView;
			// maleView ends up holding the bean's own view either way, since createSpousePair puts
			// a gender "1" person in first and anyone else in second.
			if ("1".equals(sex)) {
				maleView = (View) viewPair.first; //本人视图
				femaleView = (View) viewPair.second; //配偶视图
			} else {
				maleView = (View) viewPair.second;
				femaleView = (View) viewPair.first;
			}
			int height = verticalGap;
			int vHeight = nodeHeight;
			int radius = nodeWidth / 2;
			//本人和配偶都有
			if (maleView != null && femaleView != null) {
				// Lines join node centres: with 150 px nodes at left 0 and 170, the centres are 75
				// and 245, and the junction is (75 + 245) / 2 = 160.
				int maleRight = maleView.getLeft() + radius;
				int femaleLeft = femaleView.getLeft() + radius;
				int relativeY = maleView.getTop() + (vHeight / 2);
				drawLine(canvas, maleRight, femaleLeft, relativeY, relativeY);
				if (isTopLevel) {
					int junctionX = (femaleLeft + maleRight) / 2;// 中点
					// The stub ends half a gap below the node bottom, the same Y where the
					// children's horizontal line is drawn (child top minus half a gap).
					int sonFatherHeight = maleView.getTop() + vHeight + height / 2;
					drawLine(canvas, junctionX, junctionX, relativeY, sonFatherHeight);
					maxJuncX = junctionX;
				}
			} else {
				//只有本人
				if (isTopLevel && maleView != null) {
					int maleRight = maleView.getLeft() + radius;
					int relativeY = maleView.getTop() + (vHeight / 2);
					int sonFatherHeight = maleView.getTop() + vHeight + height / 2;
					drawLine(canvas, maleRight, maleRight, relativeY, sonFatherHeight);
					maxJuncX = maleRight;
				}
			}
			//有上一辈信息时画向上的连线
			if (isSpouse) {
				// The upward stub is drawn only when getLevelName() or getOfficeTitle() is non-empty.
				if (maleView != null && (!TextUtils.isEmpty(levelMName) || !TextUtils.isEmpty(officeTitle))) {
					int male2Right = maleView.getLeft() + radius;
					int sonFatherHeight = maleView.getTop();
					// The upward stub runs from the node top to half a gap above it, meeting the
					// parent level's horizontal line.
					drawLine(canvas, male2Right, male2Right, sonFatherHeight, sonFatherHeight - height / 2);
				}
				if (sameCouple && spouse != null && femaleView != null && (!TextUtils.isEmpty(spouse.getLevelName()) || !TextUtils.isEmpty(spouse.getOfficeTitle()))) {
					int female2Right = femaleView.getLeft() + radius;
					int sonFatherHeight2 = femaleView.getTop();
					drawLine(canvas, female2Right, female2Right, sonFatherHeight2, sonFatherHeight2 - height / 2);
				}
			}
		}
		return maxJuncX;
	}


	/**
	 * 画一条线段
	 *
	 * @param canvas 画布
	 * @param startX 线段开始位置的X坐标
	 * @param endX   线段结束位置x坐标
	 * @param startY 线段开始位置的Y坐标
	 * @param endY   线段结束位置Y坐标
	 */
	public final void drawLine(Canvas canvas, int startX, int endX, int startY, int endY) {
		// Reset discards the previous segment, so only this one is stroked.
		Path path = linePath;
		path.reset();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		canvas.drawPath(path, linePaint);
	}


	/**
	 * 处理同一层关系位置上的是人物的连线(画横线)
	 *
	 * @param canvas     画布
	 * @param relations  关系层实体间关系
	 * @param views      关系层控件间关系
	 * @param maxPointX  拐点X坐标
	 */
	public final void drawSiblingBridge(Canvas canvas, ArrayList relations, ArrayList views, int maxPointX) {
		// relations needs at least as many entries as views, because the last bean is read at
		// views.size() - 1.
		int size = views.size();
		if(size > 0){
			//关系层,控件关系最远两端
			Pair firstView = (Pair)views.get(0);
			Pair finalView = (Pair)views.get(size - 1);
			//从把同级关系列表拿出来
			FamilyBean firstRelation = (FamilyBean)relations.get(0);
			FamilyBean finalRelation = (FamilyBean)relations.get(size - 1);
			String firstSex = firstRelation.getGender();
			String finalSex = finalRelation.getGender();
			View firstView1, finalView1;
			// Each end's own view is picked by gender, "1" from first and anything else from
			// second; that side must hold a view, or getLeft fails.
			if ("1".equals(firstSex)) {
				firstView1 = (View) firstView.first; //左侧是男
			} else {
				firstView1 = (View) firstView.second; //右侧是女
			}
			if ("1".equals(finalSex)) {
				finalView1 = (View) finalView.first;
			} else {
				finalView1 = (View) finalView.second;
			}
			int radius = nodeWidth / 2;
			int firstRight = firstView1.getLeft() + radius;
			int finalLeft = finalView1.getLeft() + radius;
			int relativeY = firstView1.getTop() - verticalGap / 2; //上方远一点
			//画线
			if(firstRight <= maxPointX){
				if (finalLeft >= maxPointX) {
					drawLine(canvas, firstRight, maxPointX, relativeY, relativeY);
					drawLine(canvas, finalLeft, maxPointX, relativeY, relativeY);
				} else {
					drawLine(canvas, firstRight, finalLeft, relativeY, relativeY);
					drawLine(canvas, finalLeft, maxPointX, relativeY, relativeY);
				}
			}else{
				if (finalLeft >= maxPointX) {
					drawLine(canvas, firstRight, maxPointX, relativeY, relativeY);
					drawLine(canvas, finalLeft, firstRight, relativeY, relativeY);
				}
			}
		}
	}


	/**
	 * 绘制不同层级间的连线
	 *
	 * @param canvas       画布
	 * @param beans        处于同一层级的实体关系集合
	 * @param relations    处于同一层级之间的控件父子关系集合
	 * @param childrens    下一层级子女的视图对集合
	 */
	public final void drawLevelConnectors(Canvas canvas, ArrayList beans, ArrayList relations, ArrayList childrens) {
		int maxPointX;// 拐点
		// childIndex runs across all parents, so the flat child list must hold the total of every
		// parent's getChildren() size, in that order.
		int beanSize = beans.size();
		int childIndex = 0;// 孩子计数器
		for(int i = 0; i < beanSize; i++){
			FamilyBean parent = (FamilyBean)beans.get(i);
			Pair parentView = (Pair)relations.get(i);
			// getChildren() must be non-null here; its size is read without a check.
			List childList = parent.getChildren();
			int childCount = childList.size();
			//画自己和配偶的连线-得到拐点的坐标
			maxPointX = drawChildConnectors(canvas, parent, parentView);
			//遍历当前这个人的child(必须和父子关系对上号)
			for(int j = 0; j < childCount; j++){
				FamilyBean child = (FamilyBean)childList.get(j);
				Pair childView = (Pair)childrens.get(childIndex);
				//画子女和其配偶的连线
				drawChildConnectors(canvas, child, childView);
				// Only the first and last child get a horizontal line to the junction. Example:
				// children centred at 100, 300 and 500 with junction 300 give 100→300 and 500→300,
				// and the middle child sits under that span. A single child gets one line.
				if(j == 0 || j == childCount - 1){
					View childAsView;
					String childSex = child.getGender();
					if("1".equals(childSex)){
						childAsView = (View)childView.first;
					}else{
						childAsView = (View)childView.second;
					}
					int tempY = childAsView.getTop() - (verticalGap / 2);
					int radius = nodeWidth / 2;
					int childX = radius + childAsView.getLeft();
					drawLine(canvas, childX, maxPointX, tempY, tempY);
				}
				childIndex++;
			}
		}
	}


	/**
	 * 绘制某人与配偶及子女间的连线
	 *
	 * @param canvas     画布
	 * @param topBean    实体
	 * @param topView    实体对应的视图对
	 * @return           向下连线的拐点X坐标
	 */
	public final int drawChildConnectors(Canvas canvas, FamilyBean topBean, Pair topView) {
		// This works like drawBeanConnectors at level 1, except that the downward line needs a
		// non-empty getChildren(), and the upward stub depends on getLevelName() or getOfficeTitle().
		int maxPointX = 0;
		String topBeanSex = topBean.getGender();
		String leftTitle = topBean.getLevelName();
		String rightTitle = topBean.getOfficeTitle();
		List subBeans = topBean.getChildren();
		View oneView, anotherView; //本人和配偶
		if ("1".equals(topBeanSex)) {
			oneView = (View) topView.first;
			anotherView = (View) topView.second;
		} else {
			oneView = (View) topView.second;
			anotherView = (View) topView.first;
		}
		int height = verticalGap;                //线高是竖直间距
		int vHeight = nodeHeight;
		int viewHalf = nodeWidth / 2;
		//本人和配偶都有
		if (oneView != null && anotherView != null) {
			int oneViewRight = oneView.getLeft() + viewHalf;
			int anotherViewLeft = anotherView.getLeft() + viewHalf;
			int relativeY = oneView.getTop() + (vHeight / 2);
			drawLine(canvas, oneViewRight, anotherViewLeft, relativeY, relativeY);
			// Without children no junction is set, so a childless couple returns 0.
			if (subBeans != null && subBeans.size() > 0) {
				int junctionX = (anotherViewLeft + oneViewRight) / 2;
				int lowerHeight = oneView.getTop() + vHeight + height / 2;
				drawLine(canvas, junctionX, junctionX, relativeY, lowerHeight);
				maxPointX = junctionX;
			}
		} else {
			//只有本人
			if (oneView != null && subBeans != null && subBeans.size() > 0) {
				int oneViewRight = oneView.getLeft() + viewHalf;
				int relativeY = oneView.getTop() + (vHeight / 2);
				int nextDots = oneView.getTop() + vHeight + height / 2;
				drawLine(canvas, oneViewRight, oneViewRight, relativeY, nextDots);
				maxPointX = oneViewRight;
			}
		}
		// Unlike drawBeanConnectors, the upward stub here does not depend on a level type, only on
		// the titles.
		if (oneView != null && (!TextUtils.isEmpty(leftTitle) || !TextUtils.isEmpty(rightTitle))) {
			int oneViewRight = oneView.getLeft() + viewHalf;
			int lowerHeight1 = oneView.getTop();
			drawLine(canvas, oneViewRight, oneViewRight, lowerHeight1, lowerHeight1 - height / 2);
		}
		return maxPointX;
	}


	/**
	 * 从左端向左排布某层级的实体及其子女
	 *
	 * @param level        子女所在层级(从1开始)
	 * @param beansLevel4  上一层级实体列表
	 * @param viewsLevel5  上一层级视图对列表
	 * @param childLevel5  子女视图对列表
	 */
	public final void layoutLeftBranch(int level, ArrayList beansLevel4, ArrayList viewsLevel5, ArrayList childLevel5){
		// levelIndex indexes the child level in leftEdge and levelX; parents go on levelX[level -
		// 2], so level must be at least 2.
		int levelIndex = level - 1;
		//从该层级中遍历实体人员数量
		int relationTotal = beansLevel4.size();
		//反转一下顺序
		ArrayList temp = new ArrayList(beansLevel4);
		Collections.reverse(temp);
		// Reused here as the horizontal gap between nodes; one slot is nodeWidth plus this gap.
		int treeHeight = verticalGap;
		int itemWidth = nodeWidth;
		int[] coordinates = this.leftEdge;
		if(relationTotal > 0){
			for(int i = 0; i < relationTotal; i++){
				FamilyBean relation = (FamilyBean)temp.get(i);
				//配偶
				FamilyBean spouse = relation.getSpouse();
				//性别
				String sex = relation.getGender();
				//子女,并反转顺序
				ArrayList children = new ArrayList(relation.getChildren());
				Collections.reverse(children);
				int childTotal = children.size();
				int tempLeftEdge = coordinates[levelIndex];
				View left, right;
				// A couple with one unmarried child takes two slots. With slot 210 (150 + 60) and
				// edge 0, the parents go at -210 and 0, the child at (0 - 210) / 2 = -105, and the
				// edge moves to -420.
				if(spouse != null && childTotal == 1){
					FamilyBean child = (FamilyBean)children.get(0);
					String childSex = child.getGender();
					FamilyBean childWife = child.getSpouse();
					//唯一子女没有配偶时,子女居中于父母下方
					if(childWife == null){
						int currentViewRightEdge = coordinates[levelIndex] - treeHeight - itemWidth;
						if("1".equals(sex)){
							left = createItemView(relation, currentViewRightEdge, levelX[level - 2]);
							right = createItemView(spouse, tempLeftEdge, levelX[level - 2]);
						}else{
							left = createItemView(spouse, currentViewRightEdge, levelX[level - 2]);
							right = createItemView(relation, tempLeftEdge, levelX[level - 2]);
						}
						viewsLevel5.add(0, Pair.create(left, right));
						int childViewX = (tempLeftEdge + currentViewRightEdge) / 2;
						View childView = createItemView(child, childViewX, levelX[levelIndex]);
						if("1".equals(childSex)){
							childLevel5.add(0, Pair.create(childView, null));
						}else{
							childLevel5.add(0, Pair.create(null, childView));
						}
						//父母占用两个位置
						coordinates[levelIndex] = currentViewRightEdge - (itemWidth + treeHeight);
						continue;
					}
				}
				if(childTotal > 0){
					for(int j = 0; j < childTotal; j++){
						FamilyBean child = (FamilyBean)children.get(j);
						String childSex = child.getGender();
						FamilyBean childWife = child.getSpouse();
						// A single child goes at the old edge and the edge moves one slot left; a
						// married child fills the old edge's slot and the one to its left. With
						// slot 210 and edge 0: a single child at 0 leaves the edge at -210, and a
						// married child at -210 and 0 leaves it at -420.
						int currentEdge = coordinates[levelIndex];
						int leftView = currentEdge - treeHeight - itemWidth;
						View childLeft, childRight;
						coordinates[levelIndex] = leftView;
						if(childWife != null){
							if("1".equals(childSex)){
								childLeft = createItemView(child, leftView, levelX[levelIndex]);
								childRight = createItemView(childWife, currentEdge, levelX[levelIndex]);
							}else{
								childLeft = createItemView(childWife, leftView, levelX[levelIndex]);
								childRight = createItemView(child, currentEdge, levelX[levelIndex]);
							}
							//配偶再占一个位置
							coordinates[levelIndex] = coordinates[levelIndex] - treeHeight - itemWidth;
						}else{
							if("1".equals(childSex)){
								childLeft = createItemView(child, currentEdge, levelX[levelIndex]);
								childRight = null;
							}else{
								childLeft = null;
								childRight = createItemView(child, currentEdge, levelX[levelIndex]);
							}
						}
						childLevel5.add(0, Pair.create(childLeft, childRight));
					}
				}else{
					//如果没有子女，那这行就空一个块
					int leftView = coordinates[levelIndex] - treeHeight - itemWidth;
					coordinates[levelIndex] = leftView;
					if(spouse != null){
						//有配偶再空一个块
						coordinates[levelIndex] = coordinates[levelIndex] - treeHeight - itemWidth;
					}
				}
				//父母居中于子女上方
				int finalLeftEdge = tempLeftEdge + coordinates[levelIndex];
				int secondViewCenterX = (finalLeftEdge + treeHeight + itemWidth) / 2;
				int startX = secondViewCenterX - (itemWidth + treeHeight) / 2;
				int endX = secondViewCenterX + (itemWidth + treeHeight) / 2;
				// Parents sit one level above the children, and the pair is inserted at index 0
				// like the children.
				viewsLevel5.add(0, createSpousePair(level - 2, secondViewCenterX, startX, endX, relation));
			}
		}else{
			//该层级为空时也保留一个空位
			coordinates[levelIndex] = coordinates[levelIndex] - treeHeight - itemWidth;
		}
	}

	/**
	 * 从右端向右排布某层级的实体及其子女
	 *
	 * @param level        子女所在层级(从1开始)
	 * @param beansLevel3  上一层级实体列表
	 * @param viewsLevel5  上一层级视图对列表
	 * @param childLevel5  子女视图对列表
	 */
	public final void layoutRightBranch(int level, ArrayList beansLevel3, ArrayList viewsLevel5, ArrayList childLevel5){
		int levelIndex = level - 1;
		//从该层级中遍历实体人员数量
		int relationTotal = beansLevel3.size();
		// Unlike the left branch, order is kept and every pair is appended (add at size), so X
		// grows rightward.
		ArrayList temp = new ArrayList(beansLevel3);
		int itemWidth = nodeWidth;
		int treeHeight = verticalGap;
		int[] coordinates = this.rightEdge;
		if(relationTotal > 0){
			for(int i = 0; i < relationTotal; i++){
				FamilyBean relation = (FamilyBean)temp.get(i);
				//配偶
				FamilyBean spouse = relation.getSpouse();
				//性别
				String sex = relation.getGender();
				//子女
				ArrayList children = new ArrayList(relation.getChildren());
				int childTotal = children.size();
				int tempRightEdge = coordinates[levelIndex];
				View left, right;
				// The mirrored single-child case: with slot 210 and edge 0, the parents go at 0
				// and 210, the child at 105, and the edge moves to 420.
				if(spouse != null && childTotal == 1){
					FamilyBean child = (FamilyBean)children.get(0);
					String childSex = child.getGender();
					FamilyBean childWife = child.getSpouse();
					//唯一子女没有配偶时,子女居中于父母下方
					if(childWife == null){
						int viewLeftX = coordinates[levelIndex] + itemWidth + treeHeight;
						if("1".equals(sex)){
							left = createItemView(relation, coordinates[levelIndex], levelX[level - 2]);
							right = createItemView(spouse, viewLeftX, levelX[level - 2]);
						}else{
							left = createItemView(spouse, coordinates[levelIndex], levelX[level - 2]);
							right = createItemView(relation, viewLeftX, levelX[level - 2]);
						}
						viewsLevel5.add(viewsLevel5.size(), Pair.create(left, right));
						int childViewX = (tempRightEdge + viewLeftX) / 2;
						View childView = createItemView(child, childViewX, levelX[levelIndex]);
						int viewsSize = childLevel5.size();
						if("1".equals(childSex)){
							childLevel5.add(viewsSize, Pair.create(childView, null));
						}else{
							childLevel5.add(viewsSize, Pair.create(null, childView));
						}
						//父母占用两个位置
						coordinates[levelIndex] = viewLeftX + itemWidth + treeHeight;
						continue;
					}
				}
				if(childTotal > 0){
					for(int j = 0; j < childTotal; j++){
						FamilyBean child = (FamilyBean)children.get(j);
						String childSex = child.getGender();
						FamilyBean childWife = child.getSpouse();
						//下一个子女在右侧一个框+间距的位置上
						int currentEdge = coordinates[levelIndex];
						int rightViewX = currentEdge + itemWidth + treeHeight;
						View childLeft, childRight;
						int viewsSize = childLevel5.size();
						coordinates[levelIndex] = rightViewX;
						if(childWife != null){
							if("1".equals(childSex)){
								childLeft = createItemView(child, currentEdge, levelX[levelIndex]);
								childRight = createItemView(childWife, rightViewX, levelX[levelIndex]);
							}else{
								childLeft = createItemView(childWife, currentEdge, levelX[levelIndex]);
								childRight = createItemView(child, rightViewX, levelX[levelIndex]);
							}
							//配偶再占一个位置
							coordinates[levelIndex] = coordinates[levelIndex] + itemWidth + treeHeight;
						}else{
							if("1".equals(childSex)){
								childLeft = createItemView(child, currentEdge, levelX[levelIndex]);
								childRight = null;
							}else{
								childLeft = null;
								childRight = createItemView(child, currentEdge, levelX[levelIndex]);
							}
						}
						//左右两个框（有空的那种）加入集合
						childLevel5.add(viewsSize, Pair.create(childLeft, childRight));
					}
				}else{
					//如果没有子女，那这行就空一个块
					coordinates[levelIndex] = coordinates[levelIndex] + itemWidth + treeHeight;
					if(spouse != null){
						//有配偶再空一个块
						coordinates[levelIndex] = coordinates[levelIndex] + itemWidth + treeHeight;
					}
				}
				//父母居中于子女上方
				int viewsSize = viewsLevel5.size();
				// With old edge 0 and new edge 420: (0 + 420 - 210) / 2 = 105 is the lone parent's
				// X, and a couple gets 105 - 105 = 0 and 105 + 105 = 210.
				int firstLeft = (tempRightEdge + coordinates[levelIndex] - itemWidth - treeHeight) / 2;
				int firstRight = firstLeft + (itemWidth + treeHeight) / 2;
				viewsLevel5.add(viewsSize, createSpousePair(level - 2, firstLeft, firstLeft - (itemWidth + treeHeight) / 2, firstRight, relation));
			}
		}else{
			// An empty level still moves the edge one slot right.
			int rightViewX = coordinates[levelIndex] + itemWidth + treeHeight;
			coordinates[levelIndex] = rightViewX;
		}
	}

	/**
	 * 按某层级最外侧视图更新该层级的左/右端点
	 *
	 * @param curLevel   层级(从1开始)
	 * @param levelRule  true 更新右端点, false 更新左端点
	 * @param viewPairs  该层级的视图对列表
	 */
	public final void alignBranchEdge(int curLevel, boolean levelRule, List viewPairs){
		int itemWidth = nodeWidth;
		int treeHeight = verticalGap;
		int levelIndex = curLevel - 1;
		// An empty list leaves the edge unchanged. Otherwise the outermost view decides the edge:
		// right mode sets it one slot past the last pair's right view (or left if null), and left
		// mode one slot before the first pair's left view. Example: slot 210 and last view at 630
		// give rightEdge 840.
		if (viewPairs.size() > 0) {
			if (levelRule) {
				//向右齐
				Pair lastViewPair = (Pair) viewPairs.get(viewPairs.size() - 1);
				View relative = (View) (lastViewPair.second != null ? lastViewPair.second : lastViewPair.first);
				int relativeLeft = relative.getLeft();
				rightEdge[levelIndex] = relativeLeft;
				rightEdge[levelIndex] = relativeLeft + itemWidth + treeHeight;
				return;
			}
			//向左齐
			Pair lastViewPair = (Pair) viewPairs.get(0);
			View relative = (View) (lastViewPair.first != null ? lastViewPair.first : lastViewPair.second);
			int relativeLeft = relative.getLeft();
			leftEdge[levelIndex] = relativeLeft;
			leftEdge[levelIndex] = relativeLeft - (treeHeight + itemWidth);
		}
	}


	/**
	 * 创建某人及其配偶的视图对
	 *
	 * @param level       层级下标
	 * @param center      没有配偶时本人的X坐标
	 * @param left        左侧视图X坐标
	 * @param right       右侧视图X坐标
	 * @param relation    关系人
	 * @return            视图对
	 */
	public final Pair createSpousePair(int level, int center, int left, int right, FamilyBean relation){
		// level here is an index into levelX, not the 1-based child level; both branches pass
		// level - 2.
		View left1, right1;
		String sex = relation.getGender();
		FamilyBean spouse = relation.getSpouse();
		//有配偶时,男在左,女在右
		if(spouse != null){
			if("1".equals(sex)){
				left1 = createItemView(relation, left, levelX[level]);//本人放左侧
				right1 = createItemView(spouse, right, levelX[level]);
			}else{
				left1 = createItemView(spouse, left, levelX[level]);
				right1 = createItemView(relation, right, levelX[level]);
			}
			return Pair.create(left1, right1);
		}
		View leftOne, rightOne;
		//没有配偶时,按自己的性别定左右
		if("1".equals(sex)){
			leftOne = createItemView(relation, center, levelX[level]);
			rightOne = null;
		}else{
			leftOne = null;
			rightOne = createItemView(relation, center, levelX[level]);
		}
		return Pair.create(leftOne, rightOne);
	}

	/**
	 * Centres the focus node again and redraws the lines, as the location buttons ask.
	 */
	public final void refresh() {
		scrollToFocus();
		invalidate();
	}

	/**
	 * 滚动至当前焦点视图
	 */
	public final void scrollToFocus() {
		// Recentring drops any drag offset; before the first measure viewWidth is 0, so with a 150
		// px node offsetX becomes -75.
		if (focusView != null) {
			offsetX = (viewWidth - nodeWidth) / 2;
			offsetY = (viewHeight - nodeHeight) / 2;
			scrollTo(focusView.getLeft() - offsetX, focusView.getTop() - offsetY);
		}
	}
}
