/*
 * Hosts an InvitationFragment: init adds a new one under the tag "invite" to the R.id.invite
 * container of the activity_invitation layout.
 */
package com.draravo.YouMiWalk.activity.my;

import android.os.Bundle;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.fragment.my.InvitationFragment;

public class InvitationActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(R.id.invite,new InvitationFragment(),"invite").commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }
}
