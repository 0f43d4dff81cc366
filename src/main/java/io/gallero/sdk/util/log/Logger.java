/*
 * Logging contract covering tagged debug, info and error messages, throwables and flushing.
 */
package io.gallero.sdk.util.log;

public interface Logger {
  void logThrowable(Throwable t);

  void debug(String tag, String msg);

  void info(String tag, String msg);

  void error(String tag, String msg);

  void flush();
}
