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

import cr.n_2;
import cr.p_2;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import lo.o_2;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import profile.ProfileResponse2;
import zq.t_2;

/**
 * Retrofit builds the implementation of this interface. None of the paths has a leading slash, so
 * each resolves under the base URL's path, which must end in "/". Trailing slashes differ between
 * paths and are sent as written. A null Authorization value leaves the header out.
 */
public interface ApiService {

    /**
     * The sign-up and login calls take no Authorization header, since they are what produce the
     * session.
     */
    @POST("v2/signUp")
    o_2<SignUpResponse> signUp(@Body RequestBody body);

    @POST("v2/login")
    o_2<SignUpResponse> login(@Body RequestBody body);

    @POST("v2/googleLogin")
    o_2<SignUpResponse> googleLogin(@Body RequestBody body);

    @POST("v2/facebookLogin")
    o_2<SignUpResponse> facebookLogin(@Body RequestBody body);

    @POST("v2/skipLogin")
    o_2<SkipLoginResponse> skipLogin(@Body RequestBody body);

    /**
     * The email is URL-encoded as a path segment. It is sent without any authorization.
     */
    @GET("v2/forgetPassword/{email}")
    o_2<ResponseBean> forgetPassword(@Path("email") String email);

    /**
     * The value is sent as the userId path segment, whatever the parameter name suggests.
     */
    @GET("v1/signOut/{userId}/")
    o_2<ResponseBean> signOutUser(@Path("userId") String email, @Header("Authorization") String authorization);

    @GET("v1/deleteGroup/{groupId}/")
    o_2<ResponseBean> deleteGroup(@Path("groupId") String groupId, @Header("Authorization") String authorization);

