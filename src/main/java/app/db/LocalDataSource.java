/*
 * Declares the device-side store for posts, post history, schedule slots, emails, groups, users,
 * services, responder and forwarding rules, and contacts. Writes return boolean, long, int or
 * nothing depending on the method, so a caller can check an outcome only where the signature gives
 * one. Many reads come as an Observable, while others, such as getEmails, getPosts and
 * getDueScheduleInfos, return their value directly.
 */
package app.db;

import android.content.Context;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;
import com.teldabex.sqedit.model.bean.Services;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.autoforward.ForwardRule;
import com.teldabex.sqedit.model.reloaded.responder.ResponderMessage;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;

import java.util.List;

import app.schedule2.TimeSlot;

import app.settings2.Settings2;

import io.reactivex.Observable;

/**
 * Several reads come in two forms: an observe variant wrapped in Observable, and a plain getter that
 * returns the value directly.
 */
public interface LocalDataSource {
    void deleteProducts();

    boolean savePost(Post post);
    /**
     * Two overloads: this one takes removeExisting explicitly, and the one-argument form below
     * leaves that choice to the implementation. Both return a List<Post> rather than a success
     * flag.
     */
    List<Post>insertPosts(List<Post> items, boolean removeExisting);
    List<Post>insertPosts(List<Post> items);
    /**
     * states is varargs, so a call may pass no states at all. The boolean comes first and is not
     * part of the varargs. getPostsByStatus has the same parameters but returns the list at once
     * instead of through an Observable.
     */
    Observable<List<Post>> observePostsByStatus(boolean IS_FAILED_ONLY, String... states);
    List<Post> getPostsByStatus(boolean IS_FAILED_ONLY, String... states);

    /**
     * Takes Long ids, while markPostsDeleted, deleteEmailsByIds and deletePostsByIds take Integer ids.
     * The lists are not interchangeable, so callers must box ids to the matching type.
     */
    boolean deletePostUpdates(List<Long> ids);
    boolean insertPost(Post post);
    Observable<List<Post>> observeAllPosts();
    List<Post> getPosts();

    /**
     * History is read through an Observable but written with a plain void call, and both take the
     * post id as a boxed Integer.
     */
    Observable<List<PostHistory>> getPostHistory(Integer postId);
    void saveHistory(Integer postId, List<PostHistory> historyItems);

    String getToken();
    /**
     * Both numbers are written in one call. A caller with only one of them must still supply a
     * value for the other.
     */
    void savePhones(String phone, String recoveryPhone);

    Observable<List<String>> loadContactEmails(Context appContext);
    Observable<User> loadUser();
    User getUser();

    void saveServicesFromSettings();
    void deletePurchases();
    void updatePostStatus(Post post);

    Observable<List<Contact>> loadContacts(Context appContext);
    boolean insertHistory(PostHistory historyItem);

    /**
     * The deleteAll methods and clearPosts return an int, while clearGroups and clearLogs return
     * nothing, so only the former give a caller a number to check.
     */
    int deleteAllResponderData();
    int deleteAllUsers();
    void markPostsDeleted(List<Integer> ids);

    int deleteAllResponders();
    int clearPosts();
    int deleteAllAttachments();
    int deleteAllEmails();
    void clearGroups();
    void markPostDone(Integer id);
    void setTransactionSuccessful();
    void saveFacebookCredentials(Integer id, String facebookId, String facebookToken);
    void endTransaction();
    void saveReferralCodes(String referralCode, String referrerCode);

    void updateEmail(Email email);
    boolean updateGroupType(Integer groupId, int type);

    /**
     * beginTransaction, setTransactionSuccessful and endTransaction are separate calls with no
     * arguments. Which writes fall inside a transaction therefore depends on where a caller places
     * these three calls and in what order.
     */
    void beginTransaction();

    void deletePostsByIds(List<Integer> postsIds);
    void deleteEmailsByIds(List<Integer> emailsIds);

    void pausePost(Integer postId);

    Email getMainEmail();
    boolean deleteGroup(Integer groupId);
    void setDefaultEmail(Integer emailId);
    void resumePost(Integer postId);
    void markPostFailed(Integer postId);
    int deleteAllServices();
    Observable<List<Email>> observeEmails();
    List<Email> getEmails();


    void saveGroups(List<GroupBean> items);
    List<GroupBean> getGroups(int i);
    void saveUserName(String name);
    boolean deleteScheduleInfo(int postId);
    boolean saveGroup(GroupBean serverGroup);
    int deleteAllPostHistory();


    long insertService(Services service);
  /**
   * Returns a long, like the other insert-style methods here, and takes the id as a primitive int,
   * so null cannot be passed.
   */
  long savePushToken  (int id,String type);
    long insertResponderMessage(ResponderMessage responderMessage);

    boolean saveResponderRule(ResponderRule responderRule);

    List<ResponderRule> getEnabledResponderRules();
    boolean saveResponderRules(List<ResponderRule> responderRules);

    boolean updateResponderMessage(ResponderMessage responderMessage);
    int deleteAllContacts();
    List<ForwardRule> getForwardRules();
    long insertForwardRule(ForwardRule forwardRule);
    boolean saveForwardRule(ForwardRule forwardRule);
    void deleteResponderRulesByIds(List<Long> id);
    List<ResponderRule> getResponderRules();
    /**
     * Takes both filterType and filterValue as strings, while getResponderMessages takes a
     * filterType but no filterValue.
     */
    List<ResponderRule> findResponderRules(int i, String filterType, String filterValue);
    List<ResponderMessage> getResponderMessages(int i, String filterType);


    /**
     * sentTime and status are boxed types, so null can be passed. fromService is primitive and
     * must always be given.
     */
    Settings2 recordSend(Post post, Long sentTime, Integer status, boolean fromService);
    /**
     * The Facebook, Google and sign-up inserts each take a SignUpResponse plus a push token
     * string. The skip-login insert takes a SkipLoginResponse instead. All four return long.
     */
    long insertFacebookUser(SignUpResponse signUpResponse, String pushToken, String facebookId, String facebookToken);

    /**
     * The post id is an int here, but findScheduleInfo takes a long, so an int id widens
     * implicitly when a slot is looked up.
     */
    long saveScheduleInfo(int postId, long scheduleTime);

  long insertSignUp(SignUpResponse item, String fcmToken);

  long insertGoogleUser(SignUpResponse signUpResponse, String pushToken, String googleId, String googleToken);
  long  insertSkipLogin(SkipLoginResponse item, String fcmToken);
    long insertEmail(Email email);

    List<TimeSlot> getDueScheduleInfos();
    TimeSlot findScheduleInfo(long postId);
    List<Settings2>getPostUpdates();

    /**
     * Returns a single post through an Observable keyed by a boxed Integer, unlike
     * findScheduleInfo, which returns its result directly.
     */
    Observable<Post> observePost(Integer postId);

    boolean savePostUpdate(Settings2 s);

    /**
     * Like loadContacts and loadContactEmails, this takes a Context argument on each call.
     */
    Observable<List<String>> loadCarrierNames(Context appContext);

    int deleteAllPosts();
    void clearLogs();
}
