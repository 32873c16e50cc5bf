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
    void clearCache();

    boolean savePost(Post post);
    List<Post>filterPosts(List<Post> items, boolean IS_FAILED_ONLY);
    List<Post>insertPosts(List<Post> items);
    /**
     * states is varargs, so a caller may pass none. The implementation decides what an empty set
     * of states selects.
     */
    Observable<List<Post>> observePostsByStatus(boolean IS_FAILED_ONLY, String... states);
    List<Post> getPostsByStatus(boolean IS_FAILED_ONLY, String... states);

    /**
     * Takes Long ids, while removeByIds, deletePostsByIds and deleteEmailsByIds take Integer ids.
     * The lists are not interchangeable, so callers must box ids to the matching type.
     */
    boolean markHistorySynced(List<Long> ids);
    boolean insertPost(Post post);
    Observable<List<Post>> observeAllPosts();
    List<Post> getPosts();

    Observable<List<PostHistory>> getPostHistory(Integer postId);
    void saveHistory(Integer postId, List<PostHistory> historyItems);

    String getToken();
    /**
     * Both tokens are written in one call. A caller with only one of them must still supply a
     * value for the other.
     */
    void saveToken(String token, String fcmToken);

    Observable<List<String>> loadAccountNames(Context appContext);
    Observable<User> loadUser();
    User getUser();

    void flushPosts();
    void deletePurchases();
    void updatePost(Post post);

    Observable<List<Contact>> loadContacts(Context appContext);
    boolean hasHistory(PostHistory historyItem);

    int countPosts();
    int countMessages();
    void removeByIds(List<Integer> ids);

    int countAllPosts();
    int clearPosts();
    int countScheduled();
    int countDrafts();
    void clearGroups();
    void removePost(Integer id);
    void clearEmails();
    void updateAccount(Integer accountId, String name, String emailAddress);
    void clearUser();
    void saveCredentials(String email, String pass);

    void saveEmail(Email email);
    /**
     * Status is a raw int here, while posts are grouped elsewhere by the string from
     * getStringStatus().
     */
    boolean updatePostStatus(Integer id, int status);

    void clearAllTables();

    void deleteEmailsByIds(List<Integer> emailsIds);
    void deletePostsByIds(List<Integer> postsIds);

    void deleteEmail(Integer emailId);

    Email getDefaultEmail();
    boolean isPostPresent(Integer postId);
    void deletePostById(Integer postId);
    void deleteHistory(Integer historyId);
    void removeHistory(Integer historyId);
    int countContacts();
    Observable<List<Email>> observeEmails();
    List<Email> getEmails();


    void saveGroups(List<GroupBean> items);
    List<GroupBean> getGroups(int i);
    void removeGroupByName(String title);
    boolean hasGroup(int i);
    boolean saveGroup(GroupBean serverGroup);
    int countGroups();


    long insertService(Services service);
  long savePushToken  (int id,String type);
    long insertResponderMessage(ResponderMessage responderMessage);

    boolean saveResponderRule(ResponderRule responderRule);

    List<ResponderRule> getAllResponderRules();
    boolean saveResponderRules(List<ResponderRule> responderRules);

    boolean containsMessage(ResponderMessage responderMessage);
    int countResponderRules();
    List<ForwardRule> getForwardRules();
    long insertForwardRule(ForwardRule forwardRule);
    boolean saveForwardRule(ForwardRule forwardRule);
    /**
     * Takes Long ids, unlike the Integer-id deletes for posts and emails.
     */
    void deleteResponderRulesByIds(List<Long> id);
    List<ResponderRule> getResponderRules();
    List<ResponderRule> findResponderRules(int i, String filterType, String filterValue);
    List<ResponderMessage> getResponderMessages(int i, String filterType);


    /**
     * scheduleTime and postState are boxed types, so null can be passed. replyRef is primitive and
     * must always be given.
     */
    Settings2 createHistoryEntry(Post post, Long scheduleTime, Integer postState, boolean replyRef);
    long insertUser(SignUpResponse signUpResponse, String email, String token, String fcmToken);

    long insertPostLink(int i, long id);

  long insertSignUp(SignUpResponse item, String fcmToken);

  long insertSignUpFull(SignUpResponse signUpResponse, String email, String token, String fcmToken);
  long  insertSkipLogin(SkipLoginResponse item, String fcmToken);
    long insertEmail(Email email);

    List<TimeSlot> getAccounts();
    TimeSlot findAccount(long id);
    List<Settings2>getScheduledPosts();

    Observable<Post> observePost(Integer postId);

    boolean saveUnsyncedHistory(Settings2 s);

    Observable<List<String>> loadDeviceAccountNames(Context appContext);

    int countHistory();
    void clearLogs();
}
