/*
 * Holds one custom entry's bitmap, text label and click listener.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
