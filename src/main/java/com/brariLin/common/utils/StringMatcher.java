/*
 * Reports whether pattern occurs contiguously in text, starting the match at the first text
 * position equal to the pattern's first character.
 */
package com.brariLin.common.utils;

public class StringMatcher {
	   public static boolean match(String text, String pattern)
	   {
	      int j = 0;
	        if(text == null || pattern == null)
	            return false;
	        if(pattern.length() > text.length())
	            return false;
	        if(pattern.length() == 0)
	            return true;
	        int i = 0;
	        do
	        {
	            // A mismatch after partial progress stops without retrying. For text "aab" and
	            // pattern "ab", 'a' matches, then 'a' is not 'b', so the result is false.
	            if(pattern.charAt(j) == text.charAt(i))
	            {
	                i++;
	                j++;
	            } else
	            if(j > 0)
	                break;
	            else
	                i++;
	        } while(i < text.length() && j < pattern.length());
	        return j == pattern.length();
	   }
}
