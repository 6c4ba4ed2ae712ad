// Stand-in for the Hyphenate (Easemob IM) exception; the stand-in client never throws it.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
}
