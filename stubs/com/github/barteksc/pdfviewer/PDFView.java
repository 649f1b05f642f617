// Stand-in for the PDF viewer's PDFView (barteksc). It draws no pages: it opens the document,
// counts its pages, keeps the current page, jumps, and calls the load, page-change and tap
// listeners set on its configurator. Like the viewer, it loads once it has a size.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pdflisteners.LoadListener;
import pdflisteners.PageListener;
import pdflisteners.TouchListener;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private int pageCount;
    private int currentPage;
    private PageListener pageListener;
    private TouchListener touchListener;
    private Configurator waiting;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page, boolean withAnimation) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) pageListener.onPageChanged(page, pageCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (waiting != null && w > 0) {
            Configurator configurator = waiting;
            waiting = null;
            configurator.load();
        }
    }

    public void setNightMode(boolean nightMode) {
        // Only the background changes here; the library's night mode also inverts the colours of
        // the drawn pages.
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger-up counts as a tap here, even at the end of a drag or pinch, whereas the
        // library reports only confirmed single taps.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) touchListener.onTap(event);
            performClick();
        }
        return true;
    }

    /** Counts the page objects of the document; without any, the page tree's largest /Count. */
    static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        for (Matcher m = COUNT.matcher(text); pages == 0 && m.find(); ) pages = Math.max(pages, Integer.parseInt(m.group(1)));
        return pages;
    }

    public class Configurator {
        private final DocumentSource source;
        /** view options; the stand-in draws no pages, so it does not use them */
        public boolean b, h, i, k, l, m;
        /** the page shown first */
        public int g;
        public LoadListener c;
        public PageListener d;
        public TouchListener e;

        public Configurator(DocumentSource source) {
            this.source = source;
        }

        public void load() {
            if (getWidth() == 0) {
                waiting = this;
                return;
            }
            try {
                pageCount = countPages(source.open(getContext()));
            } catch (IOException ex) {
                Log.e("PDFView", "cannot open the document", ex);
                return;
            }
            currentPage = Math.max(0, Math.min(g, pageCount - 1));
            pageListener = d;
            touchListener = e;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (c != null) c.onLoadComplete();
                if (d != null) d.onPageChanged(currentPage, pageCount);
            });
        }
    }
}
