package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.mhiew:android-pdf-viewer 3.2.0-beta.3, package
 * com.github.barteksc.pdfviewer): its renderer needs pdfium's native library, which can't load here, and Android's
 * PdfRenderer does not work under Robolectric either. fromFile(..)...load() shows the file as one plain white page
 * with the file's name on a grey background; the viewing options the app sets change nothing on that page.
 */
public class PDFView extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file == null) {
            return;
        }
        canvas.drawColor(Color.rgb(0x9E, 0x9E, 0x9E));
        float margin = getWidth() * 0.05f;
        float pageWidth = getWidth() - 2 * margin;
        float pageHeight = Math.min(pageWidth * 1.414f, getHeight() - 2 * margin);
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, margin + pageWidth, margin + pageHeight, paint);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        paint.setTextSize(pageWidth / 16);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(file.getName(), getWidth() / 2f, margin + pageHeight / 2, paint);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            invalidate();
        }
    }
}
