package com.github.barteksc.pdfviewer.scroll;

/**
 * Stand-in for android-pdf-viewer's ScrollHandle (com.github.mhiew:android-pdf-viewer 3.2.0-beta.3; its renderer needs
 * a native library that can't load here): the type PDFView.Configurator.scrollHandle takes. The app passes none.
 */
public interface ScrollHandle {
}
