package helpers;

import app.common.Logger2;

/**
 * The older path's name for the app's console logger.
 */
public class LogHelper extends Logger2 {
}
