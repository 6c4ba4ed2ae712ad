/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.jalmetor.chinesemedical.encrypt;

public class Demobean {
}
