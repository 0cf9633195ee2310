/*
 * Tests that SnappyUtil.initLibPath finds the mapped snappyjava library and records its directory
 * and file name in two system properties. Before each test, a private static flag is reset by
 * reflection and both properties are cleared, because the flag stops later calls from searching.
 */
package org.xerial.snappy;

import com.ahsay.afc.SystemInfo;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import static org.junit.Assert.*;

public class SnappyUtilTest
{
  private static final String PATH = "org.xerial.snappy.lib.path";
  private static final String NAME = "org.xerial.snappy.lib.name";
  private final String sLib = SystemInfo.getMappedLibraryName("snappyjava");
  
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  
  @Before
  public void reset() throws Exception
  {
    Field field = SnappyUtil.class.getDeclaredField("bLibPathInitialized");
    field.setAccessible(true);
    field.setBoolean(null, false);
    System.clearProperty(PATH);
    System.clearProperty(NAME);
  }
  
  @Test
  public void firstEntryHoldingItWins() throws Exception
  {
    File fA = tmp.newFolder(), fB = tmp.newFolder(), fC = tmp.newFolder();
    new File(fB, sLib).createNewFile();
    new File(fC, sLib).createNewFile();
    // Only fB and fC hold the library, so expecting fB shows the search follows java.library.path
    // order.
    System.setProperty("java.library.path", fA + File.pathSeparator + fB + File.pathSeparator + fC);
    SnappyUtil.initLibPath();
    assertEquals(fB.getPath(), System.getProperty(PATH));
    assertEquals(sLib, System.getProperty(NAME));
  }
  
  @Test
  public void fallsBackToOSArchPath() throws Exception
  {
    System.setProperty("java.library.path", tmp.getRoot().getPath());
    // This is relative to the working directory, e.g. lib/Linux/amd64/libsnappyjava.so, and is
    // reached because the tmp root lacks the library.
    File fLib = new File(SystemInfo.getOSArchLibPath(), sLib);
    fLib.getParentFile().mkdirs();
    fLib.createNewFile();
    SnappyUtil.initLibPath();
    // Removes the library and then each parent that is now empty, up to the top-level lib
    // directory.
    for (File f = fLib; f != null; f = f.getParentFile()) {
      f.delete();
    }
    assertEquals(SystemInfo.getOSArchLibPath(), System.getProperty(PATH));
  }
  
  @Test
  public void searchesOnceAndSetsNothing() throws Exception
  {
    System.setProperty("java.library.path", tmp.getRoot().getPath());
    SnappyUtil.initLibPath();
    // The library now exists, yet the second call must not record it, because the first call set
    // the flag.
    new File(tmp.getRoot(), sLib).createNewFile();
    SnappyUtil.initLibPath();
    assertNull(System.getProperty(PATH));
    assertNull(System.getProperty(NAME));
  }
}