    @POST("v1/cancelPosts")
    o_2<ResponseBean> cancelPosts(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/cancelGuestPosts")
    o_2<ResponseBean> cancelGuestPosts(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/schedulePhoneCall")
    o_2<PostResponse> schedulePhoneCall(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledPhoneCall")
    o_2<PostResponse> editScheduledPhoneCall(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleTelegram")
    o_2<PostResponse> scheduleTelegram(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledEmail")
    o_2<PostResponse> editScheduledEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * The path says "editScheduleTelegram" although the method is named editScheduledTelegram. The
     * path string is what is sent.
     */
    @POST("v1/editScheduleTelegram")
    o_2<PostResponse> editScheduledTelegram(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * URL paths are case-sensitive, so this capitalised path has to stay exactly as written.
     */
    @POST("v1/EditScheduleSms")
    o_2<PostResponse> editScheduledSms(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleEmail")
    o_2<PostResponse> scheduleEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleFb")
    o_2<PostResponse> scheduleFacebook(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduleMessenger")
    o_2<PostResponse> editScheduledMessenger(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleMessenger")
    o_2<PostResponse> scheduleMessenger(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleWhatsapp")
    o_2<PostResponse> scheduleWhatsapp(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * This path is capitalised and says "Scheduled", unlike the other edit paths. It is sent
     * exactly as written.
     */
    @POST("v1/EditScheduledFacebook")
    o_2<PostResponse> editScheduledFacebook(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/editScheduledWhatsapp")
    o_2<PostResponse> editScheduledWhatsapp(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/scheduleSms")
    o_2<PostResponse> scheduleSms(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/postIsPaused/{postId}")
    o_2<ResponseBean> isPostPaused(@Path("postId")  String postId, @Header("Authorization") String authorization);

    @GET("v1/smsService/{userId}/")
    o_2<ResponseBean> getSmsService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    /**
     * The guest variants under v4 mirror the v1 per-user service lookups but are keyed by guest
     * id.
     */
    @GET("v4/guests/{guestId}/smsService/")
    o_2<ResponseBean> getGuestSmsService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/addServices")
    o_2<ResponseBean> addServices(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/addGuestServices")
    o_2<ResponseBean> addGuestServices(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/removePost")
    o_2<ResponseBean> removePost(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/addEmail")
    o_2<AddEmailResponse> addEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/deleteEmails")
    o_2<DeleteEmailsResponse> deleteEmails(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/verifyEmail")
    o_2<AddEmailResponse> verifyEmail(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/emailService/{userId}/")
    o_2<ResponseBean> getEmailService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/emailService/")
    o_2<ResponseBean> getGuestEmailService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/editUserName")
    o_2<ResponseBean> editUserName(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/updateFbToken")
    o_2<ResponseBean> updateFacebookToken(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v1/messengerService/{userId}")
    o_2<ResponseBean> getMessengerService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/messengerService/")
    o_2<ResponseBean> getGuestMessengerService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/facebookService/{userId}/")
    o_2<ResponseBean> getFacebookService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/facebookService/")
    o_2<ResponseBean> getGuestFacebookService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/telegramService/{userId}")
    o_2<ResponseBean> getTelegramService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/telegramService/")
    o_2<ResponseBean> getGuestTelegramService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/whatsappService/{userId}/")
    o_2<ResponseBean> getWhatsappService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/whatsappService/")
    o_2<ResponseBean> getGuestWhatsappService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @GET("v1/phoneCallService/{userId}/")
    o_2<ResponseBean> getPhoneCallService(@Path("userId")  String userId, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/phoneCallService/")
    o_2<ResponseBean> getGuestPhoneCallService(@Path("guestId")  String guestId, @Header("Authorization") String authorization);

    @POST("v1/addProfilePicture")
    o_2<ResponseBean> addProfilePicture(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/group")
    o_2<ResponseBean> createGroup(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * The group id is an Integer here, while deleteGroup and duplicateGroup take it as a String.
     */
    @p_2("v1/{groupId}/star")
    o_2<GroupBean> starGroup(@Path("groupId") Integer groupId, @Header("Authorization") String authorization);

    /**
     * Like forgetPassword, this sends the email as an encoded path segment with no Authorization
     * header.
     */
    @GET("v2/checkEmail/{email}/")
    o_2<ResponseBean> checkEmail(@Path("email") String email);


    @GET("v1/sendScheduledPost/{postId}")
    o_2<ResponseBean> sendScheduledPost(@Path ("postId") String postId, @Header("Authorization") String authorization);

    @GET("v1/cancelScheduledPostEvent/{id}")
    o_2<ResponseBean> cancelScheduledPostEvent(@Path ("id") String id, @Header("Authorization") String authorization);

    @POST("v1/scheduleWhatsapp/batch")
    o_2<PostsResponse> scheduleWhatsappBatch(@Body RequestBody reqBody, @Header("Authorization") String authorization);


    /**
     * The page size of 50 is fixed in the path. Retrofit appends the page query after it, so
     * callers can choose the page but never the size.
     */
    @GET("v3/{userId}/posts?size=50")
    o_2<PostsResponse> getUserPosts(@Path ("userId") String userId, @Query("page") int page, @Header("Authorization") String authorization);

    /**
     * Integer path values must not be null. Retrofit rejects a null path value when the call is
     * built.
     */
    @GET("v3/{userId}/posts/byId/{postId}")
    o_2<PostResponse> getPostById(@Path ("userId") Integer userId, @Path ("postId") Integer postId, @Header("Authorization") String authorization);

    @GET("v1/{userId}/subscription")
    o_2<UserSubscription> getUserSubscription(@Path ("userId")int userId, @Header("Authorization") String authorization);

    /**
     * This returns a UserSubscription under v1. The v3 validateSubscription call returns a
     * ProfileResponse2 instead.
     */
    @POST("v1/{userId}/subscriptions/validate")
    o_2<UserSubscription> validateUserSubscriptions(@Path ("userId")int userId, @Header("Authorization") String authorization, @Body RequestBody body);

    @POST("v4/guests/{guestId}/groups")
    o_2<ResponseBean> createGuestGroup(@Path ("guestId") Integer guestId,@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @GET("v4/guests/{guestId}/signOut")
    o_2<ResponseBean> signOutGuest(@Path("guestId") String guestId, @Header("Authorization") String authorization);

    /**
     * This has no version prefix and no Authorization header, unlike the other calls.
     */
    @POST("postlogs")
    o_2<ResponseBean> postLogs(@Body RequestBody body);

    /**
     * Guest posts use the same fixed size of 50 as user posts. Page numbering must therefore match
     * getUserPosts.
     */
    @GET("v4/guests/{guestId}/posts?size=50")
    o_2<PostsResponse> getGuestPosts(@Path ("guestId") String guestId, @Query("page") int page, @Header("Authorization") String authorization);

    /**
     * The response is a bare list of posts rather than a wrapped response bean. The header comes
     * before the body here.
     */
    @POST("v1/updatePosts")
    o_2<List<Post>> updatePosts(@Header("Authorization") String authorization, @Body RequestBody reqBody);

    @POST("v1/editGroupType")
    o_2<ResponseBean> editGroupType(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v1/group/{groupId}/duplicate")
    o_2<GroupBean> duplicateGroup(@Path("groupId") String groupId, @Header("Authorization") String authorization, @Body RequestBody reqBody);

    /**
     * Both path ids are Integers and must be non-null, as for getPostById.
     */
    @POST("v3/{userId}/posts/{postId}/statusHistory")
    o_2<Post> addPostStatusHistory(@Path ("userId") Integer userId,@Path ("postId") Integer postId, @Body RequestBody reqBody, @Header("Authorization") String authorization);

    /**
     * The user id is an Integer here but the post id is a String. Both are URL-encoded into the
     * path.
     */
    @GET("v3/{userId}/posts/{postId}/history")
    o_2<PostHistoryResponse> getPostHistory(@Path ("userId") Integer userId, @Path ("postId") String postId, @Header("Authorization") String authorization);

    /**
     * The push token travels in the path, so it is URL-encoded and must not be null.
     */
    @POST("v1/user/{userId}/pushytoken/{token}")
    o_2<t_2<Void>> registerUserPushToken(@Path ("userId") int userId, @Header("Authorization") String authorization, @Path("token") String token);

    @POST("v1/guest/{guestId}/pushytoken/{token}")
    o_2<t_2<Void>> registerGuestPushToken( @Path("guestId") int guestId, @Header("Authorization") String authorization,
                                                        @Path("token") String token);

    /**
     * This sends the push token in the body rather than the path, under v3.
     */
    @n_2("v3/user/{userId}/push-token")
    o_2<ResponseBean> updateUserPushToken(@Path ("userId") int userId, @Header("Authorization") String authorization,  @Body RequestBody body);

    @n_2("v4/guests/{guestId}/push-token")
    o_2<ResponseBean> updateGuestPushToken( @Path("guestId") int guestId, @Header("Authorization") String authorization,  @Body RequestBody body);

    /**
     * This is the only DELETE call. It takes only the user id and the Authorization header.
     */
    @DELETE("v3/user/{userId}/delete")
    o_2<ResponseBean> deleteUser( @Path("userId") int userId, @Header("Authorization") String authorization);

    @POST("v1/makeEmailDefault")
    o_2<ResponseBean> makeEmailDefault(@Body RequestBody reqBody, @Header("Authorization") String authorization);

    @POST("v3/{userId}/subscription/validate")
    o_2<ProfileResponse2> validateSubscription(@Path("userId") int userId, @Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * The files part is itself a multipart body nested under the name "files". The Integer parts
     * go through the converter, and a null one is left out of the request rather than sent empty.
     */
    @Multipart
    @POST("v1/uploadFiles")
    o_2<ResponseBean> uploadFiles(@Header("Authorization") String authorization, @Part("files") MultipartBody files, @Part("userId") Integer userId,
                                        @Part("postId") Integer postId, @Part("postType") Integer postType);
}
