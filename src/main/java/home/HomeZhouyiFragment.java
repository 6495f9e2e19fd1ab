package home;

import ad.home.AdHomeFragment;

/**
 * The home card "首页周易": the divination entries the server lists under "home_zhouyi", one row
 * each, opened like any advert when tapped.
 */
public class HomeZhouyiFragment extends AdHomeFragment {

    public HomeZhouyiFragment() {
        super();
        url = "home_zhouyi";
    }
}
