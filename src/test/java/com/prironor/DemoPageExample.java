package com.prironor;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The demo test page on an Activity, built from the "demo_page" array; prints its buttons and
 * fields and what a click logs. Run with: mvn -B test -Dtest=DemoPageExample
 */
@RunWith(RobolectricTestRunner.class)
public class DemoPageExample {

    @Test
    public void showPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DemoPageUtil.getIns().init(activity, new IBtnClickListener() {
            @Override
            public void onClick(Activity act, String btnName) {
                DemoPageUtil.getIns().log("clicked " + btnName);
            }
        });
        DemoPageUtil.getIns().openPage("demo_page");
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) page.getChildAt(1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView view = (TextView) buttons.getChildAt(i);
            System.out.println(view.getClass().getSimpleName() + ": " + (view.getText().length() > 0 ? view.getText() : view.getHint()));
        }
        buttons.getChildAt(0).performClick();
        System.out.println("log pane:" + ((TextView) page.getChildAt(2)).getText());
    }
}
