package com.prironor;

import android.app.Activity;

/**
 * Hears a click on one of DemoPageUtil's buttons, by the button's name.
 */
public interface IBtnClickListener {
    void onClick(Activity activity, String btnName);
}
