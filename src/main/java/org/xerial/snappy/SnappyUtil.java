/*
 * Tells the snappy loader where its native library is by setting the org.xerial.snappy.lib path
 * and name system properties. It looks for the platform-mapped snappyjava file in each
 * java.library.path entry, then in an OS/architecture-specific directory. The search runs at most
 * once per JVM, guarded by a lock and a flag.
 */
package org.xerial.snappy;

import com.ahsay.afc.SystemInfo;
import com.ahsay.afc.util.FileUtil;
import com.ahsay.afc.util.StringUtil;

import java.io.File;

/**
 * To set org.xerial.snappy.lib.path and org.xerial.snappy.lib.name properties before org.xerial.snappy.SnappyLoader is loaded.
 */
public class SnappyUtil
{
  private static final String JAVA_LIB_PATH_PROPERTY_KEY = "java.library.path";
  
  private static final String SNAPPY_DIR = "snappy";
  
  /**
   * Set in the finally block, so the search is never retried, even if it finds nothing or throws.
   */
  private static boolean bLibPathInitialized = false;
  
  private static final Object LIB_PATH_INITIALIZATION_LOCK = new Object();
  
  public static void initLibPath()
  {
    synchronized (LIB_PATH_INITIALIZATION_LOCK) {
      
      if (bLibPathInitialized) {
        return;
      }
      
      try {
        // Look for the library in java.library.path first
        String sJavaLibPathProperty = System.getProperty(JAVA_LIB_PATH_PROPERTY_KEY);
        String sLibraryName = SystemInfo.getMappedLibraryName("snappyjava");
        // A missing or empty path skips straight to the fallback directory.
        if (sJavaLibPathProperty != null && !"".equals(sJavaLibPathProperty)) {
          String[] asLibPath = StringUtil.split(sJavaLibPathProperty, File.pathSeparator);
          // The first directory that holds the file wins, and later entries are not checked.
          for (String sLibPath : asLibPath) {
            if (FileUtil.exists(new File(sLibPath, sLibraryName))) {
              System.setProperty("org.xerial.snappy.lib.path", sLibPath);
              System.setProperty("org.xerial.snappy.lib.name", sLibraryName);
              return;
            }
          }
        }
        
        // Fall back to the OS/arch specific library path
        String sOSArchLibPath = SystemInfo.getOSArchLibPath();
        // If neither location has the file, no property is set.
        if (FileUtil.exists(new File(sOSArchLibPath, sLibraryName))) {
          System.setProperty("org.xerial.snappy.lib.path", sOSArchLibPath);
          System.setProperty("org.xerial.snappy.lib.name", sLibraryName);
        }
      } finally {
        bLibPathInitialized = true;
      }
    }
  }
  
}
