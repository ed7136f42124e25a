/*
 * Declares an empty activity that adds nothing to the platform Activity.
 */
package com.king.kingchallenge;

import android.app.Activity;

public class TestActivity extends Activity {
}
