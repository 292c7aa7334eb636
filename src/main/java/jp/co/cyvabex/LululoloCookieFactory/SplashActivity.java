package jp.co.cyvabex.LululoloCookieFactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	Intent gameIntent = null;
	Handler handler = new Handler();
	
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_splash);
        
    	gameIntent = new Intent(this, GokupanLuluLolo.class);
        
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
               startActivity(gameIntent);
               finish();
            }
        };
        // After 3000 ms the game activity starts and the splash finishes, so back does not return
        // to it; leaving the splash before then cancels that start.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
