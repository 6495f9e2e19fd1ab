/*
 * Handles the reply to an ad request made from the sign-in activity. When the reply succeeded and
 * holds ads, one is picked at random; it is either routed by AdMsgRouter when its code matches, or
 * shown in an AdDialog. Every other outcome shows an AlmanacDialog instead: a null reply, a failed
 * result, an empty list, a thrown exception or a request error. Both callbacks return early if the
 * activity is null or finishing, so no dialog is opened on a closing window.
 */
package app.home;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.ui2.AdDialog;
import app.ui2.AlmanacDialog;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.util.AdMsgRouter;

import java.util.ArrayList;
import java.util.Random;

public final class AdLoadCallback implements ResultCallback {
    public final EmuiActivitySign activity;

    public AdLoadCallback(EmuiActivitySign activity){
        this.activity=activity;
    }

    @Override
    public void onResult3(Object result) {

        if(activity==null||activity.isFinishing()) return;

        RespAd adResp=(RespAd) result;
        if(adResp!=null){
            try {
                if(adResp.isResult()){
                    ArrayList <RespAd.AdMsg> msgList=adResp.getDataList();
                    if(msgList!=null&&msgList.size()>0){
                        Random random=new Random();
                        // nextInt(size) returns 0 to size-1, so three ads give index 0, 1 or 2
                        // with equal chance. The size > 0 check above matters because nextInt(0)
                        // throws.
                        RespAd.AdMsg msg=msgList.get(random.nextInt(msgList.size()));

                        msg.getRemark();
                        msg.getTitle();
                        String url=msg.getCode();
                        if(!TextUtils.isEmpty(url)&&url.contains("")){
                            AdMsgRouter.handleAdClick(activity,msg);
                        }else{
                            new AdDialog(activity, msg).create().show();
                        }
                    }else {
                        new AlmanacDialog(activity,"").create().show();
                    }
                }else{
                    new AlmanacDialog(activity,"").create().show();
                }
            }catch (Exception e){
                // Any exception while reading the reply or showing a dialog falls back to the
                // almanac dialog.
                e.printStackTrace();
                new AlmanacDialog(activity,"").create().show();
            }
        }else{
            new AlmanacDialog(activity,"").create().show();
        }

    }

    @Override
    public void attachRequest(ErrorInfo error) {
        if(activity==null||activity.isFinishing()) return;
        new AlmanacDialog(activity,"").create().show();
    }
}
