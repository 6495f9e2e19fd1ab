/*
 * Lazily loaded fragment that shows grids of category tiles built from a LeftCateBean parsed from
 * the core.json asset. initView reads birth data and location from the arguments and binds the
 * containers. The first visible show, and every ProfileEvent, posts a DispatchTask with the
 * current longitude. bindCateBean stores the eight lists and shows or hides each section by
 * whether its list has items. When the device is online it asks the server for the two wx grids;
 * offline, it builds them from local lists 4 and 6. buildGrid pads a list to whole rows and lays
 * the tiles out in a TableLayout with one-pixel dividers.
 */
package app.divination;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.ad.ClickHandler;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.common.AppException;
import app.common.AppHelper;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import app.ui.ViewClickListener;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.LeftCateBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;

public class ResultCateFragment extends LazyLoadFragment {
    /**
     * These defaults stay in place only when the fragment has no arguments. Otherwise initView
     * overwrites every one, with null for any key the Bundle lacks.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public String personName = "";
    public String sex = "男";
    /**
     * Longitude comes from the arguments or from the latest ProfileEvent. It is the value handed
     * to DispatchTask.
     */
    public String longitude = "";
    public String wuXing;//日主五行
    public String baziText;
    public String xiYongShen;//喜用神
    public String cateName;
    public LinearLayout cate1Container;
    public LinearLayout cate1List;
    public TintTextView wx0Title;
    public LinearLayout wx0List;
    public TintTextView wx2Title;
    public LinearLayout wx2List;

    public LinearLayout cate2Container;
    public LinearLayout cate2List;
    public LinearLayout cate3Container;
    public LinearLayout cate3List;

    public LinearLayout wx0ListContainer;
    public LinearLayout xingshenList;


    public LinearLayout cate8Container;
    public LinearLayout cate8List;

    public LinearLayout cate5Container;
    public LinearLayout cate5List;

    /**
     * Screen width in pixels, read in initView. buildGrid divides it by the column count to size
     * each tile, so tiles in a 4-column grid are squares of screenWidth/4 on a side.
     */
    public int screenWidth;

    /**
     * Raw lists of LeftCateBean.LeftCate. buildGrid appends blank padding items to whichever list
     * it draws, so these lists can grow after binding.
     */
    public ArrayList cateList1;
    public ArrayList cateList2;
    public ArrayList cateList3;
    public ArrayList cateList4;
    public ArrayList cateList5;
    public ArrayList cateList6;
    public ArrayList cateList7;
    public ArrayList cateList8;


