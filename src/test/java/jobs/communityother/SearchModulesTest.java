package jobs.communityother;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.SearchFragment;

import org.junit.Test;

import app.api.ApiClient;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.user.UserSession;

/** The search page's two module lists and its no-result view. */
public class SearchModulesTest extends JobTestBase {

    /** Asks the stand-in for an advert slot that holds nothing, as a server with the slot unset answers. */
    private static final String UNSET_SLOT = "findhome_unset";

    @Test
    public void noResultViewShowsOnlyWhenBothListsAreEmpty() {
        UserSession.instance.setPoint(300); // enough points open the fortune modules as well
        Activity search = open("搜索");
        SearchFragment page = (SearchFragment) ((ActivityNormalFragment) search).currentFragment;
        View noResult = search.findViewById(R.id.tvNo);
        assertEquals(1, page.adapterFind1.getItemCount());
        assertEquals(2, page.adapterFind2.getItemCount());
        assertEquals(View.GONE, noResult.getVisibility());

        // The fortune list comes back empty: the almanac modules still show, so no "no result".
        ApiClient.getAdverts(UNSET_SLOT, new CallbackDispatcher(20, page));
        idle(1500);
        assertEquals(0, page.adapterFind1.getItemCount());
        assertEquals(View.GONE, noResult.getVisibility());

        ApiClient.getAdverts(UNSET_SLOT, new CallbackRouter(21, page));
        idle(1500);
        assertEquals(View.VISIBLE, noResult.getVisibility());
    }
}
