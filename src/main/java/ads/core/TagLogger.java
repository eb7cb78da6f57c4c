/*
 * Zero flags constant; loading the class looks up a logger named after it.
 */
package ads.core;

import java.util.logging.Logger;

public final class TagLogger {
   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      Logger.getLogger(TagLogger.class.getName());
   }
}
