package app.api3;

import app.events.CancellationEvent;
import app.net.Call;
import app.net.http.Body;
import app.net.http.GET;
import app.net.http.POST;
import app.reasons.CancelReasonsResponse;

public interface CancellationInsightsApi {

    @GET("v1/cancellation_insights/reasons")
    Call<CancelReasonsResponse> getCancellationReasons();

    @POST("v1/cancellation_insights/events")
    Call<Void> postCancellationEvent(@Body CancellationEvent eventBody);
}
