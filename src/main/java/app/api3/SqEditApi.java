/*
 * Declares the Retrofit endpoints for the backend: phone login and recovery, AI text, speech,
 * image and video generation, notifications, auto-reply rules, post templates, posts, products,
 * subscriptions and drip campaigns. Each method returns an unexecuted Call, so nothing is sent
 * until the caller runs execute() or enqueue(). The paths have no leading slash, so Retrofit
 * resolves them against the base URL's own path. @Path values are put into the URL and @Query
 * values are appended to it. @Body objects go through the configured converter unless they are
 * already a RequestBody. Several methods point at the same endpoint under different names.
 */
package app.api3;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.ai.Tone;
import com.teldabex.sqedit.model.reloaded.ai.Voice;
import com.teldabex.sqedit.model.reloaded.analytics.Statistic;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.reloaded.functions.Functionality;
import com.teldabex.sqedit.model.reloaded.inapp.Product;
import com.teldabex.sqedit.model.reloaded.inapp.ProductCounter;
import com.teldabex.sqedit.model.reloaded.inapp.ProductPurchase;
import com.teldabex.sqedit.model.reloaded.notifications.Notification;
import com.teldabex.sqedit.model.reloaded.profile.ProfileResponse;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.model.reloaded.subscription.ClaimResult;
import com.teldabex.sqedit.model.reloaded.subscription.PackageRules;
import com.teldabex.sqedit.model.reloaded.subscription.PrioritySku;
import com.teldabex.sqedit.model.reloaded.subscription.Promotions;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.model.reloaded.templates.PostTemplate;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.PostsResponse;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import app.params.AppInfoParam;
import app.params.ChannelParam;
import app.params.EmailContactParam;
import app.params.EmailVerifyParam;
import app.params.InstallationParam;
import app.params.MessageBodyParam;
import app.params.MessageParam;
import app.params.OriginalMessageParam;
import app.params.ProductRequest;
import app.params.PurchaseParam;
import app.params.ToneMessageParam;
import app.params.TranslateParam;
import app.params.UserChannelParam;
import app.params.UserCodeParam;
import app.params.UserRegistrationParam;
import app.params.VoiceMessageParam;

import app.model2.LocaleInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.responses.AiImgResponse;
import app.responses.AiStsResponse;
import app.responses.CompatibilityResult;
import app.responses.CompatibilityVersions;
import app.responses.GenerateTextResponse;
import app.responses.ImageEditResponse;
import app.responses.ImproveTextResponse;
import app.responses.RecoverAccountResponse;
import app.responses.TextToSpeechResponse;
import app.responses.TextToVideoResponse;
import app.responses.TranslateResponse;

import app.results.ActionResponse;
import app.results.PagedResponse;
import app.results.PhoneCodeResponse;

public interface SqEditApi {
    /**
     * Pairs with verifyPhoneLogin below, which posts to this same path with /verify appended and
     * returns a SignUpResponse instead of a PhoneCodeResponse.
     */
    @POST("api/AutoSchedule/v2/phoneLogin")
    Call<PhoneCodeResponse> loginWithPhone(
        @Body ChannelParam param
    );

    /**
     * Second step of recoverAccountWithPhone: it uses the same path plus /verify, takes an
     * EmailVerifyParam and returns a RecoverAccountResponse rather than a phone-code response.
     */
    @POST("api/AutoSchedule/v1/recoverAccountWithPhone/verify")
    Call<RecoverAccountResponse> verifyRecoverAccountWithPhone(
        @Body EmailVerifyParam param
    );

    @POST("api/AutoSchedule/v1/recoverAccountWithPhone")
    Call<PhoneCodeResponse> recoverAccountWithPhone(
        @Body app.params.EmailContactParam param
    );
    /**
     * Pairs with verifyEditRecoveryPhone on the /verify sub-path, and both calls return a
     * PhoneCodeResponse.
     */
    @POST("api/AutoSchedule/v1/editRecoveryPhone")
    Call<PhoneCodeResponse> editRecoveryPhone(
        @Body app.params.UserChannelParam param
    );

    @POST("api/AutoSchedule/v1/editRecoveryPhone/verify")
    Call<PhoneCodeResponse> verifyEditRecoveryPhone(
        @Body app.params.UserCodeParam param
    );

