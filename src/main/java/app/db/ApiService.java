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

import java.util.List;
import java.util.Map;

import lo.o_2;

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
    o_2<Post> fetchPostById(long postId);

    o_2<Map<String, List<Post>>> fetchZaltaBex();

    o_2<List<Post>> loadScheduledPosts(List<Settings2> scheduledPost);

    o_2<ResponseBean> updatePostRemote(Post post);
    o_2<List<Contact>> fetchContacts();


    o_2<AddEmailResponse> addEmailAccount(String emailAddress);

    o_2<SignUpResponse> signInWithGmail(GmailSignInParam gmailSignInParam);

    o_2<ResponseBean> updateAccountRemote(int accountId, String profileUpdateStatus, String name);

    o_2<ResponseBean> checkSubscription();

    /**
     * postId is an int here, so a long id must be narrowed before this call.
     */
    o_2<ResponseBean> cancelPost(int postId);

    o_2<List<PostHistory>> fetchPostHistory(Post post);

    o_2<AddEmailResponse> addEmail(String email, int id, String account);

    o_2<List<String>> fetchTokens();

    void setToken(String authToken);

    void setPostFlag(Post item, boolean replyToUnread);

    o_2<SignUpResponse> signInWithFacebook(FaceBookSignInParam faceBookSignInParam);

    o_2<Post> fetchPost(long fullId);

    void setAccountEnabled(int isEnabled, boolean available);

    o_2<SkipLoginResponse> skipLogin(SkipLoginParam skipLoginParam);

    void logout();

    void submitJob(ScheduleJob item);

    void refreshToken();

    /**
     * postId is an int but sentAfter is a long. Swapping them does not compile without a cast.
     */
    void markPostSent(int postId, long sentAfter);

    o_2<ResponseBean> resendCode(String emailAddress);

    void clearSession();

    o_2<ResponseBean> updatePost(Post item);

    o_2<ZaltaBexResponse> fetchPostGroups(int accountId);

    /**
     * groupId is a boxed Long, so null can be passed. id is a primitive int and cannot be null.
     */
    void assignGroup(int id, Long groupId);

    /**
     * This and getSchedules return lists directly rather than through o_2, unlike most reads in
     * this interface.
     */
    List<TimeSlot> getAccountList();

    List<Settings2> getSchedules();

    o_2<SignUpResponse> signUp(SignUpParam data);

    o_2<ResponseBean> getSubscription();

    void selectAccount(int index);
    void updateSchedule(int appId, long scheduleDateLong, boolean autoScheduleEnabled);
    boolean isGroupActive(int groupId);
    o_2<ResponseBean> createGroup(GroupBean serverGroup);
    o_2<ResponseBean> deleteAccount(int id);
    o_2<DeleteEmailsResponse> deleteEmails(List<Email> emailsToDelete);
    o_2<PostResponse> uploadPost(Post cloner);

    void uploadFile(ScheduleJob item);

    o_2<ResponseBean> uploadAttachment(Attach attachment);

    o_2<ResponseBean> deleteGroup(int i);

    /**
     * deleteItems and removeItems have identical signatures, so the compiler will not catch a call
     * to the wrong one.
     */
    o_2<ResponseBean> deleteItems(List<Integer> ids);
    o_2<ResponseBean> removeItems(List<Integer> ids);

    o_2<SignUpResponse> registerUser(SignUpParam params);

    /**
     * statuses is varargs, so it may be empty. What an empty filter keeps is left to the
     * implementation.
     */
    List<Post> filterByStatus(List<Post> posts, String... statuses);

    void storePosts(List<Post> posts, String... statuses);

    o_2<List<PostHistory>> loadPostHistory(Post post);

    o_2<List<String>> loadAccountNames();

    o_2<ResponseBean> sendPost(Post post);
}
