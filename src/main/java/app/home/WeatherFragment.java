/*
 * Shows the weather page: current conditions plus a five-day forecast row, with the header naming
 * the saved location. Views are bound once in initView, the header is filled each time the page
 * becomes visible, and a delayed task and weather events both feed work back through posted tasks.
 * The static bindForecast takes a seven-day response and writes it into the bound views, so it
 * must run after initView. The forecast block stays hidden until bindForecast finds at least one
 * day of data.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyLoadFragment;
import app.divination.DispatchTask;
import app.event.WeatherEvent;
import com.torlevo.five.R;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AqiUtil;
import app.user.UserSession;
import app.weather.ForecastItem;
import app.base2.TextFormatter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public  class WeatherFragment extends LazyLoadFragment  {

  public ImageView icon1 ;
  public ImageView icon2;
  public ImageView icon3;
  public ImageView icon4;
  public ImageView icon5;
  public TextView weather1;
  public TextView weather2;
  public TextView weather3;
  public TextView weather4;
  public TextView weather5;
  public TextView temp1;
  public TextView temp2;
  public TextView temp3;
  public TextView temp4;
  public TextView temp5;
  public TextView day1View;
  public TextView day2View;
  public TextView day3View;
  public TextView day4View;
  public TextView day5View;

  public TextView day1DateView;
  public TextView day2DateView;
  public TextView day3DateView;
  public TextView day4DateView;
  public TextView day5DateView;


  public LinearLayout itemsLayout;
  public TextView nowWeather;
  public TextView nowTemp;

  public TextView addressView;
  public TextView nowFeelsLike;
  public ImageView nowIcon;

  public LinearLayout contentLayout;

  /**
   * Holds the location's district value, not its city, as set in onLazyVisible.
   */
  public String cityName = "";

  /**
   * Holds the location's city value, used only when the district is empty.
   */
  public String districtName = "";

  
  @Override
  public final int getLayoutId() {
    return R.layout.emui_fragmenthomeweather;
  }

  @Override
  public final void initView(){
    // Every view used later by bindForecast is looked up here. If any id were missing from the
    // layout, the later setText calls would fail on null.
    contentLayout = (LinearLayout) getViewById(R.id.llContent);
    addressView = (TextView) getViewById(R.id.tv_address);

    day1View = (TextView) getViewById(R.id.tvDay1);
    day1DateView = (TextView) getViewById(R.id.tvDay11);
    icon1 = (ImageView) getViewById(R.id.imgIcon1);
    weather1 = (TextView) getViewById(R.id.tvWeather1);
    temp1 = (TextView) getViewById(R.id.tvTemp1);

    day2View = (TextView) getViewById(R.id.tvDay2);
    day2DateView = (TextView) getViewById(R.id.tvDay22);
    icon2 = (ImageView) getViewById(R.id.imgIcon2);
    weather2 = (TextView) getViewById(R.id.tvWeather2);
    temp2 = (TextView) getViewById(R.id.tvTemp2);

    day3View = (TextView) getViewById(R.id.tvDay3);
    day3DateView = (TextView) getViewById(R.id.tvDay33);
    icon3 = (ImageView) getViewById(R.id.imgIcon3);
    weather3 = (TextView) getViewById(R.id.tvWeather3);
    temp3 = (TextView) getViewById(R.id.tvTemp3);

    day4View = (TextView) getViewById(R.id.tvDay4);
    day4DateView = (TextView) getViewById(R.id.tvDay44);
    icon4 = (ImageView) getViewById(R.id.imgIcon4);
    weather4 = (TextView) getViewById(R.id.tvWeather4);
    temp4 = (TextView) getViewById(R.id.tvTemp4);

    day5View = (TextView) getViewById(R.id.tvDay5);
    day5DateView = (TextView) getViewById(R.id.tvDay55);
    icon5 = (ImageView) getViewById(R.id.imgIcon5);
    weather5 = (TextView) getViewById(R.id.tvWeather5);
    temp5 = (TextView) getViewById(R.id.tvTemp5);
    RecyclerView zhishuRecycler = (RecyclerView) getViewById(R.id.rcvZhishu);

    nowFeelsLike = (TextView) getViewById(R.id.tvNowTigan);
    nowIcon = (ImageView) getViewById(R.id.imgNowWeatherIcon);
    nowTemp = (TextView) getViewById(R.id.tvNowWeather);
    nowWeather = (TextView) getViewById(R.id.tvNowWeatherDes);

    itemsLayout = (LinearLayout) getViewById(R.id.llItems);

    // Clicks on the whole content block go to onClick, which opens the full weather page.
    contentLayout.setOnClickListener(this);
    // Hidden until forecast data arrives
    itemsLayout.setVisibility(View.GONE);
  }

  @Override
  public final boolean usesEventBus() {
    return true;
  }

  @Override
  public final void onLazyVisible(boolean visible) {
    if (visible) {
      // Reads the shared session location, which must be non-null here or the next calls throw.
      CallbackAdapter2 cornerInfoBean= UserSession.location;
      cornerInfoBean.getProvince();
      districtName = cornerInfoBean.getCityName() ;
      cityName = cornerInfoBean.getDistrict();
      cornerInfoBean.getLon();
      cornerInfoBean.getLat();
     // Prefer the district, then the city, else ask the user to pick one
     if (addressView != null){
       if(!TextUtils.isEmpty(cityName)){
         addressView.setText(cityName);
       } else if (!TextUtils.isEmpty(districtName)){
         addressView.setText(districtName);
       } else {
         addressView.setText("选择城市");
       }
     }
      // Schedules an ActionTask with code 0 on this fragment ten seconds (10000 ms) after each
      // visible transition, so repeated show and hide can queue several.
      com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this,new ActionTask(0, this),10000);
    }
  }

  /**
   * Converts every day in the response into a ForecastItem, shows today's figures in the "now"
   * views, then fills the five day columns. A null response or empty data list changes nothing and
   * leaves the block hidden. With one to four days, only the current weather is filled and the
   * columns keep their previous text. Days past the fifth are converted but not shown.
   */
  public static void bindForecast(WeatherFragment fragment, TianQiBeanSeven tianQi1) {
     List<ForecastItem> forecastItems = new ArrayList<>();
    if (tianQi1 != null){

      List<TianQiBeanSeven.DataBean> beans =  tianQi1.getData();
      if (beans != null && beans.size() > 0){
        fragment.itemsLayout.setVisibility(View.VISIBLE);
        TianQiBeanSeven.DataBean firB = beans.get(0);
        String hum = firB.getHumidity();
        // Wind direction and speed joined with the humidity figure, for example wind text, speed
        // text, then a separator and the humidity label.
        String feel  = firB.getWin()+firB.getWin_speed()+"  |  湿度"+hum;
        fragment.nowFeelsLike.setText(feel);
        // Concatenating with an empty string turns whatever getTem returns into text, including
        // "null" for a missing value.
        String text = ""+firB.getTem();

        String  des = AqiUtil.formatTemperature(text);
        fragment.nowTemp.setText(des+"°");
        fragment.nowWeather.setText(firB.getWea());
        // The icon choice gets today's sunrise and sunset so it can pick a day or night picture.
        fragment.nowIcon.setBackgroundResource(AqiUtil.weatherIconRes(firB.getWea_img(),firB.getSunrise(),firB.getSunset()));

        for (int i=0; i< beans.size();i++){
          TianQiBeanSeven.DataBean dataBean =  beans.get(i);
          ForecastItem forecastItem = new ForecastItem();
          int minTemp = 0;
          // An empty or non-numeric value becomes 0 instead of throwing. For example, tem1 "22"
          // gives 22, while "" or "N/A" gives 0. tem1 is taken as the low and tem2 as the high.
          if (!TextUtils.isEmpty(dataBean.getTem1())&& AppUtils.isNumber(dataBean.getTem1())){
            minTemp = Integer.parseInt(dataBean.getTem1());
          }
          forecastItem.minTemp = minTemp;

          int maxTemp = 0;
          if (!TextUtils.isEmpty(dataBean.getTem2()) && AppUtils.isNumber(dataBean.getTem2())){
            maxTemp = Integer.parseInt(dataBean.getTem2());
          }
          forecastItem.maxTemp = maxTemp;
          forecastItem.weatherImg = dataBean.getWea_img();
          forecastItem.date = dataBean.getDate();
          forecastItem.weather = dataBean.getWea();
          // Only today's item carries sunrise and sunset for the day/night icon
          if (i == 0){
            forecastItem.sunrise  = dataBean.getSunrise();
            forecastItem.sunset  = dataBean.getSunset();
          }
          forecastItems.add(forecastItem);
        }

        // Exactly the first five items are placed into the five fixed column slots, so fewer than
        // five skips the whole block.
        if (forecastItems.size()>=5){
          Date now = new Date();
          // The date comes from the device clock, not from the response, and is formatted as month
          // and day with the local characters. Each column's date is this value shifted by its
          // offset of 0 to 4 days.
          String timeStr = new SimpleDateFormat("M月d日").format(now);
          ForecastItem f1= forecastItems.get(0);
          fragment.day1View.setText("今天");
          String day1 = AppUtils.offsetDate(0,timeStr);
          fragment.day1DateView.setText(day1);
          // Builds the text high-first. For a high of 30 and a low of 22, the builder starts as
          // "30°/" and is handed 22 and "°" to finish it as "30°/22°".
          TextFormatter.appendAndSet(new StringBuilder().append(f1.maxTemp).append("°/"), f1.minTemp, "°", fragment.temp1);

          // Only the first item carries sunrise and sunset, so columns two to five pass nulls
          // here.
          fragment.icon1.setBackgroundResource(AqiUtil.weatherIconRes(f1.weatherImg, f1.sunrise, f1.sunset));
          fragment.weather1.setText(f1.weather);


          ForecastItem f2= forecastItems.get(1);
          fragment.day2View.setText("明天");
          String day2 = AppUtils.offsetDate(1,timeStr);
          fragment.day2DateView.setText(day2);
          TextFormatter.appendAndSet(new StringBuilder().append(f2.maxTemp).append("°/"), f2.minTemp, "°", fragment.temp2);

          fragment.icon2.setBackgroundResource(AqiUtil.weatherIconRes(f2.weatherImg, f2.sunrise, f2.sunset));
          fragment.weather2.setText(f2.weather);


          ForecastItem f3= forecastItems.get(2);
          // From the third column on, the label is a weekday derived from the item's own date,
          // while the first two use fixed today and tomorrow text.
          fragment.day3View.setText(AppUtils.getWeekText(f3.date));
          String day3 = AppUtils.offsetDate(2,timeStr);
          fragment.day3DateView.setText(day3);
          TextFormatter.appendAndSet(new StringBuilder().append(f3.maxTemp).append("°/"), f3.minTemp, "°", fragment.temp3);

          fragment.icon3.setBackgroundResource(AqiUtil.weatherIconRes(f3.weatherImg, f3.sunrise, f3.sunset));
          fragment.weather3.setText(f3.weather);


          ForecastItem f4= forecastItems.get(3);
          fragment.day4View.setText(AppUtils.getWeekText(f4.date));
          String day4 = AppUtils.offsetDate(3,timeStr);
          fragment.day4DateView.setText(day4);
          TextFormatter.appendAndSet(new StringBuilder().append(f4.maxTemp).append("°/"), f4.minTemp, "°", fragment.temp4);

          fragment.icon4.setBackgroundResource(AqiUtil.weatherIconRes(f4.weatherImg, f4.sunrise, f4.sunset));
          fragment.weather4.setText(f4.weather);


          ForecastItem f5= forecastItems.get(4);
          fragment.day5View.setText(AppUtils.getWeekText(f5.date));
          String day5 = AppUtils.offsetDate(4,timeStr);
          fragment.day5DateView.setText(day5);
          TextFormatter.appendAndSet(new StringBuilder().append(f5.maxTemp).append("°/"), f5.minTemp, "°", fragment.temp5);

          fragment.icon5.setBackgroundResource(AqiUtil.weatherIconRes(f5.weatherImg, f5.sunrise, f5.sunset));
          fragment.weather5.setText(f5.weather);
        }
      }
    }
  }


  @Override
  public final void onClick(View view) {
    if(view.getId() == R.id.llContent ){
      AdMsgRouter.startNormalFragment(hostActivity,"天气");
    }
  }
  /**
   * Receives weather events on the bus, enabled by usesEventBus returning true.
   */
  @org.greenrobot.eventbus.Subscribe
  public void onEventMainThread(WeatherEvent weatherEvent) {
    // Does not act on the event at once; it posts a DispatchTask with code 2 after 200 ms,
    // carrying the event and this fragment.
    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this,new DispatchTask(this,weatherEvent,2),200);
  }
}
