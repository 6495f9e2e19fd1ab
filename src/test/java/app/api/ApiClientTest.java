package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespArea;

import org.junit.Test;

import java.net.ServerSocket;

import app.callback2.ResultCallback;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.error.ErrorInfo;
import app.http.HttpClient;
import network.RequestFactory;

/**
 * The request path every remote job takes: RequestFactory builds the request, HttpClient sends it
 * to the stand-in named by five.server, and DispatchHolder/Dispatcher hand the parsed bean or the
 * error back to the callback on the main thread.
 */
public class ApiClientTest extends JobTestBase {

    /** What a callback received, and on which thread. */
    private static final class Got implements ResultCallback {
        Object result;
        ErrorInfo error;
        boolean onMain;

        @Override
        public void onResult3(Object value) {
            result = value;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void attachRequest(ErrorInfo errorInfo) {
            error = errorInfo;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        void await() {
            for (int i = 0; i < 100 && result == null && error == null; i++) {
                idle(50);
            }
        }
    }

    @Test
    public void areaSearchReachesStandInAndComesBackParsed() {
        Got got = new Got();
        ApiClient.getArea("北京", got);
        got.await();

        assertTrue(got.onMain);
        RespArea area = (RespArea) got.result;
        assertTrue(area.isResult());
        assertEquals(1, area.getDataList().size());
        assertEquals("东城区", area.getDataList().get(0).getCounty());
        assertEquals("39.9288", area.getDataList().get(0).getLat());
    }

    @Test
    public void refusalsAndFailuresArriveInTheAppsErrorShapes() throws Exception {
        // The stand-in refuses: the refusal is a parsed bean with result false and the server's text.
        Got refused = new Got();
        ApiClient.buyMagic(0, 1, "", refused);
        refused.await();
        BaseRespBean bean = (BaseRespBean) refused.result;
        assertFalse(bean.isResult());
        assertEquals("请先登录", bean.getMsg());

        // A path the server does not know answers as the server refuses: result false and its text.
        Got unknown = new Got();
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(null, "http://api.fortune.example/svc/News/NoSuchThing.action"),
                new DispatchHolder(new Dispatcher(13, unknown, BaseRespBean.class, false)));
        unknown.await();
        BaseRespBean missing = (BaseRespBean) unknown.result;
        assertFalse(missing.isResult());
        assertEquals("暂无此内容", missing.getMsg());
        assertTrue(unknown.onMain);

        // A text body read as a bean is not JSON: error -3.
        Got text = new Got();
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(null, "http://content.example:8182/m/shengxiao/topic/1.txt"),
                new DispatchHolder(new Dispatcher(13, text, BaseRespBean.class, false)));
        text.await();
        assertNotNull(text.error);
        assertEquals(-3, text.error.code);
        assertTrue(text.onMain);

        // No server there at all: error -1, toasted as a connection failure.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String standIn = System.getProperty("five.server");
        System.setProperty("five.server", "http://127.0.0.1:" + closed);
        Got down = new Got();
        try {
            ApiClient.getArea("北京", down);
            down.await();
        } finally {
            System.setProperty("five.server", standIn);
        }
        assertEquals(-1, down.error.code);
        assertTrue(down.onMain);
    }
}
