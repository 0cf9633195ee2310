package com.ahsay.afc;

import java.io.File;

public class SystemInfo
{
  // e.g. libsnappyjava.so on Linux
  public static String getMappedLibraryName(String sName)
  {
    return System.mapLibraryName(sName);
  }
  
  // lib/<first word of os.name>/<os.arch>, relative
  public static String getOSArchLibPath()
  {
    String sOS = System.getProperty("os.name").split(" ")[0];
    return "lib" + File.separator + sOS + File.separator + System.getProperty("os.arch");
  }
}
