package api;

import android.content.Context;

import java.io.IOException;

import app.common.ErrorHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback that hands a successful body to onSuccess and every failure to onFailure with
 * a message the screens can show: the server's description when its error body carries one,
 * otherwise the generic text from ErrorHandler. Subclasses call super first and then do their own
 * work.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * The context is not kept: the answer may arrive after the screen is gone, and the messages
     * come from the application resources.
     */
    public ApiCallback(Context context) {
    }

    /**
     * The flag the cancellation screen passes (true where it shows no message of its own) changes
     * nothing here: every error reaches onFailure.
     */
    public ApiCallback(Context context, boolean showErrors) {
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailure(false, ErrorHandler.parse(new HttpException(response)).getDescription());
        }
    }

    /** No answer, or one that could not be read. Only an I/O failure counts as a network issue. */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFailure(t instanceof IOException, ErrorHandler.parse(t).getDescription());
    }

    /** A 2xx answer; the body is null when the server sent none. */
    public void onSuccess(T response) {
    }

    public void onFailure(boolean isNetworkIssue, String errorMsg) {
    }
}
