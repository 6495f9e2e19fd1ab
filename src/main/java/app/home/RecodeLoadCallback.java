/*
 * Turns the participation-record response into rows of a flipper on BaziInputFragment. The total
 * count goes into totalRowsText, and each record becomes an item_flipper_recode view with a
 * sentence naming the person and a formatted time. The response is kept on the fragment as
 * recodeResp. A failed result, an empty list or an error callback hides the flipper.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGetAllRecode;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public class RecodeLoadCallback implements ResultCallback {
    private BaziInputFragment fragment;

    public RecodeLoadCallback(BaziInputFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResult3(Object obj) {
        if (null==fragment || null==fragment.getActivity() || fragment.getActivity().isFinishing()) {
            return;
        }
        // The response is stored before the isResult check, so recodeResp holds the latest
        // response even when that response reports failure.
        fragment.recodeResp = (RespGetAllRecode)obj;
        if (fragment.recodeResp.isResult()) {
            // The total shown comes from getAllrowsNum, not from the size of the record list.
            int allrows = fragment.recodeResp.getAllrowsNum();

            fragment.totalRowsText.setText(allrows+"");	//总记录数
            ArrayList<RespGetAllRecode.Recode>  recodes = fragment.recodeResp.getDataList();		//记录内容
            if(null == recodes || recodes.size() <= 0){
                fragment.recordFlipper.setVisibility(View.GONE);
            } else {
                fragment.recordFlipper.setVisibility(View.VISIBLE);
                // Rows are appended with addView; nothing in this method removes the flipper's
                // existing children.
                for(int i = 0; i < recodes.size(); i ++){
                    RespGetAllRecode.Recode one = recodes.get(i);
                    View view = View.inflate(fragment.getContext(), R.layout.item_flipper_recode, null);
                    // 获取两个TextView对象
                    TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                    TextView timeView = (TextView) view.findViewById(R.id.tv_time);
                    // 设置内容
                    if(!TextUtils.isEmpty(one.getName())){
                        titleView.setVisibility(View.VISIBLE);
                        // A non-empty area other than "月球" starts the sentence; an empty area or
                        // "月球" starts it with "用户" instead.
                        if(!TextUtils.isEmpty(one.getArea()) && !one.getArea().equals("月球")){
                            // Sex "男" adds "先生", any other non-empty value adds "女士", and an empty
                            // sex adds no honorific.
                            if(!TextUtils.isEmpty(one.getSex())){
                                if(one.getSex().equals("男")){
                                    // With an honorific, a name of two or more characters is cut
                                    // to its first character; a one-character name is shown whole.
                                    if(!TextUtils.isEmpty(one.getName()) && one.getName().length() > 1){
                                        titleView.setText(one.getArea() + one.getName().charAt(0) + "先生参与了：" + one.getType());
                                    } else {
                                        titleView.setText(one.getArea() + one.getName() + "先生参与了：" + one.getType());
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(one.getName()) && one.getName().length() > 1){
                                        titleView.setText(one.getArea() + one.getName().charAt(0) + "女士参与了：" + one.getType());
                                    } else {
                                        titleView.setText(one.getArea() + one.getName() + "女士参与了：" + one.getType());
                                    }
                                }
                            } else {
                                // Without a sex value the full name is shown, never shortened.
                                titleView.setText(one.getArea() + one.getName() + "参与了：" + one.getType());
                            }
                        } else {
                            if(!TextUtils.isEmpty(one.getSex())){
                                if(one.getSex().equals("男")){
                                    if(!TextUtils.isEmpty(one.getName()) && one.getName().length() > 1){
                                        titleView.setText("用户" + one.getName().charAt(0) + "先生参与了：" + one.getType());
                                    } else {
                                        titleView.setText("用户" + one.getName() + "先生参与了：" + one.getType());
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(one.getName()) && one.getName().length() > 1){
                                        titleView.setText("用户" + one.getName().charAt(0) + "女士参与了：" + one.getType());
                                    } else {
                                        titleView.setText("用户" + one.getName() + "女士参与了：" + one.getType());
                                    }
                                }
                            } else {
                                titleView.setText("用户" + one.getName() + "参与了：" + one.getType());
                            }
                        };
                    }
                    // The time row appears only when operateTime is non-empty; formatTime gets the
                    // current time and the record time, and its result is shown.
                    if(!TextUtils.isEmpty(one.getOperateTime())){
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(AppUtils.formatTime(AppUtils.getCurrentTime(), one.getOperateTime()) + "");
                    }
                    // 添加View组件
                    fragment.recordFlipper.addView(view);
                }
            }
        } else {// 无数据
            // On a failed result only the flipper is hidden; totalRowsText keeps its earlier
            // value.
            fragment.recordFlipper.setVisibility(View.GONE);
        }

    }

    @Override
    public void attachRequest(ErrorInfo err) { //无数据，肯定要隐藏
        fragment.recordFlipper.setVisibility(View.GONE);
    }
}