    @POST("api/AutoSchedule/v2/phoneLogin/verify")
    Call<SignUpResponse> verifyPhoneLogin(
        @Body UserRegistrationParam param
    );

    /**
     * Each AI generation endpoint takes its own param class, and the converter serializes that
     * object as the request body.
     */
    @POST("api/AutoSchedule/v1/ai/textToImage/generate")
    Call<AiImgResponse> generateTextToImage(
        @Body app.params.MessageParam param
    );

    @POST("api/AutoSchedule/v1/ai/textToVideo/generate")
    Call<TextToVideoResponse> generateTextToVideo(
        @Body app.params.MessageBodyParam param
    );

    @POST("api/AutoSchedule/v1/ai/textToSpeech/generate")
    Call<TextToSpeechResponse> generateTextToSpeech(
        @Body app.params.VoiceMessageParam param
    );

    /**
     * Lists the voices that can be chosen, and getVoices further down hits the same endpoint.
     */
    @GET("api/AutoSchedule/v1/ai/textToSpeech/voices")
    Call<ArrayList<Voice>> getTextToSpeechVoices();

    @POST("api/AutoSchedule/v1/ai/generate")
    Call<GenerateTextResponse> generateAiText(
        @Body OriginalMessageParam param
    );

    @GET("api/AutoSchedule/v1/ai/tones")
    Call<ArrayList<Tone>> getAiTones();

    @GET("api/AutoSchedule/v1/ai/translate/from")
    Call<ArrayList<LocaleInfo>> getTranslateFromLanguages();

    @GET("api/AutoSchedule/v1/ai/translate/to")
    Call<ArrayList<LocaleInfo>> getTranslateToLanguages();

    /**
     * Adds an explicit JSON Content-type header beside the body that the converter produces;
     * improveAiText, checkCompatibility and validateProducts do the same.
     */
    @Headers("Content-type: application/json")
    @POST("api/AutoSchedule/v1/ai/translate")
    Call<TranslateResponse> translateText(
        @Body TranslateParam param
    );

    @POST("api/AutoSchedule/v1/ai/improve")
    @Headers("Content-type: application/json")
    Call<ImproveTextResponse> improveAiText(
        @Body ToneMessageParam param
    );

    @Multipart
    @POST("api/AutoSchedule/v1/ai/speechToSpeech2/generate")
    Call<AiStsResponse> generateSpeechToSpeech(
        @Part("data") RequestBody data,
        @Part MultipartBody.Part file
    );

    /**
     * Sends only the image file, with no "data" part, unlike generateBackgroundImage.
     */
    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/removeBackground")
    Call<ImageEditResponse> removeBackground(
        @Part MultipartBody.Part file
    );

    /**
     * Returns the scene list as plain strings; its path is the generateBackground path plus
     * /scenes.
     */
    @GET("api/AutoSchedule/v1/ai/improveImage/generateBackground/scenes")
    Call<ArrayList<String>> getBackgroundScenes();

    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/generateBackground")
    Call<ImageEditResponse> generateBackgroundImage(
        @Part("data") RequestBody data,
        @Part MultipartBody.Part file
    );

    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/upscale")
    Call<ImageEditResponse> upscaleImage(
        @Part MultipartBody.Part file
    );

    // The AI screen's names for the calls above, on the same endpoints.
    @GET("api/AutoSchedule/v1/ai/textToSpeech/voices")
    Call<ArrayList<Voice>> getVoices();

    @GET("api/AutoSchedule/v1/ai/tones")
    Call<ArrayList<Tone>> getTones();

    @GET("api/AutoSchedule/v1/ai/translate/from")
    Call<ArrayList<LocaleInfo>> fetchSourceLanguages();

    @GET("api/AutoSchedule/v1/ai/translate/to")
    Call<ArrayList<LocaleInfo>> fetchTargetLanguages();

    @GET("api/AutoSchedule/v1/ai/improveImage/generateBackground/scenes")
    Call<ArrayList<String>> getLanguages();

    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/removeBackground")
    Call<ImageEditResponse> editImage(
        @Part MultipartBody.Part file
    );

    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/generateBackground")
    Call<ImageEditResponse> editImageWithPrompt(
        @Part("data") RequestBody data,
        @Part MultipartBody.Part file
    );

