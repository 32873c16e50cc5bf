/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, one abstract method per request,
 * from which Retrofit builds an implementation at runtime that maps each annotated parameter into
 * the request path, query, header or body. Every method returns an RxJava Observable, which is
 * cold: nothing is sent until a subscription, and each new subscription sends the request again.
 * Authenticated calls take the Authorization value as a plain string parameter, so callers pass
 * the token on every call; sign-up, the logins, skipLogin, forgetPassword, checkEmail and postLogs
 * take none. Request bodies arrive as prebuilt OkHttp RequestBody objects, so their JSON shape and
 * media type are decided by the caller.
 */
package app.api;

import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.DeleteEmailsResponse;
import com.teldabex.sqedit.model.response.PostHistoryResponse;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.PostsResponse;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;

import retrofit2.http.PATCH;
import retrofit2.http.PUT;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.profile.ProfileResponse2;
import retrofit2.Response;

/**
 * Paths have no leading slash, so Retrofit resolves each against the base URL's path, which
 * Retrofit requires to end in a slash. For methods typed to a body class, a non-2xx reply reaches
 * the subscriber as an HttpException through onError rather than as a parsed object.
 */
public interface ApiService {

    /**
     * The four account-entry calls share SignUpResponse, so the same handling code can process a
     * result from any of them.
     */
    @POST("v2/signUp")
    Observable<SignUpResponse> signUp(@Body RequestBody body);

    @POST("v2/login")
    Observable<SignUpResponse> login(@Body RequestBody body);

    @POST("v2/googleLogin")
    Observable<SignUpResponse> googleLogin(@Body RequestBody body);

    @POST("v2/facebookLogin")
    Observable<SignUpResponse> facebookLogin(@Body RequestBody body);

    @POST("v2/skipLogin")
    Observable<SkipLoginResponse> skipLogin(@Body RequestBody body);

    /**
     * The email becomes a path segment; because encoded defaults to false, characters such as '/'
     * or '?' are percent-encoded and the value stays one segment. A null value makes Retrofit
     * throw IllegalArgumentException when the request is built.
     */
    @GET("v2/forgetPassword/{email}")
    Observable<ResponseBean> forgetPassword(@Path("email") String email);

    /**
     * The parameter named email fills the {userId} segment; the trailing slash is sent as written,
     * since Retrofit does not normalise paths.
     */
    @GET("v1/signOut/{userId}/")
    Observable<ResponseBean> signOutUser(@Path("userId") String email, @Header("Authorization") String authorization);

    @GET("v1/deleteGroup/{groupId}/")
    Observable<ResponseBean> deleteGroup(@Path("groupId") String groupId, @Header("Authorization") String authorization);

