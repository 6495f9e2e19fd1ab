/*
 * Robolectric test of RequestFactory's three builders: a GET from a base URL and key-value pairs,
 * a GET that carries a JSON envelope as one query parameter, and a POST with a JSON body.
 */
package network;

import static org.junit.Assert.assertEquals;

import com.torlevo.five.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.calc.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** How the requests of every remote job are put together. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    @Test
    public void queryParamsAreJoinedAndTheJsonEnvelopeCarriesTheAppsFields() throws Exception {
        Dispatcher params = new Dispatcher(14);
        params.putPair("date", "6/1");
        params.putPair("key", "k1");
        // The pairs are appended as query parameters to a base that ends in ?, and exactly those
        // two are present.
        HttpUrl withParams = RequestFactory.buildGetRequest("http://v.juhe.cn/todayOnhistory/queryEvent.php?", params).url();
        assertEquals("6/1", withParams.queryParameter("date"));
        assertEquals("k1", withParams.queryParameter("key"));
        assertEquals(2, withParams.querySize());
        // With no pairs, the URL comes back exactly as given, with no ? added.
        assertEquals("http://api.example:8091/api/jiri/getjirilist",
                RequestFactory.buildGetRequest("http://api.example:8091/api/jiri/getjirilist", new Dispatcher(14)).url().toString());

        JSONObject envelope = new JSONObject().put("serviceid", "GetArea");
        HttpUrl get = RequestFactory.buildGetRequestFromJson(envelope, "http://api.fortune.example/svc/News/GetArea.action?").url();
        // The builder writes packageName and sim into the passed JSONObject itself, so they are
        // read back from envelope. The single json parameter is the encoding of the envelope with
        // those fields included.
        assertEquals("com.torlevo.five", envelope.getString("packageName"));
        assertEquals("0", envelope.getString("sim"));
        assertEquals(1, get.querySize());
        assertEquals(AppUtils.encode(envelope.toString()), get.queryParameter("json"));

        Request post = RequestFactory.buildPostRequest(new JSONObject().put("serviceid", "Login"), "http://api.service.example/x.action");
        assertEquals("POST", post.method());
        assertEquals("application/json; charset=utf-8", post.body().contentType().toString());
    }
}