    @Multipart
    @POST("api/AutoSchedule/v1/ai/improveImage/upscale")
    Call<ImageEditResponse> transformImage(
        @Part MultipartBody.Part file
    );

    /**
     * Uses the same endpoint as getProductCredits, and both return the per-product counters for
     * the given user id.
     */
    @GET("api/AutoSchedule/v1/products/{userId}/credits")
    Call<ArrayList<ProductCounter>> getProductCounters(
        @Path("userId") String userId
    );

    /**
     * Sends the whole list of app descriptors as one JSON array body and gets back a list of
     * CompatibilityResult.
     */
    @Headers("Content-type: application/json")
    @POST("api/AutoSchedule/v1/compatibility/check")
    Call<ArrayList<CompatibilityResult>> checkCompatibility(
        @Body ArrayList<AppInfoParam> apps
    );

    @GET("api/AutoSchedule/v1/compatibility/versions")
    Call<CompatibilityVersions> getCompatibilityVersions();

    /**
     * page and size are primitive ints, so both query parameters are always sent; the
     * notifications come back wrapped in a PagedResponse.
     */
    @GET("api/AutoSchedule/v1/notification/byUser/{userId}")
    Call<PagedResponse<Notification>> getNotificationsByUser(
        @Path("userId") String userId,
        @Query("page") int page,
        @Query("size") int size
    );

    /**
     * The notification id is an int, while user ids elsewhere are strings; the int is written into
     * the path in decimal.
     */
    @PUT("api/AutoSchedule/v1/notification/seen/{notificationId}")
    Call<Void> markNotificationSeen(
        @Path("notificationId") int notificationId
    );

    /**
     * The trailing slash in this path stays in the request URL, as it does in the other byUser
     * paths that end in a slash.
     */
    @GET("api/AutoSchedule/v1/signOut/{userId}/")
    Call<ResponseBean> signOut(
        @Path("userId") String userId
    );

    /**
     * Create and update take a raw RequestBody, so the caller serializes the rule and sets its
     * media type, and Retrofit sends it unchanged.
     */
    @POST("api/AutoSchedule/v1/autoReplyRule")
    Call<ResponderRule> createAutoReplyRule(
        @Body RequestBody body
    );

    /**
     * serviceType is a boxed Integer, so passing null drops that query parameter, while page and
     * size are always sent.
     */
    @GET("api/AutoSchedule/v1/autoReplyRule/byUser/{userId}/")
    Call<PagedResponse<ResponderRule>> getAutoReplyRulesByUser(
        @Path("userId") String userId,
        @Query("serviceType") Integer serviceType,
        @Query("page") int page,
        @Query("size") int size
    );

    /**
     * Guest version of getAutoReplyRulesByUser, keyed by guestId instead of userId, with the same
     * query rules.
     */
    @GET("api/AutoSchedule/v1/autoReplyRule/byGuest/{guestId}/")
    Call<PagedResponse<ResponderRule>> getAutoReplyRulesByGuest(
        @Path("guestId") String guestId,
        @Query("serviceType") Integer serviceType,
        @Query("page") int page,
        @Query("size") int size
    );

    @PUT("api/AutoSchedule/v1/autoReplyRule/{autoReplyRuleId}")
    Call<ResponderRule> updateAutoReplyRule(
        @Path("autoReplyRuleId") String autoReplyRuleId,
        @Body RequestBody body
    );

    /**
     * Enable, disable and delete return an ActionResponse instead of the rule itself.
     */
    @PUT("api/AutoSchedule/v1/autoReplyRule/{autoReplyRuleId}/enable")
    Call<ActionResponse> enableAutoReplyRule(
        @Path("autoReplyRuleId") String autoReplyRuleId
    );

    @PUT("api/AutoSchedule/v1/autoReplyRule/{autoReplyRuleId}/disable")
    Call<ActionResponse> disableAutoReplyRule(
        @Path("autoReplyRuleId") String autoReplyRuleId
    );

    @DELETE("api/AutoSchedule/v1/autoReplyRule/{autoReplyRuleId}")
    Call<ActionResponse> deleteAutoReplyRule(
        @Path("autoReplyRuleId") String autoReplyRuleId
    );

