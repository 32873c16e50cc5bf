/*
 * An IOException that also keeps the HTTP status code; each constructor passes down to the
 * three-argument one, which appends the code to the message, giving e.g. "Http request failed,
 * status code: 404".
 */
package core;

import java.io.IOException;

public final class HttpException extends IOException {
  private static final long serialVersionUID = 1L;
  private final int statusCode;

  public HttpException(int statusCode) {
    this("Http request failed", statusCode);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  public HttpException(String message, int statusCode, Throwable rootCause) {
    super(message + ", status code: " + statusCode, rootCause);
    this.statusCode = statusCode;
  }
}
