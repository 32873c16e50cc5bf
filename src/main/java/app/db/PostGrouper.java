/*
 * Splits a list of posts into status buckets and sorts each bucket by schedule date. Pending posts
 * go oldest first; done, failed and deleted posts go newest first. The returned map holds five
 * keys regardless of input, with "pending" and "pending_payment" pointing at the same list.
 */
package app.db;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Logger2;

/*
 * Groups and sorts posts by status.
 */
public class PostGrouper {

    private static final String TAG = "g";

    /* Splits posts into buckets by status, each sorted in place. */
    public static Map<String, List<Post>> groupPostsByStatus(List<Post> posts) {
        // A new map and new lists are built on each call, so changing a bucket does not touch the
        // input list.
        Map<String, List<Post>> result = new HashMap<>();
        List<Post> done = new ArrayList<>(), pendingPaid = new ArrayList<>(),
                failed = new ArrayList<>(), deleted = new ArrayList<>();

        // Status is compared with the literal on the left, so a null status matches nothing. A
        // post whose status is none of the five strings ends up in no bucket. A null list throws
        // NullPointerException here.
        for (Post post : posts) {
            if ("deleted".equals(post.getStringStatus())) {
                deleted.add(post);
            } else {
                if ("done".equals(post.getStringStatus()))
                    done.add(post);
                if ("pending".equals(post.getStringStatus()))
                    pendingPaid.add(post);
                if ("pending_payment".equals(post.getStringStatus()))
                    pendingPaid.add(post);
                if ("failed".equals(post.getStringStatus()))
                    failed.add(post);

            }
        }

        // "pending" and "pending_payment" share one list
        pendingPaid.sort(PostGrouper::compareAscPending);
        result.put("pending", pendingPaid);
        // Both keys share one list object, so a change made through either key shows under the
        // other. The combined list is ordered by date alone, whichever of the two statuses each
        // post had.
        result.put("pending_payment", pendingPaid);
        Logger2.d(TAG, "pending posts size=" + pendingPaid.size());
        done.sort(PostGrouper::compareDescDone);
        result.put("done", done);

        failed.sort(PostGrouper::compareDescFailed);
        result.put("failed", failed);

        deleted.sort(PostGrouper::compareDescDeleted);
        result.put("deleted", deleted);

        return result;
    }

    /**
     * Ascending by schedule date: dates 1, 3, 2 put the pending bucket in the order 1, 2, 3. A
     * null date on the post whose compareTo is called makes the sort throw.
     */
    private static int compareAscPending(Post o1, Post o2) {
        return o1.getScheduleDate().compareTo(o2.getScheduleDate());
    }

    /**
     * The arguments are swapped to give descending order, so dates 1, 3, 2 become 3, 2, 1. The
     * failed and deleted comparators below do the same.
     */
    private static int compareDescDone(Post o1, Post o2) {
        return o2.getScheduleDate().compareTo(o1.getScheduleDate());
    }

    private static int compareDescFailed(Post o1, Post o2) {
        return o2.getScheduleDate().compareTo(o1.getScheduleDate());
    }

    private static int compareDescDeleted(Post o1, Post o2) {
        return o2.getScheduleDate().compareTo(o1.getScheduleDate());
    }
}