    @POST("api/AutoSchedule/v1/postTemplate")
    Call<PostTemplate> createPostTemplate(
        @Body RequestBody body
    );

    /**
     * Here serviceType is a primitive int and is always sent; title is a String, so a null title
     * leaves that filter out of the URL.
     */
    @GET("api/AutoSchedule/v1/postTemplate/byUser/{userId}/")
    Call<PagedResponse<PostTemplate>> getPostTemplatesByUser(
        @Path("userId") String userId,
        @Query("serviceType") int serviceType,
        @Query("title") String title,
        @Query("page") int page,
        @Query("size") int size
    );

    @PUT("api/AutoSchedule/v1/postTemplate/{postTemplateId}")
    Call<PostTemplate> updatePostTemplate(
        @Path("postTemplateId") String postTemplateId,
        @Body RequestBody body
    );

    @DELETE("api/AutoSchedule/v1/postTemplate/{postTemplateId}")
    Call<ActionResponse> deletePostTemplate(
        @Path("postTemplateId") String postTemplateId
    );

    /**
     * Neither this call nor the feature-toggle list below takes a user id.
     */
    @GET("api/AutoSchedule/subscription/feature/all")
    Call<PackageRules> getPackageRules();

    @GET("api/AutoSchedule/subscription/togglzFeature/all")
    Call<ArrayList<Functionality>> getTogglzFeatures();

    /**
     * userId goes into the path and status into the query, and a null status is left out of the
     * URL.
     */
    @GET("api/AutoSchedule/v3/{userId}/posts/paged")
    Call<PagedResponse<Post>> getPagedPosts(
        @Path("userId") String userId,
        @Query("status") String status,
        @Query("page") int page,
        @Query("size") int size
    );

    /**
     * Same endpoint as getPagedPosts, but only page is sent, with no size parameter.
     */
    @GET("api/AutoSchedule/v3/{userId}/posts/paged")
    Call<PagedResponse<Post>> getPagedPostsPage(
        @Path("userId") String userId,
        @Query("status") String status,
        @Query("page") int page
    );

    /**
     * Guest posts use the v4 path, while user posts use v3.
     */
    @GET("api/AutoSchedule/v4/guests/{guestId}/posts/paged")
    Call<PagedResponse<Post>> getGuestPostsPaged(
        @Path("guestId") String guestId,
        @Query("status") String status,
        @Query("page") int page,
        @Query("size") int size
    );

    @GET("api/AutoSchedule/v4/guests/{guestId}/posts/paged")
    Call<PagedResponse<Post>> getGuestPostsPage(
        @Path("guestId") String guestId,
        @Query("status") String status,
        @Query("page") int page
    );

    /**
     * scheduledDate is a boxed Long path segment, and Retrofit rejects a null path value with an
     * IllegalArgumentException when it builds the request.
     */
    @GET("api/AutoSchedule/v3/{userId}/posts/{scheduledDate}")
    Call<ArrayList<Post>> getPostsByScheduledDate(
        @Path("userId") String userId,
        @Path("scheduledDate") Long scheduledDate
    );

    /**
     * startDate and endDate pass through as raw long query values; getPostAnalytics below takes
     * the same pair of bounds.
     */
    @GET("api/AutoSchedule/v3/{userId}/posts/calendar")
    Call<PostsResponse> getPostsCalendar(
        @Path("userId") String userId,
        @Query("startDate") long startDate,
        @Query("endDate") long endDate
    );

    @GET("api/AutoSchedule/v3/{userId}/posts/analytics")
    Call<ArrayList<Statistic>> getPostAnalytics(
        @Path("userId") String userId,
        @Query("startDate") long startDate,
        @Query("endDate") long endDate
    );

    /**
     * With Call<Void> only the response status matters, and no body is converted into an object.
     */
    @POST("api/AutoSchedule/v3/user/updateInstallationId")
    Call<Void> updateInstallationId(
        @Body InstallationParam param
    );

    /**
     * The promotion claim and the referrer update both post RequestBody payloads built by the
     * caller.
     */
    @POST("api/AutoSchedule/v1/promotion/apply")
    Call<ClaimResult> applyPromotion(
        @Body RequestBody body
    );

