/*
 * Builds the form for creating or editing one dated event, which is a birthday, anniversary,
 * countdown or memo. onCreate takes the event and type from the launching intent, or else starts a
 * new event for the current user dated today. It then runs one mode setup to fit labels, hints and
 * the event's type, copies the event's fields into the inputs and fills the preview through
 * bindEvent. Separate listener objects receive typing, chip, switch, date and photo clicks.
 * onActivityResult keeps the album picks, and the add button and the title bar's right button each
 * confirm before submitting or deleting.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import app.callback.CallbackDispatcher;
import app.calc.MultiCallback;
import app.model.MusicItem;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.ImageLoader;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import alert.AlertDialogParams;
import app.alert.AlertBuilder;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

/**
 * 日常事件添加
 */
public class ActivityEventAdd extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public final int defaultType = 1;
    /**
     * The event being created or edited; onCreate guarantees it is non-null afterwards, and every
     * mode setup writes its notetype.
     */
    public EventBean event;
    public RoundImageView photoView;
    public TextView contentText;
    public TextView countText;
    public TextView dateText;
    public TextView remarkText;
    public TintTextView topText;

    // 新UI组件：ChipGroup类型选择
    public ChipGroup typeGroup;
    public Chip birthChip;
    public Chip commemorationChip;
    public Chip restChip;
    public Chip memoChip;

    // 记录当前类型
    public int noteType = 1;
    /**
     * Written only by updateSelection here, holding the type passed in before noteType is re-read
     * from the event.
     */
    public int lastNoteType = 0;

    /** After a chip switch: the previous type is kept in lastNoteType, noteType follows the event's. */
    public static void updateSelection(ActivityEventAdd activity, int type) {
        activity.lastNoteType = type;
        activity.noteType = activity.event.getNotetype();
    }
    // Calendar type of the date picker (1 lunar) and whether its month is a leap month; the
    // date click copies them from the event before the picker opens.
    public int isLunar;
    public boolean isLeap;
    public String mSelectedTextYear, mSelectedTextMonth, mSelectedTextDay;
    // Request code of the album pick, answered in onActivityResult.
    public final int requestCode = 188;

    // 动态交互组件
    public TextView titleLabel;
    public EditText titleInput;
    public TintButton recommendButton;
    public TextView dateLabel;
    public TextView dateInput;
    public EditText remarkInput;
    public LinearLayout favLayout;
    public SwitchCompat favSwitch;

    /**
     * Preset anniversary names; the recommend button only appears in commemoration mode.
     */
    public final String[] titleOptions = {
            "与TA第一次约会",
            "结婚纪念日",
            "入职周年纪念日",
            "毕业纪念日",
            "领证日",
            "求婚日",
            "百天纪念日",
            "人生第一桶金",
            "人生第一套房",
            "人生第一只宠物",
            "人生第一次买钻戒",
            "人生第一次炒股",
            "人生第一次相亲",
            "第一次给父母买礼物",
            "第一次出国",
            "第一次跟TA旅行",
            "人生第一次飞行",
            "人生第一次献血",
            "第一次下厨做饭",
            "第一次设计装修房子",
            "第一次穿婚纱",
            "第一次看演唱会",
            "第一次拍婚纱照",
            "人生第一次创业",
            "第一次同居",
            "第一次见双方家长",
            "第一次带父母旅游",
            "人生第一次走红毯"
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_event_add;
    }

    // 添加相册选择图片--------------------------------------------------------------------------------------------
    public ImageView photoImage;
    /**
     * Filled in step by album picks, so index i of photoBitmaps and photoPaths belongs to the same
     * picture.
     */
    public final ArrayList<Bitmap> photoBitmaps = new ArrayList<>();
    public final ArrayList<String> photoPaths = new ArrayList<>();
    public TintButton addButton;

    public LinearLayout resultLayout;
    public boolean photoChanged;
    public String pendingTitle;
    public String pendingText;
    public String pendingDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);

        // 图片
        photoView = findViewById(R.id.iv_pic);

        // 内容
        contentText = findViewById(R.id.tv_content);
        // 日期
        dateText = findViewById(R.id.tv_date);
        // 备注
        remarkText = findViewById(R.id.tv_remark);
        topText = findViewById(R.id.stv_top);

        RoundLinearLayout llBirthtxt = findViewById(R.id.llBirthtxt);
        TextView tvBirthtxt = findViewById(R.id.tvBirthtxt);

        // 距离天数
        countText = findViewById(R.id.tv_count);

        // 类型
        typeGroup = findViewById(R.id.cg_type);
        // 其他类型
        birthChip = findViewById(R.id.chip_birth);
        commemorationChip = findViewById(R.id.chip_commemoration);
        restChip = findViewById(R.id.chip_rest);
        // 纪事
        memoChip = findViewById(R.id.chip_jishi);

        // 标题
        titleLabel = findViewById(R.id.tv_event_title);
        titleInput = findViewById(R.id.et_event);
        recommendButton = findViewById(R.id.btnRecommend); // 纪念日推荐按钮

        // 日期
        LinearLayout dateLayout = findViewById(R.id.ll_date);
        dateLabel = findViewById(R.id.tv_day_title);
        dateInput = findViewById(R.id.tv_day);

        // 备注
        remarkInput = findViewById(R.id.et_remark);

        // 收藏/置顶
        favLayout = findViewById(R.id.ll_fav);
        favSwitch = findViewById(R.id.s_fav);

        // 照片选择
        photoImage = findViewById(R.id.imgPhoto);
        addButton = findViewById(R.id.btn_add);

        // 显示结果布局
        resultLayout = findViewById(R.id.llXiaoguo);

        // 读取传入的事件
        if (getIntent() != null) {
            // A missing extra leaves event null, which sends flow to the new-event branch below; a
            // missing noteType falls back to 1.
            event = (EventBean) getIntent().getSerializableExtra("mEventBean");
            noteType = getIntent().getIntExtra("noteType", 1);
        }
        // Captured before the null branch swaps in a fresh EventBean, so it still tells an edit
        // from a new entry.
        boolean editing = event != null;
        if (event != null) {
            this.noteType = event.getNotetype();
            setTitle(event.getNoteinfo() + "");
            // onRightClick compares the right view's text with this exact string, so only an
            // edited event can be deleted; a new one gets an empty label.
            setTitleBarText("删除");
        } else {
            setTitleBarText("");
            event = new EventBean();
            event.setUid(UserSession.instance.getUserId());
            event.setEdate(AppUtils.today());
        }

        // 按类型初始化界面
        if (noteType == 1) {
            setupBirthdayMode();
        } else if (noteType == 2) {
            setupCommemorationMode();
        } else if (noteType == 3) {
            setupCountdownMode();
        } else if (noteType == 4) {
            setupMemoMode();
        } else {
            setupBirthdayMode();
        }
        // An existing event keeps its own name as the title after the mode setup.
        if (editing) {
            setTitle(event.getNoteinfo() + "");
        }

        /*-----------------填充已有数据-------*/

        // 姓名标题
        if (!TextUtils.isEmpty(event.getNoteinfo())) {
            titleInput.setText(event.getNoteinfo() + "");
        }
        // 备注
        if (!TextUtils.isEmpty(event.getRemark())) {
            remarkInput.setText(event.getRemark() + "");
        }
        // 日期
        if (!TextUtils.isEmpty(event.getEdate())) {
            dateInput.setText(event.getEdate() + "");
        }
        // 置顶
        if (event.getIstop() == 1) {
            favSwitch.setChecked(true);
        } else {
            favSwitch.setChecked(false);
        }

        // 图片显示
        String photo = event.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            // A comma-separated photo field shows only its first name, for example "a.jpg,b.jpg"
            // becomes "a.jpg". That name is then appended to getEventUrl() to form the address.
            if (photo.contains(",")) {
                String[] name = photo.split(",");
                photo = name[0];
            }
            // The placeholder follows the event's type, which the mode setup has just written;
            // type 3 and every other type, memo included, share the countdown icon.
            switch (event.getNotetype()) {
                case 1:
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoView,
                            R.drawable.icon_event_birth);
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoImage,
                            R.drawable.icon_event_birth);
                    break;
                case 2:
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoView,
                            R.drawable.icon_event_jlr);
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoImage,
                            R.drawable.icon_event_jlr);
                    break;
                case 3:
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoView,
                            R.drawable.icon_event_dsr);
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoImage,
                            R.drawable.icon_event_dsr);
                    break;
                default:
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoView,
                            R.drawable.icon_event_dsr);
                    ImageLoader.loadImageWithPlaceholder(event.getEventUrl() + photo, photoImage,
                            R.drawable.icon_event_dsr);
                    break;
            }
        }
        // 计算
        bindEvent(this, event);

        // 进入相册选择
        photoImage.setOnClickListener(new EventAddClickListener(this, 1));

        // 点击事件
        photoView.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // 输入监听
        titleInput.addTextChangedListener(new EventTextWatcher(this, 0));
        remarkInput.addTextChangedListener(new EventTextWatcher(this, 1));

        // 日期选择
        dateInput.setOnClickListener(new EventAddClickListener(this, 2));

        // 事件类型切换
        typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(11, this));

        // Switch
        favSwitch.setOnCheckedChangeListener(new CheckChangeHandler(this, 0));
    }

    /**
     * Each mode setup ends by writing its type into the event; birthday, commemoration and
     * countdown differ only in texts and in the recommend button.
     */
    public final void setupBirthdayMode() {
        // 显示结果布局
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_birth);
        // 收藏
        favLayout.setVisibility(View.VISIBLE);
        recommendButton.setVisibility(View.GONE);
        // 更新文本
        setTitle("新增生日");
        titleLabel.setText("姓名:");
        dateLabel.setText("出生日期");
        // 设置提示语
        titleInput.setHint("寿星");
        dateInput.setHint("出生日期");
        // The remark box gets 50dp and right-aligned text here, against 200dp and left-aligned
        // text in memo mode.
        remarkInput.setMinHeight(AppUtils.dp(getApplicationContext(), 50));
        remarkInput.setGravity(Gravity.TOP | Gravity.RIGHT);

        event.setNotetype(1);
    }

    public final void setupCommemorationMode() {
        // 显示结果布局
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_commemoration);
        // 收藏
        favLayout.setVisibility(View.VISIBLE);
        // 更新文本
        setTitle("新增纪念日");
        recommendButton.setVisibility(View.VISIBLE);
        // A new listener object is attached each time this mode is entered, replacing the previous
        // one on the button.
        recommendButton.setOnClickListener(new EventAddClickListener(this, 0));
        titleLabel.setText("名称:");
        dateLabel.setText("纪念日期");
        // 设置提示语
        titleInput.setHint("值得纪念的事情…");
        dateInput.setHint("纪念日期");
        // 设置备注
        remarkInput.setMinHeight(AppUtils.dp(getApplicationContext(), 50));
        remarkInput.setGravity(Gravity.TOP | Gravity.RIGHT);

        event.setNotetype(2);
    }

    public final void setupCountdownMode() {
        // 显示结果布局
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_rest);
        // 收藏
        favLayout.setVisibility(View.VISIBLE);
        // 更新界面文本
        setTitle("新增倒数日");
        recommendButton.setVisibility(View.GONE);
        titleLabel.setText("名称:");
        dateLabel.setText("倒数日期");
        // 设置提示语
        titleInput.setHint("事件");
        dateInput.setHint("倒数日期");
        // 设置备注
        remarkInput.setMinHeight(AppUtils.dp(getApplicationContext(), 50));
        remarkInput.setGravity(Gravity.TOP | Gravity.RIGHT);

        event.setNotetype(3);
    }

    /**
     * Memo mode hides both the preview and the pin row, and gives the remark box a content hint
     * and more height.
     */
    public final void setupMemoMode() {
        // 隐藏结果布局
        resultLayout.setVisibility(View.GONE);
        typeGroup.check(R.id.chip_jishi);
        // 收藏
        favLayout.setVisibility(View.GONE);
        // 更新文本
        setTitle("记事");
        titleLabel.setText("标题:");
        dateLabel.setText("日期：");
        // 设置提示语
        titleInput.setHint("事件");
        dateInput.setHint("日期");
        // 设置备注
        remarkInput.setHint("请输入事件内容");
        remarkInput.setMinHeight(AppUtils.dp(getApplicationContext(), 200));
        remarkInput.setGravity(Gravity.TOP | Gravity.LEFT);
        event.setNotetype(4);
    }

    @Override
    public void onClick(View v) {
        // The title is checked before the date, so with both empty only the title message shows;
        // its wording follows the checked chip.
        if (v.getId() == R.id.btn_add) {
            if (TextUtils.isEmpty(titleInput.getText().toString())) {
                if (birthChip.isChecked()) {
                    ToastUtil.show("请输入姓名");
                } else if (commemorationChip.isChecked()) {
                    ToastUtil.show("请输入名称");
                } else if (restChip.isChecked()) {
                    ToastUtil.show("请输入名称");
                } else if (memoChip.isChecked()) {
                    ToastUtil.show("请输入标题");
                } else {
                    ToastUtil.show("请输入标题");
                }
                return;
            }
            if (TextUtils.isEmpty(dateInput.getText().toString())) {
                ToastUtil.show("请选择日期");
                return;
            }
            // A new album pick clears the event's stored photo name before confirmation; without a
            // pick the existing name stays.
            if (photoPaths != null && photoPaths.size() > 0) {
                // 有选择图片
                event.setPhoto("");
            }
            // 提交前确认
            AlertBuilder builder = new AlertBuilder(this);
            AlertDialogParams params = builder.params;
            params.title = "温馨提示";
            params.message = "确定提交数据?";
            // Submission and deletion share EventUploadClickListener: 0 here submits, 1 in
            // onRightClick deletes.
            builder.setPositiveButton("确认", new EventUploadClickListener(this, 0));
            builder.setNegativeButton("取消", new DialogCancelListener(2));
            builder.create().show();
        }
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        // Without a title bar the text is empty and nothing happens; the same holds for a new
        // event, whose label was set to empty.
        CharSequence title = getTitleBar() != null ? getTitleBar().getRightView().getText() : "";
        if (title.equals("删除")) {
            AlertBuilder builder = new AlertBuilder(this);
            AlertDialogParams params = builder.params;
            params.title = "温馨提示";
            params.message = "确定删除该条数据?";
            builder.setPositiveButton("确认", new EventUploadClickListener(this, 1));
            builder.setNegativeButton("取消", new DialogCancelListener(3));
            builder.create().show();
        }
    }

    /**
     * 显示事件描述、天数、备注与置顶状态
     */
    public static void bindEvent(ActivityEventAdd context, EventBean bean) {
        // 计算
        String[] datestrs = EventDescriptionUtils.getDescriptionWithDays(bean);
        if (!TextUtils.isEmpty(datestrs[0])) {
            context.contentText.setText(datestrs[0]);
        }
        context.countText.setText(datestrs[1]);
        context.dateText.setText(datestrs[2]);
        // 备注
        if (!TextUtils.isEmpty(bean.getRemark())) {
            context.remarkText.setVisibility(View.VISIBLE);
            context.remarkText.setText(bean.getRemark());
        } else {
            context.remarkText.setVisibility(View.GONE);
        }
        // 是否置顶
        if (bean.getIstop() == 1) {
            context.topText.setVisibility(View.VISIBLE);
        } else {
            context.topText.setVisibility(View.GONE);
        }
    }

    // 相册选择返回
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册选择
        if (requestCode == 188) {
            List<MusicItem> mediaList = (List) MultiCallback.getSelectedMedia(data);
            // An empty selection leaves the earlier picks and previews as they were; a non-empty
            // one replaces both lists entirely.
            if (mediaList.size() > 0) {
                // 选择成功
                photoPaths.clear();
                photoBitmaps.clear();
                try {
                    for (MusicItem item : mediaList) {
                        Uri uri;
                        // The same 720 is the target width for the preview bitmap and the size
                        // passed to compression for the path that is kept.
                        int size = 720;
                        // The file path comes from coverUrl when hasCover() is true, otherwise
                        // from subtitle; the two branches are otherwise identical.
                        if (item.hasCover()) {
                            uri = Uri.fromFile(new File(item.coverUrl));
                            File uploadFile = new File(item.coverUrl);
                            Bitmap tempBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            Bitmap bitmap = BitmapHelper.scaleToWidth(tempBitmap, size);
                            photoPaths.add(AppUtils.compressImage(this, uploadFile, size).getPath());
                            photoBitmaps.add(bitmap);
                            // Every item overwrites both image views, so with several picks the
                            // last one is the one shown.
                            photoView.setImageBitmap(bitmap);
                            photoImage.setImageBitmap(bitmap);
                        } else {
                            uri = Uri.fromFile(new File(item.subtitle));
                            File uploadFile = new File(item.subtitle);
                            Bitmap tempBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            Bitmap bitmap = BitmapHelper.scaleToWidth(tempBitmap, size);
                            photoPaths.add(AppUtils.compressImage(this, uploadFile, size).getPath());
                            photoBitmaps.add(bitmap);

                            photoView.setImageBitmap(bitmap);
                            photoImage.setImageBitmap(bitmap);
                        }
                    }
                } catch (IOException e) {
                    ToastUtil.show(e.getLocalizedMessage());
                }
            }
        }
        // Called for every request code, after the album result has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
