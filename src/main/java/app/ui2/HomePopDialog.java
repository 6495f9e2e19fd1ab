/*
 * Builds the home bottom sheet: two link tiles of fixed proportions, a four-column grid of
 * shortcut entries, an add button and a close text. It then requests ads for a position chosen
 * from membership state, and the answer goes to an AdResultCallback built with this dialog. The
 * grid entries are RespAd.AdMsg objects made locally, each with a shown title and a separate code.
 * Clicks on the four views go to MenuClickListener instances numbered 0 to 3.
 */
package app.ui2;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.user.UserSession;

import java.util.ArrayList;

public final class HomePopDialog extends BaseDialog implements View.OnClickListener {

    public final WrapRecyclerView shopList;
    public final TintButton addButton;
    public final TextView closeText;
    public final ListPageAdapter menuAdapter;
    public final LinearLayout jishiLayout;
    public final LinearLayout birthdayLayout;

    public HomePopDialog(FragmentActivity context) {
        super(context);
        setStyle(R.style.ShareDialogStyle);
        setContentView(R.layout.dialog_home);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        shopList = (WrapRecyclerView) findViewById(R.id.rvBazi);
        addButton = (TintButton) findViewById(R.id.addBazi);
        closeText = (TextView) findViewById(R.id.tvClose);
        jishiLayout = (LinearLayout) findViewById(R.id.llJishi);
        birthdayLayout = (LinearLayout) findViewById(R.id.llBrithDay);

        // The tiles split the screen width less 40 dp, half each, at a 694:264 width-to-height
        // ratio. For example, 1000 px left gives a width of 500 and a height of 500*264/694 = 190
        // after integer truncation.
        int screenWidth = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 40);
        int marginPixel = AppUtils.dp2px(activity, 10);
        int linkWidth = (screenWidth / 2);
        int linkHeight = (screenWidth / 2) * 264 / 694;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(linkWidth, linkHeight);
        // Each tile gets 10 dp on every side, with a separate LayoutParams object per view.
        layoutParams.setMargins(marginPixel, marginPixel, marginPixel, marginPixel);
        jishiLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(linkWidth, linkHeight);
        layoutParams2.setMargins(marginPixel, marginPixel, marginPixel, marginPixel);
        birthdayLayout.setLayoutParams(layoutParams2);

        int h1 = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 40);
        int poxSpanCount = 4;
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, poxSpanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        shopList.setLayoutManager(layoutManager);


        // The adapter must exist before addMenuItems runs, because that method hands its list to
        // menuAdapter.
        menuAdapter = new ListPageAdapter(this, activity);
        shopList.setAdapter(menuAdapter);
        if (MemberUtils.canAccessZysm()) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        // The add button, journal tile, birthday tile and close text take codes 0 to 3; the code
        // is the only thing that tells these listeners apart.
        addButton.setOnClickListener(new MenuClickListener(this, 0));
        jishiLayout.setOnClickListener(new MenuClickListener(this, 1));
        birthdayLayout.setOnClickListener(new MenuClickListener(this, 2));
        closeText.setOnClickListener(new MenuClickListener(this, 3));
        UserSession.settings.getUid();
        ArrayList menus = new ArrayList<>();
        addMenuItems(menus);
        // The default ad position is "homepop_zysm". Only a user who cannot access that feature
        // and has the 365 flag set gets "homepop_emui".
        String pos = "homepop_zysm";
        if (!MemberUtils.canAccessZysm() && UserSession.settings.isShow365()) {
            pos = "homepop_emui";
        }
        ApiClient.getInstance().getAdverts(pos, new AdResultCallback(this));
    }

    /**
     * Appends entries to menus in display order, then passes the whole list to the adapter. When
     * canAccessZysm is true, two entries come first, giving 10 in all; otherwise there are 8. For
     * several entries the title and code differ, such as the invite entry whose code is 分享.
     */
    public final void addMenuItems(ArrayList menus) {
        if (MemberUtils.canAccessZysm()) {
            // AdMsg is an inner class, so each entry needs its own enclosing RespAd, hence a new
            // RespAd every time.
            RespAd.AdMsg menuItem = new RespAd().new AdMsg();
            menuItem.setTitle("测算记录");
            menuItem.setCode("测算记录");
            menus.add(menuItem);

            RespAd.AdMsg menuItem4 = new RespAd().new AdMsg();
            menuItem4.setTitle("专业罗盘");
            menuItem4.setCode("传统罗盘");
            menus.add(menuItem4);
        }

        RespAd.AdMsg menuItem = new RespAd().new AdMsg();
        menuItem.setTitle("每日打卡");
        menuItem.setCode("每日箴言");
        menus.add(menuItem);

        RespAd.AdMsg menuItem6 = new RespAd().new AdMsg();
        menuItem6.setTitle("每日签到");
        menuItem6.setCode("每日签到");
        menus.add(menuItem6);

        RespAd.AdMsg menuItem2 = new RespAd().new AdMsg();
        menuItem2.setTitle("时辰宜忌");
        menuItem2.setCode("时辰宜忌");
        menus.add(menuItem2);
      
        RespAd.AdMsg menuItem3 = new RespAd().new AdMsg();
        menuItem3.setTitle("日期推算");
        menuItem3.setCode("日期推算");
        menus.add(menuItem3);
        
        RespAd.AdMsg menuItem4 = new RespAd().new AdMsg();
        menuItem4.setTitle("择日查询");
        menuItem4.setCode("择日");
        menus.add(menuItem4);

        RespAd.AdMsg menuItem5 = new RespAd().new AdMsg();
        menuItem5.setTitle("自定义APP");
        menuItem5.setCode("日历设置");
        menus.add(menuItem5);

        RespAd.AdMsg menuItem8 = new RespAd().new AdMsg();
        menuItem8.setTitle("支持我们");
        menuItem8.setCode("让365小时光更好");
        menus.add(menuItem8);

        RespAd.AdMsg menuItem7 = new RespAd().new AdMsg();
        menuItem7.setTitle("邀请好友");
        menuItem7.setCode("分享");
        menus.add(menuItem7);
        
        // setItems gets the list only after every entry has been added.
        menuAdapter.setItems(menus);
    }

    @Override
    public void onClick(View v) {
        // No view id is handled here; clicks go through the MenuClickListener instances.
        switch (v.getId()) {

            default:
                break;
        }
    }
}
