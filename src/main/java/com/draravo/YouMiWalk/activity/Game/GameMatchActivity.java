/*
 * Shows the activity_game_match layout with an empty init, so this class loads no data and binds
 * no handlers.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.os.Bundle;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;

/*
     * 赛事
     */
public class GameMatchActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_match;
    }
}
