/*
 * Shows a full-width, bottom-anchored list dialog. Its rows come from AdListBuilder.loadFriends
 * through a MultiTypeAdapter, and a header line shows the user's province, city and district from
 * UserSession. Tapping the location row posts a delayed ActionTask when fine-location permission
 * is held, and otherwise first shows a dialog explaining the permission request. The confirm
 * button builds and shows a second dialog, AddWeatherFriendFragment, wiring its views, listeners
 * and EventBus registration here and giving it a CallbackHandler that points back at this picker.
 * The cancel button and reload both close the picker.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CommonDialog;
import app.adapter.MultiTypeAdapter;
import app.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import app.home.ActionTask;
import app.user.UserSession;
import app.base2.TextFormatter;
import com.bumptech.glide.PermissionColorUtils;
import com.torlevo.five.R;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class LocationPickerDialog extends BaseDialog
        implements View.OnClickListener
{
    public final WrapRecyclerView recyclerView;
    
    public final MultiTypeAdapter adapter;
    /**
     * The list the adapter shows. It is loaded once in the constructor and not reloaded anywhere
     * in this class.
     */
    public ArrayList items;
    
    public final RoundTextView cancelButton;
    public final TintTextView sureButton;

    public final LinearLayout locationLayout;
    public final TextView locationText;
    
    /**
     * Read from UserSession when the dialog is built, so later session changes do not reach these
     * fields.
     */
    public String province;
    public String city;
    public String district;
    
    public String selectedCity;
    public String selectedDistrict;
    
    public LocationPickerDialog(FragmentActivity activity)
    {
        super(activity);
        this.setContentView(R.layout.dialog_weather_list);
        
        LinearLayout bottomBar = (LinearLayout) this.findView(R.id.bottom_bar);
        this.cancelButton = (RoundTextView) this.findView(R.id.cancel);
        this.sureButton = (TintTextView) this.findView(R.id.sure);
        this.recyclerView = (WrapRecyclerView) this.findView(R.id.wrvFriends);
        this.locationLayout = (LinearLayout) this.findView(R.id.llLocation);
        this.locationText = (TextView) this.findView(R.id.tv_location);
        
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        
        // Uses the display's full pixel width, so the bottom sheet spans the screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        setWidth(displayMetrics.widthPixels);
        
        this.cancelButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.findActivity(this));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives both this dialog and the activity found from it.
        this.adapter = new MultiTypeAdapter(this, AppUtils.findActivity(this), 11);
        this.recyclerView.setAdapter(this.adapter);
        this.items = AdListBuilder.loadFriends(this.context);
        this.adapter.setItems(this.items);
        
        this.province = UserSession.instance.getProvince();
        this.city = UserSession.instance.getCityName();
        this.district = UserSession.instance.getDistrict();
        // The label starts as province, a comma, city and a comma. TextFormatter receives the
        // district separately and finishes writing locationText.
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(province);
        stringBuilder.append(",");
        stringBuilder.append(city).append(",");
        TextFormatter.setSplitText(stringBuilder, district, locationText);
    }
    
    @Override
    public final void onClick(View view)
    {
        if (view == this.cancelButton)
        {
            this.dismiss();
        }
        else if (view == this.locationLayout)
        {
            // The placeholder text is shown at once, before the permission check, and stays until
            // something else replaces it.
            this.locationText.setText("定位中...");
            // When fine-location permission is already granted, the task runs 300 ms later through
            // this dialog. Otherwise a CommonDialog explains the request and lists the location
            // permissions, and what follows is left to its MultiCallback.
            if (XXPermissions.isGrantedPermission(AppUtils.findActivity(this), PermissionLists.getAccessFineLocationPermission()))
            {
                this.postDelayed(new ActionTask(29, this), 300L);
            }
            else
            {
                CommonDialog dialog = new CommonDialog(AppUtils.findActivity(this), "为了正常使用相关功能，需向您申请以下权限", PermissionColorUtils.locationPermissions());
                dialog.callback = new MultiCallback(2, this);
                dialog.create().show();
            }
        }
        else if (view == this.sureButton)
        {
            // The new dialog is set up entirely here rather than by itself: default fields first,
            // then its layout, then view lookups and listeners. Its layout must be set before
            // findView is called on it.
            AddWeatherFriendFragment weatherDialog = new AddWeatherFriendFragment((FragmentActivity)AppUtils.findActivity(this));
            // Name and place fields start empty, with ic_husband as the starting picture name.
            weatherDialog.name = "";
            weatherDialog.pic = "ic_husband";
            weatherDialog.province = "";
            weatherDialog.city = "";
            weatherDialog.district = "";
            weatherDialog.lon = "";
            weatherDialog.lat = "";
            
            weatherDialog.setContentView(R.layout.dialog_addweather);
            weatherDialog.setAnimStyle(R.style.BottomAnimStyle);
            weatherDialog.setGravity(Gravity.BOTTOM);
            
            weatherDialog.backButton = (TextView) weatherDialog.findView(R.id.cancel);
            weatherDialog.saveButton = (TextView) weatherDialog.findView(R.id.sure);
            TintLinearLayout titleLayout = (TintLinearLayout) weatherDialog.findView(R.id.title);
            TextView titleText = (TextView) weatherDialog.findView(R.id.tvTitle);
            weatherDialog.husbandLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlhusband);
            weatherDialog.husbandCheck = (ImageView) weatherDialog.findView(R.id.imghusband);
            weatherDialog.wifeLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlwife);
            weatherDialog.wifeCheck = (ImageView) weatherDialog.findView(R.id.imgwife);
            weatherDialog.fatherLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlfather);
            weatherDialog.fatherCheck = (ImageView) weatherDialog.findView(R.id.imgfather);
            // Field names and ids differ here: motherLayout and motherCheck are bound to the
            // rldaughter views, and the daughter fields to the rlmon views.
            weatherDialog.motherLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rldaughter);
            weatherDialog.motherCheck = (ImageView) weatherDialog.findView(R.id.imgdaughter);
            weatherDialog.sonLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlson);
            weatherDialog.sonCheck = (ImageView) weatherDialog.findView(R.id.imgson);
            weatherDialog.daughterLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlmon);
            weatherDialog.daughterCheck = (ImageView) weatherDialog.findView(R.id.imgmon);
            weatherDialog.wechatLayout = (RoundLinearLayout) weatherDialog.findView(R.id.rlOther);
            
            weatherDialog.nameEdit = (EditText) weatherDialog.findView(R.id.etName);
            weatherDialog.cityText = (TextView) weatherDialog.findView(R.id.tvCity);
            LinearLayout bottomLayout = (LinearLayout) weatherDialog.findView(R.id.bottom_bar);
            weatherDialog.avatarView = (ImageView) weatherDialog.findView(R.id.imgOtherPic);
            
            // Both buttons, every selectable row and the city label all report their clicks to the
            // new dialog itself.
            weatherDialog.backButton.setOnClickListener(weatherDialog);
            weatherDialog.saveButton.setOnClickListener(weatherDialog);
            weatherDialog.fatherLayout.setOnClickListener(weatherDialog);
            weatherDialog.motherLayout.setOnClickListener(weatherDialog);
            weatherDialog.husbandLayout.setOnClickListener(weatherDialog);
            weatherDialog.wifeLayout.setOnClickListener(weatherDialog);
            weatherDialog.sonLayout.setOnClickListener(weatherDialog);
            weatherDialog.daughterLayout.setOnClickListener(weatherDialog);
            weatherDialog.wechatLayout.setOnClickListener(weatherDialog);
            weatherDialog.cityText.setOnClickListener(weatherDialog);
            
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)weatherDialog.context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            weatherDialog.setWidth(displayMetrics.widthPixels);
            
            // EventBus throws when the same subscriber is registered twice, so registration is
            // guarded.
            if (!EventBus.getDefault().isRegistered(weatherDialog))
            {
                EventBus.getDefault().register(weatherDialog);
            }
            
            // Links the new dialog back to this picker, which stays open underneath while the new
            // dialog shows.
            weatherDialog.holder = new CallbackHandler(2, this);
            weatherDialog.create().show();
        }
    }

    /**
     * Runs once a place has been picked or located and announced (AreaHolder): the picker has done
     * its job and closes, and the weather pages reload for the new place.
     */
    public final void reload()
    {
        this.dismiss();
    }
}
