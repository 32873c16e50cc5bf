package app.session

/**
 * How a request ended, as RequestState holds it.
 */
enum class RequestStatus {
    SUCCESS
}
