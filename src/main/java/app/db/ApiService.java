package app.db;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;
import com.teldabex.sqedit.model.params.FaceBookSignInParam;
import com.teldabex.sqedit.model.params.GmailSignInParam;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.params.SkipLoginParam;
import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.DeleteEmailsResponse;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import app.callback.ScheduleJob;

import app.schedule2.TimeSlot;

import app.settings2.Settings2;

/**
 * Service interface for API requests across app.
 */
public interface ApiService {

    /**
     * Takes a long id, as fetchPost does, while cancelPost, fetchPostGroups and markPostSent take
     * int ids. Ids outside the int range can only be passed to the long variants.
     */
    Observable<Post> fetchPostById(long postId);

    Observable<Map<String, List<Post>>> fetchZaltaBex();

    Observable<List<Post>> loadScheduledPosts(List<Settings2> scheduledPost);

    Observable<ResponseBean> updatePostRemote(Post post);
    Observable<List<Contact>> fetchContacts();


    Observable<AddEmailResponse> addEmailAccount(String emailAddress);

    Observable<SignUpResponse> signInWithGmail(GmailSignInParam gmailSignInParam);

    Observable<ResponseBean> updateAccountRemote(int accountId, String profileUpdateStatus, String name);

    Observable<ResponseBean> getUserInfo();

    /**
     * postId is an int here, so a long id must be narrowed before this call.
     */
    Observable<ResponseBean> cancelPost(int postId);

    Observable<List<PostHistory>> fetchPostHistory(Post post);

    Observable<AddEmailResponse> addEmail(String email, int id, String account);

    Observable<List<String>> fetchTokens();

    void setToken(String authToken);

    void setPostFlag(Post item, boolean replyToUnread);

    Observable<SignUpResponse> signInWithFacebook(FaceBookSignInParam faceBookSignInParam);

    Observable<Post> fetchPost(long fullId);

    void setAccountEnabled(int isEnabled, boolean available);

    Observable<SkipLoginResponse> skipLogin(SkipLoginParam skipLoginParam);

    void logout();

    void submitJob(ScheduleJob item);

    void refreshToken();

    /**
     * postId is an int but sentAfter is a long. Swapping them does not compile without a cast.
     */
    void markPostSent(int postId, long sentAfter);

    Observable<ResponseBean> resendCode(String emailAddress);

    void clearSession();

    Observable<ResponseBean> updatePost(Post item);

    Observable<ZaltaBexResponse> fetchPostGroups(int accountId);

    /**
     * groupId is a boxed Long, so null can be passed. id is a primitive int and cannot be null.
     */
    void assignGroup(int id, Long groupId);

    /**
     * This and getSchedules return lists directly rather than through Observable, unlike most reads in
     * this interface.
     */
    List<TimeSlot> getAccountList();

    List<Settings2> getSchedules();

    Observable<SignUpResponse> signUp(SignUpParam data);

    Observable<ResponseBean> deleteAccount();

    void selectAccount(int index);
    void updateSchedule(int appId, long scheduleDateLong, boolean autoScheduleEnabled);
    boolean isGroupActive(int groupId);
    Observable<ResponseBean> createGroup(GroupBean serverGroup);
    Observable<ResponseBean> deleteAccount(int id);
    Observable<DeleteEmailsResponse> deleteEmails(List<Email> emailsToDelete);
    Observable<PostResponse> uploadPost(Post cloner);

    void uploadFile(ScheduleJob item);

    Observable<ResponseBean> uploadAttachment(Attach attachment);

    Observable<ResponseBean> deleteItem(int i);

    /**
     * deleteItems and resendItems have identical signatures, so the compiler will not catch a call
     * to the wrong one.
     */
    Observable<ResponseBean> deleteItems(List<Integer> ids);
    Observable<ResponseBean> resendItems(List<Integer> ids);

    Observable<SignUpResponse> registerUser(SignUpParam params);

    /**
     * statuses is varargs, so it may be empty. What an empty filter keeps is left to the
     * implementation.
     */
    List<Post> mergePosts(List<Post> posts, String... statuses);

    void storePosts(List<Post> posts, String... statuses);

    Observable<List<PostHistory>> fetchHistory(Post post);

    Observable<List<String>> fetchAccountNames();

    Observable<UserSubscription> fetchUserSubscription();

    Observable<ResponseBean> sendPost(Post post);
}