    public LinearLayout vipLayout;
    public LeftCateBean cateBean;
    public RespThemeList themeListResp;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    /**
     * Column counts passed to buildGrid. Lists 1 and 2 use 4 columns; lists 3, 5, 7 and 8 use 2.
     */
    public final int COL = 4;
    public final int COL_2 = 2;
    /**
     * Created in initView. buildGrid inflates every tile with it, so initView must run before any
     * grid is built.
     */
    public LayoutInflater inflater3;
    public final Intent intent = new Intent();
    public final Bundle mBundle = new Bundle();
    public String longtitude = "";
    /**
     * Set from the "lat" argument in initView. ProfileEvent does not change it.
     */
    public String latitude = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_result_cate;
    }

    @Override
    public final void initView() {
        // Without arguments the default birth values above are kept.
        final Bundle args = getArguments();
        if (args != null) {
            birthYear = args.getString("years");
            birthMonth = args.getString("months");
            birthDay = args.getString("days");
            birthHour = args.getString("hours");
            birthMinute = args.getString("minutes");
            personName = args.getString("mName");
            sex = args.getString("mSex");
            longitude = args.getString("lon");
            latitude = args.getString("lat");
        }

        // Both the inflater and the screen width are prepared before any grid can be drawn,
        // because buildGrid relies on them.
        inflater3 = LayoutInflater.from(hostActivity);
        screenWidth = AppUtils.getScreenWidth(getContext());
        final NewNestedScrollView nestedScrollView = (NewNestedScrollView) getViewById(R.id.sv_container);
        final LinearLayout fljpLayout = (LinearLayout) getViewById(R.id.llFljp);
        final RoundLinearLayout hotNewsLayout = (RoundLinearLayout) getViewById(R.id.llhotNews);
        final VerticalTextview hotNewsText = (VerticalTextview) getViewById(R.id.tvhotNews);

        cate1Container = (LinearLayout) getViewById(R.id.ll_content_main);
        cate1List = (LinearLayout) getViewById(R.id.ll_content);

        wx0Title = (TintTextView) getViewById(R.id.tv_wx_0);
        wx0List = (LinearLayout) getViewById(R.id.ll_wx_0);
        wx2Title = (TintTextView) getViewById(R.id.tv_wx_2);
        wx2List = (LinearLayout) getViewById(R.id.ll_wx_2);

        wx0ListContainer = (LinearLayout) getViewById(R.id.ll_xingshenlm_main);
        xingshenList = (LinearLayout) getViewById(R.id.ll_xingshenlm);

        cate2Container = (LinearLayout) getViewById(R.id.ll_content2_main);
        cate2List = (LinearLayout) getViewById(R.id.ll_content2);

        cate3Container = (LinearLayout) getViewById(R.id.ll_content3_main);
        cate3List = (LinearLayout) getViewById(R.id.ll_content3);

        cate8Container = (LinearLayout) getViewById(R.id.ll_content8_main);
        cate8List = (LinearLayout) getViewById(R.id.ll_content8);

        cate5Container = (LinearLayout) getViewById(R.id.ll_content5_main);
        cate5List = (LinearLayout) getViewById(R.id.ll_content5);

        final LinearLayout mszkLayout = (LinearLayout) getViewById(R.id.llMszk);
        FrameLayout adLayout = (FrameLayout) getViewById(R.id.adFragment);

        vipLayout = (LinearLayout) getViewById(R.id.llIsVip);
        TintButton btn_toTop = (TintButton) getViewById(R.id.btn_toTop);

        // Taps on the VIP layout go to a ViewClickListener created with 26 and this fragment.
        vipLayout.setOnClickListener(new ViewClickListener(26, this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isInit) {
        // Only the first visible show starts a load. Later changes in visibility leave the grids
        // as they are.
        if (isInit) {
            final String tmplon = longitude;
            // The longitude is copied into a local so the posted task receives the value current
            // at this moment.
            post(new DispatchTask(this, tmplon, 0));
        }
    }

    /**
     * Reads core.json from the assets and parses it into a LeftCateBean through AppHelper. A null
     * result skips binding. An AppException is printed and swallowed, so the grids keep their
     * earlier state.
     */
    public static void loadCateBean(final ResultCateFragment fragment) {
        String cateFromAsset = AppUtils.readAssetText(fragment.hostActivity, "core.json");
        try {
            fragment.cateBean = (LeftCateBean) AppHelper.getInstance().fromJson(LeftCateBean.class, cateFromAsset);
            if (null != fragment.cateBean) {
                fragment.bindCateBean(fragment.cateBean);
            }
        } catch (AppException e) {
            e.printStackTrace();
        }

    }

    /**
     * Offline counterpart of the two server requests in bindCateBean, using 4 columns for both wx
     * grids. A null or empty list leaves its layout untouched, because buildGrid, which clears the
     * old views, is never called for it.
     */
    public final void showWxCates() {
        if (cateList4 != null && cateList4.size() > 0) {
            buildGrid(wx0List, cateList4, COL);
        }

        if (cateList6 != null && cateList6.size() > 0) {
            buildGrid(wx2List, cateList6, COL);
        }

    }


    /**
     * Calls postDelayedLoad before starting the theme-list request. The response goes to an
     * AppConfig2 built with this fragment and the given flag.
     */
    public final void requestCates(String flag) {
        postDelayedLoad("");

        ApiClient.getInstance()
                .getAllThemeList(new AppConfig2(ResultCateFragment.this, flag));
    }

    /**
     * Binding happens in a fixed order: store the lists, draw the six local sections, then fill
     * the two wx grids from the server or from local data.
     */
    public final void bindCateBean(LeftCateBean cate) {
        // Does nothing once the host activity is absent or finishing, so no views are built and no
        // requests are sent then.
        if (hostActivity != null && !hostActivity.isFinishing()) {

            cateList1 = cate.getCateList1();
            cateList2 = cate.getCateList2();
            cateList3 = cate.getCateList3();

            // Lists 4 and 6 are not drawn in the section blocks below. They are used only by
            // showWxCates on the offline path.
            cateList4 = cate.getCateList4();
            cateList5 = cate.getCateList5();
            cateList6 = cate.getCateList6();
            cateList7 = cate.getCateList7();
            cateList8 = cate.getCateList8();

            // Each section is shown only when its list has at least one item. A null or empty list
            // hides the whole container, including its title area.
            if (cateList1 != null && cateList1.size() > 0) {
                cate1Container.setVisibility(View.VISIBLE);
                buildGrid(cate1List, cateList1, COL);
            } else {
                cate1Container.setVisibility(View.GONE);
            }


            if (cateList2 != null && cateList2.size() > 0) {
                cate2Container.setVisibility(View.VISIBLE);
                buildGrid(cate2List, cateList2, COL);
            } else {
                cate2Container.setVisibility(View.GONE);
            }

            if (cateList3 != null && cateList3.size() > 0) {
                cate3Container.setVisibility(View.VISIBLE);
                buildGrid(cate3List, cateList3, COL_2);
            } else {
                cate3Container.setVisibility(View.GONE);
            }

            if (cateList5 != null && cateList5.size() > 0) {
                cate5Container.setVisibility(View.VISIBLE);
                buildGrid(cate5List, cateList5, COL_2);
            } else {
                cate5Container.setVisibility(View.GONE);
            }

            // List 7 fills xingshenList, and its visibility toggles wx0ListContainer.
            if (cateList7 != null && cateList7.size() > 0) {
                wx0ListContainer.setVisibility(View.VISIBLE);
                buildGrid(xingshenList, cateList7, COL_2);
            } else {
                wx0ListContainer.setVisibility(View.GONE);
            }

            if (cateList8 != null && cateList8.size() > 0) {
                cate8Container.setVisibility(View.VISIBLE);
                buildGrid(cate8List, cateList8, COL_2);
            } else {
                cate8Container.setVisibility(View.GONE);
            }


            // Online, types "0" and "2" are requested separately, and each WxCateCallback is given
            // the layout it fills. The local lists 4 and 6 are not drawn on this path.
            if (AppUtils.isNetworkConnected(hostActivity)) {
                ApiClient.getInstance().requestWnlXsType("0", new WxCateCallback(ResultCateFragment.this, wx0List));
                ApiClient.getInstance().requestWnlXsType("2", new WxCateCallback(ResultCateFragment.this, wx2List));

            } else {
                // offline: build the grids from the local lists
                showWxCates();
            }


        }
    }

    /**
     * Adds a full-width, one-pixel horizontal line in the list_line colour. buildGrid calls it
     * between rows and once after the last row.
     */
    public final void addDivider(TableLayout mTableGrid) {
        ImageView divider= new ImageView(hostActivity);
        ViewGroup.LayoutParams divider_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
        divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.list_line));
        mTableGrid.addView(divider,divider_params);
    }
    /**
     * Builds a TableLayout of horizontal LinearLayout rows, each holding col tiles, and replaces
     * the container's content with it. The list is padded in place first, so every row is full.
     */
    public final void buildGrid(LinearLayout cateContainer, ArrayList cateList, int col) {
        TableLayout mTableGrid = new TableLayout(hostActivity);

        // pad the list with empty cells so the last row is full
        if (cateList.size() % col == 1) {
            for (int n = 0; n < col - 1; n++) {
                LeftCateBean leftCateBean = new LeftCateBean();
                LeftCateBean.LeftCate leftCate = leftCateBean.new LeftCate();
                leftCate.setName("");
                cateList.add(leftCate);
            }
        }


        if (cateList.size() % col == 2) {
            for (int n = 0; n < col - 2; n++) {
                LeftCateBean leftCateBean = new LeftCateBean();
                LeftCateBean.LeftCate leftCate = leftCateBean.new LeftCate();
                leftCate.setName("");
                cateList.add(leftCate);
            }
        }

        if (cateList.size() % col == 3) {
            for (int n = 0; n < col - 3; n++) {
                LeftCateBean leftCateBean = new LeftCateBean();
                LeftCateBean.LeftCate leftCate = leftCateBean.new LeftCate();
                leftCate.setName("");
                cateList.add(leftCate);
            }
        }

        if (cateList.size() % col == 4) {
            for (int n = 0; n < col - 4; n++) {
                LeftCateBean leftCateBean = new LeftCateBean();
                LeftCateBean.LeftCate leftCate = leftCateBean.new LeftCate();
                leftCate.setName("");
                cateList.add(leftCate);
            }
        }


        // Stays null until index 0, which always starts the first row because 0 % col == 0.
        LinearLayout tableRow = null;

        for (int i = 0; i < cateList.size(); i++) {
            // A new row starts every col items. Each row after the first is preceded by a
            // horizontal divider.
            if (i % col == 0) {
                if (i != 0) {
                    addDivider(mTableGrid);
                }
                ViewGroup.LayoutParams tps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tableRow = new LinearLayout(hostActivity);
                tableRow.setOrientation(LinearLayout.HORIZONTAL);
                mTableGrid.addView(tableRow, tps);
            }

            LinearLayout.LayoutParams mParams;

            LinearLayout imgtag = null;
            LeftCateBean.LeftCate item = (LeftCateBean.LeftCate) cateList.get(i);

            // Each tile is a fresh vertical LinearLayout wrapping one inflated item view. Its id
            // is set to the list index.
            imgtag = new LinearLayout(hostActivity);

            // Two-column tiles are half the screen wide and as tall as their content. They use
            // list_item_menu2, which also shows the remark line.
            if (col == 2) {
                mParams = new LinearLayout.LayoutParams(screenWidth / col, LinearLayout.LayoutParams.WRAP_CONTENT);
                imgtag.setGravity(Gravity.CENTER_VERTICAL);
                imgtag.setLayoutParams(mParams);
                imgtag.setOrientation(LinearLayout.VERTICAL);
                imgtag.setId(i);

                View itemView = inflater3.inflate(R.layout.list_item_menu2, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.img_icon);

                ImageView img_tag = (ImageView) itemView.findViewById(R.id.img_tag);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
                textView.setSelected(true);

                TextView textview2 = (TextView) itemView.findViewById(R.id.tv_remark);
                // Blank padding items have an empty name, so their label is hidden.
                if (!TextUtils.isEmpty(item.getName())) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getName() + "");
                } else {
                    textView.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(item.getRemark())) {
                    textview2.setVisibility(View.VISIBLE);
                    textview2.setText(item.getRemark() + "");
                } else {
                    textview2.setVisibility(View.GONE);
                }
                // Only named items get the tappable background and an icon. The icon is found by
                // using item.getIcon() as a drawable name. An unknown name makes getIdentifier
                // return 0, and setBackgroundResource(0) leaves the icon without a background.
                if (!TextUtils.isEmpty(item.getName())) {
                    imgtag.setBackgroundResource(R.drawable.btn_ok_trans);
                    int image_id = getResources().getIdentifier(item.getIcon(), "drawable", hostActivity.getPackageName());
                    imageView.setBackgroundResource(image_id);
                }
                // Only one tag is shown, chosen in priority order. isfree 0 shows the free tag.
                // Otherwise ishot 1 shows hot, and otherwise isnew 1 shows new. With none of
                // these, no tag drawable is set.
                if (item.getIsfree() == 0) {
                    img_tag.setBackgroundResource(R.drawable.icon_tag_free);
                } else {
                    if (item.getIshot() == 1) {
                        img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
                    } else {
                        if (item.getIsnew() == 1) {
                            img_tag.setBackgroundResource(R.drawable.icon_tag_new);
                        }
                    }
                }

                imgtag.addView(itemView);
                tableRow.addView(imgtag);

            } else {
                // Four-column tiles are square, screenWidth/4 on each side, and use
                // list_item_menu4 without a remark.
                if (col == 4) {
                    mParams = new LinearLayout.LayoutParams(screenWidth / col, screenWidth / col);
                    imgtag.setGravity(Gravity.CENTER_VERTICAL);
                    imgtag.setLayoutParams(mParams);
                    imgtag.setOrientation(LinearLayout.VERTICAL);
                    imgtag.setId(i);

                    View itemView = inflater3.inflate(R.layout.list_item_menu4, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.img_icon);

                    ImageView img_tag = (ImageView) itemView.findViewById(R.id.img_tag);
                    TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
                    textView.setSelected(true);

                    if (!TextUtils.isEmpty(item.getName())) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(item.getName() + "");
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getName())) {
                        imgtag.setBackgroundResource(R.drawable.btn_ok_trans);
                        int image_id = getResources().getIdentifier(item.getIcon(), "drawable", hostActivity.getPackageName());
                        imageView.setBackgroundResource(image_id);
                    }
                    if (item.getIsfree() == 0) {
                        img_tag.setBackgroundResource(R.drawable.icon_tag_free);
                    } else {
                        if (item.getIshot() == 1) {
                            img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
                        } else {
                            if (item.getIsnew() == 1) {
                                img_tag.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                        }
                    }

                    imgtag.addView(itemView);
                    tableRow.addView(imgtag);
                } else {
                    mParams = new LinearLayout.LayoutParams(screenWidth / col, screenWidth / col);
                    imgtag.setGravity(Gravity.CENTER_VERTICAL);
                    imgtag.setLayoutParams(mParams);
                    imgtag.setOrientation(LinearLayout.VERTICAL);
                    imgtag.setId(i);

                    View itemView = inflater3.inflate(R.layout.list_item_menu4, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.img_icon);

                    ImageView img_tag = (ImageView) itemView.findViewById(R.id.img_tag);
                    TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
                    textView.setSelected(true);

                    if (!TextUtils.isEmpty(item.getName())) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(item.getName() + "");
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getName())) {
                        imgtag.setBackgroundResource(R.drawable.btn_ok_trans);
                        int image_id = getResources().getIdentifier(item.getIcon(), "drawable", hostActivity.getPackageName());
                        imageView.setBackgroundResource(image_id);
                    }
                    if (item.getIsfree() == 0) {
                        img_tag.setBackgroundResource(R.drawable.icon_tag_free);
                    } else {
                        if (item.getIshot() == 1) {
                            img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
                        } else {
                            if (item.getIsnew() == 1) {
                                img_tag.setBackgroundResource(R.drawable.icon_tag_new);
                            }
                        }
                    }

                    imgtag.addView(itemView);
                    tableRow.addView(imgtag);
                }
            }

            // Every tile gets a ClickHandler with its item and 16, blank padding tiles included.
            imgtag.setOnClickListener(new ClickHandler(ResultCateFragment.this, item, 16));
            // A one-pixel vertical divider follows each tile except the last in its row. With col
            // 4, indexes 0, 1 and 2 get one and index 3 does not.
            if (i % col != col - 1) {
                ImageView divider = new ImageView(hostActivity);
                ViewGroup.LayoutParams divider_params = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.FILL_PARENT);
                divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.list_line));
                tableRow.addView(divider, divider_params);
                divider.setVisibility(View.VISIBLE);
            }

            imgtag.setVisibility(View.VISIBLE);

        }
        // Closes the grid with a horizontal line under the last row.
        addDivider(mTableGrid);

        // Old content is removed first, so rebuilding a section replaces its grid instead of
        // stacking a second one below it.
        cateContainer.removeAllViews();
        cateContainer.addView(mTableGrid);
    }


    //获取当前登录用户ID
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(final LoginInfo loginInfo) {
        // A user id of 0 is treated as not logged in, and no request is made. Otherwise the
        // current user's id is passed as both arguments, and VipLoginCallback handles the reply.
        int myId = UserSession.instance.getUserId();
        if (myId != 0) {
            ApiClient.getInstance()
                    .getUserInfo(myId, myId, new VipLoginCallback(ResultCateFragment.this));
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ProfileEvent profileEvent) {
        // Replaces the birth data, name, sex and longitude with the event's values. It then posts
        // the same DispatchTask as the first visible show, so the content reloads for the new
        // profile.
        birthYear = profileEvent.year;
        birthMonth = profileEvent.month;
        birthDay = profileEvent.day;
        birthHour = profileEvent.hour;
        birthMinute = profileEvent.minute;
        personName = profileEvent.name;
        sex = profileEvent.sex;
        longitude = profileEvent.lon;
        final String tmplon = profileEvent.lon;
        post(new DispatchTask(this, tmplon, 0));
    }
}
