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
     * Takes a long id, as fetchPost does, while toggleService, fetchPostsPage and
     * saveScheduleInfoInBackground take int ids. Ids outside the int range can only be passed to the long variants.
     */
    Observable<Post> fetchPostById(long postId);

    Observable<Map<String, List<Post>>> fetchZaltaBex();

    Observable<List<Post>> syncPostUpdates(List<Settings2> scheduledPost);

    Observable<ResponseBean> sendPostNow(Post post);
    Observable<List<Contact>> fetchContacts();


    Observable<AddEmailResponse> addEmailAccount(String emailAddress);

    Observable<SignUpResponse> signInWithGmail(GmailSignInParam gmailSignInParam);

    Observable<ResponseBean> updateAccountRemote(int accountId, String profileUpdateStatus, String name);

    Observable<ResponseBean> signOut();

    Observable<ResponseBean> toggleService(int serviceType);

    Observable<List<PostHistory>> fetchPostHistory(Post post);

    Observable<AddEmailResponse> addEmail(String email, int id, String account);

    Observable<List<String>> fetchCarrierNames();

    void sendPushToken(String pushToken);

    void recordSendResult(Post item, boolean sent);

    Observable<SignUpResponse> signInWithFacebook(FaceBookSignInParam faceBookSignInParam);

    Observable<Post> fetchPost(long fullId);

    void recordSendResult(int postId, boolean sent);

    Observable<SkipLoginResponse> skipLogin(SkipLoginParam skipLoginParam);

    void rescheduleAlarms();

    void rescheduleAlarmsInBackground(ScheduleJob item);

    void cancelAlarms();

    /**
     * postId is an int but alarmTime is a long. Swapping them does not compile without a cast.
     */
    void saveScheduleInfoInBackground(int postId, long alarmTime);

    Observable<ResponseBean> editUserName(String userName);

    void clearSession();

    Observable<ResponseBean> cancelOccurrence(Post item);

    Observable<ZaltaBexResponse> fetchPostsPage(int page);

    /**
     * timeMillis is a boxed Long, so null can be passed. postId is a primitive int and cannot be null.
     */
    void deleteScheduleInfoInBackground(int postId, Long timeMillis);

    /**
     * This and getPostUpdates return lists directly rather than through Observable, unlike most reads in
     * this interface.
     */
    List<TimeSlot> getDueScheduleInfos();

    List<Settings2> getPostUpdates();

    Observable<SignUpResponse> signUp(SignUpParam data);

    Observable<ResponseBean> deleteAccount();

    void deleteScheduleInfoInBackground(int postId);
    void recordSendResult(int postId, long timeMillis, boolean sent);
    boolean deleteScheduleInfo(int postId);
    Observable<ResponseBean> createGroup(GroupBean serverGroup);
    Observable<ResponseBean> makeEmailDefault(int emailId);
    Observable<DeleteEmailsResponse> deleteEmails(List<Email> emailsToDelete);
    Observable<PostResponse> uploadPost(Post cloner);

    void cancelAlarmsInBackground(ScheduleJob item);

    Observable<ResponseBean> uploadProfilePicture(Attach attachment);

    Observable<ResponseBean> sendPostNow(int postId);

    /**
     * deleteItems and removePosts have identical signatures, so the compiler will not catch a call
     * to the wrong one.
     */
    Observable<ResponseBean> deleteItems(List<Integer> ids);
    Observable<ResponseBean> removePosts(List<Integer> ids);

    Observable<SignUpResponse> signIn(SignUpParam params);

    /**
     * statuses is varargs, so it may be empty. What an empty filter keeps is left to the
     * implementation.
     */
    List<Post> mergePosts(List<Post> posts, String... statuses);

    void storePosts(List<Post> posts, String... statuses);

    Observable<List<PostHistory>> fetchHistory(Post post);

    Observable<List<String>> fetchContactEmails();

    Observable<UserSubscription> fetchUserSubscription();

    Observable<ResponseBean> togglePaused(Post post);
}
