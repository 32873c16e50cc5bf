package common;

import app.common.Logger2;

/**
 * The older send service's name for the app's console logger.
 */
public class Logger extends Logger2 {
}
