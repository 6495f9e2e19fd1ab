/*
 * Fills ActivityVoteDetail from a vote-detail reply. The first vote in the reply becomes
 * activity.vote and its options become activity.items. The header views, author avatar, expiry
 * label and option adapter are then refreshed from them. While walking the options, it adds each
 * vote count to activity.offset, the total that VoteOptionAdapter divides by for percentages. When
 * the viewed user is not the current user, it shows which option that user picked. A failed reply
 * shows its message, and any exception is printed and stops further updates.
 */
package app.vote;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.Iterator;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import theme.ColorUtils;

/**
 * 投票详情的回调
 */
public final class VoteDetailCallback implements ResultCallback {
    public final ActivityVoteDetail activity;

    public VoteDetailCallback(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object result) {
        // When the activity is null or finishing, nothing runs, including hiding the loading
        // indicator.
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            RespVoteList listbean;
            try {
                listbean = (RespVoteList) result;
                if (listbean.isResult()) {
                    if (listbean.getDataList() != null && listbean.getDataList().size() > 0) {
                        // Only the first vote in the list is used; an empty or null list leaves
                        // the screen unchanged.
                        activity.vote = listbean.getDataList().get(0);
                        activity.items = activity.vote.getOptions();
                        if (activity.vote != null) {
                            // Appending "" turns a null title, content or close time into the text
                            // "null" instead of throwing.
                            activity.titleView.setText(activity.vote.getTitle() + "");
                            activity.contentView.setText(activity.vote.getContent() + "");
                            activity.timeView.setText("截止时间：" + activity.vote.getCloseTime() + "");
                            // The level shown is points plus gold coins; for example, 30 points
                            // and 20 coins pass 50 to AppUtils.setLevel.
                            int level = activity.vote.getPoints() + activity.vote.getGoldCoin();
                            AppUtils.setLevel(level, activity.levelView);
                            activity.authorView.setText(activity.vote.getNickName());
                            String headPath = activity.vote.getHeadPath();
                            // An empty or null head path falls back to the default head drawable.
                            if (!TextUtils.isEmpty(headPath)) {
                                ImageLoader.loadHeadImage(headPath, activity.headImage);
                            } else {
                                activity.headImage.setBackgroundResource(R.drawable.default_head_head);
                            }

                            Iterator<RespVoteList.Vote.options> subItems = activity.items.iterator();
                            RespVoteList.Vote.options voteSuboptions;
                            float votenum;
                            while (subItems.hasNext()) {
                                voteSuboptions = subItems.next();
                                votenum = voteSuboptions.getVotenum();
                                // offset grows by each option's vote count; options with 3, 5 and
                                // 2 votes add 10 in this pass.
                                activity.offset += votenum;

                                // 非用户自己，则显示用户历史投票信息
                                if (activity.userId != activity.currentUserId) {
                                    // A non-empty V_vopid makes the count line visible, and the
                                    // option whose id equals the parsed V_vopid sets its text; a
                                    // null or empty value hides the line.
                                    if (activity.vote.getV_vopid() != null && !activity.vote.getV_vopid().equals("")) {
                                        activity.voteCountView.setVisibility(View.VISIBLE);
                                        // A non-numeric V_vopid makes parseInt throw, which the
                                        // outer catch prints, skipping the expiry label and
                                        // adapter refresh below.
                                        if (Integer.parseInt(activity.vote.getV_vopid()) == voteSuboptions.getId()) {
                                            activity.voteCountView.setText("您查看的用户投了：" + voteSuboptions.getContent());
                                        }
                                    } else {
                                        activity.voteCountView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // 如果为用户自己，则不显示信息
                                    activity.voteCountView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // 显示投票过期状态
                        boolean isExpired = AppUtils.isExpired(activity.vote.getCloseTime());
                        // The expiry check on the close time picks between a grey "ended" label
                        // and a theme-coloured "voting" label.
                        if (isExpired) {
                            activity.stateText.setText("已结束");
                            activity.stateText.setTextColor(Color.LTGRAY);
                        } else {
                            activity.stateText.setText("投票中");
                            activity.stateText.setTextColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
                        }
                        // 刷新 options
                        activity.adapter.items.clear();
                        activity.adapter.items.addAll(activity.items);
                        activity.adapter.notifyDataSetChanged();
                    }
                } else { // 加载失败
                    ToastUtil.show(listbean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // A failed request hides loading and shows a fixed network-error toast.
        activity.hideLoading();
        ToastUtil.show("施主，您的网没了");
    }
}
