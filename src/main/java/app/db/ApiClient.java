/*
 * Builds the request bodies and Authorization values for a remote API and hands them to the
 * ApiService held in service, returning the Observable that service gives back. Most methods fill
 * an org.json JSONObject or JSONArray from beans or parameters, turn it into an application/json
 * RequestBody through toJsonBody, and prefix a token with "Bearer " through withBearer. The login,
 * sign-up, skip-login, reset, check-email and log calls pass no token at all. Post scheduling and
 * editing pick an endpoint by the post's type id, and PostRequestBuilder turns each Post into JSON
 * using the shared contentResolver, which also supplies ANDROID_ID and attachment contents.
 */
package app.db;

import android.content.ContentResolver;
import android.provider.Settings;

import app.log.FileLogger;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.MemberBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.Services;
import com.teldabex.sqedit.model.params.FaceBookSignInParam;
import com.teldabex.sqedit.model.params.GmailSignInParam;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.params.SkipLoginParam;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.DeleteEmailsResponse;
import com.teldabex.sqedit.model.response.PostHistoryResponse;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.PostsResponse;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;
import com.google.gson.Gson;

import app.settings2.Settings2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

import app.api.ApiService;

import app.params.OrderVerifyParam;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.post.PostRequestBuilder;

import app.profile.ProfileResponse2;

import app.common.FileUtils;

import org.json.JSONObject;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

public abstract class ApiClient implements RemoteApi {

    /**
     * The ApiService that requests go through. Nothing in this class assigns it, so it must be set
     * before any method that reaches it runs, or that method throws NullPointerException.
     */
    protected ApiService service;
    protected String token;
    /**
     * Used by PostRequestBuilder when posts become JSON, by addProfilePicture to read the
     * attachment uri, and by skipLogin and signUp to read Settings.Secure.ANDROID_ID.
     */
    protected ContentResolver contentResolver;
    protected int timeoutMillis = 120 * 1000;

    /**
     * Protected, so instances come from subclasses. It stores the token and resolver and creates
     * no service.
     */
    protected ApiClient(String token, ContentResolver contentResolver) {
        this.token = token;
        this.contentResolver = contentResolver;
    }

    /**
     * Builds the Authorization value by plain concatenation, so "abc" becomes "Bearer abc" and a
     * null token becomes "Bearer null" rather than failing. The parameter shadows the token field,
     * so only the argument is used.
     */
    private String withBearer(String token) {
        return "Bearer " + token;
    }

