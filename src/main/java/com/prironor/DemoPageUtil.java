/*
 * Builds a code-only test page on an activity. init replaces the content view with a container
 * that holds an info line at the top, a button area and a scrollable log near the bottom. openPage
 * reads a string array resource whose entries encode row layout and label, then lays out buttons
 * and text or number fields in a grid scaled to the screen; button clicks go to the listener given
 * to init. log and setUserInfo write into the two text views, and destroy releases everything so
 * init can run again.
 */
package com.prironor;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xd.android.XAndroidUtils;

public class DemoPageUtil {
    private IBtnClickListener onClickListener;
    private Activity activity;
    private RelativeLayout container;
    private RelativeLayout btnLayout;
    private TextView logText;
    private TextView infoText;
    private boolean inited = false;
    /**
     * Lazy singleton: getIns creates it on the first call and returns the same object afterwards,
     * so its views and listener persist until destroy.
     */
    private static DemoPageUtil ins;

    private DemoPageUtil() {

    }

    public static DemoPageUtil getIns() {
        if (ins == null) {
            ins = new DemoPageUtil();
        }
        return ins;
    }

    /**
     * Repeat calls are ignored until destroy clears inited. The views are added in this order, and
     * openPage, log and setUserInfo use them, so those calls need init first.
     */
    public void init(Activity act, IBtnClickListener listener) {
        if (inited) {
            return;
        }
        activity = act;
        onClickListener = listener;
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        initInfoText();
        initBtnLayout();
        initLogText();
        inited = true;
    }

    /**
     * Looks up a string array by resource name; a null array leaves the current buttons, otherwise
     * the button area is cleared and rebuilt from the entries.
     */
    public void openPage(String pageResName) {
        String[] btns = XAndroidUtils.getStringArrayValue(activity, pageResName);
        initBtn(btns);
    }

    /**
     * Each entry starts on a new line, and the text keeps growing until a clear button empties it.
     */
    public void log(String info) {
        logText.append("\n" + info);
    }

    public void setUserInfo(String info) {
        infoText.setText(info);
    }

    /**
     * Drops the views and the activity and clears inited so the next init builds a fresh page;
     * until then, log and setUserInfo would touch null views.
     */
    public void destroy() {
        inited = false;
        activity = null;
        onClickListener = null;
        container.removeAllViews();
        container = null;
        infoText = null;
        btnLayout.removeAllViews();
        btnLayout = null;
        logText = null;
    }

    private int getBtnRealWidth(String btnName, int maxW, int btnGap, int itemW) {
        return itemW;
    }

