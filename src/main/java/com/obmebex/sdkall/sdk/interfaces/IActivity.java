/*
 * Contract for an object that forwards an Android activity's lifecycle, new intent, key and touch
 * callbacks, and keeps a stack of views it can push and pop, exposing the activity itself.
 */
package com.obmebex.sdkall.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public interface IActivity {
	 
	Activity getActivity();
	
	void onPause();

    void onResume();

    void onDestroy();

    void onCreate(Bundle savedInstanceState);
    
    void onNewIntent(Intent intent);

    boolean onKeyDown(int keyCode, KeyEvent event);
    
    boolean onTouchEvent(MotionEvent event);
    
    void pushView2Stack(View view);
    
    void popViewFromStack();
    
}
