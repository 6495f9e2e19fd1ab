/*
 * Fetches the ad modules for one placement key and builds a rounded white card for each module
 * inside a vertical container. Each card holds an optional title bar and a frame that receives a
 * per-module fragment. The key defaults to "home_emui" and is replaced in initView from the
 * fragment arguments. The request runs only on the first lazy visibility and passes this fragment
 * to a MultiCallback tagged 7. Whether a module starts expanded comes from UserSession flags keyed
 * by the module code, and ExpandToggleListener on the title bar flips that state.
 */
package ad.home;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.callback3.MultiCallback;
import app.clicks.ClickRouter;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import androidx.core.content.ContextCompat;

import app.user.UserSession;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;

public class AdModuleFragment extends LazyLoadFragment {
    public LinearLayout container;
    public RespAd ad;
    /**
     * Placement key sent to getAdverts; it is overwritten by the "url" argument whenever arguments
     * exist.
     */
    public String url = "home_emui";
    /**
     * One child fragment per rendered module, with indices matching the list passed to renderAds.
     */
    public Fragment[] fragments;
    public ArrayList items;

    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }

    @Override
    public final void initView() {
        container=(LinearLayout) getViewById(R.id.llMain);
        // Reading the arguments here, before onLazyVisible runs, means the request uses the key
        // supplied by the caller rather than the default.
        BaseBundle arg=getArguments();
        if(arg!=null){
            url=arg.getString("url");
        }
    }

    @Override
    public final void onLazyVisible(boolean isFirst) {
        // Only the first visibility sends the request, so returning to the page does not fetch
        // again.
        if(isFirst){
            ApiClient.getInstance().getAdverts(url, new MultiCallback(7,this));
        }
    }

    /**
     * Rebuilds every card from scratch, and each element must be a RespAd.AdMsg. All fragment
     * placements go into one transaction that is committed after the loop, when every target frame
     * is already in the container. An empty list clears the container and commits an empty
     * transaction.
     */
    public final void renderAds(ArrayList ads){
        if(container!=null){
            // Clearing first keeps repeated calls from stacking duplicate cards.
            container.removeAllViews();
        }
        FragmentManager fragmentManager=getFragmentManagerSafe();
        androidx.fragment.app.FragmentTransaction ft=fragmentManager.beginTransaction();
        fragments=new Fragment[ads.size()];
        for(int i=0;i<ads.size();i++){
            RespAd.AdMsg msg=(RespAd.AdMsg)ads.get(i);
            fragments[i]=AdMsgRouter.createAdFragment(msg);
            RoundLinearLayout h_layout =new RoundLinearLayout(hostActivity,null);
            h_layout.setOrientation(LinearLayout.VERTICAL);
            h_layout.setDefaultRadius();
            h_layout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            ViewGroup.MarginLayoutParams lp =new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins are 6dp left and right, 8dp on top and 0 at the bottom, each converted to
            // pixels for the device density.
            int margin=AppUtils.dp(hostActivity, 6);
            lp.setMargins(margin,AppUtils.dp(hostActivity, 8),margin,0);
            h_layout.setLayoutParams(lp);
            View titleView=getLayoutInflater().inflate(R.layout.emui_view_fragment_title,null);
            TextView tvTitle=(TextView)titleView.findViewById(R.id.tvTitle);
            TextView tvRemark=(TextView)titleView.findViewById(R.id.tvRemark);
            TextView tvIsShow=(TextView)titleView.findViewById(R.id.tvIsShow);
            Button btnShare=(Button) titleView.findViewById(R.id.btnShare);
            if(MemberUtils.canAccessZysm()){
                btnShare.setVisibility(View.VISIBLE);
            }else{
                btnShare.setVisibility(View.GONE);
            }
            FrameLayout fl=new FrameLayout(hostActivity);
            // The transaction places fragments by container id, so every card's frame needs a
            // distinct id, and nextRequestId supplies a fresh one for each card.
            fl.setId(MemberUtils.nextRequestId());
            h_layout.removeAllViews();
            // The title bar is attached only when the module has a title, so an untitled module
            // shows just its frame.
            if(!TextUtils.isEmpty(msg.getTitle())){
                tvTitle.setText(""+msg.getTitle());
                if(!TextUtils.isEmpty(msg.getRemark())){
                    tvRemark.setText(AppUtils.fromHtml(msg.getRemark()));
                }
                btnShare.setOnClickListener(new ClickRouter(this,h_layout,4));
                h_layout.addView(titleView);
            }
            // The replace is only queued here; the frame joins h_layout on the next line and the
            // container at the end of the loop, before the commit.
            ft.replace(fl.getId(), fragments[i]);
            h_layout.addView(fl);
            // A true flag shows "折叠" and a visible frame, and a false flag shows "展开" and a hidden
            // frame. Only the frame is hidden, so the title bar stays tappable.
            boolean isShow=UserSession.instance.getFlag(msg.getCode());
            if(isShow){
                tvIsShow.setText("折叠");
                fl.setVisibility(View.VISIBLE);
            }else{
                tvIsShow.setText("展开");
                fl.setVisibility(View.GONE);
            }
            tvIsShow.setOnClickListener(new ExpandToggleListener(tvIsShow,msg,fl));
            container.addView(h_layout);
        }
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after the host state has been
        // saved, at the cost of this change being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
