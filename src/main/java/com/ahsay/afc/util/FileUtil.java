/*
 * Static wrapper that reports whether the given file or directory exists.
 */
package com.ahsay.afc.util;

import java.io.File;

public class FileUtil
{
  public static boolean exists(File fFile)
  {
    return fFile.exists();
  }
}
