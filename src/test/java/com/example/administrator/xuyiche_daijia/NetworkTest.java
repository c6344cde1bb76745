/*
 * Exercises the app's shared HTTP helper, MyHttpUtils.postHttpMessage, against the backend that
 * AppTestCase provides. One test checks that a signed-in request's reply is parsed into a bean,
 * and the other that a token the backend does not know ends the session. Both tests go through
 * post, which only starts the request, so each one then polls with waitUntil.
 */
package com.example.administrator.xuyiche_daijia;

import com.example.administrator.xuyiche_daijia.activity.login.LoginFirstStepActivity;
import com.example.administrator.xuyiche_daijia.bean.HomeHeaderBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.UserManager;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTestCase {

    /**
     * Starts a POST with an empty parameter map and returns at once. The reference stays null
     * until a callback fires, then holds the parsed bean on success or the error message string on
     * failure, so callers must poll it and cast to what they expect.
     */
    private <T> AtomicReference<Object> post(String url, Class<T> type) {
        AtomicReference<Object> result = new AtomicReference<>();
        MyHttpUtils.postHttpMessage(url, new HashMap<>(), type, new RequestCallBack<T>() {
            @Override
            public void requestSuccess(T bean) {
                result.set(bean);
            }

            @Override
            public void requestError(String errorMsg, int code) {
                result.set(errorMsg);
            }
        });
        return result;
    }

    @Test
    public void postReachesTheBackendAndParsesItsAnswer() throws Exception {
        signIn(DRIVER);
        AtomicReference<Object> result = post(AppUrl.home_header, HomeHeaderBean.class);
        waitUntil(() -> result.get() != null);
        HomeHeaderBean bean = (HomeHeaderBean) result.get();
        assertEquals(1, bean.getCode());
        // The count field is a string, so zero orders is compared as "0".
        assertEquals("0", bean.getData().getUser_data().getOrder_count());
    }

    @Test
    public void unknownTokenSendsTheAppToSignIn() {
        // Forces a signed-in state with a token the backend rejects; the wait below ends only when
        // the app itself clears IS_LOGIN.
        UserManager.TOKEN = "expired";
        UserManager.IS_LOGIN = true;
        AtomicReference<Object> result = post(AppUrl.home_header, HomeHeaderBean.class);
        waitUntil(() -> !UserManager.IS_LOGIN);
        nextStarted(LoginFirstStepActivity.class);
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Neither callback fires for this reply, so the reference stays null; instead the app
        // clears the user, stops LocationService and starts LoginFirstStepActivity.
        assertNull(result.get());
        assertNull(UserManager.getUser());
        assertFalse(UserManager.IS_LOGIN);
    }
}
