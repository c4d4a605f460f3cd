// Stands in for the HtmlTextView library's remote image getter (org.sufficientlysecure.htmltextview).
// A renderer of remote images is not rebuilt: every img tag gets an empty drawable, so the text
// around it still shows.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    public HtmlHttpImageGetter(TextView textView) {
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = new ColorDrawable(0x00000000);
        drawable.setBounds(0, 0, 0, 0);
        return drawable;
    }
}
