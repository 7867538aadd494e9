/*
 * Exposes one RelativeLayout from a user screen to outside code.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import android.widget.RelativeLayout;


public interface Interface_User {

    RelativeLayout getrl_mymessage();
}
