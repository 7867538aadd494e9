/*
 * Exposes a single ImageView from an app screen to outside code.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import android.widget.ImageView;


public interface Interface_App {
    ImageView getimg_firstlogo();

}