    private void initInfoText() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = 10;
        params.topMargin = 20;
        infoText = new TextView(activity);
        infoText.setTextColor(Color.BLACK);
        infoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        infoText.setTextIsSelectable(true);
        container.addView(infoText, params);
    }

    private void initBtnLayout() {
        btnLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 10);
        container.addView(btnLayout, params);
    }

    private void initLogText() {
        int w = getWidth();
        int h = getHeight();
        boolean isLand = w > h;
        int baseLineW = 1920;
        int baseH = 1200;
        if (isLand) {
            baseH = 600;
        }
        // Height scales from a 1920-wide reference. For 1080x1920 portrait, s = 0.5625 and the log
        // is (int)(1200*0.5625) = 675 px tall. For 1920x1080 landscape, baseH is 600 and s = 1, so
        // the log is 600 px tall, 830 px wide and starts at x = 1080.
        float s = w / (float) baseLineW;
        int logTextH = (int) (baseH * s);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w - 20, logTextH);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = 10;
        params.bottomMargin = 100;
        logText = new TextView(activity);
        logText.setTextColor(Color.BLACK);
        logText.setMovementMethod(ScrollingMovementMethod.getInstance());
        logText.setTextIsSelectable(true);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w - 20, logTextH + 40);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.leftMargin = 10;
        params1.bottomMargin = 100;

        // landscape: shift the log to the right side, beside the buttons, whose column is as wide
        // as the screen is high
        if (isLand) {
            params = new RelativeLayout.LayoutParams(w - h - 10, logTextH);
            params.leftMargin = h;
            params.topMargin = 200;

            params1 = new RelativeLayout.LayoutParams(w - 20, logTextH);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.leftMargin = 1200;
            params1.topMargin = -100;
        }


        container.addView(logText, params);
    }

    /**
     * Entries are underscore-separated. The first token picks the row layout. A second token of
     * editText makes an input field whose third token is either number, with the hint in the
     * fourth, or the hint itself. Anything else makes a button labelled by the rest of the entry.
     * Each entry needs at least one underscore, or spArr[1] is out of range.
     */
    private void initBtn(String[] btns) {
        if (btns == null) {
            return;
        }
        int margin = 300;
        int baseLineW = 1920;
        int maxW = getWidth();
        int h = getHeight();
        // Sizes follow the shorter screen side, so the button column fits in both orientations.
        if (maxW > h) {
            maxW = h;
        }
        float s = maxW / (float) baseLineW;
        int baseH = 200;
        int baseGap = 10;
        int baseMargin = 15;
        // For a 1080x1920 screen: s = 0.5625, btnH = 112, btnGap = 5 and topMargin = 8.
        int btnH = (int) (baseH * s);
        int btnGap = (int) (baseGap * s);
        int topMargin = (int) (baseMargin * s);

        Button[] btnObjArr = new Button[btns.length];
        btnLayout.removeAllViews();
        int rowItemCount = 0;
        int i = 0;
        int column = 0;
        int row = 0;
        for (String btnRes : btns) {
            final String btn = btnRes;
            final String btnRealName = getBtnRealName(btnRes);
            rowItemCount++;
            String[] spArr = btnRes.split("_");

            int itemW = maxW;
            int itemH = btnH;
            int lineItem = 0;

            boolean isBtn = true;
            // Unknown layout tokens leave lineItem at 0, so rowItemCount never equals it and all
            // following items stay on the current row.
            if ("first".equals(spArr[0]) || "editText".equals(spArr[0])) {
                lineItem = 1;
                // Slot width leaves one gap at each edge and between items: with maxW 1080 and gap
                // 5, a double entry gets (1080-15)/2 = 532.
                itemW = maxW - btnGap * 2;
            } else if ("double".equals(spArr[0])) {
                lineItem = 2;
                itemW = (maxW - btnGap * 3) / 2;
            } else if ("triple".equals(spArr[0])) {
                lineItem = 3;
                itemW = (maxW - btnGap * 4) / 3;
            } else if ("quadruple".equals(spArr[0])) {
                lineItem = 4;
                itemW = (maxW - btnGap * 5) / 4;
            } else if ("penta".equals(spArr[0])) {
                lineItem = 5;
                itemW = (maxW - btnGap * 6) / 5;
            }

            if ("editText".equals(spArr[1])) {
                isBtn = false;
            }


            EditText editText = null;
            if (isBtn) {
                itemW = getBtnRealWidth(btnRealName, maxW, baseGap, itemW);
                // Ids start at 1000 and follow the entry index, and buttons and edit texts share
                // this sequence.
                btnObjArr[i] = new Button(activity);
                btnObjArr[i].setId(i + 1000);
                btnObjArr[i].setText(btnRealName);
                btnObjArr[i].setClickable(true);
                btnObjArr[i].setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.onClick(activity, btnRealName);
                        // Checks the full entry, prefix included; the listener runs before the
                        // clear, so anything it logs during this click is erased too.
                        if (btn.contains("清理日志")) {
                            if (logText != null) {
                                logText.setText("");
                            }
                        }
                    }
                });
            } else {
                editText = new EditText(activity);
                editText.setId(i + 1000);
                if ("number".equals(spArr[2])) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setHint(spArr[3]);
                } else {
                    editText.setHint(spArr[2]);
                }
            }


            if (isBtn) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemW, btnH);
                // Column 1 of a double row with the numbers above: left = 5 + (532+5)*1 = 542; in
                // row 1, top = 8 + 300 + (112+8)*1 = 428.
                params.leftMargin = btnGap + (itemW + btnGap) * column;
                params.topMargin = topMargin + margin + (itemH + topMargin) * row;
                btnLayout.addView(btnObjArr[i], params);
            } else {
                // An edit text is one gap narrower on each side than a button in the same slot and
                // starts one gap further right, so it sits centred in the slot.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(itemW - btnGap * 2, btnH);
                params1.leftMargin = btnGap * 2 + (itemW + btnGap) * column;
                params1.topMargin = topMargin + margin + (itemH + topMargin) * row;
                btnLayout.addView(editText, params1);
            }

            i++;
            column++;
            // A row wraps when the running count equals the current entry's lineItem. Two double
            // entries therefore fill a row, while a first entry wraps only when it opens a fresh
            // row.
            if (rowItemCount == lineItem) {
                row++;
                rowItemCount = 0;
                column = 0;
            }
        }
    }

    /**
     * Strips the first token and its underscore, so double_Login gives Login; replace removes
     * every occurrence, so double_double_X gives X.
     */
    private String getBtnRealName(String fullBtnName) {
        String[] spArr = fullBtnName.split("_");
        if (spArr.length > 0) {
            String res = spArr[0] + "_";
            return fullBtnName.replace(res, "");
        } else {
            return fullBtnName;
        }
    }


    /**
     * Reads the default display's metrics on each call through the activity, so it is only usable
     * between init and destroy.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    private int getHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }
}
