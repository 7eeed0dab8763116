/*
 * Robolectric tests of DemoPageUtil, read through the views it builds under the activity's
 * content. In the page root, child 0 shows user info, child 1 holds the buttons and fields, and
 * child 2 is the log. Each test gets a fresh activity and a new init, and @After destroys the
 * shared instance so the next init starts clean.
 */
package com.prironor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoPageUtilTest {
    private final DemoPageUtil page = DemoPageUtil.getIns();
    private final List<String> clicks = new ArrayList<>();
    /**
     * Records button names in click order, for comparison with expected lists.
     */
    private final IBtnClickListener listener = (activity, name) -> clicks.add(name);
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page.init(activity, listener);
    }

    @After
    public void destroy() {
        page.destroy();
    }

    private ViewGroup container() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private ViewGroup buttons() {
        return (ViewGroup) container().getChildAt(1);
    }

    private TextView logText() {
        return (TextView) container().getChildAt(2);
    }

    private static RelativeLayout.LayoutParams params(ViewGroup group, int index) {
        return (RelativeLayout.LayoutParams) group.getChildAt(index).getLayoutParams();
    }

    @Test
    public void openPageLaysOutRowsOfButtonsAndFieldsAndReplacesThem() {
        page.openPage("demo_page");
        ViewGroup btns = buttons();
        // demo_page yields nine children: buttons, two EditTexts at 6 and 7, and the clear-log
        // button at 8.
        assertEquals(9, btns.getChildCount());
        assertEquals("登录", ((Button) btns.getChildAt(0)).getText().toString());
        // Widths fall from item 0 to item 1 to item 3. The equal top margins put items 1 and 2 on
        // one row, and item 3 sits on a lower row.
        assertTrue(params(btns, 0).width > params(btns, 1).width && params(btns, 1).width > params(btns, 3).width);
        assertEquals(params(btns, 1).topMargin, params(btns, 2).topMargin);
        assertTrue(params(btns, 3).topMargin > params(btns, 2).topMargin);
        EditText name = (EditText) btns.getChildAt(6);
        EditText money = (EditText) btns.getChildAt(7);
        assertEquals("角色名", name.getHint().toString());
        assertEquals("金额(分)", money.getHint().toString());
        // The money field accepts digits only, while the name field has some other input type.
        assertEquals(InputType.TYPE_CLASS_NUMBER, money.getInputType());
        assertTrue(name.getInputType() != InputType.TYPE_CLASS_NUMBER);

        // Opening the page again replaces its views instead of appending, so the count stays at
        // nine.
        page.openPage("demo_page");
        assertEquals(9, buttons().getChildCount());
    }

    @Test
    public void clickCallsListenerAndClearButtonEmptiesLog() {
        page.openPage("demo_page");
        page.log("a");
        buttons().getChildAt(0).performClick();
        assertEquals(List.of("登录"), clicks);
        // Each entry is written after a newline, so logging "a" yields "\na".
        assertEquals("\na", logText().getText().toString());
        // The clear-log button also reaches the listener, then empties the log.
        buttons().getChildAt(8).performClick();
        assertEquals(List.of("登录", "清理日志"), clicks);
        assertEquals("", logText().getText().toString());
    }

    @Test
    public void logInfoAndDestroyThenInitAgain() {
        // Logging and user info work before any openPage call.
        page.log("one");
        page.log("two");
        page.setUserInfo("uid 1");
        assertEquals("\none\ntwo", logText().getText().toString());
        assertEquals("uid 1", ((TextView) container().getChildAt(0)).getText().toString());
        ViewGroup old = container();
        page.destroy();
        // destroy empties the old container; a later init and openPage build the page afresh.
        assertEquals(0, old.getChildCount());
        page.init(activity, listener);
        page.openPage("demo_page");
        assertEquals(9, buttons().getChildCount());
    }

    @Test
    public void unknownPageBuildsNothing() {
        // A name with no matching array resource leaves the button area empty instead of failing.
        page.openPage("no_such_page");
        assertEquals(0, buttons().getChildCount());
    }
}
