package repository;

/**
 * The older send service holds one of these, and calls none of it: the post's status goes
 * through SqeditPostRepository.updateStatus.
 */
public class StatusRepository {
}