    @GET("api/AutoSchedule/subscription/sku")
    Call<ArrayList<PrioritySku>> getPrioritySkus();

    @POST("api/AutoSchedule/v3/user/updateReferrer")
    Call<Promotions> updateReferrer(
        @Body RequestBody body
    );

    @GET("api/AutoSchedule/v1/products/types")
    Call<ArrayList<Product>> getProductTypes();

    @GET("api/AutoSchedule/v1/products/{userId}/purchases")
    Call<ArrayList<ProductPurchase>> getProductPurchases(
        @Path("userId") String userId
    );

    @GET("api/AutoSchedule/v1/products/{userId}/credits")
    Call<ArrayList<ProductCounter>> getProductCredits(
        @Path("userId") String userId
    );

    /**
     * Posts all purchase requests as one JSON array under the user's path and returns the
     * resulting ProductPurchase list.
     */
    @Headers("Content-type: application/json")
    @POST("api/AutoSchedule/v1/products/{userId}/validate")
    Call<ArrayList<ProductPurchase>> validateProducts(
        @Path("userId") String userId,
        @Body ArrayList<ProductRequest> requests
    );

    @GET("api/AutoSchedule/v1/getProfile/{userId}")
    Call<ProfileResponse> getProfile(
        @Path("userId") String userId
    );

    /**
     * userId is an int here, unlike the String user ids used by the other endpoints.
     */
    @POST("api/AutoSchedule/v1/{userId}/subscription/cancel")
    Call<UserSubscription> cancelSubscription(
        @Path("userId") int userId,
        @Body PurchaseParam param
    );

    @POST("api/AutoSchedule/v1/dripTemplate")
    Call<DripCampaign> createDripCampaign(
        @Body RequestBody body
    );

    @GET("api/AutoSchedule/v1/dripTemplate/byUser/{userId}/")
    Call<PagedResponse<DripCampaign>> getDripCampaignsByUser(
        @Path("userId") String userId,
        @Query("serviceType") int serviceType,
        @Query("title") String title,
        @Query("page") int page,
        @Query("size") int size
    );

    /**
     * Updates use POST on the campaign path, while deleting that same path uses DELETE.
     */
    @POST("api/AutoSchedule/v1/dripTemplate/{campaignId}")
    Call<DripCampaign> updateDripCampaign(
        @Path("campaignId") String campaignId,
        @Body RequestBody body
    );

    @POST("api/AutoSchedule/v1/dripTemplate/{campaignId}/duplicate")
    Call<DripCampaign> duplicateDripCampaign(
        @Path("campaignId") String campaignId,
        @Body RequestBody body
    );

    @DELETE("api/AutoSchedule/v1/dripTemplate/{campaignId}")
    Call<ActionResponse> deleteDripCampaign(
        @Path("campaignId") String campaignId
    );

    /**
     * Adding and editing an element are POSTs on campaign sub-paths, and both return the whole
     * DripCampaign.
     */
    @POST("api/AutoSchedule/v1/dripTemplate/{campaignId}/addElement")
    Call<DripCampaign> addDripElement(
        @Path("campaignId") String campaignId,
        @Body RequestBody body
    );

    @POST("api/AutoSchedule/v1/dripTemplate/{campaignId}/editElement")
    Call<DripCampaign> editDripElement(
        @Path("campaignId") String campaignId,
        @Body RequestBody body
    );

    /**
     * Keyed by element id rather than campaign id, yet it returns a DripCampaign.
     */
    @DELETE("api/AutoSchedule/v1/dripTemplate/{elementId}/deleteElement")
    Call<DripCampaign> deleteDripElement(
        @Path("elementId") String elementId
    );

    /**
     * Scheduling returns a PostResponse rather than a DripCampaign.
     */
    @POST("api/AutoSchedule/v1/dripTemplate/{campaignId}/schedule")
    Call<PostResponse> scheduleDripCampaign(
        @Path("campaignId") String campaignId,
        @Body RequestBody body
    );

    /**
     * Returns the label types as plain strings.
     */
    @GET("api/AutoSchedule/v1/postLabel/types")
    Call<ArrayList<String>> getPostLabelTypes();


}
