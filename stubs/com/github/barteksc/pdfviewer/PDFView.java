// Stand-in for the PDF viewer view, which no registry here serves: the viewer layout holds one,
// hidden, and the app renders no PDF in it (a saved PDF opens in the device's viewer app).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
