/*
 * Calls SnappyUtil.initLibPath, then prints the snappy library path and name properties.
 */
import org.xerial.snappy.SnappyUtil;

public class Example
{
  public static void main(String[] asArgs)
  {
    SnappyUtil.initLibPath();
    System.out.println(System.getProperty("org.xerial.snappy.lib.path"));
    System.out.println(System.getProperty("org.xerial.snappy.lib.name"));
  }
}
