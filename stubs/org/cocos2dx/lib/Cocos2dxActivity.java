// Stand-in for the cocos2d-x engine's Cocos2dxActivity: the game's native view is not here, so a plain
// coloured view stands for it as the activity's content.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(0xFF3E2723);
        setContentView(gameView);
    }
}
