/*
 * Retrofit interface that fetches the list of cancellation reasons and posts one CancellationEvent
 * as the JSON request body, discarding any response body.
 */
package app.api3;

import app.events.CancellationEvent;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import app.reasons.CancelReasonsResponse;

public interface CancellationInsightsApi {

    @GET("v1/cancellation_insights/reasons")
    Call<CancelReasonsResponse> getCancellationReasons();

    @POST("v1/cancellation_insights/events")
    Call<Void> postCancellationEvent(@Body CancellationEvent eventBody);
}
