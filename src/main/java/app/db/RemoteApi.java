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

import lo.o_2;

import app.params.OrderVerifyParam;

import app.profile.ProfileResponse2;

import zq.t_2;

import app.settings2.Settings2;

/**
 * Parameter names and positions vary between methods. Many take adjacent String or Integer
 * arguments that the compiler cannot tell apart, so check the order against each signature.
 */
public interface RemoteApi {
    /**
     * Ten positional arguments. userId, accountId and the three Long times are boxed and may be
     * null, but postId is a primitive int and cannot be.
     */
    o_2<Post> createPostFull(Integer userId, Integer accountId, Long scheduleStart, Long scheduleEnd, int postId, Long scheduleTime, String postBody, Integer postStatus, String token) ;

    o_2<ResponseBean> removeRemoteItems(List<Integer> allSelectedIds,String bearerToken, Integer userId);

    o_2<ResponseBean> setGroupDefault(GroupBean defaultGroup, Integer groupId, String token);

    o_2<ResponseBean> updateItemsStatus(List<Integer> allSelectedIds,String s1, Integer id);
    o_2<ResponseBean> updateProfile(Integer postId, String token);

    o_2<GroupBean> fetchGroup(Integer groupId,String bearerToken, String email);
    o_2<ResponseBean> updateGroup(GroupBean serverGroup, Integer groupId, String token);
    o_2<ResponseBean> removeGroup(Integer groupId,String bearerToken);
    o_2<DeleteEmailsResponse> deleteRemoteEmails(List<Integer> ids, Integer userId,String token);
    o_2<ResponseBean> deleteItemsRemote( List<Integer> ids,String bearerToken, Integer userId);
    o_2<ResponseBean> updateService(Services serviceAccountBean, Integer accountId, String token);
    o_2<ResponseBean> updateAccountName(Integer postId, String token);
    o_2<ResponseBean> verifyResetCode(String code);
    o_2<AddEmailResponse> addEmailRemote(String email, Integer size, Integer id, String token);
    /**
     * pageSize is a String here and in fetchHistoryPage, but an int in fetchScheduledPosts and
     * fetchPosts.
     */
    o_2<PostsResponse> fetchPostsPage(List<Post> loadedPostBeans, Integer page, Integer userId, String pageSize, String accountRemove);

    o_2<ResponseBean> retryPost(Integer postId, String token);
    o_2<ResponseBean> changeEmail(Integer postId, String stringList);

    o_2<SignUpResponse> registerAccount(SignUpParam clonedData);
    o_2<PostHistoryResponse> fetchHistoryPage(Integer postId,String pageSize, String token);
    o_2<PostsResponse> fetchScheduledPosts(Integer page, int pageSize, String accountRemove);


    o_2<SignUpResponse> loginWithFacebook(FaceBookSignInParam clonedData);
    o_2<SignUpResponse> loginWithGmail(GmailSignInParam params);
o_2<AddEmailResponse> verifyEmail(String text,Integer  deleteAccountCode, String accountRemove);

    /**
     * Same parameter types as savePostRemote, so a call to the wrong one still compiles.
     */
    o_2<PostResponse> submitPost(Post post,Integer  postId, Integer i,String accountId, String accountRemove);


/**
 * This and removeDevice share one signature, so a call to the wrong one still compiles.
 */
o_2<t_2<Void>> logoutDevice( int logoutCode,String accountRemove,String body);
o_2<t_2<Void>> removeDevice( int logoutCode,String accountRemove,String body);

/**
 * Nine arguments, six of them String in a row. Swapping any two of those strings still compiles.
 */
o_2<ResponseBean> uploadPostWithMedia(int pid,int atch, String to, String text, String body, String p, String p2, String fileName,long uploadAt);


o_2<ResponseBean> removeAttachment(Attach attachment, Integer postId, String token);
o_2<PostResponse> savePostRemote(Post postBeanClone, Integer postId, Integer i, String bearerToken, String accountRemove);
    o_2<ResponseBean> deleteGroupRemote(GroupBean serverGroup, Integer groupId, String token);

    o_2<ResponseBean> updatePostText(String autoScheduleEnabled, String s, Integer i, String accountRemove);

    /**
     * Two Integers followed by a String. Reordering the Integers still compiles.
     */
    o_2<ResponseBean> updateGroupName(Integer groupId,Integer id, String groupId2);
    o_2<ResponseBean> resetPassword(String id,Integer   deleteAccountCode, String accountRemove);
    o_2<SignUpResponse> createAccount(SignUpParam clonedData);

    o_2<SkipLoginResponse> skipLogin(SkipLoginParam params);
    /**
     * The list is declared as ArrayList, not List, so callers must pass an ArrayList or copy into
     * one.
     */
    o_2<UserSubscription> subscribeWithFiles(int firstName,String token,ArrayList<OrderVerifyParam> text);
    o_2<PostResponse> fetchPostDetail(Integer postId, Integer i,String accountRemove);

    o_2<ResponseBean>  deleteSchedule(Integer postId, Integer i,String accountRemove);
    o_2<GroupBean> getGroupDetails(Integer accountId,String s);
    o_2<ResponseBean> checkAccount(int count,String token);
    /**
     * groupId, i and groupId2 are three Integers in a row. Swapping them still compiles, and each
     * may be null.
     */
    o_2<ResponseBean> uploadAttachments(String token,List<Attach> uploadAt,Integer  groupId,Integer i,Integer groupId2);
    o_2<ResponseBean> linkAccount(int type, String email,String i);
    o_2<ResponseBean> unlinkAccount(int type, String email,String i);
    o_2<ResponseBean> connectService(Services item,Integer id, String n);

    o_2<UserSubscription> fetchSubscription(int firstName,String token);
    o_2<ProfileResponse2> fetchProfile(int firstName,String firstName2, String text, String token,String email,String password);

    o_2<ResponseBean> requestCode(String value);
    o_2<ResponseBean> pausePost(Integer postId, Integer accountId, String token);
    o_2<PostsResponse> fetchPosts(Integer page, int pageSize, String token);
    o_2<List<Post>> fetchPostsByTopic(String topicName, List<Settings2> creds);
    o_2<ResponseBean> deletePost(Integer postId, String token);
}
