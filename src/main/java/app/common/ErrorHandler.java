package app.common;

import app.analytics2.CrashReporter;

import com.google.gson.Gson;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.response.ResponseBean;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the ResponseBean whose description the screens show. An HTTP error
 * whose body is a ResponseBean keeps the server's answer; any other failure gets an "invalid" bean
 * saying whether the connection or something else failed.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static ResponseBean parse(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                String body = ((HttpException) throwable).response().errorBody().string();
                ResponseBean bean = new Gson().fromJson(body, ResponseBean.class);
                if (bean != null && bean.getDescription() != null) {
                    return bean;
                }
            } catch (Exception e) {
                // No readable ResponseBean in the body: the generic answer below is used.
            }
        }
        int messageRes = throwable instanceof IOException ? R.string.internet_problem : R.string.error_occurs;
        return new ResponseBean(ResponseBean.MESSAGE_INVALID, MyApplication.i().getString(messageRes));
    }

    /** Records a failed request in the crash reports, naming the class that met it. */
    public static void handle(Throwable throwable, Object source) {
        CrashReporter.logMessage(source.getClass().getSimpleName() + " -- " + throwable.getMessage());
        CrashReporter.logException(throwable);
    }
}
