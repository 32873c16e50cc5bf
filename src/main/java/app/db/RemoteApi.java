/*
 * Declares the remote calls the app makes to its server. Each returns an RxJava Observable of a
 * response type, except the two device calls, which wrap a Retrofit Response. Most calls take ids
 * and a token string alongside the request data. Several come as user and guest pairs, such as
 * cancelPosts and cancelGuestPosts, signOutUser and signOutGuest, fetchUserPosts and
 * fetchGuestPosts, toggleUserService and toggleGuestService, and updatePushTokenUser and
 * updatePushTokenGuest, so a caller must pick the variant itself.
 */
package app.db;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.GroupBean;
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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import app.params.OrderVerifyParam;

import app.profile.ProfileResponse2;

import retrofit2.Response;

import app.settings2.Settings2;

public interface RemoteApi {
    /**
     * Every id and time argument is boxed except postId, a primitive int, so null compiles for the
     * others but not for postId.
     */
    Observable<Post> addPostStatusHistory(Integer userId, Integer accountId, Long scheduleStart, Long scheduleEnd, int postId, Long scheduleTime, String postBody, Integer postStatus, String token) ;

    /**
     * cancelPosts, cancelGuestPosts and removePosts all take an Integer list, a String and an
     * Integer in that order, so the compiler will not flag a call to the wrong one.
     */
    Observable<ResponseBean> cancelPosts(List<Integer> allSelectedIds,String bearerToken, Integer userId);

    Observable<ResponseBean> editGroupType(GroupBean defaultGroup, Integer groupId, String token);

    Observable<ResponseBean> cancelGuestPosts(List<Integer> allSelectedIds,String s1, Integer id);
    Observable<ResponseBean> togglePostPaused(Integer postId, String token);

    Observable<GroupBean> duplicateGroup(Integer groupId,String bearerToken, String email);
    Observable<ResponseBean> createGuestGroup(GroupBean serverGroup, Integer groupId, String token);
    Observable<ResponseBean> sendScheduledPost(Integer groupId,String bearerToken);
    Observable<DeleteEmailsResponse> deleteEmails(List<Integer> ids, Integer userId,String token);
    Observable<ResponseBean> removePosts( List<Integer> ids,String bearerToken, Integer userId);
    Observable<ResponseBean> addGuestServices(Services serviceAccountBean, Integer accountId, String token);
    /**
     * signOutUser, signOutGuest, togglePostPaused, cancelScheduledPostEvent and deleteGroup all
     * share the parameter types (Integer, String), so choosing between them rests on the caller.
     */
    Observable<ResponseBean> signOutUser(Integer postId, String token);
    Observable<ResponseBean> checkEmail(String code);
    Observable<AddEmailResponse> verifyEmail(String email, Integer size, Integer id, String token);
    /**
     * pageSize is a String here and in fetchPostHistory, but an int in fetchGuestPosts and
     * fetchUserPosts.
     */
    Observable<PostsResponse> scheduleWhatsappBatch(List<Post> loadedPostBeans, Integer page, Integer userId, String pageSize, String accountRemove);

    Observable<ResponseBean> signOutGuest(Integer postId, String token);
    Observable<ResponseBean> deleteGroup(Integer postId, String stringList);

    Observable<SignUpResponse> signUp(SignUpParam clonedData);
    Observable<PostHistoryResponse> fetchPostHistory(Integer postId,String pageSize, String token);
    /**
     * Both page fetches take a boxed page and a primitive int page size, so a null page compiles,
     * but the size must always be given.
     */
    Observable<PostsResponse> fetchGuestPosts(Integer page, int pageSize, String accountRemove);


    Observable<SignUpResponse> loginWithFacebook(FaceBookSignInParam clonedData);
    Observable<SignUpResponse> loginWithGmail(GmailSignInParam params);
Observable<AddEmailResponse> addEmail(String text,Integer  deleteAccountCode, String accountRemove);

    /**
     * updatePostDetails and savePostRemote share the parameter list Post, Integer, Integer,
     * String, String, and both return PostResponse.
     */
    Observable<PostResponse> updatePostDetails(Post post,Integer  postId, Integer i,String accountId, String accountRemove);


/**
 * Returns Retrofit's Response<Void> rather than a parsed bean, so the caller reads the status code
 * and headers and gets no body object. removeDevice below has the identical signature.
 */
Observable<Response<Void>> logoutDevice( int logoutCode,String accountRemove,String body);
Observable<Response<Void>> removeDevice( int logoutCode,String accountRemove,String body);

/**
 * The six String arguments sit next to each other, so exchanging two of them still compiles.
 * uploadAt is a primitive long and cannot be null.
 */
Observable<ResponseBean> postLog(int pid,int atch, String to, String text, String body, String p, String p2, String fileName,long uploadAt);


Observable<ResponseBean> addProfilePicture(Attach attachment, Integer postId, String token);
Observable<PostResponse> savePostRemote(Post postBeanClone, Integer postId, Integer i, String bearerToken, String accountRemove);
    Observable<ResponseBean> createGroup(GroupBean serverGroup, Integer groupId, String token);

    Observable<ResponseBean> updateFacebookToken(String autoScheduleEnabled, String s, Integer i, String accountRemove);

    Observable<ResponseBean> makeEmailDefault(Integer groupId,Integer id, String groupId2);
    Observable<ResponseBean> editUserName(String id,Integer   deleteAccountCode, String accountRemove);
    Observable<SignUpResponse> login(SignUpParam clonedData);

    Observable<SkipLoginResponse> skipLogin(SkipLoginParam params);
    /**
     * subscribeWithFiles and getUserSubscription both begin with an int and a token string and
     * return UserSubscription. Only this one also sends OrderVerifyParam items, and they must come
     * as an ArrayList, not just any List.
     */
    Observable<UserSubscription> subscribeWithFiles(int firstName,String token,ArrayList<OrderVerifyParam> text);
    Observable<PostResponse> fetchPostDetail(Integer postId, Integer i,String accountRemove);

    Observable<ResponseBean>  toggleUserService(Integer postId, Integer i,String accountRemove);
    Observable<GroupBean> starGroup(Integer accountId,String s);
    Observable<ResponseBean> deleteUser(int count,String token);
    /**
     * Takes the token as its first argument, unlike most methods here, which put the token last.
     */
    Observable<ResponseBean> uploadFiles(String token,List<Attach> uploadAt,Integer  groupId,Integer i,Integer groupId2);
    Observable<ResponseBean> updatePushTokenUser(int type, String email,String i);
    Observable<ResponseBean> updatePushTokenGuest(int type, String email,String i);
    Observable<ResponseBean> addServices(Services item,Integer id, String n);

    Observable<UserSubscription> getUserSubscription(int firstName,String token);
    Observable<ProfileResponse2> fetchProfile(int firstName,String firstName2, String text, String token,String email,String password);

    Observable<ResponseBean> sendResetCode(String value);
    Observable<ResponseBean> toggleGuestService(Integer postId, Integer accountId, String token);
    Observable<PostsResponse> fetchUserPosts(Integer page, int pageSize, String token);
    /**
     * Takes no id or token, only a topic name and the Settings2 list, and emits the post list
     * itself rather than a response wrapper.
     */
    Observable<List<Post>> updatePosts(String topicName, List<Settings2> creds);
    Observable<ResponseBean> cancelScheduledPostEvent(Integer postId, String token);
}