    /**
     * Re-parses the string form of the array into a new JSONArray before wrapping it as
     * application/json in UTF-8. If that parse throws JSONException, the stack trace is printed
     * and null is returned, and every caller passes that null body straight to service.
     */
    private RequestBody toJsonBody(JSONArray jsonElement) {
        try {
            // String.valueOf turns a null argument into the text "null", which does not parse as
            // an array, so a null input also ends in the null return.
            JSONArray parsed = new JSONArray(String.valueOf(jsonElement));
            // OkHttp encodes the string with the charset named in the media type, so the body goes
            // out as UTF-8 bytes.
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parsed.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same as the JSONArray overload, for objects. It returns null when re-parsing the
     * object's string form fails.
     */
    private RequestBody toJsonBody(JSONObject jsonElement) {
        try {
            // As with the array overload, a null object becomes the text "null", fails to parse
            // and yields null.
            JSONObject parsed = new JSONObject(String.valueOf(jsonElement));
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parsed.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For id 7 and idList [3, 5] the body is {"idGuest": 7, "postIds": [3, 5]}. org.json's put
     * drops a key whose value is null, so a null id leaves idGuest out instead of sending null.
     */
    @Override
    public Observable<ResponseBean> cancelGuestPosts(List<Integer> idList, String eventType, Integer id) {

        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idGuest", id);
            JSONArray array = new JSONArray();
            // A null idList throws NullPointerException here, which the JSONException handler does
            // not catch. An empty list sends "postIds": [] and duplicates are sent as given, in
            // list order.
            for (Integer item : idList) {
                array.put(item);
            }
            gsonObject.put("postIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.cancelGuestPosts(toJsonBody(gsonObject), withBearer(eventType));
    }

    @Override
    public Observable<ResponseBean> togglePostPaused(Integer groupId, String token) {
        // groupId.toString() throws NullPointerException for a null id before any request is
        // built. Otherwise the id reaches the service as a string.
        return service.isPostPaused(groupId.toString(), withBearer(token));
    }

    /**
     * userId goes both into the idGuest key and to the service as a separate argument. The group's
     * own id, name and type are copied as they are.
     */
    @Override
    public Observable<ResponseBean> createGuestGroup(GroupBean group, Integer userId, String token) {

        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idGroup", group.getId());
            gsonObject.put("groupName", group.getGroupName());
            gsonObject.put("idGuest", userId);
            gsonObject.put("type", group.getType());
            if (group.getMemberBeans() != null) {
                JSONArray array = new JSONArray();
                for (MemberBean item : group.getMemberBeans()) {
                    // Each MemberBean is serialized by a new Gson and parsed back, so the keys are
                    // Gson's field names for that bean. If a member's JSON fails to parse, the
                    // catch leaves the object with the keys put so far and without memberBeans,
                    // and the request is still sent.
                    array.put(new JSONObject(new Gson().toJson(item)));
                }
                gsonObject.put("memberBeans", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.createGuestGroup(userId, toJsonBody(gsonObject), withBearer(token));
    }

    /**
     * Sends idGuest plus six service flags. addServices builds the same flags under idUser for a
     * different endpoint. The Facebook flag goes out under the key isFaceBook, not the getter's
     * spelling.
     */
    @Override
    public Observable<ResponseBean> addGuestServices(Services services, Integer userid, String token) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("idGuest", userid);
            jsonObject.put("isPhoneCall", services.isPhoneCall());
            jsonObject.put("isEmail", services.isEmail());
            jsonObject.put("isSms", services.isSms());
            jsonObject.put("isFaceBook", services.isFacebook());
            jsonObject.put("isWhatsapp", services.isWhatsapp());
            jsonObject.put("isTelegram", services.isTelegram());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.addGuestServices(toJsonBody(jsonObject), withBearer(token));
    }

    /**
     * Only the new group name goes in the body. userId travels as a string argument, and this
     * service call takes the Authorization value before the body.
     */
    @Override
    public Observable<GroupBean> duplicateGroup(Integer userId, String token, String groupName) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("groupName", groupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.duplicateGroup(userId.toString(), withBearer(token), toJsonBody(jsonObject));
    }

    /**
     * Adds each attachment's prebuilt part in list order. No type is set, so OkHttp's default
     * multipart/mixed applies. An empty list makes build() throw IllegalStateException, because a
     * multipart body needs at least one part.
     */
    @Override
    public Observable<ResponseBean> uploadFiles(String token, List<Attach> attachments, Integer postId, Integer historyStatus, Integer typeId) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        for (Attach a : attachments) {
            multipartBuilder.addPart(a.getPart());
        }
        MultipartBody multipartBody = multipartBuilder.build();
        return service.uploadFiles(token, multipartBody, postId, historyStatus, typeId);
    }

    @Override
    public Observable<AddEmailResponse> addEmail(String email, Integer userId, String code) {
        JSONObject gsonObject = new JSONObject();
        try {
            gsonObject.put("idUser", userId);
            gsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.addEmail(toJsonBody(gsonObject), withBearer(code));
    }

    @Override
    public Observable<PostsResponse> scheduleWhatsappBatch(List<Post> posts, Integer userId, Integer accountId, String token, String deviceId) {

        // Each post is built without its post id, as in savePostRemote. The body is built before
        // the empty check, so an empty list still produces "[]" before the stub is returned.
        JSONArray gsonArray = new JSONArray();

        for (Post item : posts) {
            gsonArray.put(PostRequestBuilder.buildWithoutPostId(contentResolver, item, userId, accountId, deviceId));
        }

        RequestBody body = toJsonBody(gsonArray);
        String bearerToken = withBearer(token);
        // The stub emits one new PostsResponse and completes. It stands in for a server reply
        // whenever no request is made.
        Observable<PostsResponse> stub = Observable.just(new PostsResponse());

        if(posts.isEmpty()){
            return stub;
        }

        // The batch endpoint is only used for post types 4 and 6
        int type = posts.get(0).getTypeId();
        // Only the first post's type decides. For posts of types [6, 1] the whole batch, including
        // the type-1 post, goes to the batch endpoint, and for [1, 6] none of it is sent and the
        // stub is returned.
        if(type == 4 || type == 6) {
            return service.scheduleWhatsappBatch(body, bearerToken);
        } else {
            return stub;
        }
    }

    @Override
    public Observable<ResponseBean> toggleUserService(Integer postType, Integer postId, String token) {
        // Switching on an Integer unboxes it, so a null postType throws NullPointerException.
        // Types 4 and 6 share the WhatsApp endpoint. Type 7 and any unlisted type return null, not a
        // stub, so callers must check for null.
        switch (postType) {
            case 1:
                // In every branch postId.toString() throws NullPointerException for a null postId
                // before the service is called.
                return service.getFacebookService(postId.toString(), withBearer(token));
            case 2:
                return service.getEmailService(postId.toString(), withBearer(token));
            case 3:
                return service.getSmsService(postId.toString(), withBearer(token));
            case 4:
            case 6:
                return service.getWhatsappService(postId.toString(), withBearer(token));
            case 5:
                return service.getPhoneCallService(postId.toString(), withBearer(token));
            case 8:
                return service.getTelegramService(postId.toString(), withBearer(token));
            case 9:
                return service.getMessengerService(postId.toString(), withBearer(token));
            default:
                return null;
        }
    }

    @Override
    public Observable<ResponseBean> updateFacebookToken(String fbToken, String postId, Integer postTypeId, String authToken) {
        JSONObject gsonObject = new JSONObject();
        try {
            gsonObject.put("userId", postTypeId);
            gsonObject.put("token", fbToken);
            gsonObject.put("fbId", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.updateFacebookToken(toJsonBody(gsonObject), withBearer(authToken));
    }

    @Override
    public Observable<ResponseBean> sendScheduledPost(Integer id, String token) {
        return service.sendScheduledPost(id.toString(), withBearer(token));
    }

    @Override
    public Observable<SignUpResponse> loginWithFacebook(FaceBookSignInParam params) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("userId", params.getUserId());
            gsonObject.put("accessToken", params.getFbAccessToken());
            gsonObject.put("token", params.getPushToken());
            gsonObject.put("IOS", false);
            // The version code 527 is hardcoded here and in updatePushTokenUser, updatePushTokenGuest,
            // login, loginWithGmail and signUp. Change all six together.
            gsonObject.put("appVersionCode", 527);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.facebookLogin(toJsonBody(gsonObject));
    }

    @Override
    public Observable<PostResponse> updatePostDetails(Post post, Integer userId, Integer accountId, String token, String deviceId) {

        // The body is built before the switch, so PostRequestBuilder runs even when the type ends
        // at the stub and nothing is sent.
        RequestBody body = toJsonBody(
                PostRequestBuilder.buildWithPostId(contentResolver, post, userId, accountId, deviceId));

        String bearerToken = withBearer(token);
        Observable<PostResponse> stub = Observable.just(new PostResponse());

        // Types 4 and 6 share the WhatsApp endpoint. Type 7 and unlisted types fall through to the
        // stub below, and no request is made. This body comes from buildWithPostId; savePostRemote
        // uses buildWithoutPostId.
        switch (post.getTypeId()) {
            case 1:
                return service.editScheduledFacebook(body, bearerToken);
            case 2:
                return service.editScheduledEmail(body, bearerToken);
            case 3:
                return service.editScheduledSms(body, bearerToken);
            case 4:
            case 6:
                return service.editScheduledWhatsapp(body, bearerToken);
            case 5:
                return service.editScheduledPhoneCall(body, bearerToken);
            case 8:
                return service.editScheduledTelegram(body, bearerToken);
            case 9:
                return service.editScheduledMessenger(body, bearerToken);
        }
        return stub;
    }


    @Override
    public Observable<ResponseBean> updatePushTokenUser(int userId, String token, String pushToken) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("token", pushToken);
            gsonObject.put("appVersionCode", 527);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service.updateUserPushToken(userId, withBearer(token), toJsonBody(gsonObject));
    }

    @Override
    public Observable<ResponseBean> addProfilePicture(Attach attach, Integer userId, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idUser", userId);
            gsonObject.put("extension", attach.getExtension());
            // The string FileUtils.readUriBase64 returns for the attachment uri goes into the file
            // key, so the picture travels inside the JSON rather than as a multipart part. If that
            // string is null, put drops the key.
            gsonObject.put("file", FileUtils.readUriBase64(contentResolver, attach.getUri()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.addProfilePicture(toJsonBody(gsonObject), withBearer(token));
    }

    /**
     * accountId is sent as a string and statusId as a primitive int. A null accountId throws on
     * toString.
     */
    @Override
    public Observable<PostsResponse> fetchUserPosts(Integer accountId, int statusId, String token) {
        return service.getUserPosts(accountId.toString(), statusId, withBearer(token));
    }

    @Override
    public Observable<ResponseBean> updatePushTokenGuest(int userId, String token, String pushToken) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("token", pushToken);
            gsonObject.put("appVersionCode", 527);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service.updateGuestPushToken(userId, withBearer(token), toJsonBody(gsonObject));
    }

    @Override
    public Observable<ResponseBean> cancelPosts(List<Integer> idList, String token, Integer userId) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idUser", userId);
            JSONArray array = new JSONArray();
            for (Integer item : idList) {
                array.put(item);
            }
            gsonObject.put("postIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.cancelPosts(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<DeleteEmailsResponse> deleteEmails(List<Integer> idList, Integer postId, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idUser", postId);
            JSONArray array = new JSONArray();
            for (Integer item : idList) {
                array.put(item);
            }
            gsonObject.put("emailIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.deleteEmails(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<SignUpResponse> login(SignUpParam params) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("email", params.getEmail());
            jsonObject.put("password", params.getPassword());
            jsonObject.put("token", params.getPushToken());
            jsonObject.put("IOS", false);
            jsonObject.put("appVersionCode", 527);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.login(toJsonBody(jsonObject));
    }

    @Override
    public Observable<ResponseBean> deleteGroup(Integer postId, String token) {
        return service.deleteGroup(postId.toString(), withBearer(token));
    }

    @Override
    public Observable<SignUpResponse> loginWithGmail(GmailSignInParam params) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idToken", params.getIdToken());
            gsonObject.put("token", params.getPushToken());
            gsonObject.put("appVersionCode", 527);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.googleLogin(toJsonBody(gsonObject));
    }

    @Override
    public Observable<ResponseBean> makeEmailDefault(Integer emailId, Integer userId, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("emailId", emailId);
            gsonObject.put("idUser", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.makeEmailDefault(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<ResponseBean> signOutUser(Integer emailId, String token) {
        return service.signOutUser(emailId.toString(), withBearer(token));
    }

    @Override
    public Observable<PostsResponse> fetchGuestPosts(Integer accountId, int statusId, String token) {
        return service.getGuestPosts(accountId.toString(), statusId, withBearer(token));
    }

    @Override
    public Observable<ResponseBean> sendResetCode(String email) {
        return service.forgetPassword(email);
    }

    @Override
    public Observable<ResponseBean> checkEmail(String email) {
        return service.checkEmail(email);
    }

    @Override
    public Observable<PostResponse> fetchPostDetail(Integer accountId, Integer postId, String authToken) {
        return service.getPostById(accountId, postId, withBearer(authToken));
    }

    @Override
    public Observable<Response<Void>> logoutDevice(int id, String token, String deviceId) {
        return service.registerUserPushToken(id, withBearer(token), deviceId);
    }

    @Override
    public Observable<UserSubscription> subscribeWithFiles(int userId, String token, ArrayList<OrderVerifyParam> params) {
        JSONArray array = new JSONArray();

        for (OrderVerifyParam param : params) {
            JSONObject gsonObject = new JSONObject();

            try {
                gsonObject.put("sku", param.getSku());
                gsonObject.put("token", param.getToken());
                gsonObject.put("code", param.getCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

            array.put(gsonObject);
        }

        FileLogger.skip(String.format("API :: Validating user subscription: userId: %s, userToken: %s, subscriptions: %s", userId, "***",
                array));

        return service.validateUserSubscriptions(userId, withBearer(token), toJsonBody(array));

    }

    @Override
    public Observable<ResponseBean> toggleGuestService(Integer postType, Integer postId, String token) {
        // The same dispatch as toggleUserService, on the guest endpoints. A null postType throws on
        // unboxing, 4 and 6 share the WhatsApp endpoint, and unlisted types return null.
        switch (postType) {
            case 1:
                return service.getGuestFacebookService(postId.toString(), withBearer(token));
            case 2:
                return service.getGuestEmailService(postId.toString(), withBearer(token));
            case 3:
                return service.getGuestSmsService(postId.toString(), withBearer(token));
            case 4:
            case 6:
                return service.getGuestWhatsappService(postId.toString(), withBearer(token));
            case 5:
                return service.getGuestPhoneCallService(postId.toString(), withBearer(token));
            case 8:
                return service.getGuestTelegramService(postId.toString(), withBearer(token));
            case 9:
                return service.getGuestMessengerService(postId.toString(), withBearer(token));
            default:
                return null;
        }
    }

    @Override
    public Observable<GroupBean> starGroup(Integer groupId, String token) {
        return service.starGroup(groupId, withBearer(token));
    }

    @Override
    public Observable<PostHistoryResponse> fetchPostHistory(Integer accountId, String token, String deviceId) {
        return service.getPostHistory(accountId, token, withBearer(deviceId));
    }

    @Override
    public Observable<Response<Void>> removeDevice(int id, String token, String deviceId) {
        return service.registerGuestPushToken(id, withBearer(token), deviceId);
    }

    @Override
    public Observable<SkipLoginResponse> skipLogin(SkipLoginParam param) {

        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("IOS", false);
            gsonObject.put("ios", false);
            gsonObject.put("token", param.getPushToken());
            // The ANDROID_ID is read through the shared resolver. If it comes back null, put drops
            // deviceId.
            gsonObject.put("deviceId", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.skipLogin(toJsonBody(gsonObject));

    }

    @Override
    public Observable<ResponseBean> deleteUser(int userId, String authToken) {
        return service.deleteUser(userId, withBearer(authToken));
    }

    @Override
    public Observable<UserSubscription> getUserSubscription(int userId, String authToken) {
        return service.getUserSubscription(userId, withBearer(authToken));
    }

    @Override
    public Observable<ResponseBean> editGroupType(GroupBean group, Integer groupType, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("groupName", group.getGroupName());
            gsonObject.put("groupType", groupType);
            gsonObject.put("idGroup", group.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.editGroupType(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<ResponseBean> signOutGuest(Integer postId, String authToken) {
        return service.signOutGuest(postId.toString(), withBearer(authToken));
    }

    @Override
    public Observable<ResponseBean> addServices(Services services, Integer userId, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idUser", userId);
            gsonObject.put("isPhoneCall", services.isPhoneCall());
            gsonObject.put("isEmail", services.isEmail());
            gsonObject.put("isSms", services.isSms());
            gsonObject.put("isFaceBook", services.isFacebook());
            gsonObject.put("isWhatsapp", services.isWhatsapp());
            gsonObject.put("isTelegram", services.isTelegram());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.addServices(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<ResponseBean> postLog(int userId, int postId, String recipient, String emailTransport, String carrierName, String carrierManufacturer,
                                      String carrierModel, String carrierVersion, long exitTime) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("userId", userId);
            gsonObject.put("postId", postId);
            gsonObject.put("eventName", recipient);
            gsonObject.put("reason", emailTransport);
            gsonObject.put("manufacturer", carrierName);
            gsonObject.put("device", carrierManufacturer);
            gsonObject.put("deviceSoftware", carrierModel);
            gsonObject.put("appVersion", carrierVersion);
            gsonObject.put("eventTime", exitTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return service.postLogs(toJsonBody(gsonObject));
    }

    @Override
    public Observable<Post> addPostStatusHistory(Integer accountId, Integer postId, Long sendingStartDate, Long sendingEndDate, int historyStatus,
                                       Long nextPostDate, String postStatus, Integer repetitions, String token) {
        JSONObject gsonObject = new JSONObject();

        // Unlike most methods here, a JSONException in this block is swallowed without printing
        // anything.
        try {
            gsonObject.put("postId", postId);
            gsonObject.put("historyStatus", historyStatus);
            gsonObject.put("sendingStartDate", sendingStartDate);
            gsonObject.put("sendingEndDate", sendingEndDate);
            if (nextPostDate != null) {
                gsonObject.put("nextPostDate", nextPostDate);
            }
            if (postStatus != null) {
                gsonObject.put("postStatus", postStatus);
            }
            if (repetitions != null) {
                gsonObject.put("repetitions", repetitions);
            }
        } catch (JSONException e) {
        }

        // accountId and postId also go to the service as separate arguments, and postId sits in
        // the body as well.
        return service.addPostStatusHistory(accountId, postId, toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<AddEmailResponse> verifyEmail(String email, Integer emailId, Integer userId, String token) {
        // The body holds idUser, code and emailId. Any null argument drops its key.
        JSONObject gsonObject = new JSONObject();
        try {
            gsonObject.put("idUser", userId);
            gsonObject.put("code", email);
            gsonObject.put("emailId", emailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.verifyEmail(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<PostResponse> savePostRemote(Post post, Integer userId, Integer accountId, String token, String deviceId) {
        // As in updatePostDetails, the body is built before the switch, so PostRequestBuilder runs
        // even for types that end at the stub.
        RequestBody body = toJsonBody(
                PostRequestBuilder.buildWithoutPostId(contentResolver, post, userId, accountId, deviceId));

        String bearerToken = withBearer(token);
        Observable<PostResponse> stub = Observable.just(new PostResponse());

        // The same routing as updatePostDetails, but the body is built without the post id. Unlisted
        // types return the stub without calling the service.
        switch (post.getTypeId()) {
            case 1:
                return service.scheduleFacebook(body, bearerToken);
            case 2:
                return service.scheduleEmail(body, bearerToken);
            case 3:
                return service.scheduleSms(body, bearerToken);
            case 4:
            case 6:
                return service.scheduleWhatsapp(body, bearerToken);
            case 5:
                return service.schedulePhoneCall(body, bearerToken);
            case 8:
                return service.scheduleTelegram(body, bearerToken);
            case 9:
                return service.scheduleMessenger(body, bearerToken);
        }
        return stub;
    }

    @Override
    public Observable<ResponseBean> createGroup(GroupBean group, Integer userId, String token) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idGroup", group.getId());
            gsonObject.put("groupName", group.getGroupName());
            gsonObject.put("idUser", userId);
            gsonObject.put("type", group.getType());
            // The same member handling as createGuestGroup: a null list omits the key, and an empty
            // list sends [].
            if (group.getMemberBeans() != null) {
                JSONArray array = new JSONArray();
                for (MemberBean item : group.getMemberBeans()) {
                    // The Gson round trip matches createGuestGroup's, so a member that fails to
                    // parse ends the block early and leaves memberBeans out.
                    array.put(new JSONObject(new Gson().toJson(item)));
                }
                gsonObject.put("memberBeans", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.createGroup(toJsonBody(gsonObject), withBearer(token));
    }

    @Override
    public Observable<SignUpResponse> signUp(SignUpParam params) {

        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("name", params.getName());
            gsonObject.put("email", params.getEmail());
            gsonObject.put("password", params.getPassword());
            gsonObject.put("repeatedPassword", params.getRepeatedPassword());
            gsonObject.put("token", params.getPushToken());
            gsonObject.put("IOS", false);
            gsonObject.put("ios", false);
            gsonObject.put("appVersionCode", 527);
            gsonObject.put("deviceId", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.signUp(toJsonBody(gsonObject));
    }

    @Override
    public Observable<ProfileResponse2> fetchProfile(int userId, String token, String sku, String orderId, String purchaseToken, String code) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("sku", sku);
            gsonObject.put("orderId", orderId);
            gsonObject.put("token", purchaseToken);
            gsonObject.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in subscribeWithFiles, the auth token is masked as "***" and the body object is
        // logged in full.
        FileLogger.skip(String.format("API :: Validating user subscription: userId: %s, userToken: %s, subscriptions: %s",
                userId,
                "***", gsonObject));

        return service.validateSubscription(userId, withBearer(token), toJsonBody(gsonObject));

    }

    @Override
    public Observable<ResponseBean> editUserName(String userName, Integer userId, String userToken) {
        JSONObject gsonObject = new JSONObject();
        try {
            gsonObject.put("idUser", userId);
            gsonObject.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return service.editUserName(toJsonBody(gsonObject), withBearer(userToken));
    }

    @Override
    public Observable<ResponseBean> removePosts(List<Integer> idList, String s, Integer groupId) {
        JSONObject gsonObject = new JSONObject();

        try {
            gsonObject.put("idUser", groupId);
            JSONArray array = new JSONArray();
            for (Integer item : idList) {
                array.put(item);
            }
            gsonObject.put("postIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.removePost(toJsonBody(gsonObject), withBearer(s));
    }

    @Override
    public Observable<List<Post>> updatePosts(String token, List<Settings2> settings) {


        JSONArray array = new JSONArray();

        for (Settings2 item : settings) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("postId", item.getPostId());
                // toUpperCase(Locale.ROOT) keeps the sent status string independent of the
                // device language.
                if(item.getPostStatus() != null) jsonObject.put("postStatus", item.getPostStatus().toUpperCase(Locale.ROOT));
                jsonObject.put("scheduleTime", item.getScheduleTime());
                jsonObject.put("repetitions", item.getRepetitions());
            } catch (Exception e) {
            }
            array.put(jsonObject);
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("posts", array);
        } catch (JSONException e) {
        }

        // Here the Authorization value is the first argument and the body the second.
        return service.updatePosts(withBearer(token), toJsonBody(jsonObject));
    }

    @Override
    public Observable<ResponseBean> cancelScheduledPostEvent(Integer type, String authToken) {
        return service.cancelScheduledPostEvent(type.toString(), withBearer(authToken));
    }

}
