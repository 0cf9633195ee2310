package com.ahsay.afc.util;

import java.util.regex.Pattern;

public class StringUtil
{
  // The pieces between occurrences of sSeparator, taken literally
  public static String[] split(String sValue, String sSeparator)
  {
    return sValue.split(Pattern.quote(sSeparator), -1);
  }
}