    /**
     * Guest accounts use a separate endpoint for the same action, so callers must pick the variant
     * matching the signed-in account type.
     */
    @POST("v1/cancelPosts")
    Observable<ResponseBean> cancelPosts(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/cancelGuestPosts")
    Observable<ResponseBean> cancelGuestPosts(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * Each schedule endpoint from here on pairs with an edit endpoint returning the same
     * PostResponse, so one result handler serves both. Paths are sent exactly as spelled,
     * including capitals as in v1/EditScheduleSms, so changing a letter changes the request.
     */
    @POST("v1/schedulePhoneCall")
    Observable<PostResponse> schedulePhoneCall(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledPhoneCall")
    Observable<PostResponse> editScheduledPhoneCall(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleTelegram")
    Observable<PostResponse> scheduleTelegram(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledEmail")
    Observable<PostResponse> editScheduledEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduleTelegram")
    Observable<PostResponse> editScheduledTelegram(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/EditScheduleSms")
    Observable<PostResponse> editScheduledSms(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleEmail")
    Observable<PostResponse> scheduleEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleFb")
    Observable<PostResponse> scheduleFacebook(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduleMessenger")
    Observable<PostResponse> editScheduledMessenger(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleMessenger")
    Observable<PostResponse> scheduleMessenger(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleWhatsapp")
    Observable<PostResponse> scheduleWhatsapp(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/EditScheduledFacebook")
    Observable<PostResponse> editScheduledFacebook(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledWhatsapp")
    Observable<PostResponse> editScheduledWhatsapp(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleSms")
    Observable<PostResponse> scheduleSms(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/postIsPaused/{postId}")
    Observable<ResponseBean> isPostPaused(@Path("postId")  String postId, @Header("Authorization") String authorization);

    /**
     * Each v1 service lookup keyed by userId has a v4 form with the guestId in the middle of the
     * path, guests/{guestId}/...Service/, so callers choose by account type.
     */
    @GET("v1/smsService/{userId}/")
    Observable<ResponseBean> getSmsService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/smsService/")
    Observable<ResponseBean> getGuestSmsService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/addServices")
    Observable<ResponseBean> addServices(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/addGuestServices")
    Observable<ResponseBean> addGuestServices(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/removePost")
    Observable<ResponseBean> removePost(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/addEmail")
    Observable<AddEmailResponse> addEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/deleteEmails")
    Observable<DeleteEmailsResponse> deleteEmails(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/verifyEmail")
    Observable<AddEmailResponse> verifyEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/emailService/{userId}/")
    Observable<ResponseBean> getEmailService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/emailService/")
    Observable<ResponseBean> getGuestEmailService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/editUserName")
    Observable<ResponseBean> editUserName(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/updateFbToken")
    Observable<ResponseBean> updateFacebookToken(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/messengerService/{userId}")
    Observable<ResponseBean> getMessengerService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/messengerService/")
    Observable<ResponseBean> getGuestMessengerService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/facebookService/{userId}/")
    Observable<ResponseBean> getFacebookService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/facebookService/")
    Observable<ResponseBean> getGuestFacebookService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/telegramService/{userId}")
    Observable<ResponseBean> getTelegramService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/telegramService/")
    Observable<ResponseBean> getGuestTelegramService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/whatsappService/{userId}/")
    Observable<ResponseBean> getWhatsappService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/whatsappService/")
    Observable<ResponseBean> getGuestWhatsappService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/phoneCallService/{userId}/")
    Observable<ResponseBean> getPhoneCallService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/phoneCallService/")
    Observable<ResponseBean> getGuestPhoneCallService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/addProfilePicture")
    Observable<ResponseBean> addProfilePicture(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/group")
    Observable<ResponseBean> createGroup(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @PUT("v1/{groupId}/star")
    Observable<GroupBean> starGroup(@Path("groupId") Integer groupId, @Header("Authorization") String authorization);

    @GET("v2/checkEmail/{email}/")
    Observable<ResponseBean> checkEmail(@Path("email") String email);


    @GET("v1/sendScheduledPost/{postId}")
    Observable<ResponseBean> sendScheduledPost(@Path ("postId") String postId, @Header("Authorization") String authorization);

    @GET("v1/cancelScheduledPostEvent/{id}")
    Observable<ResponseBean> cancelScheduledPostEvent(@Path ("id") String id, @Header("Authorization") String authorization);

    /**
     * Unlike the single scheduleWhatsapp, the batch variant decodes into PostsResponse, covering
     * several posts created from one request.
     */
    @POST("v1/scheduleWhatsapp/batch")
    Observable<PostsResponse> scheduleWhatsappBatch(@Body RequestBody reqBody, @Header("Authorization") String authorization);


    /**
     * size=50 is fixed in the relative URL and the page query is appended after it, so page 2
     * produces v3/{userId}/posts?size=50&page=2. Page is a primitive int, so it is always sent.
     */
    @GET("v3/{userId}/posts?size=50")
    Observable<PostsResponse> getUserPosts(@Path ("userId") String userId, @Query("page") int page, @Header("Authorization") String authorization);

    @GET("v3/{userId}/posts/byId/{postId}")
    Observable<PostResponse> getPostById(@Path ("userId") Integer userId, @Path ("postId") Integer postId, @Header("Authorization") String authorization);

    /**
     * Primitive int ids cannot be null, so the path is always filled.
     */
    @GET("v1/{userId}/subscription")
    Observable<UserSubscription> getUserSubscription(@Path ("userId")int userId, @Header("Authorization") String authorization);

    /**
     * Parameter order does not matter to Retrofit; the header and body are matched by annotation,
     * not position.
     */
    @POST("v1/{userId}/subscriptions/validate")
    Observable<UserSubscription> validateUserSubscriptions(@Path ("userId")int userId, @Header("Authorization") String authorization, @Body RequestBody body);

    @POST("v4/guests/{guestId}/groups")
    Observable<ResponseBean> createGuestGroup(@Path ("guestId") Integer guestId,@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/signOut")
    Observable<ResponseBean> signOutGuest(@Path("guestId") String guestId, @Header("Authorization") String authorization);

    /**
     * The only path without a version prefix, and it carries no Authorization header.
     */
    @POST("postlogs")
    Observable<ResponseBean> postLogs(@Body RequestBody body);

    /**
     * Guest posts page the same way as user posts: size 50 fixed in the URL, with page appended as
     * a query parameter.
     */
    @GET("v4/guests/{guestId}/posts?size=50")
    Observable<PostsResponse> getGuestPosts(@Path ("guestId") String guestId, @Query("page") int page, @Header("Authorization") String authorization);

    /**
     * The reply is a bare JSON array decoded straight into a list of Post objects rather than
     * wrapped in a response bean.
     */
    @POST("v1/updatePosts")
    Observable<List<Post>> updatePosts(@Header("Authorization") String authorization, @Body RequestBody reqBody);

    @POST("v1/editGroupType")
    Observable<ResponseBean> editGroupType(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * The id is a String here, while starGroup takes an Integer; both end up as path text.
     */
    @POST("v1/group/{groupId}/duplicate")
    Observable<GroupBean> duplicateGroup(@Path("groupId") String groupId, @Header("Authorization") String authorization, @Body RequestBody reqBody);

    @POST("v3/{userId}/posts/{postId}/statusHistory")
    Observable<Post> addPostStatusHistory(@Path ("userId") Integer userId,@Path ("postId") Integer postId, @Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * postId is a String here, while getPostById and addPostStatusHistory take Integer; Retrofit
     * writes both as text in the path.
     */
    @GET("v3/{userId}/posts/{postId}/history")
    Observable<PostHistoryResponse> getPostHistory(@Path ("userId") Integer userId, @Path ("postId") String postId, @Header("Authorization") String authorization);

    @POST("v1/user/{userId}/pushytoken/{token}")
    Observable<Response<Void>> registerUserPushToken(@Path ("userId") int userId, @Header("Authorization") String authorization, @Path("token") String token);

    @POST("v1/guest/{guestId}/pushytoken/{token}")
    Observable<Response<Void>> registerGuestPushToken( @Path("guestId") int guestId, @Header("Authorization") String authorization,
                                                        @Path("token") String token);

    /**
     * Unlike the pushytoken registration calls, which carry the token in the path, this PATCH
     * sends it in a request body.
     */
    @PATCH("v3/user/{userId}/push-token")
    Observable<ResponseBean> updateUserPushToken(@Path ("userId") int userId, @Header("Authorization") String authorization,  @Body RequestBody body);

    @PATCH("v4/guests/{guestId}/push-token")
    Observable<ResponseBean> updateGuestPushToken( @Path("guestId") int guestId, @Header("Authorization") String authorization,  @Body RequestBody body);

    /**
     * DELETE without a body; the id is a primitive int, so the path is always filled.
     */
    @DELETE("v3/user/{userId}/delete")
    Observable<ResponseBean> deleteUser( @Path("userId") int userId, @Header("Authorization") String authorization);

    @POST("v1/makeEmailDefault")
    Observable<ResponseBean> makeEmailDefault(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * Differs from validateUserSubscriptions in version, path shape (subscription versus
     * subscriptions) and decoded type, so the two are not interchangeable.
     */
    @POST("v3/{userId}/subscription/validate")
    Observable<ProfileResponse2> validateSubscription(@Path("userId") int userId, @Header("Authorization") String authorization, @Body RequestBody body);

    @Multipart
    @POST("v1/uploadFiles")
    Observable<ResponseBean> uploadFiles(@Header("Authorization") String authorization, @Part("files") MultipartBody files, @Part("userId") Integer userId,
                                        @Part("postId") Integer postId, @Part("postType") Integer postType);
}
