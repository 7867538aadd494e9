/*
 * Starts home twice for a signed-in user. The first start has a live session, and the unread badge
 * shows 2. The second comes after StubServer.expireSessions(): home's next intent must open
 * LoginActivity, the expiry toast must show, and the saved user key must be cleared. home_activit
 * is set first, so the activity popup shows on neither start.
 */
package com.jalnono.citizencardapp.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A live session shows the user's unread count; once the server ends it, "999996" sends the user to sign in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SessionExpiryTest {

    @Test
    public void expiredSessionSendsTheUserToSignIn() throws Exception {
        Context app = Home.app();
        SharePerfUtils.putBoolean(app, "home_activit", true);
        TestSupport.signIn();
        MainActivity home = (MainActivity) Home.start();
        TextView badge = home.findViewById(R.id.message_num);
        // The badge text comes from the signed-in user's unread messages on the server. The value
        // 2 matches what MessageTest sees for the same default user.
        assertTrue(Home.await(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString())));

        stubserver.StubServer.expireSessions();
        MainActivity again = (MainActivity) Home.start();
        Intent next = Home.next(again);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Expiry must clear the saved user key as well as redirect to sign-in.
        assertNull(SharePerfUtils.getUserKeyBean(app));
    }
}
