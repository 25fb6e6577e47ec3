/*
 * Chrome client that forwards every WebView file-chooser request to a FileChooserListener, which
 * owns the callback and must deliver the chosen files through it.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

    private FileChooserListener chooser;

    public FileChooserChromeClient(FileChooserListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        chooser.onFileChooser(valueCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * The two openFileChooser overloads come from DWebView.FileChooser for older platforms; both
     * pass the accept type to onLegacyFileChooser, and the capture hint is dropped.
     */
    @Override
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        chooser.onLegacyFileChooser(valueCallback, acceptType);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        chooser.onLegacyFileChooser(valueCallback, acceptType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public interface FileChooserListener {
        public void onLegacyFileChooser(ValueCallback<Uri> uriValueCallback, String acceptType);

        public void onFileChooser(ValueCallback<Uri[]> uriValueCallback);
    }
}
